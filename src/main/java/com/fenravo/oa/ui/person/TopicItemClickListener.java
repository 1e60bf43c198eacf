/*
 * Opens the detail screen for a tapped topic row. The tapped position is shifted past the list's
 * header views, and the row id comes from taskId or, when that is 0, from bid. The row type picks
 * the screen: 1 leave, 2 cost, 3 travel, 4 work report, 5 special work report, 6 order, 7 daily, 8
 * share. Types 2 to 5 also pass the approval user id as a long, and types 3 to 5 also pass the
 * approval status. Any other type opens nothing.
 */
package com.fenravo.oa.ui.person;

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
import com.fenravo.oa.ui.workcircle.ShareDetailActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final SDTopicDetailActivity activity;


    TopicItemClickListener(SDTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int realPosition;
        // Header views count toward position, so with one header a tap at 0 gives -1 and is
        // ignored, and a tap at 3 opens sendWorkList item 2.
        realPosition = position - activity.listView.getHeaderViewsCount();
        // Only the lower bound is checked here, so realPosition must also fall within
        // sendWorkList.
        if (realPosition >= 0) {
            long statusId = 0;
            long bId = 0;
            // statusId and bId are always read from the same getter, so they hold equal values in
            // every branch below.
            statusId = activity.sendWorkList.get(realPosition).getTaskId();

            bId = activity.sendWorkList.get(realPosition).getTaskId();

            // A taskId of 0 falls back to bid, e.g. taskId 0 with bid 42 sets both ids to 42.
            if (statusId == 0) {
                statusId = activity.sendWorkList.get(realPosition).getbid();

                bId = activity.sendWorkList.get(realPosition).getbid();
            }
            try {
                // Type 1 sends the id as approval_id and as bid, with no approver data.
                if (activity.sendWorkList.get(realPosition).gettype() == 1) {
                    Intent intent = new Intent(activity,
                            ApprovalLeaveDetailActivity.class);
                    intent.putExtra("approval_id", statusId);
                    intent.putExtra("bid", statusId);
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 2) {
                    Intent intent = new Intent(activity,
                            ApprovalCostDetailActitivty.class);
                    intent.putExtra("id", bId);
                    intent.putExtra("bid", statusId);
                    // The entity holds the approval user id as a string, and it is sent as a long.
                    intent.putExtra("approvalUserId", Long
                            .parseLong(activity.sendWorkList.get(realPosition)
                                    .getApprovalUserId()));
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 3) {
                    // Travel detail receives the id under travel_id rather than id.
                    Intent intent = new Intent(activity,
                            ApprovalTravelDetailActivity.class);
                    intent.putExtra("travel_id", bId);
                    intent.putExtra("bid", statusId);
                    intent.putExtra("approvalUserId", Long
                            .parseLong(activity.sendWorkList.get(realPosition)
                                    .getApprovalUserId()));

                    // Travel detail also receives approvalStatus, unlike cost detail.
                    intent.putExtra("approvalStatus",
                            activity.sendWorkList.get(realPosition)
                                    .getApprovalStatus());
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 4) {
                    Intent intent = new Intent(activity,
                            ApprovalWorkReportDetailActivity.class);
                    intent.putExtra("id", bId);
                    intent.putExtra("bid", statusId);
                    intent.putExtra("approvalUserId", Long
                            .parseLong(activity.sendWorkList.get(realPosition)
                                    .getApprovalUserId()));
                    intent.putExtra("approvalStatus",
                            activity.sendWorkList.get(realPosition)
                                    .getApprovalStatus());
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 5) {
                    Intent intent = new Intent(activity,
                            ApprovalSpecialWorkReportDetailActivity.class);
                    intent.putExtra("id", bId);
                    intent.putExtra("bid", statusId);
                    intent.putExtra("approvalUserId", Long
                            .parseLong(activity.sendWorkList.get(realPosition)
                                    .getApprovalUserId()));
                    intent.putExtra("approvalStatus",
                            activity.sendWorkList.get(realPosition)
                                    .getApprovalStatus());
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 6) {
                    // Order, daily and share screens take the same id under both their own key and
                    // bid.
                    Intent intent = new Intent(activity,
                            OrderDetailActivity.class);
                    intent.putExtra("order_id", statusId);
                    intent.putExtra("bid", statusId);
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 7) {

                    Intent intent = new Intent(activity,
                            DailyDetailActivity.class);
                    intent.putExtra("daily_id", statusId);
                    intent.putExtra("bid", statusId);
                    activity.startActivity(intent);
                } else if (activity.sendWorkList.get(realPosition).gettype() == 8) {

                    Intent intent = new Intent(activity,
                            ShareDetailActivity.class);
                    intent.putExtra("share_id", statusId);
                    intent.putExtra("bid", statusId);
                    activity.startActivity(intent);
                }
            } catch (NumberFormatException e) {
                // A missing or non-numeric approval user id leaves the screen unopened.
            }

        }
    }
}
