/*
 * Saves a new storehouse report when the save button is clicked. If the activity's input passes
 * validation, it posts ten form fields to the storeReport save endpoint. The reply goes to a save
 * callback, which reaches the activity back through this listener.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class StorehouseReportSaveClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        // When validateInput returns false, nothing is posted.
        if (activity.validateInput()) {
            String url = UrlBuilder.create().append("storeReport").append("save").toString();
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            list.add(new BasicNameValuePair("departmentId", String.valueOf(activity.departmentId)));
            list.add(new BasicNameValuePair("userId", String.valueOf(activity.userId)));
            list.add(new BasicNameValuePair("companyId", String.valueOf(activity.companyId)));
            list.add(new BasicNameValuePair("content", activity.contentView.getContent()));
            list.add(new BasicNameValuePair("name", activity.titleView.getContent()));
            list.add(new BasicNameValuePair("num", activity.numView.getContent()));
            // The price view's text is sent as fund, just as the title view's text is sent as name
            // above.
            list.add(new BasicNameValuePair("fund", activity.priceView.getContent()));
            list.add(new BasicNameValuePair("remark", activity.remarkView.getContent()));
            list.add(new BasicNameValuePair("approvalUserId", String.valueOf(activity.approvalUserId)));
            // String.valueOf sends a null cc string as the text "null", while an empty cc string
            // is sent empty.
            list.add(new BasicNameValuePair("cc", String.valueOf(activity.ccUserIds)));
            RequestParams params = new RequestParams();
            params.addBodyParameter(list);
            activity.httpHelper.post(url, params, true, new StorehouseReportSaveCallback(this));
        }
    }
    final SDCrmStorehouseReportAddActivity activity;

    StorehouseReportSaveClickListener(SDCrmStorehouseReportAddActivity addActivity) {
        activity = addActivity;
    }
}
