// Stand-in for Meta's Audience Network SDK, written for this app: only what it calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A full-screen ad: shown, it reports that it was displayed and then that it was dismissed. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        Log.d("AudienceNetwork", "interstitial " + placementId);
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = AdError.forPlacement(placementId);
            loaded = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, error);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // In this stub, dismissed follows displayed at once, while the real SDK reports
                // dismissed only when the user closes the ad.
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
