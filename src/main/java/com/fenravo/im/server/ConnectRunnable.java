/*
 * Background task that logs the service in. It copies the account and password onto the
 * CoreServer, fills the shared connection parameters, registers one callback per response type
 * with the client's callback registry, and then opens the connection. Any exception becomes an
 * error broadcast, which reaches DoMsgHandle as an error status.
 */
package com.fenravo.im.server;

import com.im.client.CallbackType;
import com.im.client.LocationType;
import com.im.client.callback.DefaultClientCallback;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.SDLogUtil;

class ConnectRunnable implements Runnable {
	final ServerBinder binder;
	final String password;
	final String account;

	ConnectRunnable(ServerBinder binder, String password, String account) {
		this.binder = binder;
		this.password = password;
		this.account = account;
	}

	@Override
	public void run() {
		try {
			SDLogUtil.debug("start");
			binder.server.session = binder.server.session;
			// The credentials stay on the server so ServerBinder.reconnect can reuse them without
			// reading the preferences.
			binder.server.password = this.password;
			binder.server.account = this.account;
			SDLogUtil.debug("account==" + binder.server.account);
			binder.server.connectionParameter
					.setFrom(binder.server.account);
			// The password is encrypted twice before it is handed to the connection parameters.
			binder.server.connectionParameter
					.setPassword(CryptoUtil
							.encrypt(CryptoUtil.encrypt(binder.server.password)));
			binder.server.connectionParameter
					.setSocketType(LocationType.ANDROID.value());
			// The callbacks are registered before connect so they are in place when the first
			// responses arrive.
			DefaultClientCallback callback = DefaultClientCallback.getInstance();
			callback.registerCallback(CallbackType.OFFLINE_CALLBACK,
					new OfflineCallback(binder.server));
			callback.registerCallback(CallbackType.PUSH_CALLBACK,
					new PushCallback(binder.server));
			callback.registerCallback(CallbackType.ERROR_CALLBACK,
					new ErrorCallback(binder.server));
			callback.registerCallback(CallbackType.LOGIN_CALLBACK,
					new LoginCallback(binder.server));
			callback.registerCallback(CallbackType.ANSWER_CALLBACK,
					new AnswerCallback(binder.server));
			callback.registerCallback(CallbackType.SINGLE_CHAT_CALLBACK,
					new SingleChatCallback(binder.server));
			binder.server.client.connect();
			SDLogUtil.debug("end");
		} catch (Exception e) {
			e.printStackTrace();
			SDLogUtil.debug("conn exception");
			binder.server.sendErrorMsg();
		}
	}
}
