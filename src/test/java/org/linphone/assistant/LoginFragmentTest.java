/*
 * Robolectric tests of the login screen that AssistantActivity shows. openLogin launches the
 * activity, idles the looper so the fragment commit runs, and keeps the fragment and the shared
 * core; one test calls it a second time to see what a fresh login screen does to existing state.
 * The tests cover the form reset, login storing the account with the chosen transport, the
 * validation toasts in order, the forgot-password and sign-up links, the password eye toggle and
 * the long-press test credentials.
 */
package org.linphone.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneAddress.TransportType;
import org.linphone.core.LinphoneCore;
import org.linphone.utils.SessionManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private AssistantActivity activity;
    private LoginFragment fragment;
    private LinphoneCore lc;

    @Before
    public void openLogin() {
        activity = Robolectric.setupActivity(AssistantActivity.class);
        // The login fragment arrives through a scheduled commit, so findFragmentById finds it only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (LoginFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // This is the object the login writes accounts and passwords into, so the tests read
        // results from it.
        lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void openingRemovesEveryAccountAndFillsTheForm() {
        // Seeds three accounts and a password so that the second openLogin can be seen removing
        // them.
        for (int i = 0; i < 3; i++) {
            lc.getAccounts().add(new LinphoneAddress("u" + i, "d", TransportType.LinphoneTransportUdp, ""));
        }
        lc.getPasswords().put("sip:u0@d", "p");
        // Stores the shown state first so that the reset to hidepswd can be observed.
        new SessionManager(activity).setStringData("password_viewhide", "viewpswd");
        // A second launch runs the login screen's start-up again against the same core.
        openLogin();
        assertEquals(0, lc.getAccounts().size());
        assertTrue(lc.getPasswords().isEmpty());
        assertEquals("hidepswd", new SessionManager(activity).getStringData("password_viewhide"));
        assertEquals(activity.getString(R.string.username), text(R.id.login_username_tv));
        // The spinner holds both entries from getServerSpinnerList, and the first entry's url is
        // the starting domain.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.assistant_domain_sp)).getCount());
        assertEquals("sip1.example.org", fragment.domain_url);
    }

    @Test
    public void logInStoresTheAccountWithItsTransportAndOpensTheMainScreen() {
        type(R.id.assistant_username, "alice");
        type(R.id.assistant_password, "secret");
        type(R.id.assistant_display_name, "Alice");
        ((Spinner) activity.findViewById(R.id.assistant_domain_sp)).setSelection(1);
        // Idling lets the spinner's selection reach the fragment, so the domain is
        // sip2.example.org before apply.
        shadowOf(Looper.getMainLooper()).idle();
        // Each apply adds another account: the default transport first, then TCP, then UDP, which
        // puts them at indexes 0, 1 and 2.
        click(R.id.assistant_apply);
        click(R.id.transport_tcp);
        click(R.id.assistant_apply);
        click(R.id.transport_udp);
        click(R.id.assistant_apply);
        LinphoneAddress account = lc.getAccounts().get(0);
        assertEquals("sip:alice@sip2.example.org", account.asString());
        assertEquals("Alice", account.getDisplayName());
        // The password map key is the full sip: address built from the username and domain.
        assertEquals("secret", lc.getPasswords().get("sip:alice@sip2.example.org"));
        // The first account shows that the transport used when none is picked is TLS.
        assertEquals(TransportType.LinphoneTransportTls, account.getTransport());
        assertEquals(TransportType.LinphoneTransportTcp, lc.getAccounts().get(1).getTransport());
        assertEquals(TransportType.LinphoneTransportUdp, lc.getAccounts().get(2).getTransport());
        // getShortClassName drops the package prefix, which leaves the leading dot.
        assertEquals(".LinphoneActivity", startedClass());
        // genericLogIn finished the assistant.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFieldsShowTheirAlertAndLogNobodyIn() {
        // Checks run in the order username, password, domain, and apply stops at the first
        // failure, so filling one field brings up the next alert.
        click(R.id.assistant_apply);
        assertEquals(activity.getString(R.string.alert_enter_username), ShadowToast.getTextOfLatestToast());
        type(R.id.assistant_username, "alice");
        click(R.id.assistant_apply);
        assertEquals(activity.getString(R.string.alert_enter_password), ShadowToast.getTextOfLatestToast());
        type(R.id.assistant_password, "secret");
        // Set directly to reach the empty-domain alert, which neither spinner entry produces.
        fragment.domain_url = "";
        click(R.id.assistant_apply);
        assertEquals(activity.getString(R.string.alert_valid_domain), ShadowToast.getTextOfLatestToast());
        // None of the alert paths stored an account.
        assertEquals(0, lc.getAccounts().size());
    }

    @Test
    public void forgotPasswordAndNewUserOpenTheirPages() {
        click(R.id.login_forgotpassword_tv);
        assertEquals(".ForgotPassword", startedClass());
        click(R.id.login_newuser_tv);
        // The first intent was consumed above, so this reads the sign-up view intent.
        assertEquals(activity.getString(R.string.signup_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        EditText password = activity.findViewById(R.id.assistant_password);
        ImageView eye = activity.findViewById(R.id.register_eye_iv);
        click(R.id.register_eye_iv);
        // The first tap shows the password as plain text, switches to the view icon and saves
        // viewpswd.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        assertEquals(R.mipmap.view, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertEquals("viewpswd", new SessionManager(activity).getStringData("password_viewhide"));
        click(R.id.register_eye_iv);
        // The second tap brings back the masked password input type and the eye icon.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.mipmap.icn_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void longPressOnTheLogoFillsTestCredentials() {
        activity.findViewById(R.id.assistant_login_log_iv).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the third item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        assertEquals(activity.getString(R.string.test_username3), text(R.id.assistant_username));
        assertEquals(activity.getString(R.string.test_password3), text(R.id.assistant_password));
        // The third item fills the third set of test username, password and domain strings.
        assertEquals(activity.getString(R.string.test_domain3), text(R.id.assistant_domain));
    }
}
