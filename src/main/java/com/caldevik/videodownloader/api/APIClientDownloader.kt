package com.caldevik.videodownloader.api

import com.caldevik.videodownloader.BrowserApp
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class APIClientDownloader {
    companion object {
        /**
         * The download server is the server_base_url of the settings in force when this is
         * called; before the settings name one, it is the settings server.
         */
        fun getClient(): Retrofit {
            // The URL is read on every call, so new settings take effect on the next request.
            val url = BrowserApp.packages.server_base_url
            // Retrofit rejects a base URL whose path does not end in "/". A URL without "http",
            // the empty default included, falls back to the settings server.
            return Retrofit.Builder()
                .baseUrl(if (url.contains("http")) url else APIClient.getClient().baseUrl().toString())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }
    }
}
