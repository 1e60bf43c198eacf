/*
 * Opens the detail screen that matches a tapped sent-work entry's type code. Each screen gets the
 * entry's bid under its own key and also under a shared "bid" key. Codes 1 to 7 each pick one
 * detail activity, and any other code does nothing. Only type 5 is started for a result, and it
 * first stores the tapped index on the activity.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;

class SendWorkItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SDISendWorkActivity activity;

    SendWorkItemClickListener(SDISendWorkActivity sdisendworkactivity) {
        super();
        activity = sdisendworkactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Header rows take list positions, so the position is shifted to index into sendWorkList;
        // with one header, position 3 maps to index 2. A header tap yields a negative index, which
        // List.get rejects.
        int index = position - activity.listView.getHeaderViewsCount();
        // bid is read once and reused both as the screen-specific id and as the shared "bid"
        // extra.
        long bid = activity.sendWorkList.get(index).getbid();
        if (activity.sendWorkList.get(index).gettype() == 1)
        {
            // Type 1 opens the leave detail, keyed by "approval_id".
            Intent intent = new Intent(activity, ApprovalLeaveDetailActivity.class);
            intent.putExtra("approval_id", bid);
            intent.putExtra("bid", bid);
            intent.putExtra("approvalUserId", Long.parseLong(activity.sendWorkList.get(index).getApprovalUserId()));
            activity.startActivity(intent);
        } else
        if (activity.sendWorkList.get(index).gettype() == 2)
        {
            // Type 2 opens the cost detail, keyed by "id".
            Intent intent1 = new Intent(activity, ApprovalCostDetailActitivty.class);
            intent1.putExtra("id", bid);
            intent1.putExtra("bid", bid);
            intent1.putExtra("approvalUserId", Long.parseLong(activity.sendWorkList.get(index).getApprovalUserId()));
            activity.startActivity(intent1);
        } else
        if (activity.sendWorkList.get(index).gettype() == 3)
        {
            // Type 3 opens the travel detail; unlike types 1 and 2, it also passes the approval
            // status.
            Intent intent2 = new Intent(activity, ApprovalTravelDetailActivity.class);
            intent2.putExtra("travel_id", bid);
            intent2.putExtra("bid", bid);
            // The leave, cost and travel screens get approvalUserId as a long; a non-numeric value
            // throws NumberFormatException here. Types 4 and 5 pass the string.
            intent2.putExtra("approvalUserId", Long.parseLong(activity.sendWorkList.get(index).getApprovalUserId()));
            intent2.putExtra("approvalStatus", activity.sendWorkList.get(index).getApprovalStatus());
            activity.startActivity(intent2);
        } else
        if (activity.sendWorkList.get(index).gettype() == 4)
        {
            // Type 4 opens the work report detail, keyed by "id" and carrying the approval status.
            Intent intent3 = new Intent(activity, ApprovalWorkReportDetailActivity.class);
            intent3.putExtra("id", bid);
            intent3.putExtra("bid", bid);
            intent3.putExtra("approvalUserId", activity.sendWorkList.get(index).getApprovalUserId());
            intent3.putExtra("approvalStatus", activity.sendWorkList.get(index).getApprovalStatus());
            activity.startActivity(intent3);
        } else
        if (activity.sendWorkList.get(index).gettype() == 5)
        {
            Intent intent4 = new Intent(activity, ApprovalSpecialWorkReportDetailActivity.class);
            intent4.putExtra("id", bid);
            intent4.putExtra("bid", bid);
            intent4.putExtra("approvalUserId", activity.sendWorkList.get(index).getApprovalUserId());
            intent4.putExtra("approvalStatus", activity.sendWorkList.get(index).getApprovalStatus());
            // The tapped index is recorded in xiaxuan before the launch with request code 0, so
            // the activity still holds it when the result returns.
            activity.xiaxuan = index;
            activity.startActivityForResult(intent4, 0);
        } else
        if (activity.sendWorkList.get(index).gettype() == 6)
        {
            // Types 6 and 7 pass only the id and bid, with no approver data.
            Intent intent5 = new Intent(activity, OrderDetailActivity.class);
            intent5.putExtra("order_id", bid);
            intent5.putExtra("bid", bid);
            activity.startActivity(intent5);
        } else
        if (activity.sendWorkList.get(index).gettype() == 7)
        {
            // Type 7 opens the daily detail, keyed by "daily_id".
            Intent intent6 = new Intent(activity, DailyDetailActivity.class);
            intent6.putExtra("daily_id", bid);
            intent6.putExtra("bid", bid);
            activity.startActivity(intent6);
        }
    }
}
