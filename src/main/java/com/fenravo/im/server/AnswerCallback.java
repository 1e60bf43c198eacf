/*
 * Handles answer callbacks from the IM client by logging the message body only; nothing is
 * forwarded to the rest of the app.
 */
package com.fenravo.im.server;

import com.im.client.struct.IMMessage;
import com.fenravo.oa.util.SDLogUtil;

class AnswerCallback extends BaseCallback {

	AnswerCallback(CoreServer server) {
		super(server);
	}

	@Override
	public void process(IMMessage message) {
		SDLogUtil.info("AnswerMsgCallback success message=" + message.getBody());
	}
}
