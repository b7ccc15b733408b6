/*
 * Receives location fixes for one nearby-shop request and turns the first accepted fix into a
 * single result. A flag shared with the timeout task decides whether a fix still counts, and the
 * listener unregisters itself once it has handled one.
 */
package com.bridetro.appcommon.presenter

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.presenter.StoreSearchByLocationPresenter.LocationAndShopsWithDistance

import kotlin.jvm.internal.Ref.BooleanRef

import rx.Subscriber

import timber.log.Timber

internal class NearbyShopsLocationListener(private val onSubscribe: NearbyShopsOnSubscribe,
                                                  private val provider: String, private val request: BooleanRef,
                                                  private val subscriber: Subscriber<in LocationAndShopsWithDistance>,
                                                  private val shops: List<Shop>) : LocationListener {

    override fun onProviderDisabled(provider: String) {
        Timber.v("provider %s", provider)
    }

    override fun onProviderEnabled(provider: String) {
        Timber.v("provider %s", provider)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        Timber.v("provider %s", provider)
    }

    override fun onLocationChanged(location: Location?) {
        Timber.v("provider %s", provider)
        // Once the timeout or an earlier fix has cleared the flag, later updates are ignored.
        if (!request.element) {
            return
        }

        if (location is Location) {
            subscriber.onNext(LocationAndShopsWithDistance(location, onSubscribe.presenter.nearbyShops(location, shops, onSubscribe.maxDistance)))
        }

        // The stream completes even when the fix is null, so an accepted callback ends the request
        // either way.
        subscriber.onCompleted()

        onSubscribe.locationManager.removeUpdates(this)

        onSubscribe.presenter.view.dismissProgress()

        // Clearing the flag also keeps a pending timeout from showing its dialog.
        request.element = false
    }
}
