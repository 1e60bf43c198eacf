/*
 * Handles the server's reply to the login request, parsed as a flat string map. On status 200 its
 * fields are copied into the activity and into preferences, the selected mail settings are cached
 * and the chat sign-in is started with the hxUser value. Any other status, or a network failure,
 * closes the progress dialog. Nothing happens once loginPending is false.
 */
package com.fenravo.oa.ui;

import android.widget.Toast;

import com.fenravo.oa.bean.dao.MailConfig;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.MailDao;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

class LoginResponseCallback extends ResponseCallback {
	private final SDLoginActivity activity;

	LoginResponseCallback(SDLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
		// LoginResponseTypeToken supplies the generic Map<String, String> type, which a plain
		// Map.class cannot express to Gson.
		Map<String, String> result = (Map<String, String>) activity.jsonUtils
				.fromJson(
						responseInfo.result.toString(),
						new LoginResponseTypeToken().getType());

		// Integer.parseInt throws NumberFormatException when status is absent or not a number.
		int status = Integer.parseInt(result.get("status"));
		if (activity.loginPending) {
			switch (status) {
			case 200:

				// The fields take these keys by position: savedCompany gets userId, lastLoginUser
				// gets companyId, savedPhone gets the token and lastValue gets companyName; later
				// steps read them under the field names.
				activity.savedCompany = result.get("userId");
				activity.lastLoginUser = result.get("companyId");
				activity.savedPhone = result.get("token");

				activity.lastValue = result.get("companyName");

				SDLogUtil.info("accessToken received");
				// userType is optional. When it is present it becomes retryCount and is saved as
				// user_type; otherwise retryCount keeps its earlier value.
				if (result.get("userType") != null) {
					activity.retryCount = Integer.parseInt(result
							.get("userType"));
					PrefsUtil.put(activity, "user_type", activity.retryCount);
				}
				String useName = result.get("hxUser");

				String annexWayStr = result.get("annexWay");

				// A missing annexWay leaves statusCode unchanged and the text "null" sets it to 1.
				// Any other value must parse as an integer.
				if (annexWayStr != null) {
					if (annexWayStr != null
								&& !annexWayStr.equals("null")) {
						activity.statusCode = Integer
								.parseInt(annexWayStr);
					} else {
						activity.statusCode = 1;
					}
				}

				// The token is written only when present; otherwise the stored one stays.
				if (activity.savedPhone != null) {
					PrefsUtil.put(activity, "access_token",
							activity.savedPhone);
				}
				PrefsUtil.put(activity, "user_id", activity.savedCompany);
				MailDao mailDao = new MailDao(activity);
				MailConfig mailConfig;
				// The DAO's selected mail config is copied into preferences. If none is selected
				// nothing is written, and a database error is only printed, so the login carries
				// on.
				try {
					mailConfig = mailDao.getSelectedMailConfig();
					if (mailConfig != null) {
						PrefsUtil.put(activity, "e_host",
								mailConfig.getHost());
						PrefsUtil.put(activity, "e_m", mailConfig.getAccount());
						PrefsUtil.put(activity, "e_p",
								mailConfig.getPassword());
						PrefsUtil.put(activity, "e_port",
								mailConfig.getPort());
						PrefsUtil.put(activity, "e_protocol",
								mailConfig.getProtocal());
					}
				} catch (DbException e) {
					e.printStackTrace();
				}

				// useName is null when hxUser is absent from the reply.
				activity.loginEaseMob(useName);

				break;

			default:
				// A non-200 status closes the dialog without showing any message.
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				break;
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loginPending) {
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}
	}
}
