// Stand-in for the Jitsi Jingle extension's JingleAction, with the Easemob call actions.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

public enum JingleAction {
    SESSION_INITIATE("session-initiate"),
    SESSION_ACCEPT("session-accept"),
    SESSION_TERMINATE("session-terminate"),
    CALLER_RELAY("caller-relay"),
    CALL_ACCEPT("call-accept");

    private final String name;

    JingleAction(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
