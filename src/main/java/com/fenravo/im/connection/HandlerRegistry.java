package com.fenravo.im.connection;

import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.im.handler.MessageHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handler registered for each push result type, in the order registered.
 */
public class HandlerRegistry {

    private static final HandlerRegistry instance = new HandlerRegistry();

    private final Map<DoMsgHandle.Type, MessageHandler> handlers = new LinkedHashMap<DoMsgHandle.Type, MessageHandler>();

    public static HandlerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(DoMsgHandle.Type type, MessageHandler handler) {
        handlers.put(type, handler);
    }

    public synchronized Map<DoMsgHandle.Type, MessageHandler> getHandlers() {
        return new LinkedHashMap<DoMsgHandle.Type, MessageHandler>(handlers);
    }
}
