// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    private final String appId;
    private final boolean facebookAds;

    private AppConfig(String appId, boolean facebookAds) {
        this.appId = appId;
        this.facebookAds = facebookAds;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId = "";
        private boolean facebookAds;

        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableFacebookAds(boolean enable) {
            facebookAds = enable;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(appId, facebookAds);
        }
    }
}
