// Stand-in for the Easemob chat SDK's com.easemob.EMMessageChangeEventData: what changed on a message.
package com.easemob;

import com.easemob.chat.EMMessage;

public class EMMessageChangeEventData {
    public enum EMChangeSource { MessageState }

    public EMChangeSource changeSource;
    public EMMessage message;
    private Object newValue;
    private Object oldValue;

    public void setNewValue(Object value) {
        newValue = value;
    }

    public void setOldValue(Object value) {
        oldValue = value;
    }

    @Override
    public String toString() {
        return changeSource + " " + oldValue + " -> " + newValue;
    }
}
