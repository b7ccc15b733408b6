/*
 * Presents shops near the device: it builds a fresh observable per subscription and ranks shops by
 * straight-line distance from a given fix.
 */
package com.bridetro.appcommon.presenter

import android.location.Location
import android.location.LocationManager

import com.bridetro.appcommon.contract.StoreSearchByLocationContract
import com.bridetro.appcommon.model.entity.ShopAndDistance
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.repository.ModelRepository

import rx.Observable

class StoreSearchByLocationPresenter(val view: StoreSearchByLocationContract.View<ShopAndDistance>, val repository: ModelRepository) : StoreSearchByLocationContract.Presenter {

    companion object {
        /**
         * Distances from Location.distanceBetween are in meters, so this is 100 km.
         */
        val DEFAULT_MAX_DISTANCE = 100000f
    }

    data class LocationAndShopsWithDistance(var location: Location, var shopsWithDistance: List<ShopAndDistance>)

    init {
        view.setPresenter(this)
    }

    override fun loadNearbyShops(locationManager: LocationManager, maxDistance: Float): Observable<LocationAndShopsWithDistance> {
        return Observable.create(NearbyShopsOnSubscribe(this, locationManager, maxDistance))
    }

    /**
     * Shops without coordinates are dropped, and each remaining shop is paired with its distance.
     * Those at or beyond maxDistance are removed, and the rest are sorted nearest first. For shops
     * at 250 m, 120 km and 40 m with the default limit, the result is 40 m then 250 m.
     */
    internal fun nearbyShops(location: Location, list: List<Shop>, maxDistance: Float): List<ShopAndDistance> {
        return list
                .filter { it.latitude != null && it.longitude != null }
                .map {
                    val result = FloatArray(1)
                    Location.distanceBetween(location.latitude, location.longitude, it.latitude!!.toDouble(), it.longitude!!.toDouble(), result)
                    return@map ShopAndDistance(it, result[0])
                }
                .filter { it.distance < maxDistance }
                .sortedBy { it.distance }
    }
}
