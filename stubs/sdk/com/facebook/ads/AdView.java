// Stand-in for Meta's Audience Network SDK, written for this app: only what it calls.
package com.facebook.ads;

/** The app only releases a banner of this kind; it never makes one. */
public class AdView {
    public void destroy() {
    }
}
