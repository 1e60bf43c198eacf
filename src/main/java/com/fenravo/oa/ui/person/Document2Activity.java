/*
 * Pages through the user's documents for one module. initViews sets the title, wires
 * DocumentBackClickListener to the back icon, reads module from the Intent and binds a
 * DocumentListAdapter over documents. loadData posts user, company, module and page number to the
 * mydoc/allmydoc path with DocumentLoadCallback typed to AllmyInfo.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.receiver.AllmyInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Document2Activity extends BaseLoadMoreDataActivity {
    List<SDFileListEntity> documents = new ArrayList<SDFileListEntity>();
    private int module;

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_mydocument;
    }

    @Override
    protected void initViews() {
        titleText.setText(getString(R.string.my_document));
        setLeftIcon(R.drawable.folder_back,new DocumentBackClickListener(this));
        // Without a "module" extra, the value 0 is sent.
        module = getIntent().getIntExtra("module",0);
        initList();

    }

    BaseListAdapter2 adapter;
    private void initList(){
        adapter = new DocumentListAdapter(this, this,documents,R.layout.list_single);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DocumentItemClickListener(this));
    }
    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        // User and company ids are read from stored preferences, with an empty string when unset,
        // rather than from the inherited userId and companyId fields.
        params.c("uid", PrefsUtil.get(this, "user_id", "").toString());
        params.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
        params.c("module", "" + module);
        params.c("pageNumber", "" + getPageNumber());
        String url = UrlBuilder.create().append("mydoc").append("allmydoc").toString();
        httpHelper.postWithToken(url, params, false, new DocumentLoadCallback(this,AllmyInfo.class));
    }

}
