// Stand-in for Meta's Audience Network SDK, written for this app: only what it calls.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
