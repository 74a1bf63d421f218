package org.linphone.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session flags kept in SharedPreferences.
 */
public class SessionManager {
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void setStringData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when the key was never set.
     */
    public String getStringData(String key) {
        return prefs.getString(key, "");
    }

    public void setLogin(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
