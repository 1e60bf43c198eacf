package com.im.client.callback;

import com.im.client.CallbackType;
import com.im.client.struct.IMMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the callbacks by type. A type nobody registered gets a callback that only logs, so
 * the handlers can call it without a check.
 */
public class DefaultClientCallback {

    private static final DefaultClientCallback instance = new DefaultClientCallback();

    private final Map<CallbackType, ClientCallback> callbacks = new ConcurrentHashMap<CallbackType, ClientCallback>();

    public static DefaultClientCallback getInstance() {
        return instance;
    }

    public void registerCallback(CallbackType type, ClientCallback callback) {
        callbacks.put(type, callback);
    }

    public ClientCallback getCallback(final CallbackType type) {
        ClientCallback callback = callbacks.get(type);
        if (callback != null) {
            return callback;
        }
        return new ClientCallback() {
            @Override
            public void resetCount() {
            }

            @Override
            public void process(IMMessage message) {
                System.out.println("no callback for " + type + ": " + message.getBody());
            }
        };
    }
}
