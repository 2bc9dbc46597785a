// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.adview.general;

import com.greedygame.core.models.general.AdErrors;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdLoadFailed(AdErrors cause);

    void onUiiOpened();

    void onUiiClosed();

    void onReadyForRefresh();
}
