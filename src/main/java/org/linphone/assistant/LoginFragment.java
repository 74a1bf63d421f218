/*
 * Runs the login screen of the setup assistant. Creating the view first deletes the stored
 * accounts, resets the password-visibility flag in SessionManager, wires the buttons and labels,
 * and fills a server spinner whose selection sets domain_url. Tapping login checks the username,
 * the password and domain_url in that order, then passes the credentials, display name, chosen
 * server URL and transport to AssistantActivity.genericLogIn and marks the session as logged in.
 * Long-pressing the logo opens a menu that fills the fields from string resources, and the eye
 * icon toggles password masking, with its state kept in the session.
 */
package org.linphone.assistant;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyLog;

import java.util.List;

import org.linphone.ForgotPassword;
import org.linphone.LinphonePreferences;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.models.SeverModels;
import org.linphone.utils.AppLog;
import org.linphone.utils.AppMethods;
import org.linphone.utils.AppUtils;
import org.linphone.utils.SessionManager;

public class LoginFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnLongClickListener {
	private EditText login, password, displayName, domain;
	private RadioGroup transports;
	private Button apply,assistant_apply_googleplus;
	private TextView login_forgotpassword_tv, login_newuser_tv, login_username_tv, login_pswd_tv;
	private ImageView assistant_login_log_iv, register_eye_iv;
	Spinner spinner;
	ProgressDialog pd;
	SessionManager session;
	/**
	 * Holds the URL of the server picked in the spinner. It stays empty until a selection fires,
	 * and loginValid will not proceed while it is empty.
	 */
	String domain_url = "";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.assistant_login, container, false);
		// The locale is switched to "pt" before any view is read; setUi below may switch it again
		// according to the saved language.
		AppUtils.changeLanguage(getActivity(),"pt");
		login = view.findViewById(R.id.assistant_username);
		login.addTextChangedListener(this);

		displayName = view.findViewById(R.id.assistant_display_name);
		displayName.addTextChangedListener(this);

		password = view.findViewById(R.id.assistant_password);
		password.addTextChangedListener(this);

		domain = view.findViewById(R.id.assistant_domain);
		domain.addTextChangedListener(this);

		transports = view.findViewById(R.id.assistant_transports);
		apply = view.findViewById(R.id.assistant_apply);
		assistant_apply_googleplus = view.findViewById(R.id.assistant_apply_googleplus);
		login_forgotpassword_tv = view.findViewById(R.id.login_forgotpassword_tv);
		login_newuser_tv = view.findViewById(R.id.login_newuser_tv);
		login_username_tv = view.findViewById(R.id.login_username_tv);
		login_pswd_tv = view.findViewById(R.id.login_pswd_tv);
		register_eye_iv = view.findViewById(R.id.register_eye_iv);
		spinner = view.findViewById(R.id.assistant_domain_sp);
		assistant_login_log_iv = view.findViewById(R.id.assistant_login_log_iv);
		// This runs on every view creation, so returning to this screen removes previously stored
		// accounts before a new login.
		clearAccount();
		session = new SessionManager(getActivity());
		// Resetting the flag to "hidepswd" means the first eye tap after the screen opens always
		// switches to visible text.
		session.setStringData("password_viewhide", "hidepswd");
		apply.setOnClickListener(this);
		assistant_apply_googleplus.setOnClickListener(this);
		login_forgotpassword_tv.setOnClickListener(this);
		login_newuser_tv.setOnClickListener(this);
		register_eye_iv.setOnClickListener(this);
		assistant_login_log_iv.setOnLongClickListener(this);
		setUi();
		setSpinner();
		return view;
	}

	private void setSpinner() {
		// A Spinner reports its initial selection through onItemSelected once it is laid out, so
		// with a non-empty list domain_url takes the first entry's URL without any user action.
		// With an empty list it stays empty, and login stops at the domain check.
		final List<SeverModels> list = AppMethods.getServerSpinnerList();
		ArrayAdapter<SeverModels> adapter = new ArrayAdapter<>(getActivity(), R.layout.row_spinner, list);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i indexes the same list the adapter was built from, so list.get(i) is
				// the entry shown.
				domain_url = list.get(i).getUrl();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dispatch is by view id, matching each listener registered in onCreateView.
		if (id == R.id.assistant_apply) {
			loginValid();
		} else if (id == R.id.assistant_apply_googleplus) {
			// this button has no action
		} else if (id == R.id.login_forgotpassword_tv) {
			Intent Forgotpassword = new Intent(getActivity(), ForgotPassword.class);
			startActivity(Forgotpassword);
		} else if (id == R.id.login_newuser_tv) {
			AssistantActivity.instance().gotoSignup();
		} else if (id == R.id.register_eye_iv) {
			viewHidePswd();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		if (id == R.id.assistant_login_log_iv) {
			displayPopUpMenu(v);
		}
		// Returning false leaves the long press unconsumed, so the view's default handling still
		// runs after the menu opens.
		return false;
	}

	public void setUi() {
		Log.e(VolleyLog.TAG, "setUi: " + session.getStringData("language_type"));
		// Both branches set the same resource strings, and only the locale passed to
		// changeLanguage differs: "pt" for "portuguese" and an empty code otherwise. The strings
		// are read after the switch so that they come from the selected locale.
		if (session.getStringData("language_type").equals("portuguese")) {
			AppUtils.changeLanguage(getActivity(), "pt");
			login_username_tv.setText(getActivity().getResources().getString(R.string.username));
			login_pswd_tv.setText(getActivity().getResources().getString(R.string.password));
			login_forgotpassword_tv.setText(getActivity().getResources().getString(R.string.forgotpassword_text));
			login_newuser_tv.setText(getActivity().getResources().getString(R.string.newuser_text));
			apply.setText(getActivity().getResources().getString(R.string.assistant_login));
		} else {
			AppUtils.changeLanguage(getActivity(), "");
			login_username_tv.setText(getActivity().getResources().getString(R.string.username));
			login_pswd_tv.setText(getActivity().getResources().getString(R.string.password));
			login_forgotpassword_tv.setText(getActivity().getResources().getString(R.string.forgotpassword_text));
			login_newuser_tv.setText(getActivity().getResources().getString(R.string.newuser_text));
			apply.setText(getActivity().getResources().getString(R.string.assistant_login));
		}
	}

	public void displayPopUpMenu(View v) {
		PopupMenu popup = new PopupMenu(getActivity(), v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.test_credentials_popup_menu, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Items are matched by title against the string resources one to seven. A title
				// that matches none leaves the fields unchanged, and returning true marks the
				// click handled in every case. The domain text field is filled, but login uses
				// domain_url from the spinner.
				if (item.getTitle().equals(getString(R.string.one))) {
					login.setText(getString(R.string.test_username1));
					password.setText(getString(R.string.test_password1));
					domain.setText(getString(R.string.test_domain1));
				} else if (item.getTitle().equals(getString(R.string.two))) {
					login.setText(getString(R.string.test_username2));
					password.setText(getString(R.string.test_password2));
					domain.setText(getString(R.string.test_domain2));
				} else if (item.getTitle().equals(getString(R.string.three))) {
					login.setText(getString(R.string.test_username3));
					password.setText(getString(R.string.test_password3));
					domain.setText(getString(R.string.test_domain3));
				} else if (item.getTitle().equals(getString(R.string.four))) {
					login.setText(getString(R.string.test_username4));
					password.setText(getString(R.string.test_password4));
					domain.setText(getString(R.string.test_domain4));
				} else if (item.getTitle().equals(getString(R.string.five))) {
					login.setText(getString(R.string.test_username5));
					password.setText(getString(R.string.test_password5));
					domain.setText(getString(R.string.test_domain5));
				} else if (item.getTitle().equals(getString(R.string.six))) {
					login.setText(getString(R.string.test_username6));
					password.setText(getString(R.string.test_password6));
					domain.setText(getString(R.string.test_domain6));
				} else if (item.getTitle().equals(getString(R.string.seven))) {
					login.setText(getString(R.string.test_username7));
					password.setText(getString(R.string.test_password7));
					domain.setText(getString(R.string.test_domain7));
				}
				return true;
			}
		});
		popup.show();
	}

	public void viewHidePswd() {
		// The session string tracks the mask state: "hidepswd" means the field is masked now, so
		// the tap unmasks it and stores "viewpswd", and the next tap does the reverse.
		if (session.getStringData("password_viewhide").equals("hidepswd")) {
			session.setStringData("password_viewhide", "viewpswd");
			password.setInputType(InputType.TYPE_CLASS_TEXT);
			// Changing the input type can move the cursor, so it is placed back at the end of the
			// text.
			password.setSelection(password.getText().length());
			register_eye_iv.setImageDrawable(getResources().getDrawable(R.mipmap.view));

		} else {
			session.setStringData("password_viewhide", "hidepswd");
			// TYPE_TEXT_VARIATION_PASSWORD takes effect only when combined with TYPE_CLASS_TEXT,
			// hence the bitwise or.
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			password.setSelection(password.getText().length());
			register_eye_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icn_eye));
		}
	}

	public void loginValid() {
		AppUtils.hidekeyborad(getActivity());
		// Checks stop at the first failure, and each shows its own toast: an empty username is
		// reported before an empty password, which is reported before a missing server. The domain
		// check uses domain_url from the spinner, not the domain text field.
		if (login.getText().toString().isEmpty()) {
			Log.e(VolleyLog.TAG, "loginValid: dis");
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_enter_username));
		} else if (password.getText().toString().isEmpty()) {
			Log.e(VolleyLog.TAG, "loginValid: password");
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_enter_password));
		} else if (domain_url.isEmpty()) {
			Log.e(VolleyLog.TAG, "loginValid: domain");
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_valid_domain));
		} else {
			sipConfiguration(login.getText().toString(), password.getText().toString());
		}
	}

	public void sipConfiguration(String user, String pswd) {
		// The balance_popup flag is written before the transport is chosen and the login call is
		// made.
		session.setStringData("balance_popup", "showpopup");
		LinphoneAddress.TransportType transport;
		// UDP or TCP is chosen only when that radio button is checked; any other state, including
		// none checked, selects TLS.
		if (transports.getCheckedRadioButtonId() == R.id.transport_udp) {
			transport = LinphoneAddress.TransportType.LinphoneTransportUdp;
		} else if (transports.getCheckedRadioButtonId() == R.id.transport_tcp) {
			transport = LinphoneAddress.TransportType.LinphoneTransportTcp;
		} else {
			transport = LinphoneAddress.TransportType.LinphoneTransportTls;
		}
		// The spinner's server URL is passed as the domain. The islogin flag is set as soon as
		// genericLogIn returns, whatever that call did.
		AssistantActivity.instance().genericLogIn(user, pswd, displayName.getText().toString(), domain_url, transport);
		session.setLogin("islogin", true);
		AppLog.LOGE("identity-2222-->" + domain.getText().toString());
	}

	public boolean usernameValid() {
		// Unlike loginValid, these three checks read the text fields, including the domain field.
		// Each shows a toast and returns false when its field has no characters.
		if (et_length(login) == 0) {
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_enter_username));
			return false;
		}
		return true;
	}

	public boolean passwordValid() {
		if (et_length(password) == 0) {
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_enter_password));
			return false;
		}
		return true;
	}

	public boolean domainValid() {
		if (et_length(domain) == 0) {
			AppUtils.permToast(getActivity(), getResources().getString(R.string.alert_valid_domain));
			return false;
		}
		return true;
	}

	public int et_length(EditText editText) {
		// This counts characters, so a field holding only spaces has a nonzero length and passes
		// the checks above.
		return editText.length();
	}

	public void clearAccount() {
		LinphonePreferences mPrefs = LinphonePreferences.instance();

		int nbAccounts = mPrefs.getAccountCount();
		Log.e(VolleyLog.TAG, "ClearAccount:nbAccounts is L:  " + nbAccounts);
		// Accounts are deleted by index n-1..0, using the count read before the loop, so the
		// shrinking list never skips one. A failing deletion is skipped and the rest continue.
		// userLoggedOut runs only if at least one account existed.
		if (nbAccounts > 0) {
			for (int i = nbAccounts - 1; i >= 0; i--) {
				try {
					org.linphone.mediastream.Log.d("", "account deleted" + i);
					mPrefs.deleteAccount(i);
				} catch (Exception e) {
					continue;
				}
			}
			mPrefs.userLoggedOut();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private static final int SIGN_UP_RESULT = 8;
}
