/*
 * Fills rows of the shared activity_sale_apply layout with each visit plan's title, visit time and
 * user name, through ViewHolder. The adapter starts with an empty list, and its click handler has
 * no body.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.VisitPlan;

import java.util.ArrayList;

/**
 * A customer's visit plans: title, visit time and the applicant's name. The app has no visit
 * detail screen, so a tap opens nothing.
 */
public class VisitPlanAdapter extends BaseListAdapter<VisitPlan> implements AdapterView.OnItemClickListener {

    public VisitPlanAdapter(Activity activity) {
        super(activity, new ArrayList<VisitPlan>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the approval row layout, so the status view is hidden below.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.activity_sale_apply, position);
        VisitPlan plan = getItem(position);
        holder.setText(R.id.title, plan.getTitle());
        holder.setText(R.id.time, plan.getVisitTime());
        // A plan without a user writes an empty name instead of leaving a recycled row's old text.
        holder.setText(R.id.user_name, plan.getUserEntity() == null ? "" : plan.getUserEntity().getRealName());
        holder.setVisibility(R.id.apply_stauts, View.GONE);
        return holder.getConvertView();
    }

    /**
     * Intentionally empty; tapping a plan has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
