/*
 * Turns error packets into failed message states. The packet ID is taken as a message ID and the
 * error code is mapped to an SDK code. The stored message is then marked FAIL, saved and, unless
 * it is internal, announced as a state change.
 */
package com.easemob.chat;

import com.easemob.EMMessageChangeEventData;
import com.easemob.util.EMLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class PacketErrorListener implements PacketListener {

	final MessageConnection packetHandler;

	PacketErrorListener(MessageConnection packetHandler) {
		this.packetHandler = packetHandler;
	}

	/**
	 * An unknown msgId is ignored. The old status is captured before it is overwritten so the
	 * event can carry both values.
	 */
	private void updateMessageStatus(String msgId, int errorCode) {
		EMMessage msg = ChatClient.getInstance().getMessage(msgId);

		if (msg != null) {
			EMMessage.Status oldStatus = msg.status;
			msg.setErrorCode(errorCode);
			msg.status = EMMessage.Status.FAIL;
			ChatClient.getInstance().updateMessage(msg);
			// Internal messages are still marked failed and saved, just not announced.
			if(!MessageUtils.isInternalMessage(msgId)){
				EMMessageChangeEventData event = new EMMessageChangeEventData();
				event.changeSource = EMMessageChangeEventData.EMChangeSource.MessageState;
				event.message = msg;
				event.setNewValue(EMMessage.Status.FAIL);
				event.setOldValue(oldStatus);
				ChatClient.getInstance().notifyMessageChanged(event);
			}
		}
	}

	@Override
	public void processPacket(Packet packet) {
		if (packet == null || packet.getError() == null) {
			return;
		}
		
		String msgId = packet.getPacketID();
		EMLog.error(MessageConnection.TAG, "received error "+ packet.getError() + " , id = " + msgId);
		
		int code = packet.getError().getCode();
		// For example, code 408 for a known message sets error code -2001. Codes other than 406,
		// 408 and 500 are only logged.
		if (code == 406) {// not acceptable
			updateMessageStatus(msgId, -2000);
		} else if (code == 408) {// time out
			if(ChatClient.getInstance().getMessage(msgId)==null){
				EMLog.debug(MessageConnection.TAG, "the message : "+ msgId +" is not found in sdk!");
			}else{
				updateMessageStatus(msgId, -2001);
			}
		} else if (code == 500) {// internal server error
			updateMessageStatus(msgId, -2002);
		}
	}
}
