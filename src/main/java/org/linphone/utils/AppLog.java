/*
 * Writes error messages to Android's log under one fixed tag.
 */
package org.linphone.utils;

import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void LOGE(String message) {
        Log.e(TAG, message);
    }
}
