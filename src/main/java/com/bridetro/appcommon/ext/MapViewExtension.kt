/*
 * Wraps getMapAsync in an RxJava Observable that emits the GoogleMap once and then completes. The
 * body runs inside Observable.create, so each subscription requests the map again.
 */
package com.bridetro.appcommon.ext

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import rx.Observable

fun MapView.getMapObservable(): Observable<GoogleMap>
        = Observable.create { subscriber ->
            val callback = object : OnMapReadyCallback {
                override fun onMapReady(map: GoogleMap) {
                    subscriber.onNext(map)
                    subscriber.onCompleted()
                }
            }
            getMapAsync(callback)
        }
