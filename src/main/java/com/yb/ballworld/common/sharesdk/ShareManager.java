/*
 * Holds one Config for the app, preset to the test build's. The build's setup passes buildTest,
 * buildBeta or buildRelease to init, and getAppName reads the name from whichever was set last.
 */
package com.yb.ballworld.common.sharesdk;

/**
 * The share setup of each build mode: the app name shown on shares.
 */
public class ShareManager {
    /**
     * The test config applies until init is called, so getAppName has a config from the start.
     */
    private static Config config = buildTest();

    public static final class Config {
        final String appName;

        Config(String appName) {
            this.appName = appName;
        }
    }

    public static Config buildTest() {
        return new Config("示例体育(测试)");
    }

    public static Config buildBeta() {
        return new Config("示例体育(预发)");
    }

    public static Config buildRelease() {
        return new Config("示例体育");
    }

    public static void init(Config c) {
        config = c;
    }

    public static String getAppName() {
        return config.appName;
    }
}
