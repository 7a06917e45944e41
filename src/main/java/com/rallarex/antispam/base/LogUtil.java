/*
 * Writes debug lines through android.util.Log only under BuildConfig.DEBUG; String.valueOf prints
 * a null message as "null".
 */
package com.rallarex.antispam.base;

import android.util.Log;

import com.rallarex.antispam.BuildConfig;

/**
 * Debug logging, quiet in release builds.
 */
public class LogUtil {
    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
