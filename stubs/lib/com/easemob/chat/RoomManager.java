// Stand-in for the Easemob chat SDK's group room manager: leaving a room removes the group in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

class RoomManager {
    void leaveRoom(String roomId) throws EaseMobException {
        if (au.a().a(roomId) == null) {
            throw new EaseMobException("not in room " + roomId);
        }
        au.a().remove(roomId);
    }
}
