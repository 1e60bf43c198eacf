/*
 * Loads one back plan for the add screen. On a status 200 reply it parses the plan out of the JSON
 * 'data' field, fills the form with it and shows the right-hand view.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class BackPlanLoadCallback
 * @description 加载回款计划
 */
class BackPlanLoadCallback extends ResponseCallback {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanAddActivity activity;

    BackPlanLoadCallback(SDContractBackPlanAddActivity backPlanAddActivity) {
        this.activity = backPlanAddActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDLogUtil.debug("status=" + responseInfo.getStatus() + ",result=" + responseInfo.getResult());
        // Any status other than 200 is ignored without a message, and the form stays as it was.
        if (responseInfo.getStatus() == 200) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(responseInfo.getResult().toString());
                activity.backPlan = activity.jsonUtils.fromJson(obj.getString("data"), SDBackPlan.class);
                activity.fillForm(activity.backPlan);
                activity.rightView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(activity.getString(R.string.fail));
    }
}
