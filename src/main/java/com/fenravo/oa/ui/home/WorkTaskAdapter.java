/*
 * List adapter that binds each string in the work task list to the home_work_task_name text view
 * of its row, showing the string unchanged.
 */
package com.fenravo.oa.ui.home;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

/**
 * String list adapter: each row shows its name.
 */
class WorkTaskAdapter extends BaseListAdapter2<String> {
    final WorkTaskActivity activity;

    WorkTaskAdapter(WorkTaskActivity activity, Context context, List<String> mWorkTasks, int layoutId) {
        // The row layout passed in must contain home_work_task_name, since convert sets text on
        // that id for every row.
        super(context, mWorkTasks, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.home_work_task_name, item);
    }
}
