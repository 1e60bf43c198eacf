package com.fenravo.oa.adapter;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTravelEntity;

import java.util.List;

/**
 * Rows of travel applications (the list screen handles the taps).
 */
public class SDTravelAdapter extends BaseListAdapter2<SDTravelEntity> {

    public SDTravelAdapter(Context context, List<SDTravelEntity> list) {
        super(context, list, R.layout.activity_sale_apply);
    }

    @Override
    protected void convert(ViewHolder holder, SDTravelEntity item, int position) {
        bindUserHeader(holder, item.getUserEntity());
        bindTravel(holder, item);
    }
}
