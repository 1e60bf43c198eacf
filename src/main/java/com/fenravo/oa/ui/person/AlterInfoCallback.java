/*
 * Handles the reply to the personal-info change request sent from SDPersonalAlterActivity. On
 * success it drops the activity cache and reads the returned JSON as a string map. If an icon URL
 * came back it refreshes the avatar, then it confirms with a toast, saves the chosen department
 * locally when one is set, and closes the activity. If the progress dialog was cancelled first
 * (isRunning false), the reply is dropped apart from dismissing the dialog. On failure it only
 * dismisses the dialog and shows the failure toast.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserDeptRelEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改信息请求回调
 */
class AlterInfoCallback implements JsonResponseListener {
    final SDPersonalAlterActivity activity;
    final ProgressDialog dialog;

    AlterInfoCallback(SDPersonalAlterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onSuccess(SDResponseInfo resultInfo,
                          HashMap<String, Object> headers) {
        if (!activity.isRunning) {
            dialog.dismiss();
            return;
        }
        activity.clearCache();
        Gson gson = new Gson();
        // The result must be a JSON object of string values, for example {"icon":"..."}; with no
        // icon key, url is null and the avatar is left alone.
        Map<String, String> map = gson.fromJson(resultInfo.result.toString(),
                new AlterInfoTypeToken(this).getType());
        String url = map.get("icon");
        if (url != null && !url.equals("")) {
            SDPersonalAlterActivity.updateAvatar(activity, url);
            activity.showAvatar(url);
        }
        dialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.person_info_altersuccess));

        // With deptId 0 nothing is stored. Otherwise the first row for this user is looked up and
        // reused, and a new entity is built only when none exists.
        if (activity.deptId != 0) {
            // 保存所属部门
            try {
                Selector se = Selector
                        .from(SDUserDeptRelEntity.class);
                se.where("USER_ID", "=",
                        activity.userId);
                SDUserDeptRelEntity relEntity = activity.dbManager
                        .findFirst(se);
                if (null == relEntity) {
                    relEntity = new SDUserDeptRelEntity();
                }
                relEntity.setDeptId(String.valueOf(activity.deptId));
                relEntity.setUserId(activity.userId);
                activity.dbManager.a(relEntity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        activity.finish();
    }

    @Override
    public void onFailure(Exception error) {
        dialog.dismiss();
        ToastUtil.showToast(activity.getString(R.string.person_info_alterfail));
    }

}
