/*
 * Loads a customer's detail into the add activity. Before showing it, the numeric status and rank
 * codes are turned into display names using the dictionary lists the activity already holds. Only
 * a 200 status with a non-null entity reaches showDetail. On failure the server message is
 * toasted, the container is hidden and the loading view is shown.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.ViewUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class CustomerDetailLoadCallback extends ResponseCallback {
    final SDCustomerAddActivity activity;

    CustomerDetailLoadCallback(SDCustomerAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDCustomerDetail result = (SDCustomerDetail) responseInfo.result;
        if (result.getStatus() == 200) {
            activity.companyEntity = result.getdata();
            if (activity.companyEntity != null) {
                // Both names are looked up only when status is above zero, so a company with
                // status 0 gets neither name filled here.
                if (activity.companyEntity.getstatus() > 0) {
                    for (int i = 0; i < activity.statusList.size(); i++) {
                        // Codes are compared as trimmed strings, so status 3 matches a dictionary
                        // value of "3 ". If several entries match, the last one wins.
                        if (String.valueOf(activity.companyEntity.getstatus()).trim().equals(String.valueOf(activity.statusList.get(i).getdictValue()).trim())) {
                            activity.companyEntity.setstatename(activity.statusList.get(i).getdictName().trim());
                        }
                    }
                    for (int i = 0; i < activity.rankList.size(); i++) {
                        if (String.valueOf(activity.companyEntity.getrank()).trim().equals(String.valueOf(activity.rankList.get(i).getdictValue()).trim())) {
                            activity.companyEntity.setrankname(activity.rankList.get(i).getdictName().trim());
                        }
                    }
                }
                activity.showDetail();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast(s);
        ViewUtil.setVisible(activity.containerLayout, false);
        ViewUtil.show(activity.loadingView);
    }
}
