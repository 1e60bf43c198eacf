/*
 * Lists the company's announcements page by page. loadData posts the company id, user id and
 * current page number to the list endpoint and hands the reply to AnnouncementListCallback.
 * initList creates the adapter, and addItems appends rows to it. When a result with request code 0
 * and RESULT_OK arrives, the row at clickPosition is marked read and redrawn.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.AnnouncementAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class SDAnnouncementListActivity extends BaseLoadMoreDataActivity {
	AnnouncementAdapter adapter;
	List<SDAnnouncementEntity> announcements = new ArrayList<SDAnnouncementEntity>();
	int clickPosition;

	/**
	 * This must run before addItems or onActivityResult, since both use the adapter it creates.
	 */
	final void initList() {
		adapter = new AnnouncementAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setXListViewListener(this);
	}

	/**
	 * Returns the number of entities appended: 0 for null or empty input, and 10 for a page of 10.
	 */
	int addItems(List<SDAnnouncementEntity> entityList) {
		int k;
		if (entityList == null || entityList.isEmpty()) {
			k = 0;
		} else {
			adapter.addAll(entityList);
			k = entityList.size();
		}
		return k;
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlist_hastitle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK.
		if (resultCode == -1 && requestCode == 0) {
			// clickPosition is used as an adapter index exactly as stored.
			adapter.getItem(clickPosition).setIsRead(1);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.accouncement));
		setLeftIcon(R.drawable.folder_back);
		listView.setDividerHeight(2);
		List<MyMenuItem> menuItems = new ArrayList<MyMenuItem>();
		// The popup holds a single search entry, handled by SearchMenuListener.
		menuItems.add(new MyMenuItem("查找", R.drawable.topmenu_search));
		PopupMenu popupMenu = new PopupMenu(this, menuItems);
		popupMenu.setOnItemClickListener(new SearchMenuListener(this));
		// The right icon opens that popup through MoreMenuClickListener.
		setRightIcon(R.drawable.add, new MoreMenuClickListener(this, popupMenu));
	}

	@Override
	protected void loadData() {
		String currentUserId = (String) PrefsUtil.get(this, "user_id", "");
		String url = UrlBuilder.create().append("announcement").append("list").toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		// Both company_id and user_id fall back to an empty string when they are not stored.
		params.c("annCpid", String.valueOf(PrefsUtil.get(this, "company_id", "")));
		params.c("userId", currentUserId);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new AnnouncementListCallback(this, SDAnnouncement.class));
	}
}
