package org.linphone.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SIP core (the native SIP library, not to be had here): it keeps the accounts,
 * passwords and calls handed to it. No network, no audio.
 */
public class LinphoneCore {
    private final List<LinphoneAddress> accounts = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<String> calls = new ArrayList<>();

    public List<LinphoneAddress> getAccounts() {
        return accounts;
    }

    public Map<String, String> getPasswords() {
        return passwords;
    }

    public List<String> getCalls() {
        return calls;
    }

    public void invite(String address) {
        calls.add(address);
    }
}
