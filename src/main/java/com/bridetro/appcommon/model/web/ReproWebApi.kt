/*
 * Declares one Retrofit GET on /newsfeeds that returns the news feed list for a device_id.
 */
package com.bridetro.appcommon.model.web

import retrofit.http.GET
import retrofit.http.Query
import rx.Observable

/**
 * repro webapi として公開する.
 */
public interface ReproWebApi {

    @GET("/newsfeeds")
    fun getHistories(@Query("device_id") deviceId: String): Observable<List<NewsFeed>>

}
