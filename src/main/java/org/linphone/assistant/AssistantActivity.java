/*
 * Launcher activity: it starts the shared manager so a core exists, then on a fresh start shows
 * the login fragment in the content area. The login ends in genericLogIn, which stores the account
 * and password in the core, opens LinphoneActivity and finishes, so the login is not on the back
 * stack.
 */
package org.linphone.assistant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.linphone.LinphoneActivity;
import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;

/**
 * The launcher: starts the manager and shows the login screen.
 */
public class AssistantActivity extends Activity {
	private static AssistantActivity instance;

	public static AssistantActivity instance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LinphoneManager.createAndStart();
		// On recreation the fragment manager keeps the restored login fragment instead of a new
		// one replacing it.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new LoginFragment()).commit();
		}
	}

	/**
	 * Adds the account sip:username@domain and its password to the core, then opens the main
	 * screen.
	 */
	public void genericLogIn(String username, String password, String displayName, String domain, LinphoneAddress.TransportType transport) {
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		LinphoneAddress address = new LinphoneAddress(username, domain, transport, displayName);
		lc.getAccounts().add(address);
		lc.getPasswords().put(address.asString(), password);
		startActivity(new Intent(this, LinphoneActivity.class));
		finish();
	}

	public void gotoSignup() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.signup_url))));
	}
}
