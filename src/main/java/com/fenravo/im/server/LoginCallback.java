/*
 * Forwards login callbacks as a plush_success broadcast tagged with type 2, so DoMsgHandle passes
 * them to the handler registered for LOGIN.
 */
package com.fenravo.im.server;

import com.im.client.struct.IMMessage;
import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.oa.util.SDLogUtil;

class LoginCallback extends BaseCallback{

	LoginCallback(CoreServer server) {
		super(server);
	}

	@Override
	public void process(IMMessage message) {
		SDLogUtil.info("login success message=" + message.getBody());
		server.sendResultWithType(message, "plush_success",
				DoMsgHandle.Type.LOGIN.getValue());
	}
}
