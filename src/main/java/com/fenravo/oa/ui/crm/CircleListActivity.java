/*
 * List of circle entries for one trade space, chosen by business_type. loadData posts company,
 * user, page, user type and space type to the URL built by CircleTypeHelper, and
 * CircleListCallback is given the entity class for the type. Each entry gets its local user and is
 * kept in circles, which backs the CircleListAdapter. A tap maps the row to its type-specific
 * business id and opens CircleDetailActivity.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CircleListAdapter;
import com.fenravo.oa.bean.dao.CircleEntity;
import com.fenravo.oa.bean.dao.CircleMarketEntity;
import com.fenravo.oa.bean.dao.CirclePurchaseEntity;
import com.fenravo.oa.bean.dao.CircleSaleEntity;
import com.fenravo.oa.bean.dao.CircleWarehouseEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.CircleTypeHelper;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

public class CircleListActivity extends BaseLoadMoreDataActivity implements AdapterView.OnItemClickListener {

	private List<CircleEntity> circles = new ArrayList<>();

	int businessType;

	private String listUrl;

	private BaseAdapter listAdapter;



	/**
	 * Maps business type to space type: 35 gives 2, 33 gives 3, 36 gives 1 and 34 gives 4. Any
	 * other type gives an empty string.
	 */
	private String getSpaceType() {
		String type = "";
		switch (businessType) {
			case 35://交易空间 2营销
				type = "2";
				break;
			case 33://交易空间 3销售
				type = "3";
				break;
			case 36://交易空间 1仓库
				type = "1";
				break;
			case 34: // 交易空间 4采购
				type = "4";
				break;

		}
		return type;
	}

	/**
	 * Each type casts to its own entity subclass, so circles must hold that subclass for the
	 * current type. Unknown types give 0.
	 */
	private long getBusinessIdAt(int position) {
		long businessId = 0;
		switch (businessType) {
			case 35:
				businessId = ((CircleMarketEntity) circles.get(position))
						.getMarketId();
				break;
			case 33:
				businessId = ((CircleSaleEntity) circles.get(position)).getSaleId();
				break;
			case 36:
				businessId = ((CircleWarehouseEntity) circles.get(position))
						.getStoreId();
				break;
			case 34: // 交易空间 4采购
				businessId = ((CirclePurchaseEntity) circles.get(position))
						.getPsId();
				break;
		}
		return businessId;
	}

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

	/**
	 * Appends to circles without clearing, then creates and sets a new adapter on each call.
	 */
	public void setCircles(List<CircleEntity> list_) {
		for (CircleEntity circleEntity : list_) {
			SDUserEntity userEntity = userDao.getUserById(String.valueOf(circleEntity
					.getUserId()));
			circleEntity.setUserEntity(userEntity);
			circles.add(circleEntity);
		}
        SDLogUtil.debug("circleEntities==" + circles.toString());
        listAdapter =  new CircleListAdapter(this, circles, businessType);
		listView.setAdapter(listAdapter);

	}

	/**
	 * Clears and refills the same list object the adapter holds, so notifyDataSetChanged in
	 * addCircles is enough.
	 */
	public void replaceCircles(List<CircleEntity> list) {
		circles.clear();
		addCircles(list);
	}

	public void addCircles(List<CircleEntity> list) {
		for (CircleEntity circleEntity : list) {
			SDUserEntity userEntity = userDao.getUserById(String.valueOf(circleEntity
					.getUserId()));
			circleEntity.setUserEntity(userEntity);
			circles.add(circleEntity);
		}
		// Before setCircles there is no adapter to notify.
		if(listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

    @Override
	protected int getLayoutId() {
		return R.layout.sd_xlistview;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts the header count so the position indexes circles. With one header, a tap at 3
		// reads circles.get(2).
		long businessId = getBusinessIdAt(position - listView.getHeaderViewsCount());
		Intent intent = new Intent(this, CircleDetailActivity.class);
		intent.putExtra("bid", businessId);
		intent.putExtra("business_type", businessType);
		startActivity(intent);
	}

	@Override
	protected void initViews() {
		// Defaults to -1, which no case in getSpaceType or getBusinessIdAt matches.
		businessType = getIntent().getIntExtra("business_type", -1);

		setLeftIcon(R.drawable.folder_back);
		setRightIcon(R.drawable.add, new CircleSendClickListener(this));

		setTitleText(CircleTypeHelper.getTitle(businessType, false));

		listUrl = CircleTypeHelper.buildUrl(businessType, 1, 1L);

		listView.setOnItemClickListener(this);
	}

	@Override
	protected void loadData() {
		final d params = new d();

		params.c("companyId", companyId);
		params.c("userId", userId);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		params.c("userType", String.valueOf(userType));
		params.c("spaceType", getSpaceType());

		httpHelper.postWithToken(listUrl, params, false, new CircleListCallback(this,
				CircleTypeHelper.getEntityClass(businessType, false)));
	}
}
