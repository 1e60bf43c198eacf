/*
 * Toggles the tapped row's checkbox, adds or removes the matching shareList entry in cachedList,
 * then notifies activity.adapter.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.fenravo.oa.R;

/**
 * Desc: 选择发送的工作圈的Item的点击事件
 */
class WorkcircleItemClickListener implements AdapterView.OnItemClickListener{
    final WorkcircleListActivity activity;

    WorkcircleItemClickListener(WorkcircleListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        if (cb.isChecked()) {
            cb.setChecked(false);
            // position includes list header views, so the header count is subtracted to index
            // shareList; with one header, position 3 maps to index 2.
            activity.cachedList.remove(activity.shareList
                    .get(position - activity.listView.getHeaderViewsCount()));
        } else {
            cb.setChecked(true);
            activity.cachedList.add(activity.shareList.get(position - activity.listView.getHeaderViewsCount()));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
