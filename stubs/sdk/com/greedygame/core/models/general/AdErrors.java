// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core.models.general;

public enum AdErrors {
    /** The unit id is blank, or the ad was not loaded when shown. */
    NO_FILL
}
