/*
 * Lists storehouse business reports page by page. initViews builds a top popup menu with add and
 * search entries, installs the list adapter and puts an add icon in the title bar. loadData posts
 * the user id and current page number to storeReport/list, and StorehouseReportListCallback
 * handles the reply. buildList attaches a locally stored user to each report, item taps are handed
 * to the adapter, and a RESULT_OK return under request code 1 refreshes the list.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CrmStoreHouseReportAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkHouseReportEntity;
import com.fenravo.oa.bean.receiver.SDWorkHouseReportInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmListActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description 仓库业务列表
 */

public class SDCrmStorehouseReportListActivity extends
		BaseCrmListActivity<SDWorkHouseReportEntity> {

	/**
	 * Its entry taps are handled by StorehouseReportListMenuListener.
	 */
	PopupMenu topMenu;

	/**
	 * Rebuilt on every loadData, so each request carries only the current user and page.
	 */
	RequestParams params;

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	private void initAdapter() {
		// onListItemClick casts adapter back to CrmStoreHouseReportAdapter, so the adapter set
		// here must stay of that type.
		adapter = new CrmStoreHouseReportAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlist_hastitle;
	}

	/**
	 * Only a RESULT_OK return for request code 1 triggers refreshData(2). Other results leave the list
	 * as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1) {
			refreshData(2);
		}
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((CrmStoreHouseReportAdapter) adapter).onItemClick(parent, view,
				position, id);
	}

	@Override
	protected void initViews() {
		List<MyMenuItem> menuItems = new ArrayList<MyMenuItem>();
		menuItems.add(new MyMenuItem("添加", R.drawable.topmenu_storehouse_business));
		menuItems.add(new MyMenuItem("查找", R.drawable.topmenu_search));
		topMenu = new PopupMenu(this, menuItems);
		topMenu.setOnItemClickListener(new StorehouseReportListMenuListener(this));

		setTitleText("仓库业务");
		setLeftIcon(R.drawable.folder_back);

		initAdapter();
		setRightIcon(R.drawable.add, new StorehouseReportListClickListener(this));

	}

	/**
	 * Changes and returns the same list. A report whose user id is missing from the local store
	 * keeps its existing user entity.
	 */
	List<SDWorkHouseReportEntity> buildList(
			List<SDWorkHouseReportEntity> results) {
		SDUserEntity user = null;
		SDWorkHouseReportEntity item = null;
		for (int i = 0; i < results.size(); i++) {
			item = results.get(i);
			user = userDao.getUserById(String.valueOf(results.get(i)
					.getUserId()));
			if (user != null) {
				item.setUserEntity(user);
			}
		}
		return results;
	}

	@Override
	protected void loadData() {
		String url = UrlBuilder.create().append("storeReport")
				.append("list").toString();
		params = new RequestParams();
		params.a(new BasicNameValuePair("userId", this.userId));
		// The page number comes from the base class, which holds the paging state.
		params.a(new BasicNameValuePair("pageNumber", String
				.valueOf(getPageNumber())));
		httpHelper.postWithToken(url, params,
				false, new StorehouseReportListCallback(this,
						SDWorkHouseReportInfo.class));
	}
}
