package com.fenravo.oa.adapter;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDailyEntity;

import java.util.List;

/**
 * Rows of daily, weekly and monthly reports (the list screen handles the taps). On a person's
 * page (personPage) the avatars are not links to that same page.
 */
public class SDDailyAdapter extends BaseListAdapter2<SDDailyEntity> {

    private final boolean personPage;

    public SDDailyAdapter(Context context, List<SDDailyEntity> list, boolean personPage) {
        super(context, list, R.layout.activity_sale_apply);
        this.personPage = personPage;
    }

    @Override
    protected void convert(ViewHolder holder, SDDailyEntity item, int position) {
        if (personPage && item.getUserEntity() != null) {
            bindHeaderImage(holder, item.getUserEntity().getIcon());
        } else {
            bindUserHeader(holder, item.getUserEntity());
        }
        bindDaily(holder, item);
    }
}
