/*
 * Handles a search click on the search screen. An empty query only shows a toast. Otherwise the
 * query is saved with the current time as a SearchHistoryInfo, and the history list adapter is
 * rebuilt from loadRecentHistory so the new entry appears at once. A DbException during the save
 * or the reload is printed, and the list adapter is then left unchanged.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.bean.dao.SearchHistoryInfo;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;

class SearchClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onClick(View v)
    {
        String q = activity.queryEdit.getText().toString();
        // Only the exact empty string is rejected, so a query made only of spaces is saved as it
        // is.
        if ("".equals(q))
        {
            ToastUtil.showToast("搜索内容不能为空");
        }
        else
        {
            ToastUtil.showToast("开始搜索....");

            SearchHistoryInfo info =
                    new SearchHistoryInfo(q, System.currentTimeMillis());

            try
            {
                activity.dbManager.save(info);
                activity.historyList.setAdapter(activity.createHistoryAdapter(
                        activity.loadRecentHistory()));
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
    }
}
