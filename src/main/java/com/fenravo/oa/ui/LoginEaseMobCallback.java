/*
 * Continues the login after the chat sign-in. On success it records the user in the application
 * and in preferences, optionally stores an encrypted copy of the password, runs the chat loading
 * steps and then requests the contact list; on failure it reports the error. Both callbacks do
 * nothing once the activity's loginPending flag is false, so a cancelled login ignores late
 * results. Every UI change is posted with runOnUiThread.
 */
package com.fenravo.oa.ui;

import com.easemob.a_2;
import com.easemob.chat.au;
import com.easemob.chat.g;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;

import java.util.UUID;

class LoginEaseMobCallback implements a_2 {
	final SDLoginActivity activity;
	private final String hxName;

	LoginEaseMobCallback(SDLoginActivity activity, String hxName) {
		this.activity = activity;
		this.hxName = hxName;
	}

	// login succeeded
	@Override
	public void a() {
		if (activity.loginPending) {
			SDApplication.getInstance().setUserName(hxName);
			SDApplication.getInstance().setPassword(
					CryptoUtil.encrypt(activity.encryptedPassword));
			IMServiceProxy.getInstance().connect(hxName, activity.passwordInput.getText().toString().trim());
			// "-1" is the default when no user_id is stored. pendingFlag becomes true only for a
			// stored id that is neither "-1" nor the literal "userId".
			String oriId = (String) PrefsUtil.get(activity, "user_id", "-1");
			if (oriId.equals("-1") || oriId.equals("userId")) {
				activity.pendingFlag = false;
			} else {
				activity.pendingFlag = true;
				SDLogUtil.debug("====用户发生改变===");
			}
			PrefsUtil.put(activity, "change_user", activity.pendingFlag);
			PrefsUtil.put(activity, "user_name", activity.userName);
			PrefsUtil.put(activity, "hx_name", hxName);
			PrefsUtil.put(activity, "company_account", activity.inputCompanyAccount);
			PrefsUtil.put(activity, "lgoing_company_account", activity.inputCompanyAccount);
			// company_id gets lastLoginUser, company_name gets lastValue and annexWay gets
			// statusCode, all filled in earlier by LoginResponseCallback.
			PrefsUtil.put(activity, "company_id", activity.lastLoginUser);
			PrefsUtil.put(activity, "company_name", activity.lastValue);
			PrefsUtil.put(activity, "annexWay", activity.statusCode);
			PrefsUtil.put(activity, "pwd", CryptoUtil.encrypt(activity.passwordInput
					.getText().toString().trim()));
			// 保存记住密码
			PrefsUtil.put(activity, "is_remember_pwd", activity.rememberPassword);

			// 生成随机秘钥保存到Prefs
			if (activity.rememberPassword) {
				// A random UUID minus its four dashes gives a 32-character hex seed. It encrypts
				// the trimmed password and is stored next to it, so each remembered login gets a
				// fresh seed.
				activity.aesSeed = UUID.randomUUID().toString().replace("-", "");
				PrefsUtil.put(activity, "aes_pwd", AesUtil.encrypt(activity.aesSeed,
						activity.passwordInput.getText().toString().trim()));
				PrefsUtil.put(activity, "aes_seed", activity.aesSeed);
			}

			// Posted before the loading steps so the dialog text changes while they run.
			activity.runOnUiThread(new LoginProgressRunnable(this));

			try {
				au.a().c();
				g.b().q();

				activity.clearInvalidConversations();
			} catch (Exception e) {
				e.printStackTrace();
				// 取好友或者群聊失败，不让进入主页面
				activity.runOnUiThread(new LoginFailedRunnable(this));

				return;
			}

			activity.requestContactList();
		}

	}

	// login failed
	@Override
	public void a(final int code, final String message) {
		if (activity.loginPending) {
			// code and message are captured so LoginErrorRunnable can show them on the UI thread.
			activity.runOnUiThread(new LoginErrorRunnable(this, code, message));
		}
	}

	// progress
	@Override
	public void b(int progress, String status) {
	}

}
