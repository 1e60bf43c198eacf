/*
 * Binder returned by CoreServer that lets clients connect, reconnect, close the connection, and
 * send single pushes and heartbeats through the IM client's ChatManager. Connecting runs
 * ConnectRunnable on a new thread so the caller is not blocked.
 */
package com.fenravo.im.server;

import android.os.Binder;

import com.im.client.core.ChatManager;
import com.im.client.struct.IMMessageProtos;
import com.im.client.util.UUID;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;

public class ServerBinder extends Binder {

	final CoreServer server;

	public ServerBinder(CoreServer server) {
		super();
		this.server = server;
	}

	public synchronized void closeConnection() {
			SDLogUtil.debug("closeConn");
			ChatManager.getInstance().close();
	}

	public synchronized void connect(final String account,
			final String password) {
		// Null or empty credentials return without a connect attempt and without an error
		// broadcast.
		if (account == null || account.equals("") || password == null
				|| password.equals("")) {
			return;
		} else {
			new Thread(new ConnectRunnable(this, password, account)).start();
		}
	}

	/**
	 * Reconnects with the cached credentials, loading them from the preferences if missing.
	 */
	public void reconnect() {
		SDLogUtil.debug("reconn");
		// If either value is missing, both are reloaded: the account from hx_name and the password
		// decrypted from the stored seed and ciphertext. If nothing is stored, the account is
		// empty and connect returns without trying.
		if (server.account == null || server.password == null) {
			server.account = (String) PrefsUtil.get(server, "hx_name", "");
			String seed = (String) PrefsUtil.get(server, "aes_seed", "");
			String pwd = (String) PrefsUtil.get(server, "aes_pwd", "");
			server.password = AesUtil.decrypt(seed, pwd);
		}
		SDLogUtil.debug("reconn,account=" + server.account);
		connect(server.account, server.password);
	}

	public synchronized void sendSinglePush(String to, String body) {
		try {
			// Each push gets a fresh business id.
			long businessId = UUID.next();
			IMMessageProtos.IMMessage imMessage = ChatManager.getInstance()
					.buildSinglePushMsg(to, body, businessId);
			if (ChatManager.getInstance() != null) {
				ChatManager.getInstance().sendMessage(imMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendHeartbeat() {
		try {
			SDLogUtil.debug("sendHeatbeatMsg");
			ChatManager.getInstance().sendMessage(
					ChatManager.getInstance().buildHeatBeatReq());
		} catch (Exception e) {
			// Send failures are only printed, so a failed heartbeat is not reported to callers.
			e.printStackTrace();
		}
	}
}
