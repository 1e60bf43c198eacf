/*
 * Shows the team notices list for the current company and user, one page at a time. loadData posts
 * to notice/list1 with TeamNoticeListCallback as handler, which calls setupAdapter on first load
 * and updateAdapter for every page. The adapter also serves as the row click handler.
 */
package com.fenravo.oa.ui.msg;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.MySenderNoticeAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDTeamNoticeList;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TeamNoticeListFragment extends BaseListFragment {
	List<SDTeamNoticeEntity> notices = new ArrayList<SDTeamNoticeEntity>();
	BaseListAdapter2<SDTeamNoticeEntity> adapter;

	/**设置适配器 */
	void setupAdapter() {
		adapter = new MySenderNoticeAdapter(getActivity());
		listView.setAdapter(adapter);
		// The cast throws ClassCastException unless MySenderNoticeAdapter implements
		// AdapterView.OnItemClickListener.
		listView.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
	}
	/**更新适配器 */
	int updateAdapter(List<SDTeamNoticeEntity> info) {
		// Attaches each notice's author from the inherited userDao, null when not found, then
		// appends the page. Returns the number appended, or 0 for a null or empty page.
		int totalCount = 0;
		if (info == null || info.isEmpty()) {
			return totalCount;
		}
		if (info != null){
			for (int i = 0; i < info.size(); i++) {
				String ids = String.valueOf(info.get(i).getUid());
				SDUserEntity user = userDao.getUserById(ids);
				info.get(i).setUserEntity(user);
			}
		}
		adapter.addAll(info);
		adapter.notifyDataSetChanged();
		totalCount = info.size();
		return totalCount;
	}

	@Override
	protected void initViews(View v) {
		// Divider height is given in pixels.
		listView.setDividerHeight(2);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlist;
	}
	
	private String userId;
	
	@Override
	protected void loadData() {
		String  companyId=(String) PrefsUtil.get(getActivity(),"company_id","");
		// userId is kept in a field, so it holds the last id sent to the server.
		userId =(String) PrefsUtil.get(getActivity(),"user_id","");
		String url = UrlBuilder.create().append("notice").append("list1").toString();
		RequestParams params = new RequestParams();
		params.c("companyId",companyId);
		params.c("uid",userId);
		params.c("pageNumber",String.valueOf(getPageNumber()));
		httpHelper.post(url, params, false,new TeamNoticeListCallback(this, SDTeamNoticeList.class));
	}


	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

}
