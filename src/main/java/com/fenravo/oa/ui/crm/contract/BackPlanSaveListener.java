/*
 * Handles the save button on the back-plan screen according to activity.type. Type 2 opens the
 * operation menu. Types 0 and 1 check the form, copy it into backPlan and post it to
 * contract/backplan/saveOrEdit. The reply goes to BackPlanSaveCallback, which closes the screen on
 * success.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @class BackPlanSaveListener
 * @description 监听回款计划保存或编辑
 */
class BackPlanSaveListener implements View.OnClickListener {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanAddActivity activity;

    BackPlanSaveListener(SDContractBackPlanAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 类型为2时弹出操作菜单
        if (activity.type == 2) {
            activity.showOperateDialog(v, activity);
        } else if (activity.type == 0 ||
                activity.type == 1) {
            // For types 0 and 1, a form that isn't filled stops here with a toast and sends
            // nothing. collectFormData runs before any backPlan getter below is read. Any type
            // other than 0, 1 or 2 makes the tap do nothing.
            if (activity.isFormFilled()) {
                activity.collectFormData();
                String url = UrlBuilder.create().append("contract").append("backplan")
                        .append("saveOrEdit").toString();
                List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
                SDLogUtil.debug(String.valueOf(activity.backPlan.getId()));
                // Only an edit (type 1) sends the id, so a type 0 request goes without one.
                if (activity.type == 1)
                    paramsList.add(new BasicNameValuePair("id", String.valueOf(activity.backPlan.getId())));
                paramsList.add(new BasicNameValuePair("contractId", String.valueOf(activity.backPlan.getContractId())));
                paramsList.add(new BasicNameValuePair("planTime", activity.backPlan.getPlanTime()));
                paramsList.add(new BasicNameValuePair("qc", String.valueOf(activity.backPlan.getQc())));
                paramsList.add(new BasicNameValuePair("money", activity.backPlan.getMoney()));
                paramsList.add(new BasicNameValuePair("headId", String.valueOf(activity.backPlan.getHeadId())));
                paramsList.add(new BasicNameValuePair("remark", activity.backPlan.getRemark()));

                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.b(paramsList);

                // The callback is given this listener so that, when the reply arrives, it can
                // reach the activity and read its type.
                activity.httpHelper.postWithToken(url, params, true, new BackPlanSaveCallback(this));
            } else {
                ToastUtil.showLongToast(activity.getString(R.string.data_not_whole));
            }
        }
    }

}
