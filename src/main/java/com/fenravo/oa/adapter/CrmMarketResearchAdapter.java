/*
 * Adapter for market research surveys. convert shows the creation time, survey title, author and a
 * read or unread badge, and onItemClick records the tapped row and opens the survey detail for a
 * result. The badge is hidden when the record has no positive approver id. selectedPosition is
 * written only by onItemClick and read through getSelectedPosition.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDMarketResearchEntity;
import com.fenravo.oa.ui.crm.market.SDCrmMarketResearchDetailActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

public class CrmMarketResearchAdapter extends BaseListAdapter2<SDMarketResearchEntity> implements AdapterView.OnItemClickListener {
    private int selectedPosition;
    private Activity activity;

    /**
     * 构造
     */
    public CrmMarketResearchAdapter(Activity activity) {
        super(activity, new ArrayList<SDMarketResearchEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDMarketResearchEntity item, int position) {

        holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
        holder.setText(R.id.title, item.getSurveyTitle());

        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        // An approver id of zero or below hides the badge (0 hides it, 7 shows it). The label and
        // state below are set either way.
        if (item.getApproveUserId() <= 0) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }

        statusView.setLeftName(context.getString(R.string.market));

        // Status 0 maps to 未阅 with badge state 0, and status 1 maps to 已阅 with badge state 2. Any
        // other value changes neither the label nor the state.
        if (item.getStatus() == 0) {
            statusView.setRightName("未阅");
            statusView.setStatus(0);
        } else if (item.getStatus() == 1) {
            statusView.setRightName("已阅");
            statusView.setStatus(2);
        }


        holder.setText(R.id.user_name, item.getUserEntity().getRealName());

    }

    /**
     * 获取选择的市场调研
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Subtracts the ListView's header rows so the stored index matches the data list. For
        // example, tapping position 3 below one header stores 2. The cast requires the parent to
        // be a ListView.
        selectedPosition = position - ((android.widget.ListView) parent).getHeaderViewsCount();
        Intent intent = new Intent();
        intent.putExtra("SURVEY_ID", ((SDMarketResearchEntity) parent.getItemAtPosition(position)).getSurveyId());
        intent.putExtra("STATUS", ((SDMarketResearchEntity) parent.getItemAtPosition(position)).getStatus());
        intent.setClass(context, SDCrmMarketResearchDetailActivity.class);
        // Request code 110 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 110);

    }
}
