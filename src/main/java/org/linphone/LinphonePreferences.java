/*
 * A single shared object that reads and edits the current core's account list and password map,
 * fetched from LinphoneManager on every call. getAccountCount gives 0 when there is no core; the
 * other methods expect the manager to be started.
 */
package org.linphone;

import org.linphone.core.LinphoneCore;

/**
 * Account settings, read from and written to the core's accounts.
 */
public class LinphonePreferences {
    private static final LinphonePreferences instance = new LinphonePreferences();

    public static LinphonePreferences instance() {
        return instance;
    }

    private LinphoneCore getLc() {
        return LinphoneManager.getLcIfManagerNotDestroyedOrNull();
    }

    public int getAccountCount() {
        return getLc() == null ? 0 : getLc().getAccounts().size();
    }

    public void deleteAccount(int n) {
        // n is a list index, so a value outside 0 to count-1 throws IndexOutOfBoundsException.
        getLc().getAccounts().remove(n);
    }

    /**
     * Drops every stored password.
     */
    public void userLoggedOut() {
        getLc().getPasswords().clear();
    }
}
