/*
 * Sends every message at debug level under the one tag that the tests read back.
 */
package com.safedk.android.utils;

import android.util.Log;

/**
 * Writes SafeDK's lines to Android's log, all under one tag.
 */
public class Logger {

    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
