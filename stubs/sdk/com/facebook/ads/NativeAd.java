// Stand-in for Meta's Audience Network SDK, written for this app: only what it calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return hasCallToAction() ? "Native ad of placement " + getPlacementId() : null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
