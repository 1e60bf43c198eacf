/*
 * Generic search screen driven by a SearchUtils config passed as the serializable extra s. The
 * config supplies the URL, params, condition keys, result list type, adapter class and an optional
 * user id field. search shows the results area, clears the list, resets paging and reloads.
 * loadData posts the query with SearchResultHandler. parseSearchData turns a JSON array into the
 * configured list type, attaches local users and appends the items to searchAdapter.
 */
package com.fenravo.oa.ui.crm;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.AnnouncementAdapter;
import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.bean.dao.BaseUserName;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSearchActivity extends BaseLoadMoreDataActivity {

    /**
     * Toolbar中的搜索编辑框
     */
    private EditText queryEdit;

    private View resultContainer;

    /**
     * Toolbar
     */
    private Toolbar toolbar;

    /**
     * 标识是否为首次加载
     */
    private boolean firstLoad = true;

    // 搜索配置对象
    SearchUtils searchConfig;

    /**
     * 列表Adapter
     */
    BaseListAdapter searchAdapter;

    @Override
    protected void initViews() {
        searchConfig = (SearchUtils) getIntent().getSerializableExtra("s");
        resultContainer = this.findViewById(R.id.rl_contain);
        // Results stay hidden until search calls showResults.
        resultContainer.setVisibility(View.GONE);

        initToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_search_refresh_activity;
    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    /**
     * 设置Toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);

        toolbar.setNavigationIcon(R.drawable.folder_back);
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));

        queryEdit = (EditText) findViewById(R.id.query);
        queryEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        queryEdit.setOnEditorActionListener(
                new SearchEditorActionListener(this));
    }


    /***
     * 展示出搜索结果列表
     */
    private void showResults() {
        resultContainer.setVisibility(View.VISIBLE);
    }

    //搜索事件
    final void search() {
        // When this check fails, search only shows the network-disabled toast.
        if (com.easemob.chatuidemo.utils.b.a(this)) {

            showResults();

            //把之前的搜索结果移除

            clearList();

            // Paging is reset before reload so a new query starts from the beginning.
            setPageIndex(0);

            reload();

        } else {
            ToastUtil.showToast(getString(R.string.network_disable));
        }
    }

    /**
     * The first call only clears firstLoad, so nothing is posted before the user searches. Later
     * calls pass the trimmed query to params.c once per condition key, and only when the query is
     * not blank. The page number goes under pageNo for AnnouncementAdapter and under pageNumber
     * for any other adapter.
     */
    @Override
    protected void loadData() {
        if (firstLoad) {
            firstLoad = false;
        } else {
            String url = searchConfig.getUrl();
            RequestParams params = searchConfig.getParams();
            for (int i = 0; i < searchConfig.getCondition().length; i++) {
                if (!queryEdit.getText().toString().trim().equals("")) {
                    params.c(searchConfig.getCondition()[i], queryEdit.getText().toString().trim());
                }
            }
            if (searchConfig.getAdapter().equals(AnnouncementAdapter.class)) {
                params.c("pageNo", "" + getPageNumber());
            } else {
                params.c("pageNumber", "" + getPageNumber());
            }
            httpHelper.postWithToken(url, params, false, new SearchResultHandler(this));
        }
    }

    @SuppressWarnings({"rawtypes"})
    void parseSearchData(String json) {
        List list = (List) jsonUtils.fromJson(json, searchConfig.getListType());
        if (searchConfig.getUserParams() != null) {
            if (list != null) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < list.size(); i++) {
                        String userId = new JSONObject(array.get(i).toString()).getString(searchConfig.getUserParams());
                        SDUserEntity entity = userDao.getUserById(userId);
                        ((BaseUserName) list.get(i)).setUserEntity(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        searchAdapter.addAll(list);
    }
}
