package com.fenravo.oa.ui.crm.clues;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.ClueBean;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

/**
 * Rows for clues. A tap opens the detail screen with request code 1, and ClueListActivity reloads
 * when it returns RESULT_OK.
 */
public class ClueListAdapter extends BaseListAdapter2<ClueBean> implements
    AdapterView.OnItemClickListener {
  private Activity activity;

  public ClueListAdapter(Activity paramContext) {
    super(paramContext, new ArrayList(), R.layout.activity_sale_apply);
    activity = paramContext;
  }

  @Override
  public void convert(ViewHolder paramViewHolder, ClueBean paramChanceBean,
      int paramInt) {
    // getUserEntity must already be set on the bean, or this throws NullPointerException.
    paramViewHolder.setText(R.id.user_name, paramChanceBean.getUserEntity()
        .getRealName());
    ChangeStatusView changeStatusView = (ChangeStatusView) paramViewHolder
        .getView(R.id.apply_stauts);
    // The status badge shows only when an approver is set.
    if (paramChanceBean.getApproveUserId() > 0) {
      changeStatusView.setVisibility(View.VISIBLE);
    } else {
      changeStatusView.setVisibility(View.GONE);
    }
    paramViewHolder.setText(R.id.title, paramChanceBean.getName());
    // Keeps the create time up to its last space and drops the final part. For example, "A B C"
    // becomes "A B".
    paramViewHolder
        .setText(
            R.id.time,
            paramChanceBean
                .getCreateTime()
                .substring(
                    0,
                    paramChanceBean.getCreateTime().lastIndexOf(" ")));
    changeStatusView.setLeftName(activity.getString(R.string.crm_clue));
    // Status 0 shows unread with view status 0. Any other status shows read with view status 2.
    if (paramChanceBean.getStatus() == 0) {
      changeStatusView.setRightName(activity.getString(R.string.unread));
      changeStatusView.setStatus(0);
    } else {
      changeStatusView.setRightName(activity.getString(R.string.read));
      changeStatusView.setStatus(2);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
      int paramInt, long paramLong) {
    ClueBean clueBean = (ClueBean) paramAdapterView.getItemAtPosition(paramInt);
    Intent localIntent = new Intent(activity, ClueDetilsActivity.class);
    localIntent.putExtra("clueId", clueBean.getClueId());
    localIntent.putExtra("status", clueBean.getStatus());
    activity.startActivityForResult(localIntent, 1);
  }

}
