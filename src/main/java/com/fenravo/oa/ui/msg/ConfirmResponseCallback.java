/*
 * Handles the server's reply to confirming a notice. A status of 200 marks the confirm button and
 * label as confirmed, raises the displayed confirmed count, and flags the current user's entry in
 * the recipient list. Any other status, or a network failure, shows the failure toast.
 */
package com.fenravo.oa.ui.msg;

import com.google.gson.Gson;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.Type;
import java.util.Map;

class ConfirmResponseCallback extends com.fenravo.oa.net.request.ResponseCallback {
    final SDTeamNoticeDetailActivity activity;

    ConfirmResponseCallback(SDTeamNoticeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo mResponse) {
        String json = mResponse.result.toString();
        Gson gson = new Gson();
        Type type = new StatusMapTypeToken(this).getType();
        // The result is read as a flat string map. A missing "status" key makes Integer.parseInt
        // throw NumberFormatException.
        Map<String, String> msg = gson.fromJson(json, type);

        if (Integer.parseInt(msg.get("status")) == 200) {
            activity.confirmButton.setBackgroundResource(R.drawable.pay_plan_ok);
            activity.confirmLabel.setText("已确认");
            ToastUtil.showToast(activity.getString(R.string.notice_comfirmsuccess));
            // Only the label changes: it shows the notice's stored confirmed count plus one over
            // the total, so 3 of 10 becomes "4/10". The notice object itself is not updated.
            activity.ccCountView.setText(String.valueOf(activity.notice.getcCount() + 1) + "/"
                    + String.valueOf(activity.notice.gettCount()));
            // Every entry whose uid equals the current user id (parsed as an int) is set to
            // confirmed "1", and the adapter refreshes once for each match.
            for (int i = 0; i < activity.ccAdapter.getCount(); i++) {
                if (((SDNoticeSpanEntity) activity.ccAdapter.getItem(i)).getuid() == Integer.parseInt(activity.userId)) {
                    ((SDNoticeSpanEntity) activity.ccAdapter.getItem(i)).setconfirmed("1");
                    activity.ccAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showToast(activity.getString(R.string.notice_comfirmfail));
        }
    }

    @Override
    public void onFailure(HttpException mError, String message) {
        ToastUtil.showToast(activity.getString(R.string.notice_comfirmfail));
    }
}
