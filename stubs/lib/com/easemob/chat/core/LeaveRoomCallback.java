// Stand-in for the Easemob chat SDK's com.easemob.chat.core.LeaveRoomCallback.
package com.easemob.chat.core;

import com.easemob.exceptions.EaseMobException;

public interface LeaveRoomCallback {
    void leaveRoom() throws EaseMobException;
}
