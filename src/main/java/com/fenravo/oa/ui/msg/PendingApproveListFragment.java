/*
 * Shows pending approvals for the current user, one page at a time. initViews wires
 * PendingApproveAdapter over the approvals list and PendingApproveItemClickListener for taps.
 * loadData issues a GET to work/todeal/reply, and PendingApproveCallback fills the package-private
 * adapter with each page.
 */
package com.fenravo.oa.ui.msg;

import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.PendingApproveEntity;
import com.fenravo.oa.bean.receiver.PendingApproveInfo;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PendingApproveListFragment extends BaseListFragment {
	BaseListAdapter2<PendingApproveEntity> adapter;
	private List<PendingApproveEntity> approvals = new ArrayList<PendingApproveEntity>();

	@Override
	protected void initViews(View v) {
		// The adapter is created only once, so a repeated initViews reattaches the existing
		// adapter and its rows instead of starting empty.
		if (adapter == null) {
			adapter = new PendingApproveAdapter(this, getActivity(), approvals,R.layout.activity_sale_apply);
		}
		listView.setAdapter(adapter);
		listView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.space, null));
		listView.setOnItemClickListener(new PendingApproveItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sd_fragment_listview;
	}

	@Override
	protected void loadData() {
		String url = UrlBuilder.create().append("work").append("todeal").append("reply").toString();
		RequestParams params = new RequestParams();
		// userId is not declared here, so it comes from BaseListFragment;
		// PendingApproveItemClickListener parses the same value.
		params.b("userId",userId);
		params.b("pageNumber",String.valueOf(getPageNumber()));	
		httpHelper.get(url, params, false, new PendingApproveCallback(this, PendingApproveInfo.class));
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

}
