/*
 * Robolectric tests of the main screen and its two menu screens. Setup starts AssistantActivity
 * first so the manager and its core exist, then opens LinphoneActivity. Helpers open a menu item
 * or click a view, idle the main looper so scheduled fragment commits and clicks take effect, then
 * read the next started intent, the resource an image was built from, or a text color. The tests
 * cover how share rows look and what they start, the toast for a missing app, cancel returning to
 * the dialer, and support rows opening a chat or placing a call.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.assistant.AssistantActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private LinphoneActivity main;

    @Before
    public void openMain() {
        // Only its onCreate side effect is needed: without createAndStart the core is null and the
        // support rows place no call.
        Robolectric.setupActivity(AssistantActivity.class);
        main = Robolectric.setupActivity(LinphoneActivity.class);
    }

    private void open(int menuId) {
        shadowOf(main).clickMenuItem(menuId);
        // Fragment commits are scheduled, so idling makes the new fragment's views findable
        // through main.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started; each call consumes one recorded intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private int icon(int id) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int color(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void referRowsLookEnabledOnlyForInstalledApps() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only WhatsApp is registered, so Messenger counts as not installed.
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        open(R.id.menu_refer_friend);
        // An installed app gets its normal icon and colorC text; a missing one the disabled icon
        // and colorD.
        assertEquals(R.mipmap.whatsapp, icon(R.id.refer_whatsapp_iv));
        assertEquals(main.getColor(R.color.colorC), color(R.id.refer_whatsapp_tv));
        assertEquals(R.mipmap.messenger_desabled, icon(R.id.refer_fb_iv));
        assertEquals(main.getColor(R.color.colorD), color(R.id.refer_fb_tv));
    }

    @Test
    public void referRowsStartTheirShareIntents() {
        open(R.id.menu_refer_friend);
        String invite = main.getString(R.string.invite_text);
        Intent email = click(R.id.refer_email_rl);
        // Email uses an empty mailto: address with the invite in EXTRA_TEXT.
        assertEquals("mailto:", email.getDataString());
        assertEquals(invite, email.getStringExtra(Intent.EXTRA_TEXT));
        Intent messenger = click(R.id.refer_fb_rl);
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(invite, messenger.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.whatsapp", click(R.id.refer_whatsapp_rl).getPackage());
        assertEquals(invite, click(R.id.refer_msg_rl).getStringExtra("sms_body"));
        // The More row wraps the share in a chooser, so only the outer action is checked.
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.refer_more_rl).getAction());
    }

    @Test
    public void missingShareAppShowsAToast() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent no
        // installed app handles, instead of just recording it.
        shadowOf(main.getApplication()).checkActivities(true);
        open(R.id.menu_refer_friend);
        // WhatsApp is not installed here, so the share bound to its package has no handler.
        click(R.id.refer_whatsapp_rl);
        assertEquals(main.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelReturnsToTheDialerFromEitherScreen() {
        // Looping over both screens also checks that a screen can open again after the dialer was
        // restored.
        for (int menuId : new int[] {R.id.menu_refer_friend, R.id.menu_service_support}) {
            open(menuId);
            // Opening either screen leaves MYRECHARGE as the current menu.
            assertEquals(FragmentsAvailable.MYRECHARGE, main.currentMenu);
            click(R.id.cancel);
            // Cancel must undo changeFragment completely: empty container, visible address field,
            // DIALER selected.
            assertNull(main.getFragmentManager().findFragmentById(R.id.fragmentContainer));
            assertEquals(View.VISIBLE, main.findViewById(R.id.address).getVisibility());
            assertEquals(FragmentsAvailable.DIALER, main.currentMenu);
        }
    }

    @Test
    public void supportWhatsAppRowOpensAChat() {
        open(R.id.menu_service_support);
        Intent chat = click(R.id.service_support_what_app);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/" + main.getString(R.string.support_whatsapp_no), chat.getDataString());
    }

    @Test
    public void supportCallRowsCallTheirCleanedNumber() {
        open(R.id.menu_service_support);
        click(R.id.service_support1);
        assertEquals("+15550100100", ((TextView) main.findViewById(R.id.address)).getText().toString());
        open(R.id.menu_service_support);
        click(R.id.service_support2);
        // The first row's number reaches the dialer as +15550100100, while the second keeps its
        // parentheses.
        assertEquals("+1(555)0100199", ((TextView) main.findViewById(R.id.address)).getText().toString());
        java.util.List<String> calls = LinphoneManager.getLcIfManagerNotDestroyedOrNull().getCalls();
        // Reading from the end of the list keeps the check right if it already held calls.
        assertEquals("+15550100100", calls.get(calls.size() - 2));
        assertEquals("+1(555)0100199", calls.get(calls.size() - 1));
    }
}
