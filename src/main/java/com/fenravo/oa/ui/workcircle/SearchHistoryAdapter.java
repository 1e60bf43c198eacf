/*
 * List adapter for search history rows. BaseListAdapter2 supplies the rows and the ViewHolder
 * lookup, and convert only writes each SearchHistoryInfo's content into the R.id.tv text view. No
 * other part of the row is filled here.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SearchHistoryInfo;

import java.util.List;

class SearchHistoryAdapter extends BaseListAdapter2<SearchHistoryInfo>
{
    final SearchActivity searchActivity;


    SearchHistoryAdapter(SearchActivity searchActivity, Context context,
            List<SearchHistoryInfo> mDatas, int itemLayoutId)
    {
        super(context, mDatas, itemLayoutId);
        this.searchActivity = searchActivity;
    }


    @Override
    public void convert(ViewHolder viewHolder, SearchHistoryInfo item,
            int position)
    {
        TextView textView = (TextView) viewHolder.getView(R.id.tv);
        textView.setText(item.getContent());
    }
}
