/*
 * Save button handler for the add-performance screen. Once validateInput passes, it gathers the
 * form fields and ids from SDPerformanceNumAddActivity into name/value pairs. It posts them with
 * the token to performance/saveOrEdit, and PerformanceSaveCallback handles the reply. If
 * validation fails, nothing is sent.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PerformanceSaveClickListener implements View.OnClickListener {
  final SDPerformanceNumAddActivity activity;

  PerformanceSaveClickListener(SDPerformanceNumAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.validateInput()) {
      String url =
          UrlBuilder.create().append("performance")
              .append("saveOrEdit").toString();

      List<NameValuePair> parameters = new ArrayList<NameValuePair>();
      parameters.add(new BasicNameValuePair("departmentId", String.valueOf(activity.departmentId)));
      parameters.add(new BasicNameValuePair("userId", String.valueOf(activity.userId)));
      parameters.add(new BasicNameValuePair("companyId", String.valueOf(activity.companyId)));
      parameters.add(new BasicNameValuePair("cusName", activity.customerField.getContent()));
      parameters.add(new BasicNameValuePair("pfeTime", activity.timeField.getContent()));
      parameters.add(new BasicNameValuePair("content", activity.descField.getContent()));
      parameters.add(new BasicNameValuePair("pfeFinish", activity.finishField.getContent()));
      // A blank or whitespace-only money field is sent as "0", and anything else is sent trimmed,
      // so " 1500 " becomes "1500". The other text fields are sent as entered.
      String money =
          activity.moneyField.getContent().trim().equals("") ? "0"
              : activity.moneyField.getContent().trim();
      parameters.add(new BasicNameValuePair("money", money));
      parameters.add(new BasicNameValuePair("remark", activity.remarkField.getContent()));
      // Included only when positive, so an unset approver leaves the parameter out entirely.
      if (activity.approvalUserId > 0) {
        parameters.add(new BasicNameValuePair("approvalUserId", String
            .valueOf(activity.approvalUserId)));
      }
      // Sent as is. PerformanceSaveCallback later drops the first and last characters of this same
      // value to split out the ids.
      parameters.add(new BasicNameValuePair("cc", activity.ccUserIds));
      parameters.add(new BasicNameValuePair("cusCompanyId", String.valueOf(activity.selectedCompanyId)));
      RequestParams params = new RequestParams();
      params.b(parameters);

      // The callback keeps this listener to reach the activity's fields when the reply arrives.
      activity.httpHelper.postWithToken(url, params, true, new PerformanceSaveCallback(this));
    }
  }
}
