package org.linphone.core;

/**
 * Stand-in for the SIP core's address (the native SIP library, not to be had here): the identity
 * sip:username@domain, with its transport and display name.
 */
public class LinphoneAddress {
    public enum TransportType {
        LinphoneTransportUdp,
        LinphoneTransportTcp,
        LinphoneTransportTls
    }

    private final String username, domain, displayName;
    private final TransportType transport;

    public LinphoneAddress(String username, String domain, TransportType transport, String displayName) {
        this.username = username;
        this.domain = domain;
        this.transport = transport;
        this.displayName = displayName;
    }

    public String asString() {
        return "sip:" + username + "@" + domain;
    }

    public TransportType getTransport() {
        return transport;
    }

    public String getDisplayName() {
        return displayName;
    }
}
