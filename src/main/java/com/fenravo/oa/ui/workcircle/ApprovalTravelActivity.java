/*
 * Lists travel requests for approval. loadData posts the list request built by buildSearchParams,
 * whose page number comes from the inherited getPageNumber, and the adapter shows travelList. The
 * popup listener's first entry starts SendTravelActivity and its second opens a search on the same
 * endpoint. A row tap opens ApprovalTravelDetailActivity with that row's task id, and any
 * RESULT_OK reloads the list.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDTravelAdapter;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.receiver.SDTravelInfo;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ApprovalTravelActivity extends BaseLoadMoreDataActivity implements AdapterView.OnItemClickListener, ItemClickListener {

	/**
	 * The adapter is built over this same list, so row clicks index into it directly.
	 */
	List<SDTravelEntity> travelList = new ArrayList<SDTravelEntity>();
	SDTravelAdapter adapter;
	PopupMenu menuPopup;
	GsonUtil typeProvider;
	private SearchUtils searchUtils = new SearchUtils();

	/**
	 * PopupMenu Listener
	 */
	@Override
	public void onItemClick(View view, int position) {
		Intent intent = null;
		// Position 0 starts the send screen with request code 1. Position 1 configures the search
		// with title as the condition and applyUserId as the user param. Any other position does
		// nothing.
		switch (position) {
			case 0:
				intent = new Intent(ApprovalTravelActivity.this, SendTravelActivity.class);
				break;
			case 1:
				searchUtils.setUrl(UrlBuilder.create().append("traveltable").append("list").toString())
				        .setAdapter(SDTravelAdapter.class)
				        .setCondition(new String[]{"title"})
				        .setListType(new TravelListTypeToken(this).getType())
				        .setUserParams("applyUserId")
				        .setParams(buildSearchParams())
				        .startSearchView(this);
				break;
		}
		if (intent != null)
			startActivityForResult(intent, 1);
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlistview;
	}

	@Override
	public int getListViewId() {
		return R.id.lv_list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK triggers a reload, and that includes the send screen's
		// code 1.
		if (resultCode == Activity.RESULT_OK) {
			loadData();
		}
	}

	/**
	 * ListView Click Listener
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		Intent intent = new Intent(ApprovalTravelActivity.this, ApprovalTravelDetailActivity.class);
		// The position counts header rows, so they are subtracted first. With one header, a tap at
		// position 3 reads travelList index 2.
		position -= listView.getHeaderViewsCount();
		SDTravelEntity item = travelList.get(position);
		// The task id is sent both as travel_id, which the detail screen reads, and as bid.
		// parseLong throws if approvalUserId is not numeric.
		intent.putExtra("travel_id", item.getTaskId());
		intent.putExtra("bid", item.getTaskId());
		intent.putExtra("approvalUserId", Long.parseLong(item.getApprovalUserId()));
		intent.putExtra("approvalStatus", item.getApprovalStatus());
		startActivity(intent);
	}

	@Override
	protected void loadList() {
		uploadReceiver = FileUploader.create(this, "1", new TravelDetailCallback(this));
	}

	@Override
	protected void initViews() {
		setTitleText(getResources().getString(R.string.travel_approval_title));
		
		typeProvider = new GsonUtil();
		
		setLeftIcon(R.drawable.folder_back);
		setRightIcon(R.drawable.add, new TravelMenuClickListener(this));
		adapter = new SDTravelAdapter(this, travelList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void loadData() {
		String url = UrlBuilder.create().append("traveltable").append("list").toString().trim();
		httpHelper.post(url, buildSearchParams(), false, new TravelListRequestCallback(this, SDTravelInfo.class));
	}
	
	/**
	 * Built fresh on each call so the page number is current. Company and user ids come from
	 * preferences with an empty default, while approverUserId uses the inherited userId.
	 */
	private com.lidroid.xutils.http.d buildSearchParams() {
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a(new BasicNameValuePair("companyid", String.valueOf(PrefsUtil.get(this, "company_id", ""))));
		params.a(new BasicNameValuePair("applyUserId", String.valueOf(PrefsUtil.get(this, "user_id", ""))));
		params.a(new BasicNameValuePair("pageNumber", getPageNumber() + ""));
		params.a(new BasicNameValuePair("approverUserId", userId + ""));
		return params;
	}
	
}
