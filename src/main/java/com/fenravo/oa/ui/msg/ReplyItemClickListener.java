package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDAtToMeInReplyEntity;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;

/**
 * A tap on a reply (to my work, or mentioning me) opens the item it was written on, by the reply's
 * type: leave 17, cost 20, travel 21, work report 22, special report 23, daily report 16, task 14;
 * the detail gets the item's id under its own key and under "bid".
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    private static final Object[][] DETAILS = {
            {17, ApprovalLeaveDetailActivity.class, "approval_id"},
            {20, ApprovalCostDetailActitivty.class, "id"},
            {21, ApprovalTravelDetailActivity.class, "travel_id"},
            {22, ApprovalWorkReportDetailActivity.class, "id"},
            {23, ApprovalSpecialWorkReportDetailActivity.class, "id"},
            {16, DailyDetailActivity.class, "daily_id"},
            {14, OrderDetailActivity.class, "order_id"}};

    final BaseLoadMoreDataActivity activity;

    ReplyItemClickListener(BaseLoadMoreDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof SDAtToMeInReplyEntity)) {
            return;
        }
        SDAtToMeInReplyEntity reply = (SDAtToMeInReplyEntity) item;
        for (Object[] detail : DETAILS) {
            if (((Integer) detail[0]) == reply.getType()) {
                Intent intent = new Intent(activity, (Class<?>) detail[1]);
                intent.putExtra((String) detail[2], reply.getBid());
                intent.putExtra("bid", reply.getBid());
                activity.startActivity(intent);
                return;
            }
        }
    }
}
