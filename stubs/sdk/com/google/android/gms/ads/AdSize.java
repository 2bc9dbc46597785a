// Stand-in for the Google Mobile Ads SDK (AdMob), written for this app: only what it calls.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, height by screen. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
