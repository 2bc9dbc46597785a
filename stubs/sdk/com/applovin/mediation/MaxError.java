// Stand-in for the AppLovin MAX SDK, written for this app: only what it calls.
package com.applovin.mediation;

public class MaxError {
    /** Answer to a load with a blank ad unit id. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Non-null when the ad unit id is blank, the one case in which this stand-in fails a load. */
    public static MaxError forUnit(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty() ? new MaxError(NO_FILL, "No fill") : null;
    }
}
