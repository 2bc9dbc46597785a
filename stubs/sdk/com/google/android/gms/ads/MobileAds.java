// Stand-in for the Google Mobile Ads SDK (AdMob), written for this app: only what it calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    /**
     * This does nothing here, whereas the real call starts SDK initialisation.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
