/*
 * Spinner adapter for the sales analysis screen. Each SDUserEntity becomes one row whose
 * spinner_text shows the user's real name. Rows keep list order, so a selected position matches
 * the same index in the list that was passed in.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

class SalesAnalysisSpinnerAdapter extends BaseListAdapter2<SDUserEntity> {
    final SDSalesAnalysisActivity activity;

    SalesAnalysisSpinnerAdapter(SDSalesAnalysisActivity activity, Context context, List list,
                                int itemRes) {
        super(context, list, itemRes);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDUserEntity item, int position) {
        holder.setText(R.id.spinner_text, item.getRealName());
    }
}
