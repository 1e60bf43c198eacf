// Stand-in for javaBells' Jingle session base class (com.xonami.javaBells, renamed e): a session id on a connection.
package com.xonami.javaBells;

import org.jivesoftware.smack.XMPPConnection;

public class e {
    protected final String sid;
    protected final XMPPConnection connection;

    public e(String sid, XMPPConnection connection) {
        this.sid = sid;
        this.connection = connection;
    }

    public String getSid() {
        return sid;
    }
}
