/*
 * Ends a location request that got no fix in time: if the listener has not handled it yet, it
 * stops updates, hides progress, shows the timeout dialog and clears the flag.
 */
package com.bridetro.appcommon.presenter

import android.location.LocationListener

import kotlin.jvm.internal.Ref.BooleanRef

internal class TimeoutRunnable(private val onSubscribe: NearbyShopsOnSubscribe, private val request: BooleanRef, private val listener: LocationListener) : Runnable {

    override fun run() {
        if (!request.element) {
            return
        }

        onSubscribe.locationManager.removeUpdates(listener)
        onSubscribe.presenter.view.dismissProgress()
        onSubscribe.presenter.view.showTimeoutDialog()

        request.element = false
    }
}
