package com.fenravo.oa.adapter;

import android.app.Activity;

import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;

import java.util.List;

/**
 * A list of approval items (cost, leave, work report, ...) bound with WorkItemAdapter's approval
 * rows and status badge.
 */
public abstract class ApprovalListAdapter<T> extends BaseListAdapter2<T> {

    public ApprovalListAdapter(Activity activity, List<T> list, int layoutId) {
        super(activity, list, layoutId);
    }

    /** Binds title, time, applicant and the approval badge of a cost, leave or work report. */
    protected void bindApprovalItem(ViewHolder holder, T item, boolean isChecked) {
        if (item instanceof SDCostEntity) {
            bindCost(holder, (SDCostEntity) item, isChecked);
        } else if (item instanceof SDLeaveEntity) {
            bindLeave(holder, (SDLeaveEntity) item, isChecked);
        } else if (item instanceof SDWorkReportEntity) {
            bindWorkReport(holder, (SDWorkReportEntity) item, isChecked);
        }
    }
}
