/*
 * Dispatches IM results on this handler's thread. Messages with what 1001 carry a status, a type
 * code and an IMMessage in their Bundle, and are routed to the handlers held by HandlerRegistry.
 * Type gives the integer codes that the server callbacks attach to their broadcasts.
 */
package com.fenravo.im.handle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.im.client.struct.IMMessage;
import com.fenravo.im.connection.HandlerRegistry;
import com.fenravo.im.handler.MessageHandler;

import java.io.Serializable;
import java.util.Map;

public class DoMsgHandle extends Handler {
    public static int SUCCESS_STATUS = 0;
    public static int ERROR_STATUS = 1;

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored; 1001 is the code that DoPlushReceiver
        // sets.
        if (1001 == msg.what) {
            Bundle dataBundle = msg.getData();
            int status = dataBundle.getInt("msg_status");
            // A missing type reads as 0, which matches no Type value, so a success message without
            // a type reaches no handler.
            int type = dataBundle.getInt("msg_type", 0);
            IMMessage message = (IMMessage) dataBundle.get("msg_data");
            Map<Type, MessageHandler> map = HandlerRegistry
                    .getInstance().getHandlers();
            for (Map.Entry<Type, MessageHandler> entry : map.entrySet()) {
                int hType = entry.getKey().getValue();
                // For example, type 6 matches the SINGLE_CHAT handler, which handles the message
                // and ends the loop; if no key matches, nothing happens.
                if (status == SUCCESS_STATUS) {
                    // only the handler registered for this type gets the message
                    if (type == hType) {
                        entry.getValue().handle(message);
                        return;
                    }
                } else if (status == ERROR_STATUS) {
                    // For an error status the type is not consulted: each handler's accepts is
                    // called in map order, and the loop stops at the first handler that returns
                    // false.
                    if (!entry.getValue().accepts(message)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * These codes match the type extra sent by the callbacks: PUSH is 1, LOGIN 2, OFFLINE_PUSH 3
     * and SINGLE_CHAT 6.
     */
    public enum Type implements Serializable {
        PUSH(1),
        OFFLINE_PUSH(3),
        LOGIN(2),
        SINGLE_CHAT(6);

        private Type(int value) {
            this.value = value;
        }
        private int value;

        public int getValue() {
            return value;
        }
    }
}
