// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
