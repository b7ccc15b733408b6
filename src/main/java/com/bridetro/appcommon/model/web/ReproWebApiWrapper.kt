/*
 * Builds a Retrofit client for the endpoint in R.string.repro_url and forwards ReproWebApi calls
 * to it. The init block creates impl once per wrapper, with a header interceptor and a Gson
 * converter. Gson maps snake_case JSON fields to the entities' properties and parses dates with
 * DATE_FORMAT.
 */
package com.bridetro.appcommon.model.web

import android.content.Context
import com.bridetro.appcommon.R
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import retrofit.RestAdapter
import retrofit.converter.GsonConverter
import retrofit.http.GET
import retrofit.http.Query
import timber.log.Timber
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 自前のAPIではない `repro` の [ReproWebApi] のラップオブジェクト作成.
 */
class ReproWebApiWrapper(context: Context, token: String) : ReproWebApi {
    private val impl: ReproWebApi

    companion object {
        private val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"


        /**
         * Every request gets an X-Repro-Token header carrying the constructor's token. The log
         * level is NONE, so the Timber logger receives nothing.
         */
        private fun getImpl(context: Context, token: String): ReproWebApi {
            val adapter: RestAdapter = RestAdapter.Builder()
                    .setEndpoint(context.getString(R.string.repro_url))
                    .setConverter(GsonConverter(createApiGson()))
                    .setLog { Timber.v("retrofit " + it) }
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setRequestInterceptor { it.addHeader("X-Repro-Token", token) }
                    .build()
            return adapter.create(ReproWebApi::class.java)
        }

        private fun createApiGson(): Gson {
            val builder: GsonBuilder = GsonBuilder().apply {
                this.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                this.registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                    // SimpleDateFormat is not thread-safe, so this single instance is only used
                    // inside the synchronized block below. Any offset parsed from the text fixes
                    // the instant.
                    internal var df: DateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
                        this.timeZone = TimeZone.getTimeZone("UTC")
                    }

                    // A ParseException yields null, which leaves that Date field null instead of
                    // failing the whole response. Other exceptions are not caught.
                    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
                        try {
                            return synchronized(this) { df.parse(json.asString) }
                        } catch (e: ParseException) {
                            return null
                        }
                    }
                })
            }
            return builder.create()
        }
    }

    /**
     * The call goes through impl, so it carries the token header and Gson settings from getImpl.
     */
    @GET("/newsfeeds")
    override fun getHistories(@Query("device_id") deviceId: String)
            = impl.getHistories(deviceId)

    /**
     * Runs at construction, so each wrapper builds its own RestAdapter.
     */
    init {
        impl = getImpl(context, token)
    }

}
