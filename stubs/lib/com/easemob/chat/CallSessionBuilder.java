// Stand-in for the Easemob chat SDK's outgoing call session, set up through chained setters.
package com.easemob.chat;

import org.jivesoftware.smack.XMPPConnection;

class CallSessionBuilder extends VoiceCallSession {
    String initiator;

    CallSessionBuilder(JingleSessionFactory factory, String sid, XMPPConnection connection) {
        super(factory, sid, connection);
        direction = CallDirection.OUTGOING;
    }

    CallSessionBuilder setSessionId(String sessionId) {
        if (sessionId != null) {
            this.sessionId = sessionId;
        }
        return this;
    }

    CallSessionBuilder setInitiator(String initiator) {
        this.initiator = initiator;
        return this;
    }
}
