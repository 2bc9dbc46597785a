// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.greedygame.core.models.general.AdErrors;

/** A banner or native ad view: once loaded it shows a line naming its unit. */
public class GGAdview extends FrameLayout {
    private String unitId;
    private int adsMaxHeight;

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int height) {
        adsMaxHeight = height;
    }

    public void loadAd(AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.trim().isEmpty()) {
                callback.onAdLoadFailed(AdErrors.NO_FILL);
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("GreedyGame ad " + unitId);
            removeAllViews();
            addView(text);
            callback.onAdLoaded();
        });
    }
}
