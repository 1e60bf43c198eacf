/*
 * Binds one PerforMoneyEntity per list row for PerformanceMoneyFragment. The host activity's
 * viewType picks the amount: viewType 1 shows cash received, and any other value shows the
 * contract amount. The time column shows pfeTime as a date, as a month name, or blank.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.PerforMoneyEntity;

import java.util.List;

class PerformanceMoneyAdapter extends BaseListAdapter2<PerforMoneyEntity> {
    final PerformanceMoneyFragment fragment;

    PerformanceMoneyAdapter(PerformanceMoneyFragment fragment, Context context, List list,
                            int itemRes) {
        super(context, list, itemRes);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, PerforMoneyEntity item, int position) {
        // The cast requires the fragment to be attached to an SDPerformanceOverviewActivity.
        if (((SDPerformanceOverviewActivity) fragment.getActivity()).viewType == 1) {
            holder.setText(R.id.type, "现金收入:");
            holder.setText(R.id.money, String.valueOf(item.getPfeFinish()));
        } else {
            holder.setText(R.id.type, "合同金额:");
            holder.setText(R.id.money, String.valueOf(item.getMoney()));
        }

        // pfeTime is tried as a full yyyy-MM-dd value first. Failing that, a plain integer is a
        // 1-based month, so "3" shows months[2].
        if (fragment.isDate(item.getPfeTime())) {
            holder.setText(R.id.time, item.getPfeTime());
        } else if (fragment.isInteger(item.getPfeTime())) {
            int month = Integer.parseInt(item.getPfeTime());
            holder.setText(R.id.time, fragment.months[month - 1]);
        } else {
            // Any other text leaves the time column empty.
            holder.setText(R.id.time, "");
        }
    }
}
