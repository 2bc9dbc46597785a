// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A banner: once loaded it shows a line naming its ad unit. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This stub ends the load on the next main-looper pass with no network request, while the
        // real SDK fetches the ad from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxError error = MaxError.forUnit(adUnitId);
            if (error != null) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("AppLovin banner " + adUnitId);
            removeAllViews();
            addView(text);
            MaxAd ad = () -> adUnitId;
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
        });
    }
}
