package com.caldevik.videodownloader.api

import com.caldevik.videodownloader.BrowserApp
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class APIClient {
    companion object {
        private var retrofit: Retrofit? = null


        fun getRetrofit(): Retrofit? {
            return retrofit
        }

        fun setRetrofit(retrofit: Retrofit?) {
            this.retrofit = retrofit
        }

        /**
         * The first Retrofit built is cached and returned on every later call, so a
         * server_base_url that changes after that first call has no effect here. Retrofit needs
         * the base URL to end with "/".
         */
        fun getClient(): Retrofit {

            // Any URL containing "https" also contains "http", so the first test alone decides
            // which branch runs.
            if (BrowserApp.packages.server_base_url.contains("http") || BrowserApp.packages.server_base_url.contains("https")) {
                if (getRetrofit() == null) {
                    setRetrofit(
                        Retrofit.Builder()
                            .baseUrl(BrowserApp.packages.server_base_url)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                    )
                }
            } else {
                // Fall back to the default settings server when no usable base URL is configured
                if (getRetrofit() == null) {
                    setRetrofit(
                        Retrofit.Builder()
                            .baseUrl("https://settings-server.example/appinfo/")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                    )
                }
            }

            // Both branches set the instance when it is null, so it is non-null here.
            return retrofit!!
        }
    }
}
