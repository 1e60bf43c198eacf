/*
 * Opens the approval detail screen that matches a tapped row's bType and passes its task id. Each
 * branch sends the id under its own key and again as bid. Leave and expense also send the current
 * user id, while travel and both work report types send the approval status.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.PendingApproveEntity;
import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportDetailActivity;

class PendingApproveItemClickListener implements AdapterView.OnItemClickListener {
    private final PendingApproveListFragment fragment;

    PendingApproveItemClickListener(PendingApproveListFragment pendingApproveListFragment) {
        fragment = pendingApproveListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PendingApproveEntity data = (PendingApproveEntity) parent.getItemAtPosition(position);
        // The blank header row added by PendingApproveListFragment carries no data, so tapping it
        // yields null here and nothing opens.
        if (data != null) {
            // A bType outside 1 to 5 matches no branch below, so the tap does nothing.
            int aType = data.getbType();
            long taskId = data.getTaskId();
            if (aType == 1) {
                Intent intent = new Intent(fragment.getActivity(),ApprovalLeaveDetailActivity.class);
                // Leave details read the task id as approval_id.
                intent.putExtra("approval_id", taskId);
                intent.putExtra("bid", taskId);
                // fragment.userId must hold a decimal number, because Long.parseLong throws
                // NumberFormatException on anything else.
                intent.putExtra("approvalUserId", Long.parseLong(fragment.userId));
                fragment.startActivity(intent);
            } else if (aType == 2) {
                Intent intent = new Intent(fragment.getActivity(),ApprovalCostDetailActitivty.class);
                intent.putExtra("id", taskId);
                // The full long id is passed, so ids above 2147483647 keep their value.
                intent.putExtra("bid", taskId);
                intent.putExtra("approvalUserId", Long.parseLong(fragment.userId));
                fragment.startActivity(intent);
            } else if (aType == 3) {
                Intent intent = new Intent(fragment.getActivity(),ApprovalTravelDetailActivity.class);
                // Travel details take their id as travel_id rather than id, and receive the
                // approval status instead of the user id.
                intent.putExtra("travel_id", taskId);
                intent.putExtra("bid", taskId);
                intent.putExtra("approvalStatus", data.getApprovalStatus());
                fragment.startActivity(intent);
            } else if (aType == 4) {
                Intent intent = new Intent(fragment.getActivity(),ApprovalWorkReportDetailActivity.class);
                intent.putExtra("id", taskId);
                intent.putExtra("bid", taskId);
                intent.putExtra("approvalStatus", data.getApprovalStatus());
                fragment.startActivity(intent);
            } else if (aType == 5) {
                Intent intent = new Intent(fragment.getActivity(),ApprovalSpecialWorkReportDetailActivity.class);
                intent.putExtra("id", taskId);
                intent.putExtra("bid", taskId);
                intent.putExtra("approvalStatus", data.getApprovalStatus());
                fragment.startActivity(intent);
            }
        }

    }

}
