/*
 * Writes debug messages, and errors with stack traces, to the Android log under one tag.
 */
package com.appnext.base;

import android.util.Log;

public class Logger {

    private static final String TAG = "appnext";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }
}
