/*
 * Lists daily reports that the server returns for the current user, sent as commentid, one page at
 * a time. loadData posts the request, and DailyListCallback stores the reply in info and dailies
 * and then calls attachUsers, fillCommentNames and updateAdapter. Item taps go to
 * DailyItemClickListener. The package-private fields are the state these classes share, and
 * setupAdapter must run before updateAdapter because updateAdapter writes to adapter.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDDailyAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDDailyInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DailyReportListFragment extends BaseListFragment {
	private Context context;
	SDDailyAdapter adapter;
	SDDailyInfo info = new SDDailyInfo();
	List<SDDailyEntity> dailies = new ArrayList<SDDailyEntity>();

	/**
	 * Looks up each daily's author by uid in the local user table and attaches the result, null
	 * included. It changes the given list in place and returns that same list.
	 */
	List<SDDailyEntity> attachUsers(List<SDDailyEntity> daily) {
		SDUserDao dao = new SDUserDao(getActivity());
		for (int i = 0; i < daily.size(); i++) {
			SDUserEntity user = dao.getUserById(daily.get(i).getUid());
			daily.get(i).setUserEntity(user);
		}
		return daily;
	}

	/** 更新适配器 */
	int updateAdapter(List<SDDailyEntity> info) {
		// Returns how many items were appended; null or empty input returns 0 and leaves the
		// adapter untouched.
		int totalCount = 0;
		if (info == null || info.isEmpty()) {
			return totalCount;
		}

		adapter.addData(info);
		adapter.notifyDataSetChanged();
		totalCount = info.size();
		return totalCount;
	}

	/** 设置适配器 */
	void setupAdapter() {
		adapter = new SDDailyAdapter(getActivity(), dailies, false);
		listView.setAdapter(adapter);
	}
	//填充日报作者和评论人的名字
	void fillCommentNames(){
		// Names are set only when the lookup finds a user, so a missing author or commenter keeps
		// whatever name the entity already had. commentid is turned into a string key for the
		// lookup.
		if(dailies!=null){
			for(int i=0;i<dailies.size();i++){
				SDUserDao userDao= new SDUserDao(getActivity());
				SDUserEntity dailyUser=userDao.getUserById(dailies.get(i).getUid());
				if(dailyUser!=null){
					dailies.get(i).setUserName(dailyUser.getRealName());
				}
				SDUserEntity commentUser=userDao.getUserById(String.valueOf(dailies.get(i).getCommentid()));
				if(commentUser!=null){
					dailies.get(i).setCommentName(commentUser.getRealName());
				}
			}
		}
	}

	@Override
	protected void initViews(View v) {
		context = getActivity();
		//添加一个空白表头
		listView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.space, null));
		listView.setOnItemClickListener(new DailyItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sd_fragment_listview;
	}

	@Override
	protected void loadData() {
		// Both ids default to an empty string when they have not been stored yet.
		String userId = (String) PrefsUtil.get(getActivity(), "user_id", "");
		String company_id = (String) PrefsUtil.get(getActivity(), "company_id","");
		String url = UrlBuilder.create().append("work").append("todeal").append("report").toString();
		RequestParams params = new RequestParams();
		params.c("companyid", String.valueOf(company_id));
		params.c("commentid", String.valueOf(userId));
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.post(url, params, false,new DailyListCallback(this, SDDailyInfo.class));
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

}
