package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.ui.msg.announcement.SDAnnouncementActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

/**
 * 公告列表适配器
 *
 */
public class AnnouncementAdapter extends BaseListAdapter2<SDAnnouncementEntity> implements AdapterView.OnItemClickListener {

    private Activity activity;

    /**
     * 构造
     */
    public AnnouncementAdapter(Activity activity) {
        // Starts with an empty list and uses the same row layout as the other list adapters.
        super(activity, new ArrayList<SDAnnouncementEntity>(), R.layout.activity_sale_apply);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDAnnouncementEntity item, int position) {

        // With a null or empty date the time view is not set, so a recycled row keeps whatever
        // time it showed before.
        if (item.getannDate() != null && !"".equals(item.getannDate())) {
            holder.setText(R.id.time, DateUtil.formatTime(item.getannDate()));
        }
        holder.setText(R.id.title, item.getannTitle());
        holder.setText(R.id.user_name, item.getdpname());

        ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        statusView.setLeftName("公告");
        // Only isRead 0 counts as unread (style 0). Any other value is shown as read (style 2).
        if (item.getIsRead() == 0) {
            statusView.setRightName(context.getString(R.string.unread));
            statusView.setStatus(0);
        } else {
            statusView.setRightName(context.getString(R.string.read));
            statusView.setStatus(2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDAnnouncementEntity entity = (SDAnnouncementEntity) parent.getItemAtPosition(position);

        // Positions with no entity are ignored. Request code 0 returns the result to the host
        // activity's onActivityResult.
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("bid", entity.getannId());
            intent.putExtra("isRead", entity.getIsRead());
            intent.setClass(context, SDAnnouncementActivity.class);
            activity.startActivityForResult(intent,0);
        }
    }
}
