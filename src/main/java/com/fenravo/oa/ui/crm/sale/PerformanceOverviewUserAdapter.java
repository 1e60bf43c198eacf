/*
 * Spinner adapter for the performance overview that renders each SDUserEntity as one row showing
 * the user's real name. Rows follow list order, so a selected spinner position indexes the same
 * user in the list passed in.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

class PerformanceOverviewUserAdapter extends BaseListAdapter2<SDUserEntity> {
  final SDPerformanceOverviewActivity activity;

  PerformanceOverviewUserAdapter(SDPerformanceOverviewActivity activity, Context context, List list, int itemRes) {
    super(context, list, itemRes);
    this.activity = activity;
  }

  @Override
  public void convert(ViewHolder holder, SDUserEntity item, int position) {
    holder.setText(R.id.spinner_text, item.getRealName());
  }
}
