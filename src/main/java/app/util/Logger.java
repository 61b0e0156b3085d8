/*
 * Sends log calls to the Android Log class behind one global switch. Every overload fills in
 * defaultTag, a null throwable or a level word, and ends in log. log maps the level word to Log.d,
 * i, e, w or v. setEnabled(false) silences all of them at once.
 */
package app.util;

import android.util.Log;

/**
 * log 工具类
 */
public class Logger {



    //日志开关，默认开启
    public static Boolean enabled = true;

    /**
     * Tag for the overloads that take no tag; it is public and mutable, so changing it affects
     * every later call that omits one.
     */
    public static String defaultTag= "magic";

    public static void debug(String info) {
        debug(defaultTag, info);
    }

    public static void debug(String tag, String info) {
        debug(tag, info, null);
    }

    public static void debug(String tag, String info, Throwable tr) {
        log(tag, info, tr, "debug");
    }

    public static void error(String info) {
        error(defaultTag, info);
    }

    public static void error(String tag, String info) {
        error(tag, info, null);
    }

    public static void error(String tag, String info, Throwable tr) {
        log(tag, info, tr, "error");
    }

    public static void info(String info) {
        info(defaultTag, info);
    }

    public static void info(String tag, String info) {
        info(tag, info, null);
    }

    public static void info(String tag, String info, Throwable tr) {
        log(tag, info, tr, "info");
    }

    /**
     * level picks which Log method runs. Any other string is dropped silently.
     * Nothing is written while enabled is false.
     */
    public static void log(String tag, String txt, Throwable throwable, String level) {
        // 当logger开启时输出日志
        if (enabled) {
            // Level words are case-sensitive, so "Debug" falls to default and is dropped. A null
            // level makes the string switch throw NullPointerException.
            switch (level) {
                case "debug":
                    Log.d(tag, txt, throwable);
                    break;
                case "info":
                    Log.i(tag, txt, throwable);
                    break;
                case "error":
                    Log.e(tag, txt, throwable);
                    break;
                case "warn":
                    Log.w(tag, txt, throwable);
                    break;
                case "verbose":
                    Log.v(tag, txt, throwable);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same as d(String): debug level with the default tag.
     */
    public static void log(String info) {
        log(defaultTag, info, null, "debug");
    }

    public static void d(String info) {
        log(defaultTag, info, null, "debug");
    }

    public static void d(String tag, String info) {
        log(tag, info, null, "debug");
    }

    public static void e(String info) {
        log(defaultTag, info, null, "error");
    }

    public static void e(String tag, String info) {
        log(tag, info, null, "error");
    }

    /**
     * trace is the only shorthand that reaches Log.v.
     */
    public static void trace(String tag, String info) {
        log(tag, info, null, "verbose");
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
}
