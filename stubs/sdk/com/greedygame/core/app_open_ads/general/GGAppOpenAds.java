// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.app_open_ads.general;

/** App-open ads: the app only clears their listener. */
public class GGAppOpenAds {
    private static Object listener;

    public static void setListener(Object appOpenAdsListener) {
        listener = appOpenAdsListener;
    }
}
