// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.greedygame.core.models.general.AdErrors;

/** A full-screen ad: shown, it reports that it opened and then that it closed. */
public class GGInterstitialAd {
    private final String unitId;
    private GGInterstitialEventsListener listener;
    private boolean loaded;

    public GGInterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("GreedyGame", "interstitial " + unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = unitId != null && !unitId.trim().isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFailed(AdErrors.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        boolean shown = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (shown) {
                listener.onAdOpened();
                listener.onAdClosed();
            } else {
                listener.onAdShowFailed();
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
