/*
 * Builds the session for the far side's accept reply. The factory claims only Jingle IQs whose
 * action is CALL_ACCEPT or SESSION_ACCEPT. For those it creates a CallSessionBuilder carrying a
 * session id, the initiator and the manager's state tracker, so that session's state changes reach
 * CallStateTracker.
 */
package com.easemob.chat;

import com.xonami.javaBells.e;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 处理通话接受的session工厂
 */
class CallAcceptSessionFactory extends JingleSessionFactory {
	final EMVoiceCallManager manager;
	private final String sessId;
	private final String initiator;

	CallAcceptSessionFactory(EMVoiceCallManager manager, XMPPConnection connection, String sessId, String initiator) {
        super(connection);
        this.manager = manager;
        this.sessId = sessId;
        this.initiator = initiator;
    }

    @Override
    protected boolean acceptsIq(JingleIQ iq) {
        JingleAction action = iq.getAction();
        // Any other action, such as SESSION_INITIATE, returns false, so this factory creates no
        // session for it.
        boolean accepted = action == JingleAction.CALL_ACCEPT || action == JingleAction.SESSION_ACCEPT ? true : false;
        return accepted;
    }

    @Override
    public e createSession(String sid, JingleIQ iq) {
        return new CallSessionBuilder(this, sid, this.connection).setSessionId(this.sessId).setSessionId(this.manager.sessionId).setInitiator(this.initiator).setCallStateListener(this.manager.stateTracker);
    }
}
