/*
 * Renders clue rows and opens a clue's detail on tap. Each row shows the submitter's name from the
 * bean's attached user entity, the title and the creation date. A status badge appears only when
 * an approver is set.
 */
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

public class ClueListAdapter extends BaseListAdapter2<ClueBean> implements
    AdapterView.OnItemClickListener {
  private Activity activity;

  public ClueListAdapter(Activity context) {
    super(context, new ArrayList(), R.layout.activity_sale_apply);
    activity = context;
  }

  @Override
  public void convert(ViewHolder holder, ClueBean clue,
      int position) {
    // Expects the user entity to be attached already; it is dereferenced without a check.
    holder.setText(R.id.user_name, clue.getUserEntity()
        .getRealName());
    ChangeStatusView changeStatusView = (ChangeStatusView) holder
        .getView(R.id.apply_stauts);
    if (clue.getApproveUserId() > 0) {
      changeStatusView.setVisibility(View.VISIBLE);
    } else {
      changeStatusView.setVisibility(View.GONE);
    }
    holder.setText(R.id.title, clue.getName());
    // Keeps everything before the last space, so a date followed by a time keeps only the date. A
    // value with no space gives lastIndexOf -1, and substring(0, -1) throws.
    holder
        .setText(
            R.id.time,
            clue
                .getCreateTime()
                .substring(
                    0,
                    clue.getCreateTime().lastIndexOf(" ")));
    changeStatusView.setLeftName(activity.getString(R.string.crm_clue));
    // Status 0 shows "unread" with badge style 0; any other status shows "read" with style 2.
    if (clue.getStatus() == 0) {
      changeStatusView.setRightName(activity.getString(R.string.unread));
      changeStatusView.setStatus(0);
    } else {
      changeStatusView.setRightName(activity.getString(R.string.read));
      changeStatusView.setStatus(2);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    // Reads the bean through the parent view, so the position is resolved against the adapter the
    // list view actually uses.
    ClueBean clueBean = (ClueBean) parent.getItemAtPosition(position);
    Intent intent = new Intent(activity, ClueDetilsActivity.class);
    intent.putExtra("clueId", clueBean.getClueId());
    intent.putExtra("status", clueBean.getStatus());
    // Request code 1; the detail screen always returns RESULT_OK, which makes ClueListActivity
    // refresh the list.
    activity.startActivityForResult(intent, 1);
  }

}
