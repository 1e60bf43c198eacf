package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of daily, weekly and monthly reports. The list screen handles its own taps; search results
 * (made with the Activity constructor) open the detail from here. On a person's page (personPage)
 * the avatars are not links to that same page.
 */
public class SDDailyAdapter extends BaseListAdapter2<SDDailyEntity> implements AdapterView.OnItemClickListener {

    private final boolean personPage;

    public SDDailyAdapter(Context context, List<SDDailyEntity> list, boolean personPage) {
        super(context, list, R.layout.activity_sale_apply);
        this.personPage = personPage;
    }

    public SDDailyAdapter(Activity activity) {
        this(activity, new ArrayList<SDDailyEntity>(), false);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDDailyEntity item = (SDDailyEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, DailyDetailActivity.class);
        intent.putExtra("daily_id", item.getId());
        intent.putExtra("bid", item.getId());
        intent.putExtra("daily_position", position - ((android.widget.ListView) parent).getHeaderViewsCount());
        intent.putExtra("daily_data", item);
        context.startActivity(intent);
    }
}
