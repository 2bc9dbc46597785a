package com.caldevik.videodownloader.api

import com.caldevik.videodownloader.BrowserApp
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class APIClient {
    companion object {
        private var retofit: Retrofit? = null


        fun getRetofit(): Retrofit? {
            return retofit
        }

        fun setRetofit(retofit: Retrofit?) {
            this.retofit = retofit
        }

        /**
         * The first Retrofit built is cached and returned on every later call, so a
         * server_base_url that changes after that first call has no effect here. Retrofit needs
         * the base URL to end with "/".
         */
        fun getClient(): Retrofit {

            // Any URL containing "http" also contains "https", so the first test alone decides
            // which branch runs.
            if (BrowserApp.packages.server_base_url.contains("http") || BrowserApp.packages.server_base_url.contains("https")) {
                if (getRetofit() == null) {
                    setRetofit(
                        Retrofit.Builder()
                            .baseUrl(BrowserApp.packages.server_base_url)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                    )
                }
            } else {
                // Fall back to the default settings server when no usable base URL is configured
                if (getRetofit() == null) {
                    setRetofit(
                        Retrofit.Builder()
                            .baseUrl("https://settings-server.example/appinfo/")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                    )
                }
            }

            // Both branches set the instance when it is null, so it is non-null here.
            return retofit!!
        }
    }
}
