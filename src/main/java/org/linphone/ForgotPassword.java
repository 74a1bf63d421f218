package org.linphone;

import android.app.Activity;

/**
 * Opened from the login screen's "forgot password" link.
 */
public class ForgotPassword extends Activity {
}
