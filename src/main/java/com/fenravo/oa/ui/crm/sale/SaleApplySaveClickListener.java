/*
 * Save button handler for the add-sale-application screen. Only after the activity's validateInput
 * passes does it collect department, user, company, title, remark, money, approver and cc into
 * name/value pairs. It then passes them to a RequestParams through b and posts them with the
 * session token to the sale-approval save URL. The reply goes to SaleApplySaveCallback, which
 * reads the same activity back through this listener.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SaleApplySaveClickListener implements View.OnClickListener
{
    final SDSaleApplyAddActivity activity;
    
    SaleApplySaveClickListener(SDSaleApplyAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.validateInput()) {
            String url = UrlBuilder.create().append("tsaleApproval").append("save").toString();
            List<NameValuePair> basicList = new ArrayList<NameValuePair>();
            basicList.add(new BasicNameValuePair("departmentId", String.valueOf(activity.departmentId)));
            basicList.add(new BasicNameValuePair("userId", String.valueOf(activity.userId)));
            basicList.add(new BasicNameValuePair("companyId", String.valueOf(activity.companyId)));
            basicList.add(new BasicNameValuePair("title", activity.titleField.getContent()));
            basicList.add(new BasicNameValuePair("remark", activity.contentField.getContent()));
            basicList.add(new BasicNameValuePair("money", activity.priceField.getContent()));
            basicList.add(new BasicNameValuePair("approvalUserId", String.valueOf(activity.approvalUserId)));
            // ccUserIds is sent as it is; when it is not empty, the callback strips its first and
            // last characters, so it is expected in the form "[1,2]".
            basicList.add(new BasicNameValuePair("cc", String.valueOf(activity.ccUserIds)));
            
            RequestParams params = new RequestParams();
            params.b(basicList);
            
            activity.httpHelper.postWithToken(url, params, true, new SaleApplySaveCallback(this));
        }
    }
}
