/*
 * Lists competitor contacts for the current company. loadData posts the company_id preference to
 * competition/contactlist, and ContactListLoader receives this activity and the SDCrmCompetiorInfo
 * response class. initAdapter binds ContactListAdapter to contactData and routes row taps to
 * ContactItemClickListener. The title bar's add icon goes to AddContactClickListener.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;
import com.fenravo.oa.bean.receiver.SDCrmCompetiorInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表
 * 
 */
public class SDCrmCompetiorContactListActivity extends BaseLoadMoreDataActivity {

	/**
	 * Two separate lists: only contactData backs the adapter, so rows appear only for entries
	 * placed in that list.
	 */
	List<SDCrmCompetiorInfoEntity> contactList = new ArrayList<SDCrmCompetiorInfoEntity>();
	List<SDCrmCompetiorInfoEntity> contactData = new ArrayList<SDCrmCompetiorInfoEntity>();
	BaseListAdapter2<SDCrmCompetiorInfoEntity> listAdapter;

	/**
	 * 初始化adapter
	 */
	final void initAdapter() {
		// The adapter is given this activity twice, along with the item layout for each row.
		listAdapter = new ContactListAdapter(this, this, contactData,
				R.layout.sd_crm_competior_contact_item);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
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
	protected void initViews() {
		setTitleText(getString(R.string.competition_info));
		setLeftIcon(R.drawable.folder_back);
		setRightIcon(R.drawable.add, new AddContactClickListener(this));
		// Divider height is given in pixels.
		listView.setDividerHeight(2);
	}

	@Override
	protected void loadData() {
		String url = UrlBuilder.create().append("competition").append("contactlist").toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("companyId", (String) PrefsUtil.get(this, "company_id", "-1"));

		// The response is parsed as SDCrmCompetiorInfo by the loader built with this activity.
		httpHelper.postWithToken(url, params, false, new ContactListLoader(this, SDCrmCompetiorInfo.class));
	}
}
