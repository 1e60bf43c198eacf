/*
 * Lists the back plans of the contract whose id arrives in the "contractId" extra, with load-more
 * paging from the base activity. loadData posts that id to contract/backplan/list, and
 * BackPlanListCallback handles the reply. setupListView binds backPlans to the row adapter and
 * sets an item click listener. A per-item menu offers edit and delete, and deleteBackPlan posts
 * the chosen id to the delete endpoint.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.bean.receiver.SDBackInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDContractBackPlanListActivity extends BaseLoadMoreDataActivity {


    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    /**
     * The list handed to the adapter in setupListView; the rows show whatever it holds.
     */
    List<SDBackPlan> backPlans = new ArrayList<>();
    BaseListAdapter2<SDBackPlan> adapter;

    final void setupListView() {
        adapter = new BackPlanListAdapter(SDContractBackPlanListActivity.this,
                SDContractBackPlanListActivity.this, backPlans, R.layout.activity_backplan_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BackPlanItemClickListener(this));
    }

    /**
     * Builds a new dialog on each call; the menu listener gets the clicked row's position to find
     * the plan.
     */
    void showItemMenu(final int position, Context context) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.operate);
        builder.setItems(new String[]{getString(R.string.edit), getString(R.string.del)},
                new BackPlanItemMenuListener(SDContractBackPlanListActivity.this, position)//on item menu click
        );
        builder.create().show();
    }

    /**
     * Same delete endpoint as the add screen, with an empty parameter list, so only the id in the
     * path selects the plan.
     */
    void deleteBackPlan(long id) {
        String url = UrlBuilder.create().append("contract").append("backplan").append("delete").append(String.valueOf(id)).toString();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        d p = new d();
        p.b(params);
        httpHelper.postWithToken(url, p, false, new BackPlanDeleteCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.backplan);
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new BackPlanAddListener(this));
    }

    @Override
    protected void loadData() {
        final String url = UrlBuilder.create().append("contract").append("backplan").append("list").toString();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A missing contractId is sent as 0.
        params.add(new BasicNameValuePair("contractId", String.valueOf(getIntent().getIntExtra("contractId", 0))));
        d p = new d();
        p.b(params);
        httpHelper.postWithToken(url, p, false, new BackPlanListCallback(this, SDBackInfo.class));
    }

}
