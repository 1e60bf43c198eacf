/*
 * Shows a paged list of cost reports, loaded by posting the current user id and page number to the
 * purchase/list endpoint. Each page goes through CostListCallback, and loadCostData appends its
 * rows to the shared CostAdapter. The title bar icon opens a two-item popup menu for adding and
 * searching. A RESULT_OK from a started screen triggers a refresh. An upload receiver is also
 * registered under type "4" with CostUpdateCallback.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CostAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.receiver.SDCost;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCostActivity extends BaseLoadMoreDataActivity {

	protected CostAdapter costAdapter;

	@Override
	protected void initViews() {
		titleText.setText(getString(R.string.cost_report));
		setLeftIcon(R.drawable.folder_back);

		List<MyMenuItem> datas = new ArrayList<MyMenuItem>();

		datas.add(new MyMenuItem("添加", R.drawable.approval_add_icon));
		datas.add(new MyMenuItem("查找", R.drawable.topmenu_search));

		PopupMenu menu = new PopupMenu(this, datas);
		menu.setOnItemClickListener(new CostMenuListener(this));

		setRightIcon(R.drawable.add, new ApprovalCostClickListener(this, menu));

		initAdapter();

	}

	private void initAdapter() {
		// The adapter is also the row click listener, so it handles both drawing rows and opening
		// them.
		listView.setAdapter(costAdapter = new CostAdapter(this));
		listView.setOnItemClickListener(costAdapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlistview;
	}

	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	/**
	 * Returns how many rows were added, 0 when the page is null or empty, so the caller can tell
	 * whether a page had data.
	 */
	int loadCostData(SDCost entity) {

		List<SDCostEntity> mList = entity.getData();
		if (mList != null && !mList.isEmpty()) {
			for (SDCostEntity e : mList) {
				// The applicant id is an int, so it is turned into a string key for the user
				// lookup, e.g. 57 becomes "57".
				int userId = e.getapplyUserId();
				e.setUserEntity(userDao.getUserById(userId + ""));
			}
			// Rows are appended, not replaced, so each later page adds to the ones already shown.
			costAdapter.addAll(mList);
			costAdapter.notifyDataSetChanged();
			return mList.size();
		}

		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			refreshData(2);
		}
	}

	@Override
	protected void loadList() {
		// The receiver is kept in uploadReceiver.
		uploadReceiver = FileUploader.create(this, "4",
				new CostUpdateCallback(this));
	}

	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		// The user id comes from preferences and falls back to an empty string when none is
		// stored.
		params.c("userId",
				PrefsUtil.get(this, "user_id", "").toString());
		params.c("pageNumber", getPageNumber() + "");
		String url = UrlBuilder.create().append("purchase").append("list").toString();
		httpHelper.postWithToken(url, params, false, new CostListCallback(this,
				SDCost.class));
	}

}
