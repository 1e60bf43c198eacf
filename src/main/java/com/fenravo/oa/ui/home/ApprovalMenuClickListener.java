/*
 * Handles a tap on one of the five approval entries in a list dialog for WorkcircleFragment. It
 * zeroes that entry's unread counter in the fragment's unreadStore and lowers the total counter by
 * the count the fragment holds for that type. It then opens the matching approval activity. The
 * fragment supplies both the store and the per-type counts, so those counts must be current when
 * the tap arrives.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.workcircle.ApprovalCostActivity;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveActivity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportActivity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelActivity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportActivity;
import com.fenravo.oa.view.dialog.ListDialogListener;

class ApprovalMenuClickListener implements ListDialogListener {
    final WorkcircleFragment fragment;

    ApprovalMenuClickListener(WorkcircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View attachedView, View view, int index, long id) {
        Intent intent = null;

        // 29 holds the total unread approval count, 30-34 the per-type counts
        int msgCount = fragment.unreadStore.getUnreadCount(29);
        // The total is read once before the switch, so each case subtracts from the value seen at
        // tap time; e.g. a total of 7 with costApplyCount 3 becomes 4 after index 0.
        switch (index) {
            case 0:
                fragment.unreadStore.updateUnreadCount(30, 0);
                fragment.unreadStore.updateUnreadCount(29, msgCount - fragment.costApplyCount);
                intent = new Intent(fragment.getActivity(), ApprovalCostActivity.class);
                break;
            case 1:
                fragment.unreadStore.updateUnreadCount(31, 0);
                fragment.unreadStore.updateUnreadCount(29, msgCount - fragment.leaveApplyCount);
                intent = new Intent(fragment.getActivity(), ApprovalLeaveActivity.class);
                break;
            case 2:
                fragment.unreadStore.updateUnreadCount(32, 0);
                fragment.unreadStore.updateUnreadCount(29, msgCount - fragment.travelApplyCount);
                intent = new Intent(fragment.getActivity(), ApprovalTravelActivity.class);
                break;
            case 3:
                fragment.unreadStore.updateUnreadCount(33, 0);
                fragment.unreadStore.updateUnreadCount(29, msgCount - fragment.affairApplyCount);
                intent = new Intent(fragment.getActivity(), ApprovalWorkReportActivity.class);
                break;
            case 4:
                fragment.unreadStore.updateUnreadCount(34, 0);
                fragment.unreadStore.updateUnreadCount(29, msgCount - fragment.specialAffairApplyCount);
                intent = new Intent(fragment.getActivity(), ApprovalSpecialWorkReportActivity.class);
                break;
        }

        // An index outside 0 to 4 leaves intent null, so no counter changes and nothing is
        // started.
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }

    /**
     * Cancelling the dialog leaves every counter untouched.
     */
    @Override
    public void clickCancelListener(View v) {

    }

}
