/*
 * Shows a paged list of special work reports, loaded by posting the company id, the current user
 * as both applicant and approver, and the page number to the specialworkreport/list endpoint. Each
 * page goes through ApprovalSpecialWorkReportHandler, and loadReportData appends its rows to the
 * shared SpecialWorkReportAdapter. Row clicks go to a separate
 * ApprovalSpecialWorkReportItemListener. Results from started screens either update one row in
 * place or refresh the list. An upload receiver is registered under type "0".
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SpecialWorkReportAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDWorkReport;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApprovalSpecialWorkReportActivity extends
		BaseLoadMoreDataActivity {

	protected SpecialWorkReportAdapter reportAdapter;

	/**
	 * On a request code 0 result, this entity is written back into the adapter.
	 */
	SDWorkReportEntity reportEntity;

	@Override
	protected void initViews() {
		titleText.setText(getString(R.string.specialworkreport));
		setLeftIcon(R.drawable.folder_back);

		List<MyMenuItem> datas = new ArrayList<MyMenuItem>();

		datas.add(new MyMenuItem("添加", R.drawable.approval_add_icon));
		datas.add(new MyMenuItem("查找", R.drawable.topmenu_search));

		PopupMenu menu = new PopupMenu(this, datas);
		menu.setOnItemClickListener(new ActionClickListener(this));

		setRightIcon(R.drawable.add,
				new ButtonClickListener(this, menu));

		initAdapter();

	}

	private void initAdapter() {
		listView.setAdapter(reportAdapter = new SpecialWorkReportAdapter(this));
		listView.setOnItemClickListener(new ApprovalSpecialWorkReportItemListener(
				this));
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
	 * Returns how many rows were added, 0 when the page is null or empty.
	 */
	int loadReportData(SDWorkReport entity) {

		List<SDWorkReportEntity> mList = entity.getData();
		if (mList != null && !mList.isEmpty()) {
			for (SDWorkReportEntity e : mList) {
				// The applicant id is already a string here, so it is passed to the lookup
				// unchanged.
				String applyId = e.getApplyUserId();
				e.setUserEntity(userDao.getUserById(applyId));
			}
			reportAdapter.addAll(mList);
			reportAdapter.notifyDataSetChanged();
			return mList.size();
		}

		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 0 updates one row in place from reportEntity without reloading; request
			// code 1 reloads the list through refreshData.
			if (requestCode == 0) {
				reportAdapter.updateItem(reportEntity);
				reportAdapter.notifyDataSetChanged();
			} else if (requestCode == 1) {
				refreshData(2);
			}
		}
	}

	@Override
	protected void loadList() {
		// The receiver is kept in uploadReceiver.
		uploadReceiver = FileUploader.create(this, "0",
				new ApprovalSpecialWorkReportCallback(this));
	}

	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		params.c("companyid",
				PrefsUtil.get(this, "company_id", "").toString());
		// The same stored user id is sent as both applyUserId and approvelUserId; each falls back
		// to an empty string when no id is stored.
		params.c("applyUserId",
				PrefsUtil.get(this, "user_id", "").toString());
		params.c("approvelUserId",
				PrefsUtil.get(this, "user_id", "").toString());
		params.c("pageNumber", getPageNumber() + "");

		String url = UrlBuilder.create().append("specialworkreport").append("list").toString();
		httpHelper.postWithToken(url, params, false, new ApprovalSpecialWorkReportHandler(
				this, SDWorkReport.class));
	}

}
