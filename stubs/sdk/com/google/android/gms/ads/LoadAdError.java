// Stand-in for the Google Mobile Ads SDK (AdMob), written for this app: only what it calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Answer to a request with a blank ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Non-null when the ad unit id is blank, the one case in which this stand-in fails a load. */
    public static LoadAdError forUnit(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty()
                ? new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad unit id") : null;
    }
}
