package org.linphone.mediastream;

/**
 * Stand-in for the SIP library's logger (not to be had here): writes to android.util.Log.
 */
public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
