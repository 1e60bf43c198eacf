/*
 * Wraps a pending room leave as a callback that delegates to the room manager. Equality by room ID
 * lets two tasks for the same room compare equal.
 */
package com.easemob.chat;

import com.easemob.chat.core.LeaveRoomCallback;
import com.easemob.exceptions.EaseMobException;

class LeaveRoomTask implements LeaveRoomCallback {
	String roomId = "";
    RoomManager roomManager = null;

    LeaveRoomTask(String roomId,RoomManager roomManager){
    	this.roomId = roomId;
    	this.roomManager = roomManager;
    }
	

	@Override
	public void leaveRoom() throws EaseMobException {
		roomManager.leaveRoom(roomId);
	}

	@Override
	public boolean equals(Object object) {
		// Only roomId is compared, so tasks holding different room managers still count as equal.
		return object instanceof LeaveRoomTask && ((LeaveRoomTask) object).roomId.equals(roomId);
	}

	@Override
	public String toString() {
		return "EMLeaveRoom :  roomId : " + roomId;
	}
}
