package org.linphone;

/**
 * Screens of LinphoneActivity that can be marked as the selected menu entry.
 */
public enum FragmentsAvailable {
    DIALER,
    MYRECHARGE
}
