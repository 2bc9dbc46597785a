// Stand-in for Meta's Audience Network SDK, written for this app: only what it calls.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Non-null when the placement id is blank, the one case in which this stand-in fails a load. */
    static AdError forPlacement(String placementId) {
        return placementId == null || placementId.trim().isEmpty() ? new AdError(1001, "No fill") : null;
    }
}
