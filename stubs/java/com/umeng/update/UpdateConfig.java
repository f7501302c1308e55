package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK, which no registry serves: its debug switch.
 */
public class UpdateConfig {

    static boolean debug;

    /**
     * This stub only stores the flag, unlike the Umeng SDK, where the switch turns on the SDK's
     * log output.
     */
    public static void setDebug(boolean debug) {
        UpdateConfig.debug = debug;
    }
}
