/*
 * Lists business orders fetched from work/todeal/order for the current user, sent as actid, one
 * page at a time. loadData posts the request with OrderListCallback as handler, which can reach
 * the package-private adapter, info and orders fields and the setupAdapter, fillUserNames and
 * updateAdapter helpers. setupAdapter must run before updateAdapter because updateAdapter writes
 * to adapter.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDOrderAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**业务列表 */
public class OrderListFragment extends BaseListFragment {
	private Context context;
	SDOrderAdapter adapter;
	SDOrderInfo info = new SDOrderInfo();
	List<SDOrderEntity> orders = new ArrayList<SDOrderEntity>();

	int updateAdapter(List<SDOrderEntity> info) {
		// Returns the count appended, or 0 without touching the adapter when the page is null or
		// empty.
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
		adapter = new SDOrderAdapter(getActivity(), orders, false);
		listView.setAdapter(adapter);
		// The adapter itself handles row taps, so SDOrderAdapter must implement
		// AdapterView.OnItemClickListener.
		listView.setOnItemClickListener(adapter);
	}
	final void fillUserNames(){
		if(orders!=null){
			for(int i=0;i<orders.size();i++){
				// For each order, the creator's real name becomes username, or an empty string if
				// that user is not found. actName is set only when the actid user exists, and the
				// creator entity is attached even when it is null.
				SDUserDao userDao= new SDUserDao(getActivity());
				SDUserEntity orderUser=userDao.getUserById(String.valueOf(orders.get(i).getUid()));
				if(orderUser!=null){
					orders.get(i).setUsername(orderUser.getRealName());
				}else{
					orders.get(i).setUsername("");
				}
				SDUserEntity actUser=userDao.getUserById(String.valueOf(orders.get(i).getActid()));
				if(actUser!=null){
					orders.get(i).setActName(actUser.getRealName());
				}
				orders.get(i).setUserEntity(orderUser);
			}
		}
	}

	@Override
	protected void initViews(View v) {
		context = getActivity();
		// A blank header row sits above the list and counts as a list position.
		listView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.space, null));
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sd_fragment_listview;
	}

	@Override
	protected void loadData() {
		String userId = (String) PrefsUtil.get(getActivity(), "user_id", "");
		String company_id = (String) PrefsUtil.get(getActivity(), "company_id","");// 公司id
		String url = UrlBuilder.create().append("work").append("todeal").append("order").toString();
		RequestParams params = new RequestParams();
		params.c("companyid", String.valueOf(company_id));// 公司id
		params.c("actid", String.valueOf(userId));
		params.c("pageNumber", String.valueOf(getPageNumber()));
				
		httpHelper.post(url, params, false, new OrderListCallback(this, SDOrderInfo.class));
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

}
