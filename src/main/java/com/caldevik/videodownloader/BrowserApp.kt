/*
 * Holds process-wide ad state: the current settings, a private preferences file named after the
 * package, and counters kept between calls.
 */
package com.caldevik.videodownloader

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class BrowserApp : Application() {

    override fun onCreate() {
        super.onCreate()
        sharedPref = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    }

    companion object {
        /** The app settings; the defaults stand until the settings server answers. */
        var packages: Adp = Adp()
        /**
         * Stays null until onCreate has run.
         */
        var sharedPref: SharedPreferences? = null
        var alterintercounter = 0
        var internumbercounter = 0
        var alterbannercounter = 0
        var nativenumbercounter = 0
    }
}
