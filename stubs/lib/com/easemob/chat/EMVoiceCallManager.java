// Stand-in for the Easemob chat SDK's voice call manager (com.easemob.chat.EMVoiceCallManager):
// keeps one call's state in memory and drives the SDK's own call classes; no media.
package com.easemob.chat;

import com.easemob.exceptions.EMServiceNotReadyException;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;

import java.util.Timer;
import java.util.UUID;

public class EMVoiceCallManager {
    static final String TAG = "EMVoiceCallManager";
    static final long CALL_TIMEOUT = 50000;
    private static final EMVoiceCallManager instance = new EMVoiceCallManager();

    public enum CallType { audio, video }

    String sessionId;
    final CallStateTracker stateTracker = new CallStateTracker(this);
    VoiceCallSession currentCall;
    Timer timeoutTimer = new Timer(true);
    EMCallStateChangeListener stateListener;
    PacketListener packetListener;
    Thread callThread;

    public static EMVoiceCallManager getInstance() {
        return instance;
    }

    /** Starts an outgoing call to a user; it times out unless accepted. */
    void startCall(String username, CallType type) {
        String sid = UUID.randomUUID().toString();
        XMPPConnection connection = ReconnectManager.getInstance().getConnection();
        VoiceCallSession call = new CallSessionBuilder(new CallAcceptSessionFactory(this, connection, sid, username),
                sid, connection).setSessionId(sid).setInitiator(username).setCallStateListener(stateTracker);
        currentCall = call;
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(new CallTimeoutTask(this), CALL_TIMEOUT);
        new SessionStartThread(this, call).start();
    }

    /** Listens for incoming call requests on the current connection. */
    void initPacketListener() throws EMServiceNotReadyException {
        XMPPConnection connection = ReconnectManager.getInstance().getConnection();
        if (connection == null) {
            throw new EMServiceNotReadyException("no connection");
        }
        packetListener = new IncomingCallSessionFactory(this, connection);
        connection.addPacketListener(packetListener, new PacketTypeFilter(JingleIQ.class));
    }

    /** Runs the call with this session id: without media it is connected at once. */
    void processCall(String sessionId) {
        if (currentCall != null && sessionId != null && sessionId.equals(currentCall.sessionId)) {
            currentCall.changeState(EMCallStateChangeListener.CallState.CONNECTED,
                    EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }
}
