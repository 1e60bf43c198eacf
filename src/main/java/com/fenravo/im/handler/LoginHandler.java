package com.fenravo.im.handler;

import android.content.Context;

import com.fenravo.im.connection.HeartBeatManager;
import com.fenravo.im.connection.ReconnectManager;
import com.im.client.MessageType;
import com.im.client.struct.IMMessage;

/**
 * Login results of the push connection: a successful login starts the heartbeats (and allows
 * reconnects again); a forced logout (LOGIN_OUT, reported the same way) stops both.
 */
public class LoginHandler implements MessageHandler {

    private final Context context;

    public LoginHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(IMMessage message) {
        if (message.getHeader().getType() == MessageType.LOGIN_OUT.value()) {
            HeartBeatManager.getInstance(context).stop();
            ReconnectManager.getInstance().cancel();
        } else {
            ReconnectManager.getInstance().resume();
            HeartBeatManager.getInstance(context).start();
        }
    }

    @Override
    public boolean accepts(IMMessage message) {
        // a refused login needs no heartbeats; a lost connection keeps them, they reconnect
        if (message.getHeader().getType() == MessageType.LOGIN_RESP.value()) {
            HeartBeatManager.getInstance(context).stop();
        }
        return true;
    }
}
