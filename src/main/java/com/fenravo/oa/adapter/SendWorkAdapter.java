package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDMySendWorkEntity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.List;

/**
 * The rows of a list of sent work items (leave, cost, travel, reports, orders, dailies, shares):
 * each row the sender's name, the item's title (a share's text) and time, its kind and where its
 * approval stands (a task's state).
 */
public class SendWorkAdapter extends BaseListAdapter<SDMySendWorkEntity> {

    /** The kind of each row type 1 to 8. */
    private static final String[] KINDS = {"", "请假", "费用", "差旅", "事务", "事务", "任务", "日报", "分享"};

    public SendWorkAdapter(Context context, List<SDMySendWorkEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.activity_sale_apply, position);
        SDMySendWorkEntity item = list.get(position);
        holder.setText(R.id.user_name, item.getUserName());
        holder.setText(R.id.title, item.gettype() == 8 ? item.getContent() : item.getTitle());
        holder.setText(R.id.time, DateUtil.formatDate(item.getcreateTime()));
        ChangeStatusView status = (ChangeStatusView) holder.getView(R.id.apply_stauts);
        ApprovalStatusHelper.getInstance().setStatus(context, status, item.getApprovalStatus(), KINDS[item.gettype()]);
        if (item.gettype() == 6) {
            status.setRightName(item.getState());
        }
        return holder.getConvertView();
    }

    /** A special report the applicant has read is burned on the server: its row leaves the list. */
    public void updateItem(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }
}
