/*
 * Main screen: an address field and a fragment container. The options menu puts a refer-a-friend
 * or support fragment in the container and hides the field, and displayDialer removes that
 * fragment, shows the field again and selects DIALER. A static instance, set in onCreate and
 * cleared in onDestroy, lets other code reach the live activity. setAddresGoToDialerAndCall fills
 * the field and calls displayDialer before asking the core to place the call.
 */
package org.linphone;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.linphone.core.LinphoneCore;

/**
 * The main screen: the dialer, and an options menu that opens the other screens in its place.
 */
public class LinphoneActivity extends Activity {
    /**
     * Null before the first onCreate and after onDestroy; a later activity's onCreate overwrites
     * it.
     */
    private static LinphoneActivity instance;
    private EditText address;
    /**
     * Holds the last value passed to selectMenu.
     */
    FragmentsAvailable currentMenu;

    public static LinphoneActivity instance() {
        return instance;
    }

    public static boolean isInstanciated() {
        return instance != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        address = findViewById(R.id.address);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not handled here go to the superclass and its result is returned; handled ids return
        // true.
        if (item.getItemId() == R.id.menu_refer_friend) {
            changeFragment(new ReferFriend());
        } else if (item.getItemId() == R.id.menu_service_support) {
            changeFragment(new ServiceAndSupport());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void changeFragment(Fragment fragment) {
        address.setVisibility(View.GONE);
        // replace drops any fragment already in the container, and commit only schedules the
        // change, so the new screen appears once the main looper runs.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    public void selectMenu(FragmentsAvailable menu) {
        currentMenu = menu;
    }

    /**
     * Closes the open screen, if any, and shows the dialer.
     */
    public void displayDialer() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // With no fragment open the transaction is skipped, but the field and the menu are still
        // reset.
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        address.setVisibility(View.VISIBLE);
        selectMenu(FragmentsAvailable.DIALER);
    }

    /**
     * Puts the number in the dialer, shows it and places the call through the core.
     */
    public void setAddresGoToDialerAndCall(String number, String name, Uri photo) {
        address.setText(number);
        displayDialer();
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // Without a running manager the number is still shown, but no call is placed.
        if (lc != null) {
            lc.invite(number);
        }
    }
}
