/*
 * Forwards error callbacks as a plush_error broadcast with no type, which DoMsgHandle handles
 * through its error branch.
 */
package com.fenravo.im.server;

import com.im.client.struct.IMMessage;
import com.fenravo.oa.util.SDLogUtil;

class ErrorCallback extends BaseCallback {

	ErrorCallback(CoreServer server) {
		super(server);
	}

	@Override
	public void process(IMMessage message) {
		SDLogUtil.debug("error message=" + message.getBody());
		server.sendResult(message,
				"plush_error");
	}
}
