/*
 * Lists work reports for approval using a WorkReportAdapter. loadData posts the list request with
 * company, user and page values. bindReports takes a response, attaches each report's applicant
 * user from userDao, hands the rows to the adapter and returns the response total. The right
 * icon's listener gets a two-entry popup (add, search), and a RESULT_OK from a started activity
 * calls refreshData(2).
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.WorkReportAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDWorkReport;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批 : 工作汇报
 */
public class ApprovalWorkReportActivity extends BaseLoadMoreDataActivity {
	protected WorkReportAdapter adapter;

	/**
	 * 初始化列表
	 */
	private void initList() {
		adapter = new WorkReportAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WorkReportItemClickListener(this));
	}

	/**
	 * Returns 0 for a null or empty page and leaves the adapter untouched. Otherwise it returns
	 * result.getTotal(), so a page of 10 rows out of 37 reports returns 37, not 10.
	 */
	int bindReports(SDWorkReport result) {
		List<SDWorkReportEntity> tempDataEntityList = result.getData();
		int total = 0;
		if (tempDataEntityList != null && !tempDataEntityList.isEmpty()) {
			for (SDWorkReportEntity detail : tempDataEntityList) {
				String uId = detail.getApplyUserId();
				// Each row's user entity is looked up by its applicant id before the list reaches
				// the adapter.
				detail.setUserEntity(userDao.getUserById(uId));
			}
			adapter.addAll(tempDataEntityList);
			adapter.notifyDataSetChanged();
			total = result.getTotal();
		}
		return total;
	}

	
	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlistview;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK leads to refreshData with argument 2.
		if (resultCode == Activity.RESULT_OK) {
			refreshData(2);
		}
	}

	/**
	 * Uploader tagged "2", the same tag the work report detail screen uses.
	 */
	@Override
	protected void loadList() {
		uploadReceiver = FileUploader.create(this, "2", new WorkReportRefreshCallback(this));
	}

	@Override
	protected void initViews() {
		//标题
		titleText.setText(getString(R.string.workreport));
		//返回按钮
		setLeftIcon(R.drawable.folder_back);

		List<MyMenuItem> items = new ArrayList<MyMenuItem>();
		items.add(new MyMenuItem("添加", R.drawable.approval_add_icon));
		items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
		final PopupMenu menu = new PopupMenu(this, items);
		menu.setOnItemClickListener(new WorkReportMenuItemClickListener(this));
		setRightIcon(R.drawable.add, new WorkReportMenuClickListener(this, menu));
		
		initList();
	}

	@Override
	protected void loadData() {
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("companyid", PrefsUtil.get(this, "company_id", "").toString());
		params.c("applyUserId", PrefsUtil.get(this, "user_id", "").toString());
		// The same stored user id is sent as both applyUserId and approvelUserId.
		params.c("approvelUserId", PrefsUtil.get(this, "user_id", "").toString());
		params.c("pageNumber", getPageNumber() + "");

		String url = UrlBuilder.create().append("workreport").append("list").toString();
		httpHelper.post(url, params, false, new WorkReportListRequestCallback(this, SDWorkReport.class));
	}
}
