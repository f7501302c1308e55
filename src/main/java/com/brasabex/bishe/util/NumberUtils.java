/*
 * Parses numbers from text, returning a fallback instead of throwing.
 */
package com.brasabex.bishe.util;

public class NumberUtils {

    /**
     * The number in the text, or the fallback when it is not one.
     */
    public static int parseInt(String text, int fallback) {
        try {
            // Catching RuntimeException covers both bad text and null, whose trim() throws; " 42 "
            // gives 42, and "4.5" gives the fallback.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
