/*
 * Runs each time the shops observable is subscribed. It loads shops that have coordinates and, if
 * any provider has a cached fix, emits a result at once from the most accurate one. It then asks
 * the best enabled provider meeting fine-accuracy, low-power criteria for live updates. The
 * listener and, when no cached fix existed, a 10-second timeout race on a shared flag, and
 * whichever runs first ends the request. Unsubscribing also removes the listener.
 */
package com.bridetro.appcommon.presenter

import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Handler

import com.bridetro.appcommon.presenter.StoreSearchByLocationPresenter.LocationAndShopsWithDistance

import kotlin.jvm.internal.Ref.BooleanRef

import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

import timber.log.Timber

import java.util.concurrent.TimeUnit

internal class NearbyShopsOnSubscribe(internal val presenter: StoreSearchByLocationPresenter,
                                             internal val locationManager: LocationManager,
                                             internal val maxDistance: Float) : Observable.OnSubscribe<LocationAndShopsWithDistance> {

    override fun call(subscriber: Subscriber<in LocationAndShopsWithDistance>) {
        val list = presenter.repository
                .getShops()
                .filter { it.latitude != null && it.longitude != null }
                .map { it.toShop() }
        // Without a last known location, a Handler is kept instead to time out the location request
        val location = locationManager.allProviders.map {
            // Providers without a cached fix yield null, which ranks as Float.MAX_VALUE, so any
            // real fix wins; with no fix or no providers at all, minBy gives null.
            locationManager.getLastKnownLocation(it)
        }.minBy { it?.accuracy ?: Float.MAX_VALUE } ?: Handler()

        if (location is Location) {
            // With a cached fix the view gets results right away, and a live fix may still emit a
            // second, fresher item.
            subscriber.onNext(LocationAndShopsWithDistance(location, presenter.nearbyShops(location, list, maxDistance)))
            presenter.view.dismissProgress()
        }

        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_LOW

        val provider = locationManager.getBestProvider(criteria, true)

        Timber.i("provider %s", provider)
        // Without an enabled provider the stream ends after any cached result.
        if (provider == null) {
            presenter.view.dismissProgress()
            Timber.i("not found provider")
            subscriber.onCompleted()
            return
        }

        // Shared between the listener and the timeout so that only one of them handles the request
        val request = BooleanRef()
        request.element = true
        val listener = NearbyShopsLocationListener(this, provider!!, request, subscriber, list)

        if (location is Handler) {
            location.postDelayed(TimeoutRunnable(this, request, listener), TimeUnit.SECONDS.toMillis(10))
        }

        locationManager.requestLocationUpdates(0, 0f, criteria, listener, null)
        // Updates end with the subscription too, as with a cached fix nothing else may end them.
        subscriber.add(Subscriptions.create { locationManager.removeUpdates(listener) })
    }
}
