// Stand-in for the GreedyGame SDK, written for this app: only what it calls.
package com.greedygame.core;

/** Holds the configuration that the SDK was first started with. */
public class GreedyGameAds {
    private static AppConfig appConfig;

    public static boolean isSdkInitialized() {
        return appConfig != null;
    }

    public static void initWith(AppConfig config) {
        initWith(config, null);
    }

    /** onInitialized, when given, runs once the SDK is started. */
    public static void initWith(AppConfig config, Runnable onInitialized) {
        if (appConfig == null) {
            appConfig = config;
        }
        if (onInitialized != null) {
            onInitialized.run();
        }
    }
}
