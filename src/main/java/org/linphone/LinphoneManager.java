package org.linphone;

import org.linphone.core.LinphoneCore;

/**
 * Holds the SIP core for the whole app. The launcher starts it once.
 */
public class LinphoneManager {
    private static LinphoneManager instance;
    private final LinphoneCore lc = new LinphoneCore();

    public static synchronized void createAndStart() {
        if (instance == null) {
            instance = new LinphoneManager();
        }
    }

    /**
     * The core, or null when no manager runs.
     */
    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.lc;
    }
}
