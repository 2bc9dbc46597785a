package com.caldevik.videodownloader

import android.content.Context
import android.net.ConnectivityManager

object AppConstant {
    /** Shared-preferences key of the last settings body. */
    const val JSONRESPONSE = "jsonresponse"
    /** Shared-preferences key of the interstitial call counter. */
    const val ADCOUNTER = "adcounter"

    fun checkInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only for an active network that reports itself connected; with no active network at
        // all, this is false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
