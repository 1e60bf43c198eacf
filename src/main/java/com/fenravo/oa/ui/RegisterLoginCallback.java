/*
 * Parses the experience-login reply into a map of strings and copies the account fields into
 * preferences, then starts the IM login with them. Other code reads these stored keys later:
 * loadContacts reads annexWay, and WorkCircleCacheCallback reads user_id and company_id. On
 * failure the server message is shown and the progress dialog opened by loginExperience is closed.
 */
package com.fenravo.oa.ui;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

/**
 * 体验账号登陆请求的回调，保存用户信息并登陆IM。
 *
 * @see com.fenravo.oa.ui.ValidateCodeAcitivity
 * @see com.fenravo.oa.ui.LoginCallback
 */
class RegisterLoginCallback extends ResponseCallback {
    final ValidateCodeAcitivity activity;

    RegisterLoginCallback(ValidateCodeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo resp) {
        // resp.result is turned back into JSON text and parsed again as strings, so every value
        // arrives as a String; the numeric fields are converted with Integer.parseInt below, e.g.
        // "2" becomes 2.
        Map<String, String> responseMap = (Map<String, String>) activity.jsonUtils
                .fromJson(resp.result.toString(),
                        new MapTypeToken(this).getType());
        String companyId = responseMap.get("companyId");
        String userId = responseMap.get("userId");
        String token = responseMap.get("token");
        String hxName = responseMap.get("hxUser");
        String annexWay = responseMap.get("annexWay");
        String userType = responseMap.get("userType");
        String companyAccount = responseMap.get("companyAccount");
        PrefsUtil.put(activity, "change_user", true);
        PrefsUtil.put(activity, "user_id", userId);
        PrefsUtil.put(activity, "company_id", companyId);
        PrefsUtil.put(activity, "access_token", token);
        PrefsUtil.put(activity, "hx_name", hxName);
        // annexWay and userType are stored as ints, so both fields must hold decimal digits; a
        // missing or non-numeric value makes parseInt throw.
        PrefsUtil.put(activity, "annexWay", Integer.parseInt(annexWay));
        PrefsUtil.put(activity, "user_type", Integer.parseInt(userType));
        PrefsUtil.put(activity, "company_account", companyAccount);

        // Preferences are written before the IM login so that the later steps in the chain can
        // read them, e.g. annexWay in loadContacts.
        activity.loginIm(hxName,
                userId, companyId, companyAccount,
                Integer.parseInt(userType), token);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
        activity.progressDialog.dismiss();
    }

}
