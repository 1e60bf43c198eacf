/*
 * Binds task rows into the shared row layout through BaseListAdapter2's convert hook, using the
 * base helpers for the author header and the order fields. When the adapter is the list's click
 * listener, a tap reads that row's entity from the AdapterView and starts OrderDetailActivity with
 * the order's id, state, status, act id and overtime. personPage is fixed at construction and
 * decides only how the avatar is bound.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of tasks. The list screen handles its own taps; search results (made with the Activity
 * constructor) open the detail from here. On a person's page (personPage) the avatars are not links
 * to that same page.
 */
public class SDOrderAdapter extends BaseListAdapter2<SDOrderEntity> implements AdapterView.OnItemClickListener {

    /**
     * Set once in the constructor; when true, rows with a user entity bind only the icon image.
     */
    private final boolean personPage;

    public SDOrderAdapter(Context context, List<SDOrderEntity> list, boolean personPage) {
        super(context, list, R.layout.activity_sale_apply);
        this.personPage = personPage;
    }

    /**
     * Starts with an empty list and personPage false, so every row gets the full user header.
     */
    public SDOrderAdapter(Activity activity) {
        this(activity, new ArrayList<SDOrderEntity>(), false);
    }

    @Override
    protected void convert(ViewHolder holder, SDOrderEntity item, int position) {
        // Both conditions are needed: on a person's page with no user entity the row still goes to
        // bindUserHeader, which is handed that null entity.
        if (personPage && item.getUserEntity() != null) {
            bindHeaderImage(holder, item.getUserEntity().getIcon());
        } else {
            bindUserHeader(holder, item.getUserEntity());
        }
        bindOrder(holder, item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition takes ListView header views into account, so position maps to the
        // right entity.
        SDOrderEntity item = (SDOrderEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", item.getId());
        intent.putExtra("bid", item.getId());
        // Subtracts the headers so the extra is an index into the data list; with one header view,
        // tapping position 3 sends 2. The cast requires the parent to be a ListView.
        intent.putExtra("daily_position", position - ((android.widget.ListView) parent).getHeaderViewsCount());
        intent.putExtra("order_state", item.getState());
        intent.putExtra("order_status", item.getStatus());
        // actid is held as a string; Integer.parseInt throws NumberFormatException on null or
        // non-numeric text.
        intent.putExtra("act_id", Integer.parseInt(item.getActid()));
        intent.putExtra("order_overtime", item.getOvertime());
        context.startActivity(intent);
    }
}
