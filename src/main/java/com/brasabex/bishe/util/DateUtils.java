/*
 * Formats a time in milliseconds as fourteen digits, from year to second, in the default time
 * zone.
 */
package com.brasabex.bishe.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }
}
