// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** A full-screen ad: shown, it reports that it was displayed and then that it was hidden. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    /**
     * This stub ignores the activity, while the real SDK shows the ad over it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("AppLovin", "interstitial " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxError error = MaxError.forUnit(adUnitId);
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
            } else {
                listener.onAdLoaded(() -> adUnitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = () -> adUnitId;
            if (listener == null) {
                return;
            }
            if (shown) {
                listener.onAdDisplayed(ad);
                // In this stub, hidden follows displayed at once, while the real SDK reports
                // hidden only when the user closes the ad.
                listener.onAdHidden(ad);
            } else {
                listener.onAdDisplayFailed(ad, new MaxError(MaxError.NO_FILL, "Ad not ready"));
            }
        });
    }
}
