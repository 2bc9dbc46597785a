// Stand-in for SafeDK's logger, written for this app: only what it calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
