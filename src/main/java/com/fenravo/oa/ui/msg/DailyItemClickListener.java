/*
 * Opens the daily detail screen for a tapped row, passing the daily's id under two keys, its index
 * without list headers, and the entity itself.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;

/**日报列表点击事件*/
class DailyItemClickListener implements AdapterView.OnItemClickListener {
    private final DailyReportListFragment fragment;

    DailyItemClickListener(DailyReportListFragment dailyReportListFragment) {
        fragment = dailyReportListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(fragment.getActivity(), DailyDetailActivity.class);
        // Positions count header views as rows. With the one blank header from
        // DailyReportListFragment, the first daily at position 1 gets daily_position 0, while
        // getItemAtPosition takes the raw position.
        int headerViewsCount = fragment.listView.getHeaderViewsCount(); // 计算表头数量

        long daily_id = ((SDDailyEntity) parent.getItemAtPosition(position)).getId();
        i.putExtra("daily_id", daily_id);
        i.putExtra("bid", daily_id);
        i.putExtra("daily_position", (int) position - headerViewsCount);
        i.putExtra("daily_data", (SDDailyEntity) parent.getItemAtPosition(position));
        fragment.startActivity(i);

    }

}
