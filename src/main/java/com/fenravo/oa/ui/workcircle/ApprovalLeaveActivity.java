/*
 * Shows a paged list of leave requests, loaded by posting the current user id and page number to
 * the holiday/list endpoint. Each page goes through ApprovalLeaveListHandler, and loadLeaveData
 * appends its rows to the shared LeaveAdapter. The title bar icon opens a two-item popup menu for
 * adding and searching, handled by LeaveMenuListener. A RESULT_OK from a started screen triggers a
 * refresh. An upload receiver is registered under type "3" with LeaveUpdateCallback.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.LeaveAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.receiver.SDLeave;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApprovalLeaveActivity extends BaseLoadMoreDataActivity {

	protected LeaveAdapter leaveAdapter;

	@Override
	protected void initViews() {
		titleText.setText(getString(R.string.leave_apply));
		setLeftIcon(R.drawable.folder_back);

		List<MyMenuItem> datas = new ArrayList<MyMenuItem>();

		datas.add(new MyMenuItem("添加", R.drawable.approval_add_icon));
		datas.add(new MyMenuItem("查找", R.drawable.topmenu_search));

		PopupMenu menu = new PopupMenu(this, datas);
		menu.setOnItemClickListener(new LeaveMenuListener(this));

		setRightIcon(R.drawable.add, new ApprovalLeaveClickListener(
				this, menu));

		initAdapter();

		SDLogUtil.debug("");
	}

	private void initAdapter() {
		// The adapter is also the row click listener, so it handles both drawing rows and opening
		// them.
		listView.setAdapter(leaveAdapter = new LeaveAdapter(this));
		listView.setOnItemClickListener(leaveAdapter);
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
	int loadLeaveData(SDLeave entity) {

		List<SDLeaveEntity> mList = entity.getData();
		if (mList != null && !mList.isEmpty()) {
			for (SDLeaveEntity e : mList) {
				// The int applicant id is turned into a string key for the user lookup, and the
				// found user is attached to the row for the adapter.
				int userId = e.getapplyUserId();
				e.setUserEntity(userDao.getUserById(userId + ""));
			}
			// Rows are appended, so each later page adds to the ones already shown.
			leaveAdapter.addAll(mList);
			leaveAdapter.notifyDataSetChanged();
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
		uploadReceiver = FileUploader.create(this, "3",
				new LeaveUpdateCallback(this));
	}


	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		// The user id comes from preferences and falls back to an empty string when none is
		// stored.
		params.c("userId",
				PrefsUtil.get(this, "user_id", "").toString());
		params.c("pageNumber", getPageNumber() + "");
		String url = UrlBuilder.create().append("holiday").append("list").toString();
		httpHelper.postWithToken(url, params, false, new ApprovalLeaveListHandler(
				this, SDLeave.class));
	}
}
