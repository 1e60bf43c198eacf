/*
 * Fills the contact screen's company fields from a fetched customer detail, then decides whether
 * the contact fields stay editable. The customer's head gets a submit button, and any other user
 * gets read-only name, position, department, phone and email fields. A failed request only shows a
 * long toast.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContactDetailCallback extends ResponseCallback {
    final SDCustomerContactsAddActivity activity;

    ContactDetailCallback(SDCustomerContactsAddActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDCustomerDetail detailInfo = (SDCustomerDetail) responseInfo.result;
        // The entity is kept on the activity, and every setValue below reads it from there.
        activity.companyEntity = detailInfo.getdata();
        activity.companyView.setValue(activity.companyEntity.getcompName());
        activity.websiteView.setValue(activity.companyEntity.getwebside());
        activity.addressView.setValue(activity.companyEntity.getaddress());
        activity.telephoneView.setValue(activity.companyEntity.getTel());

        // userId is parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException
        // here.
        if (activity.companyEntity.getHeadId() == Integer.valueOf(activity.userId)) {
            // A submit button is added only when the activity has none recorded yet.
            if (activity.submitButton == null) {
                activity.addBottomButton("提交", new ContactSubmitClickListener(this));
            }
        } else {
            activity.nameView.setEnabled(false);
            activity.positionView.setEnabled(false);
            activity.deptView.setEnabled(false);
            activity.cellView.setEnabled(false);
            activity.emailView.setEnabled(false);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showLongToast("获取客户公司信息失败");
    }
}
