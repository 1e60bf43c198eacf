/*
 * Search screen over search history stored in the local database. initViews opens the database
 * from DbHolder, lists recent history entries sorted by timeMillis, and wires the query box, clear
 * icon and search button to listener classes. updateSuggestions refreshes the list with stored
 * entries whose content starts with the typed text and records lastQuery. It uses dbManager,
 * clearButton and historyList, so it depends on initViews having run first.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SearchHistoryInfo;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 搜索页
 */
@Deprecated
public class SearchActivity extends BaseActivity {

    EditText queryEdit;

    private ImageView clearButton;

    ListView historyList;

    private Button searchButton;

    DbUtils dbManager;

    /**
     * Holds the keyword whose lookup last found stored history, or "" after a lookup that matched
     * nothing.
     */
    private String lastQuery;

    BaseAdapter createHistoryAdapter(List<SearchHistoryInfo> data) {

        return new SearchHistoryAdapter(this, this, data, R.layout.sd_workcircle_search_history_item);
    }

    void updateSuggestions(final CharSequence keywords) {

        // The clear icon shows only while there is text. INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (keywords.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }

        try {
            // A "like" with keywords + "%" is a prefix match: typing "rep" finds "report" but not
            // "prerep".
            List<SearchHistoryInfo> suggestionData = dbManager.findAll(Selector.from(SearchHistoryInfo.class)
                    .b(0).a(10).a("content", "like", keywords + "%"));
            if (null != suggestionData && !suggestionData.isEmpty()) {
                lastQuery = keywords.toString();
                historyList.setAdapter(createHistoryAdapter(suggestionData));
            } else {
                lastQuery = "";
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    final List<SearchHistoryInfo> loadRecentHistory() {

        List<SearchHistoryInfo> data = null;
        try {
            data = dbManager.findAll(Selector.from(SearchHistoryInfo.class)
                    .b(0).a(10).orderBy("timeMillis", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns null when the query throws.
        return data;
    }

    @Override
    protected void initViews() {
        dbManager = DbHolder.getDatabase(this);
        queryEdit = (EditText) findViewById(R.id.query);
        clearButton = (ImageView) findViewById(R.id.search_clear);
        queryEdit.setHint(R.string.search);
        queryEdit.addTextChangedListener(new SearchTextWatcher(SearchActivity.this));
        clearButton.setOnClickListener(new SearchClearClickListener(SearchActivity.this));


        historyList = (ListView) findViewById(R.id.search_history_list);
        List<SearchHistoryInfo> data = loadRecentHistory();
        // The null from a failed load leaves the list without an adapter rather than failing.
        if (data != null) {
            historyList.setAdapter(createHistoryAdapter(data));
        }

        searchButton = (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_search;
    }

}
