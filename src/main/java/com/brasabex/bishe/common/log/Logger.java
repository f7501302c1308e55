package com.brasabex.bishe.common.log;

import android.util.Log;

/**
 * 日志输出。The first argument is the tag when more than one is given; a single argument is
 * logged under the default tag.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Hai";

    public static boolean enabled = true;

    public static void log(String... args) {
        print(Log.INFO, args);
    }

    public static void debug(String... args) {
        print(Log.DEBUG, args);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        print(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(e));
    }

    /**
     * With three or more arguments the second is a format for the rest.
     */
    private static void print(int priority, String... args) {
        if (!enabled || args == null || args.length == 0) {
            return;
        }
        if (args.length == 1) {
            Log.println(priority, DEFAULT_TAG, String.valueOf(args[0]));
        } else if (args.length == 2) {
            Log.println(priority, args[0], String.valueOf(args[1]));
        } else {
            Object[] formatArgs = new Object[args.length - 2];
            System.arraycopy(args, 2, formatArgs, 0, formatArgs.length);
            Log.println(priority, args[0], String.format(args[1], formatArgs));
        }
    }
}
