/*
 * Creates sessions for calls that other users start. The factory claims Jingle IQs with action
 * SESSION_INITIATE or CALLER_RELAY and builds a VoiceCallSession wired to the manager's state
 * tracker.
 */
package com.easemob.chat;

import com.xonami.javaBells.e;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 接收来电的session工厂
 * session是代表一次通信的过程
 */
class IncomingCallSessionFactory extends JingleSessionFactory {
	final EMVoiceCallManager manager;

	IncomingCallSessionFactory(EMVoiceCallManager manager, XMPPConnection connection) {
        super(connection);
        this.manager = manager;
    }

    @Override
    protected boolean acceptsIq(JingleIQ iq) {
        JingleAction action = iq.getAction();
        boolean accepted = action == JingleAction.SESSION_INITIATE || action == JingleAction.CALLER_RELAY ? true : false;
        return accepted;
    }

    @Override
    public e createSession(String sid, JingleIQ iq) {
        e session;
        // While this side has an outgoing call in progress, the factory returns null, so no
        // incoming session is made. With no current call, or an incoming one, it makes a new
        // session.
        if(this.manager.currentCall != null && this.manager.currentCall.direction == CallDirection.OUTGOING) {
            session = null;
        }
        else {
            session = new VoiceCallSession(this, sid, this.connection).setCallStateListener(this.manager.stateTracker);
            return session;
        }

        return session;
    }
}
