/*
 * Base for CRM list screens. After the parent onCreate it hands list item clicks to a
 * CrmListItemClickListener2 built with this activity, and it adds an observer to the shared
 * ObserverDispatcher, which onDestroy removes before the parent teardown. Subclasses implement
 * onListItemClick and fill adapter.
 */
package com.fenravo.oa.ui.crm;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.NotifyCenter.ObserverDispatcher;

import java.util.Observer;

/**
 * Crm模块各项的列表的基础Activity类
 */
public abstract class BaseCrmListActivity<T> extends BaseLoadMoreDataActivity {

    public BaseListAdapter2<T> adapter;

    int listType;

    private Observer dataObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 点击事件处理
        listView.setOnItemClickListener(new CrmListItemClickListener2(this));

        dataObserver = new CrmListObserver(this);

        ObserverDispatcher.getInstance().addObserver(dataObserver);
    }

    public abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    protected void onDestroy() {
        if(dataObserver != null) {
            ObserverDispatcher.getInstance().deleteObserver(dataObserver);
        }
        super.onDestroy();
    }
}
