/*
 * Sends the text typed in SDContractNewRecordActivity as a new record for its contract to the
 * backrecord save URL. If the trimmed text is empty, it shows a prompt toast instead.
 */
package com.fenravo.oa.ui.crm.contract;

import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RecordSendClickListener implements View.OnClickListener {
    SDContractNewRecordActivity newRecordActivity;

    RecordSendClickListener(SDContractNewRecordActivity newRecordActivity) {
        this.newRecordActivity = newRecordActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first makes input of only whitespace count as empty, so it is never sent. The
        // content that is sent also has no leading or trailing spaces.
        String content = newRecordActivity.contentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            String address = UrlBuilder.create().append("contract").append("backrecord").append("save").toString();
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("content", content));
            pairs.add(new BasicNameValuePair("contractId", String.valueOf(newRecordActivity.contractId)));
            // senderId comes from the "user_id" preference and falls back to an empty string when
            // the preference is absent. lz is always "Android".
            pairs.add(new BasicNameValuePair("senderId", PrefsUtil.get(newRecordActivity, "user_id", "").toString()));
            pairs.add(new BasicNameValuePair("lz", "Android"));

            RequestParams params = new RequestParams();
            params.b(pairs);
            // This post passes false as the third argument, while the contract save in
            // EditMenuItemListener passes true.
            newRecordActivity.httpHelper.post(address, params, false, new RecordSendCallback(this));
        } else {
            ToastUtil.showLongToast(newRecordActivity.getString(R.string.contract_details_record_input_content));
        }

    }
}
