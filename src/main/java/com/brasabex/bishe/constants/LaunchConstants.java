/*
 * Holds the shared "Launch" tag string as a static field.
 */
package com.brasabex.bishe.constants;

public class LaunchConstants {

    public static String LAUNCH_TAG = "Launch";
}
