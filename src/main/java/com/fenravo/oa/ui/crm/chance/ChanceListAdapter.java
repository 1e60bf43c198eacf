/*
 * Binds ChanceBean rows into the activity_sale_apply item layout and can open ChanceDetilsActivity
 * for a tapped row. convert fills the name, title and time, and shows the read-state badge only
 * when the opportunity has an approver. onItemClick passes the opportunity id and status and
 * starts the detail screen for result with request code 1, so the host activity gets the detail
 * screen's RESULT_OK back.
 */
package com.fenravo.oa.ui.crm.chance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.ChanceBean;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class ChanceListAdapter extends BaseListAdapter2<ChanceBean>
    implements android.widget.AdapterView.OnItemClickListener
{

    public ChanceListAdapter(Activity activity1)
    {
        super(activity1, new ArrayList<ChanceBean>(), R.layout.activity_sale_apply);
        activity = activity1;
    }

    @Override
    public void convert(ViewHolder viewholder, ChanceBean chancebean, int i)
    {
        viewholder.setText(R.id.user_name, chancebean.getUserEntity().getRealName());
        ChangeStatusView changestatusview = (ChangeStatusView)viewholder.getView(R.id.apply_stauts);
        // An approver id of 0 or less means there is no approval step, so the badge is hidden.
        if(chancebean.getApproveUserId() <= 0L)
            changestatusview.setVisibility(View.GONE);
        else
            changestatusview.setVisibility(View.VISIBLE);
        viewholder.setText(R.id.title, chancebean.getName());
        viewholder.setText(R.id.time, chancebean.getCreateTime());
        changestatusview.setLeftName(activity.getString(R.string.crm_chance));
        // Status 0 shows as unread with badge state 0. Every other status shows as read with badge
        // state 2.
        if(chancebean.getStatus() == 0)
        {
            changestatusview.setRightName(activity.getString(R.string.unread));
            changestatusview.setStatus(0);
            return;
        } else
        {
            changestatusview.setRightName(activity.getString(R.string.read));
            changestatusview.setStatus(2);
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The row is read through the AdapterView, so the position is resolved by the list itself
        // rather than against this adapter's own indices.
        ChanceBean chancebean = (ChanceBean)adapterview.getItemAtPosition(i);
        Intent intent = new Intent(activity, ChanceDetilsActivity.class);
        intent.putExtra("chanceId", chancebean.getChanceId());
        intent.putExtra("status", chancebean.getStatus());
        activity.startActivityForResult(intent, 1);
    }

    private Activity activity;
}
