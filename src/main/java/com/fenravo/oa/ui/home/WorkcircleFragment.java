/*
 * Builds the work tab: five rows routed through onClick, plus an approvals badge kept current by
 * refreshCounts. refreshCounts runs when the fragment resumes, when it is shown again, and once
 * more just before the approvals menu opens, so the badge and the menu both read fresh counts from
 * UnreadDao. The five per-kind counts are kept in fields so the menu is built from the latest
 * refresh. The badge reads its own total rather than adding those five up.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.ui.workcircle.DailyActivity;
import com.fenravo.oa.ui.workcircle.OrderActivity;
import com.fenravo.oa.ui.workcircle.WorkcircleListActivity;
import com.fenravo.oa.view.dialog.ListDialog;

/**
 * The work tab: work circles, reports, tasks, work tasks and the approvals menu, whose badge is
 * the unread approval total (unread type 29; 30 to 34 per approval kind).
 */
public class WorkcircleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initViews. refreshCounts depends on it, so the view must be set up before any
     * refresh runs.
     */
    UnreadDao unreadStore;
    int costApplyCount;
    int leaveApplyCount;
    int travelApplyCount;
    int affairApplyCount;
    int specialAffairApplyCount;
    private TextView approvalCountView;

    @Override
    protected int getLayoutId() {
        return R.layout.home_workcircle;
    }

    @Override
    protected void initViews(View view) {
        unreadStore = new UnreadDao(getActivity());
        setTitleText(getString(R.string.home_work));
        approvalCountView = (TextView) view.findViewById(R.id.home_work_approval_count);
        view.findViewById(R.id.home_work_circles).setOnClickListener(this);
        view.findViewById(R.id.home_work_reports).setOnClickListener(this);
        view.findViewById(R.id.home_work_orders).setOnClickListener(this);
        view.findViewById(R.id.home_work_tasks).setOnClickListener(this);
        view.findViewById(R.id.home_work_approvals).setOnClickListener(this);
    }

    /** Reads the unread approval counts and shows the total on the approvals row. */
    void refreshCounts() {
        // These per-kind counts only feed the approvals menu; the row itself never shows them.
        costApplyCount = unreadStore.getUnreadCount(30);
        leaveApplyCount = unreadStore.getUnreadCount(31);
        travelApplyCount = unreadStore.getUnreadCount(32);
        affairApplyCount = unreadStore.getUnreadCount(33);
        specialAffairApplyCount = unreadStore.getUnreadCount(34);
        // The badge takes type 29 directly instead of summing the five counts above. A total of 0
        // hides the badge (GONE), while a total of 3 shows "3".
        int total = unreadStore.getUnreadCount(29);
        approvalCountView.setText(String.valueOf(total));
        approvalCountView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCounts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding a fragment does not call onResume, so a tab brought back into view
        // refreshes here.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCounts();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_work_approvals) {
            // Refreshed first so the menu counts match the unread store at the moment of the tap.
            refreshCounts();
            // Titles and counts are parallel arrays in the same order as the per-kind fields. Taps
            // inside the menu go to ApprovalMenuClickListener.
            new ListDialog(getActivity(), new String[] {"费用审批", "请假审批", "出差审批", "工作汇报审批", "特殊工作汇报审批"},
                    new int[] {costApplyCount, leaveApplyCount, travelApplyCount, affairApplyCount,
                            specialAffairApplyCount}, 0, new ApprovalMenuClickListener(this)).show();
        } else if (id == R.id.home_work_tasks) {
            startActivity(new Intent(getActivity(), WorkTaskActivity.class));
        } else {
            // Only three row ids reach this branch: circles, reports, and by elimination orders,
            // which falls to OrderActivity.
            Class<?> screen = id == R.id.home_work_circles ? WorkcircleListActivity.class
                    : id == R.id.home_work_reports ? DailyActivity.class : OrderActivity.class;
            startActivity(new Intent(getActivity(), screen));
        }
    }
}
