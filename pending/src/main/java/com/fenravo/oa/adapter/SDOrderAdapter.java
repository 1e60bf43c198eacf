package com.fenravo.oa.adapter;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDOrderEntity;

import java.util.List;

/**
 * Rows of tasks (the list screen handles the taps). On a person's page (personPage) the avatars
 * are not links to that same page.
 */
public class SDOrderAdapter extends BaseListAdapter2<SDOrderEntity> {

    private final boolean personPage;

    public SDOrderAdapter(Context context, List<SDOrderEntity> list, boolean personPage) {
        super(context, list, R.layout.activity_sale_apply);
        this.personPage = personPage;
    }

    @Override
    protected void convert(ViewHolder holder, SDOrderEntity item, int position) {
        if (personPage && item.getUserEntity() != null) {
            bindHeaderImage(holder, item.getUserEntity().getIcon());
        } else {
            bindUserHeader(holder, item.getUserEntity());
        }
        bindOrder(holder, item);
    }
}
