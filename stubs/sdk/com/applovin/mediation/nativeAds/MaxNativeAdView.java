// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A rendered native ad: a line naming its ad unit. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context, String adUnitId) {
        super(context);
        TextView text = new TextView(context);
        text.setText("AppLovin native " + adUnitId);
        addView(text);
    }
}
