package com.fenravo.oa.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * XListView demo: pulling down reloads the rows (ReloadDataTask), the footer appends a page
 * (NotifyDataTask); both run half a second later, as a server reply would.
 */
public class TestXListViewCommonAdapterActivity extends Activity implements XListViewListener {

    XListView listView;
    BaseListAdapter2<String> adapter;
    List<String> items = new ArrayList<String>();
    int start = 0;
    int refreshCount = 0;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_xlistview);
        listView = (XListView) findViewById(R.id.xlistview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        fillData();
        adapter = new ActivityTextAdapter(this, this, items, R.layout.vw_list_item);
        listView.setAdapter(adapter);
    }

    /** Appends ten rows, numbered on from the rows there are, marked with the refresh count. */
    void fillData() {
        for (int i = 0; i < 10; i++) {
            items.add("refresh " + start + " item " + (items.size() + 1));
        }
    }

    void finishLoading() {
        listView.reset();
        listView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new ReloadDataTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new NotifyDataTask(this), 500);
    }
}
