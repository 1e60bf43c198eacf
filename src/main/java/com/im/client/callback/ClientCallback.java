package com.im.client.callback;

import com.im.client.struct.IMMessage;

/**
 * Receives the messages the pipeline's handlers pass up.
 */
public interface ClientCallback {

    void resetCount();

    void process(IMMessage message);
}
