package com.caldevik.videodownloader.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both calls return the raw body as a String; Retrofit URL-encodes the query values, so a page
 * address with "?" or "&" arrives whole.
 */
interface ApiInterface {
    /** The app settings of a package, as {"appinfo": {...}}. */
    @GET("settings")
    fun getList(
        @Query("method") method: String,
        @Query("package_name") packageName: String,
        @Query("version") version: String
    ): Call<String>

    /** The video links of a page, as {"status": true, ...}. */
    @GET("lookup")
    fun getXhList(@Query("url") url: String): Call<String>
}
