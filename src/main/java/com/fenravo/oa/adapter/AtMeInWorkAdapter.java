package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDAtMeInWorkEntity;
import com.fenravo.oa.ui.workcircle.ApprovalCostDetailActitivty;
import com.fenravo.oa.ui.workcircle.ApprovalLeaveDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalSpecialWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalTravelDetailActivity;
import com.fenravo.oa.ui.workcircle.ApprovalWorkReportDetailActivity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list of work items (the "@me" list, a person's items): sender, title and time; a
 * tap opens the item's detail screen by its type, for a result (request code 0).
 */
public class AtMeInWorkAdapter extends BaseListAdapter<SDAtMeInWorkEntity> {

    /** Detail screens and the extra that carries the item's id, by type 1 to 7. */
    private static final Class<?>[] SCREENS = {null, ApprovalLeaveDetailActivity.class,
            ApprovalCostDetailActitivty.class, ApprovalTravelDetailActivity.class,
            ApprovalWorkReportDetailActivity.class, ApprovalSpecialWorkReportDetailActivity.class,
            OrderDetailActivity.class, DailyDetailActivity.class};
    private static final String[] ID_KEYS = {null, "approval_id", "id", "travel_id", "id", "id", "order_id", "daily_id"};

    private final int layoutId;
    /** The position last opened. */
    public int clickedItem;

    public AtMeInWorkAdapter(Context context, List<SDAtMeInWorkEntity> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    /** The items of a reply's data array. */
    public List<SDAtMeInWorkEntity> parseItems(JsonArray array) {
        List<SDAtMeInWorkEntity> items = new ArrayList<SDAtMeInWorkEntity>();
        if (array != null) {
            Gson gson = new Gson();
            for (JsonElement element : array) {
                items.add(gson.fromJson(element, SDAtMeInWorkEntity.class));
            }
        }
        return items;
    }

    /** Opens the detail of the item at the position. */
    public void openItem(int position) {
        clickedItem = position;
        SDAtMeInWorkEntity item = getItem(position);
        int type = item.gettype();
        if (type < 1 || type >= SCREENS.length) {
            return;
        }
        Intent intent = new Intent(context, SCREENS[type]);
        intent.putExtra(ID_KEYS[type], item.getbid());
        intent.putExtra("bid", item.getbid());
        if (item.getApprovalUserId() != null) {
            intent.putExtra("approvalUserId", Long.parseLong(item.getApprovalUserId()));
        }
        intent.putExtra("approvalStatus", item.getApprovalStatus());
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /** After the detail of the item at the position ended with a result: an approval there is done. */
    public void updateItem(int position) {
        if (position >= 0 && position < getCount() && getItem(position).gettype() <= 5) {
            getItem(position).setApprovalStatus(2);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        SDAtMeInWorkEntity item = getItem(position);
        holder.setText(R.id.tv_work_user, item.getUserName());
        holder.setText(R.id.tv_work_title, item.getContent());
        holder.setText(R.id.tv_work_time, item.getcreateTime());
        return holder.getConvertView();
    }
}
