/*
 * Sets up a load-more list screen for competitor contacts, using list_view in act_list_view, with
 * a back icon and an add icon whose taps go to OppContactClickListener.
 */
package com.fenravo.oa.ui.crm;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;

public class SDOppContactActivity extends BaseLoadMoreDataActivity {
    @Override
    protected void initViews() {
        setTitleText("竞争联系人信息");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new OppContactClickListener(this));
    }

    @Override
    public int getListViewId() {
        return R.id.list_view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_view;
    }

    @Override
    protected void loadData() {

    }
}
