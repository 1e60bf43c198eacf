/*
 * Shows a paged list of sales chances, optionally limited to one customer company given by the
 * "cusCompanyId" extra. Each loadData call creates the adapter on first use, rebuilds the request
 * parameters, posts them to chance/list1 and hands the reply, typed as SDChanceListInfo, to
 * ChanceListLoader. Row taps go to ChanceItemClickListener.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDChanceEntity;
import com.fenravo.oa.bean.receiver.SDChanceListInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 机会列表
 *
 */
public class SDContractChanceListActivity extends BaseLoadMoreDataActivity {
	BaseListAdapter2<SDChanceEntity> adapter;
	private List<SDChanceEntity> chances = new ArrayList<>();
	private List<NameValuePair> params = new ArrayList<>();
	/**
	 * Stays 1 when no company is given; loadData switches it to 0 once a positive company id is
	 * present, and it stays 0 after that.
	 */
	private int listType = 1;// 默认为1
	/**
	 * initViews overwrites this with the extra, defaulting to 0, so only a positive id adds the
	 * company filter.
	 */
	private long cusCompanyId = -1;

	@Override
	public int getListViewId() {
		return R.id.lv;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_contract_chance_list_layout;
	}

	@Override
	protected void initViews() {
		cusCompanyId = getIntent().getLongExtra("cusCompanyId", 0);
		setLeftIcon(R.drawable.folder_back);
		setTitleText(getString(R.string.customer_chance));
	}

	@Override
	protected void loadData() {
		// Created once; later loads reuse it together with the shared chances list.
		if (adapter == null) {
			adapter = new ChanceListAdapter(this, this, chances, R.layout.comm_selected_lv_item);
			listView.setAdapter(adapter);
		}
		String url = UrlBuilder.create().append("chance").append("list1").toString();
		// Cleared first so parameters from the previous load are not sent twice.
		params.clear();
		if(cusCompanyId>0){
			listType = 0;
			params.add(new BasicNameValuePair("cusCompanyId", String.valueOf(cusCompanyId)));
		}
		params.add(new BasicNameValuePair("userId", userId));
		// The page number comes from the base class, so each call requests whichever page it
		// currently reports.
		params.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
		params.add(new BasicNameValuePair("listType", String.valueOf(listType)));
		RequestParams requestParams = new RequestParams();
		requestParams.b(params);
		httpHelper.postWithToken(url, requestParams, false,new ChanceListLoader(this, SDChanceListInfo.class));
		// The click listener is set again on every load.
		listView.setOnItemClickListener(new ChanceItemClickListener(this));
	}

	/**
	 * Package-private, so other classes in this package can read or set it.
	 */
	SDChanceEntity selectedChance;

}
