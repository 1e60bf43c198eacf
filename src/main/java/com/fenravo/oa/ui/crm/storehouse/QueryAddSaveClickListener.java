/*
 * Handles the save tap on the storehouse query add screen. Once the activity's validateInput
 * passes, it builds a storeInquiry/saveOrEdit URL and gathers form pairs for department, user,
 * company, content, title, remark, an optional approver and the cc list. It then posts them with
 * the token. QueryAddSaveResponseHandler gets the reply and reads the same activity back through
 * this listener.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存点击事件
 */
class QueryAddSaveClickListener implements View.OnClickListener {
    /**
     * Shared with QueryAddSaveResponseHandler, which reaches the activity's cc ids, approver id
     * and user store only through this field.
     */
    final SDCrmStorehouseQueryAddActivity activity;

    QueryAddSaveClickListener(SDCrmStorehouseQueryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When validation fails no request is built or sent, and any message to the user is left
        // to validateInput.
        if (activity.validateInput()) {
            String url = UrlBuilder.create().
                    append("storeInquiry").
                    append("saveOrEdit").toString();
            List<NameValuePair> paramList = new ArrayList<NameValuePair>();

            paramList
                    .add(new BasicNameValuePair("departmentId", String
                            .valueOf(activity.departmentId)));
            paramList
                    .add(new BasicNameValuePair("userId", String
                            .valueOf(activity.userId)));
            paramList
                    .add(new BasicNameValuePair("companyId", String
                            .valueOf(activity.companyId)));
            paramList
                    .add(new BasicNameValuePair("content", activity.contentView
                            .getContent()));
            paramList
                    .add(new BasicNameValuePair("title", activity.titleView
                            .getContent()));
            paramList
                    .add(new BasicNameValuePair("remark", activity.remarkView
                            .getContent()));
            // An approver id of zero or less leaves approveUserId out of the request instead of
            // sending 0.
            if (activity.approvalUserId > 0) {
                paramList.add(new BasicNameValuePair("approveUserId", String
                        .valueOf(activity.approvalUserId)));
            }
            // ccUserIds goes out as one unsplit string; the response handler later drops its first
            // and last characters to read the ids.
            paramList.add(new BasicNameValuePair("cc", String
                    .valueOf(activity.ccUserIds)));
            RequestParams p = new RequestParams();
            p.b(paramList);
            activity.httpHelper.postWithToken(url, p,
                    true, new QueryAddSaveResponseHandler(this));
        }
    }
}
