// Stand-in for the Google Mobile Ads SDK (AdMob), written for this app: only what it calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: once loaded it shows a line naming its ad unit. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing ad unit id is dropped silently here; AdMob throws if none was set.
            if (LoadAdError.forUnit(adUnitId) != null) {
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("AdMob banner " + adUnitId);
            removeAllViews();
            addView(text);
        });
    }
}
