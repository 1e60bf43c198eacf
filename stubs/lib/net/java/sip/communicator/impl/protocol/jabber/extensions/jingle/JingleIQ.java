// Stand-in for the Jitsi Jingle extension's JingleIQ: a Smack IQ with an action and a session id.
package net.java.sip.communicator.impl.protocol.jabber.extensions.jingle;

import org.jivesoftware.smack.packet.IQ;

public class JingleIQ extends IQ {
    private JingleAction action;
    private String sid;

    public JingleAction getAction() {
        return action;
    }

    public void setAction(JingleAction action) {
        this.action = action;
    }

    public String getSID() {
        return sid;
    }

    public void setSID(String sid) {
        this.sid = sid;
    }

    @Override
    public String getChildElementXML() {
        return "<jingle xmlns=\"urn:xmpp:jingle:1\" action=\"" + action + "\" sid=\"" + sid + "\"/>";
    }
}
