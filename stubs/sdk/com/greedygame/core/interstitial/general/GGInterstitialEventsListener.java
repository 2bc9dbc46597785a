// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

public interface GGInterstitialEventsListener {
    void onAdOpened();

    void onAdLoaded();

    void onAdClosed();

    void onAdLoadFailed(AdErrors cause);

    void onAdShowFailed();
}
