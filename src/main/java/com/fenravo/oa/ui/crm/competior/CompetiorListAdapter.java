/*
 * Binds each SDCompetiorEntity to a list row, showing its name and competitiveness name, hiding
 * the selection control and showing one of two focus labels.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Context;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCompetiorEntity;

import java.util.List;

class CompetiorListAdapter extends BaseListAdapter2<SDCompetiorEntity> {
    final SDCrmCompetiorListActivity listActivity;

    CompetiorListAdapter(SDCrmCompetiorListActivity activity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        listActivity = activity;
    }

    @Override
    public void convert(ViewHolder h, SDCompetiorEntity t, int i) {
        h.setText(R.id.tvCompanyName, t.getname());
        // This name is not part of the server's list data; resolveCompetitivenessNames in the list
        // activity fills it in before entries reach the adapter.
        h.setText(R.id.tvStatus, t.getcompetitivenessname());
        h.getView(R.id.layselect).setVisibility(View.GONE);
        // Only a focus of exactly 1 shows tv_attention; 0 or any other value shows tv_unattention.
        // Each branch hides the other label, so a reused row never shows both.
        if (t.getfocus() == 1) {
            h.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
            h.getView(R.id.tv_unattention).setVisibility(View.GONE);
        } else {
            h.getView(R.id.tv_unattention).setVisibility(View.VISIBLE);
            h.getView(R.id.tv_attention).setVisibility(View.GONE);
        }
    }
}
