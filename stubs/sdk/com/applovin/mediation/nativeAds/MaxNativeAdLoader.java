// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import java.util.HashSet;
import java.util.Set;

/** Loads native ads of one ad unit and hands each, rendered, to its listener. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Set<MaxAd> loaded = new HashSet<>();
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxError error = MaxError.forUnit(adUnitId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNativeAdLoadFailed(adUnitId, error);
                return;
            }
            MaxAd ad = () -> adUnitId;
            loaded.add(ad);
            MaxNativeAdView view = new MaxNativeAdView(context, adUnitId);
            view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy(MaxAd ad) {
        // This stub only forgets the ad, while the real SDK's destroy also frees the ad's
        // resources.
        loaded.remove(ad);
    }
}
