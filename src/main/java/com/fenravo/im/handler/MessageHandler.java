package com.fenravo.im.handler;

import com.im.client.struct.IMMessage;

/**
 * Handles the push results of one DoMsgHandle.Type. accepts gets each error in turn and returns
 * false to stop passing it on.
 */
public interface MessageHandler {

    void handle(IMMessage message);

    boolean accepts(IMMessage message);
}
