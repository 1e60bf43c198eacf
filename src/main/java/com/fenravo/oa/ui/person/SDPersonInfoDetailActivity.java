/*
 * Shows one person's profile: name and job from the local user table, departments joined into one
 * line, a header of shortcut rows, and a paged list whose content depends on the tab picked in a
 * popup. initViews works out which user to show (the intent extra, or the logged-in id kept in
 * prefs) and builds the header and popup. loadData fills the profile text and posts one request
 * for the current tab, passing uid and page number, with a callback object taking the reply.
 * onItemSelected swaps the list adapter and recomputes paging from the rows cached for each tab,
 * calling loadData when a tab has nothing cached. A confirmed return from the edit screen reloads
 * everything.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.AtMeInWorkAdapter;
import com.fenravo.oa.adapter.SDDailyAdapter;
import com.fenravo.oa.adapter.SDOrderAdapter;
import com.fenravo.oa.adapter.SDShareAdapter;
import com.fenravo.oa.adapter.SendWorkAdapter;
import com.fenravo.oa.bean.dao.SDAtMeInWorkEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDMySendWorkEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDAtMeInWork;
import com.fenravo.oa.bean.receiver.SDDailyInfo;
import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmDetailTopBaseActivity;
import com.fenravo.oa.ui.crm.popup.CrmDetailTypePopup;
import com.fenravo.oa.ui.crm.popup.OnItemSelectedListener;
import com.fenravo.oa.ui.msg.SDAtMeInWorkActivity;
import com.fenravo.oa.ui.msg.SDReplyToMyWorkActivity;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员详情
 * 
 * 
 */
public class SDPersonInfoDetailActivity extends SDCrmDetailTopBaseActivity
		implements View.OnClickListener, OnItemSelectedListener {
	protected AtMeInWorkAdapter mySendWorkAdapter;
	private View detailHeader;
	private LinearLayout allLayout;
	private LinearLayout replyLayout, wordLayout, relateMeLayout;
	private TextView allNameText, replyNameText, wordNameText, relateMeNameText;

	private CrmDetailTypePopup popupMenu;
	/**
	 * Intent extra key read in initViews; an absent extra yields 0, which selects the logged-in
	 * user.
	 */
	public static String userIdExtra = "userid";

	SendWorkAdapter personalAdapter;
	private int userId;
	private String userIdText;
	private SDUserEntity user;

	private List<SDMySendWorkEntity> sendWorkList = new ArrayList<SDMySendWorkEntity>();

	SDShareAdapter shareAdapter;

	protected AtMeInWorkAdapter approveAdapter;

	SDDailyAdapter dailyAdapter;

	SDOrderAdapter orderAdapter;

	SDUserDao userDao;

	String[] pendingUserIds = new String[1];
	/**
	 * Tab index 0 to 4, set by onItemSelected and read by loadData to choose which request to
	 * send.
	 */
	int currentTab = 0;
	/**
	 * Rows per page, used to turn cached list sizes and server totals into page counts.
	 */
	private int pageSize = 10;

	List<SDShareEntity> shareItems = new ArrayList<SDShareEntity>();
	List<SDShareEntity> shareData = new ArrayList<SDShareEntity>();
	int sharePage = 1;

	List<SDOrderEntity> orderItems = new ArrayList<SDOrderEntity>();
	List<SDOrderEntity> orderData = new ArrayList<SDOrderEntity>();
	int orderPage = 1;

	List<SDDailyEntity> dailyItems = new ArrayList<SDDailyEntity>();
	List<SDDailyEntity> dailyData = new ArrayList<SDDailyEntity>();
	int dailyPage = 1;

	List<SDAtMeInWorkEntity> atMeItems = new ArrayList<SDAtMeInWorkEntity>();
	int atMePage = 1;

	List<SDAtMeInWorkEntity> sendWorkData = new ArrayList<SDAtMeInWorkEntity>();
	int sendWorkPage = 1;
	/**
	 * Static, so the flag outlives this instance; onDetailClick sets it and the request-code-2
	 * branch of onActivityResult reads it.
	 */
	private static boolean needRefresh = false;

	/**
	 * Storage mode read from prefs and handed to ImageUrlUtil when avatar URLs are built.
	 */
	private int annexWay;

	@Override
	protected int getLayoutId() {
		return R.layout.sd_crm_detail;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getString(R.string.person_info));
		setLeftIcon(R.drawable.folder_back);
		headerView.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.VISIBLE);

		userId = getIntent().getIntExtra(userIdExtra, 0);
		annexWay = (Integer) PrefsUtil.get(this, "annexWay", 0);

		// Inflated without a parent, then attached to bottomLayout once all of its rows are wired
		// up.
		detailHeader = LayoutInflater.from(this).inflate(
				R.layout.sd_personalinfo_detail_header, null);

		detailIcon.setImageResource(R.drawable.edit_data_btn_bg);
		detailIcon.setOnClickListener(this);

		// Thanks to short-circuit &&, the stored id is parsed only when an id came in the intent.
		// Another user's id hides the edit icon and is used as text; 0 or one's own id falls back
		// to the stored id string.
		if (userId != 0
				&& userId != Integer.parseInt((String) PrefsUtil.get(this,
						"user_id", ""))) {
			detailIcon.setVisibility(View.GONE);
			userIdText = String.valueOf(userId);
		} else {
			userIdText = (String) PrefsUtil.get(this, "user_id", "");
		}

		detailBottomLayout.setVisibility(View.GONE);

		allLayout = (LinearLayout) detailHeader.findViewById(R.id.layAll);
		allLayout.setOnClickListener(this);
		replyLayout = (LinearLayout) detailHeader.findViewById(R.id.layReply);
		replyLayout.setOnClickListener(this);
		wordLayout = (LinearLayout) detailHeader.findViewById(R.id.layWord);
		wordLayout.setOnClickListener(this);
		relateMeLayout = (LinearLayout) detailHeader
				.findViewById(R.id.layRelateMe);
		relateMeLayout.setOnClickListener(this);
		// The four included rows reuse the ids tvName and tvCount, so each lookup goes through its
		// include container first.
		allNameText = (TextView) detailHeader.findViewById(R.id.inAll)
				.findViewById(R.id.tvName);
		replyNameText = (TextView) detailHeader.findViewById(R.id.inReply)
				.findViewById(R.id.tvName);
		wordNameText = (TextView) detailHeader.findViewById(R.id.inWord)
				.findViewById(R.id.tvName);
		relateMeNameText = (TextView) detailHeader.findViewById(R.id.inRelateMe)
				.findViewById(R.id.tvName);

		allNameText.setText(getString(R.string.detail_all));

		// The count slot doubles as a label: the reply and document rows show the work string
		// there, and the relate-me row shows "@".
		TextView tvCount = (TextView) detailHeader.findViewById(R.id.inReply)
				.findViewById(R.id.tvCount);
		tvCount.setText(getString(R.string.detail_work));
		replyNameText.setText(getString(R.string.detail_reply));

		tvCount = (TextView) detailHeader.findViewById(R.id.inWord)
				.findViewById(R.id.tvCount);
		tvCount.setText(getString(R.string.detail_work));
		wordNameText.setText(getString(R.string.detail_document));

		tvCount = (TextView) detailHeader.findViewById(R.id.inRelateMe)
				.findViewById(R.id.tvCount);
		tvCount.setText("@");
		relateMeNameText.setText(getString(R.string.detail_mine));

		bottomLayout.addView(detailHeader);

		// This activity is passed in as the listener, so popup choices arrive in onItemSelected.
		popupMenu = new CrmDetailTypePopup(this, this);

		openMap();
	}

	@Override
	protected void loadData() {
		SDUserDao dao = new SDUserDao(this);
		// A null result leaves the name and job views as they are, but the department line below
		// is still rewritten.
		user = dao.getUserById(userIdText);
		if (user != null) {
			detailNameView.setText(user.getRealName());
			positionView.setText(user.getJob());
		}

		// Each department name is prefixed with a space, so departments A and B give " A B"; no
		// departments gives an empty line.
		String depaStr = "";
		UserDao userDao = new UserDao(this);
		List<SDDepartmentEntity> departments = userDao
				.getDepartmentsByUser(userIdText);
		if (departments != null) {
			for (int i = 0; i < departments.size(); i++) {
				depaStr += " " + departments.get(i).getDepartmentName();
			}
		}
		belongToView.setText(depaStr);

		// Only one request is sent per call, chosen by the tab; any value outside 0 to 4 loads
		// nothing.
		switch (currentTab) {
		case 0:
			loadAtMeInWork();
			break;
		case 1:
			loadShares();
			break;
		case 2:
			loadDailyReports();
			break;
		case 3:
			loadOrders();
			break;
		case 4:
			loadApprovals();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layAll:
			// Fetches screen coordinates so the popup opens flush under the "all" row, e.g. a row
			// top of 300 and height 120 puts the popup at y 420.
			int[] location = new int[2];
			allLayout.getLocationOnScreen(location);
			popupMenu.showAtLocation(bottomLayout, Gravity.NO_GRAVITY, 0,
					location[1] + allLayout.getHeight());
			break;
		case R.id.layReply:
			Intent replyIntent = new Intent(this, SDReplyToMyWorkActivity.class);
			startActivity(replyIntent);
			break;
		case R.id.layWord:
			Intent wordIntent = new Intent(this, MyDocumentActivity.class);
			startActivity(wordIntent);
			break;
		case R.id.layRelateMe:
			Intent relateIntent = new Intent(this, SDAtMeInWorkActivity.class);
			startActivity(relateIntent);
			break;
		}
	}

	/**
	 * Only attaches the item click handler to the list.
	 */
	private void openMap() {
		listView.setOnItemClickListener(new InfoItemClickListener(this));
	}

	/** 加载我发出的作品 */
	final void initMySendWork() {
		userDao = new SDUserDao(this);
		user = userDao.getUserById(userIdText);
		loadUserAvatar(user, headerView);
		personalAdapter = new SendWorkAdapter(this, sendWorkList);
		mySendWorkAdapter = new AtMeInWorkAdapter(this, sendWorkData,
				R.layout.sd_mysendwork_list_item);
		// The guard keeps titleView from being added again once the list already has two headers,
		// so repeat calls do not stack copies.
		if (listView.getHeaderViewsCount() < 2) {
			listView.addHeaderView(titleView, null, true);
			listView.setHeaderDividersEnabled(false);
		}
		listView.setAdapter(mySendWorkAdapter);
	}

	/**
	 * Tab 0 request; the page number comes from the base class's paging state, so paging and tab
	 * must agree before this runs.
	 */
	private void loadAtMeInWork() {
		String url = UrlBuilder.create().append("personal").append("all").toString();

		RequestParams params = new RequestParams();
		params.c("uid", userIdText);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new AtMeListCallback(
				SDPersonInfoDetailActivity.this, SDAtMeInWork.class));
	}

	private void loadShares() {
		String url = UrlBuilder.create().append("personal").append("share").toString();

		RequestParams params = new RequestParams();
		params.c("uid", userIdText);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new ShareListCallback(
				SDPersonInfoDetailActivity.this, SDShareInfo.class));
	}

	/**
	 * Wraps shareData in a new adapter each time; this field is what onItemSelected later
	 * reattaches for tab 1.
	 */
	final void showShares() {
		shareAdapter = new SDShareAdapter(this, shareData, true);
		listView.setAdapter(shareAdapter);
	}

	private void loadDailyReports() {
		String url = UrlBuilder.create().append("personal").append("report").toString();

		RequestParams params = new RequestParams();
		params.c("uid", userIdText);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new DailyListCallback(
				SDPersonInfoDetailActivity.this, SDDailyInfo.class));
	}

	final void showDailyReports() {
		dailyAdapter = new SDDailyAdapter(this, dailyData, true);
		listView.setAdapter(dailyAdapter);
	}

	private void loadOrders() {
		String url = UrlBuilder.create().append("personal").append("order").toString();

		RequestParams params = new RequestParams();
		params.c("uid", userIdText);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new OrderListCallback(
				SDPersonInfoDetailActivity.this, SDOrderInfo.class));
	}

	final void showOrders() {
		orderAdapter = new SDOrderAdapter(this, orderData, true);
		listView.setAdapter(orderAdapter);
	}

	private void loadApprovals() {
		String url = UrlBuilder.create().append("personal").append("approve").toString();

		RequestParams params = new RequestParams();
		params.c("uid", userIdText);
		params.c("pageNumber", String.valueOf(getPageNumber()));
		httpHelper.postWithToken(url, params, false, new AtMeListCallback2(this,
				SDAtMeInWork.class));
	}

	/**
	 * Built over atMeItems, the list that tab 4 paging in onItemSelected measures.
	 */
	final void showApprovals() {
		approveAdapter = new AtMeInWorkAdapter(this, atMeItems,
				R.layout.sd_mysendwork_list_item);
		listView.setAdapter(approveAdapter);
	}

	/**
	 * Looks up each item's uid in the local user table and sets the display name and entity. Items
	 * whose uid is not found keep their old values. The list is changed in place and the same list
	 * is returned.
	 */
	final List<SDShareEntity> fillShareUsers(List<SDShareEntity> items) {
		SDUserDao userDao = new SDUserDao(this);
		SDUserEntity user = new SDUserEntity();
		for (int i = 0; i < items.size(); i++) {
			user = userDao.getUserById(items.get(i).getUid());
			if (user != null) {
				items.get(i).setUserName(user.getRealName());
				items.get(i).setUserEntity(user);
			}
		}
		return items;
	}

	final List<SDDailyEntity> fillDailyUsers(List<SDDailyEntity> items) {
		SDUserDao userDao = new SDUserDao(this);
		// The placeholder entity is overwritten on the first lookup and only stops an unassigned
		// local.
		SDUserEntity user = new SDUserEntity();
		for (int i = 0; i < items.size(); i++) {
			user = userDao.getUserById(items.get(i).getUid());
			if (user != null) {
				items.get(i).setUserName(user.getRealName());
				items.get(i).setUserEntity(user);
			}
			// A second lookup turns the comment author id into a name; a miss leaves commentName
			// untouched.
			user = userDao.getUserById(String.valueOf(items.get(i).getCommentid()));
			if (user != null) {
				items.get(i).setCommentName(user.getRealName());
			}
		}
		return items;
	}

	final List<SDOrderEntity> fillOrderUsers(List<SDOrderEntity> items) {
		SDUserDao userDao = new SDUserDao(this);
		SDUserEntity user = new SDUserEntity();
		for (int i = 0; i < items.size(); i++) {
			// Numeric uid and actid are turned into strings because the DAO looks users up by
			// string id.
			user = userDao.getUserById(String.valueOf(items.get(i).getUid()));
			if (user != null) {
				items.get(i).setUsername(user.getRealName());
				items.get(i).setUserEntity(user);
			}
			user = userDao.getUserById(String.valueOf(items.get(i).getActid()));
			if (user != null) {
				items.get(i).setActName(user.getRealName());
			}
		}
		return items;
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	@Override
	public void onDetailClick() {
		Intent intent = new Intent();
		intent.setClass(this, SDPersonalAlterActivity.class);
		needRefresh = true;
		startActivityForResult(intent, 2);
	}

	/**
	 * No-op: this screen does not react to this header action.
	 */
	@Override
	public void onStatueClick() {

	}

	/**
	 * No-op: this screen does not react to this header action.
	 */
	@Override
	public void onInterestClick() {

	}

	/**
	 * No-op: this screen does not react to this header action.
	 */
	@Override
	public void onSendClick() {

	}

	/**
	 * No-op: this screen does not react to this header action.
	 */
	@Override
	public void onHeadClick() {

	}

	/**
	 * A null user skips loading, so the avatar view keeps whatever it already shows.
	 */
	protected void loadUserAvatar(SDUserEntity user, SimpleDraweeView head) {
		if (user != null) {
			loadAvatar(user.getIcon(), head);
		}
	}

	/**
	 * The raw icon path is resolved through annexWay. temp_user_head is shown as the placeholder,
	 * and the click listener gets both the raw and the resolved URL.
	 */
	protected void loadAvatar(String iconUrl, SimpleDraweeView imageView) {
		String url = ImageUrlUtil.getUrl(annexWay, iconUrl);
		ImageLoader.getInstance(this).displayImage(url,
				R.drawable.temp_user_head, imageView);
		imageView.setOnClickListener(new PersonalInfoImageClickListener(this,
				iconUrl, url));
	}

	/**
	 * Stores the tab first so that the fallback loadData calls below request the newly chosen tab.
	 */
	@Override
	public void onItemSelected(int currentTab) {
		this.currentTab = currentTab;
		switch (currentTab) {
		case 0:
			listView.setAdapter(mySendWorkAdapter);
			// Pages already loaded: 23 cached rows give ceil(2.3) = 3, and that count becomes the
			// current page.
			int totalPage = (int) Math
					.ceil(sendWorkData.size() / (double) pageSize);
			// 有数据但不足一页时按一页计
			if (totalPage == 0 && sendWorkData.size() > 0) {
				totalPage = 1;
			}
			// sendWorkPage holds the server's row total; the pages shown so far are the current page.
			setTotalPage((int) Math.ceil(sendWorkPage / (double) pageSize));
			setCurrentPage(totalPage);
			break;
		case 1:
			// A non-empty cache reuses the existing adapter and rows with no network call; paging
			// is computed the same way as for tab 0.
			if (shareData != null && shareData.size() > 0) {
				listView.setAdapter(shareAdapter);
				shareAdapter.notifyDataSetChanged();
				totalPage = (int) Math.ceil(shareData.size() / (double) pageSize);
				if (totalPage == 0 && shareData.size() > 0) {
					totalPage = 1;
				}
				// sharePage holds the server's row total; the pages shown so far are the current page.
				setTotalPage((int) Math.ceil(sharePage / (double) pageSize));
				setCurrentPage(totalPage);
			} else {
				setTotalPage(1);
				setCurrentPage(1);
				loadData();
				listView.setAdapter(shareAdapter);
				if (shareData.size() > 0) {
					shareAdapter.notifyDataSetChanged();
				}
				return;
			}
			break;
		case 2:
			// Same cached-or-fetch pattern as the share tab, over dailyData and dailyPage.
			if (dailyData != null && dailyData.size() > 0) {
				listView.setAdapter(dailyAdapter);
				dailyAdapter.notifyDataSetChanged();
				totalPage = (int) Math.ceil(dailyData.size() / (double) pageSize);
				if (totalPage == 0 && dailyData.size() > 0) {
					totalPage = 1;
				}
				// dailyPage holds the server's row total; the pages shown so far are the current page.
				setTotalPage((int) Math.ceil(dailyPage / (double) pageSize));
				setCurrentPage(totalPage);
			} else {
				setTotalPage(1);
				setCurrentPage(1);
				loadData();
				listView.setAdapter(dailyAdapter);
				if (dailyData.size() > 0) {
					dailyAdapter.notifyDataSetChanged();
				}
				return;
			}
			break;
		case 3:
			// Same cached-or-fetch pattern, over orderData and orderPage.
			if (orderData != null && orderData.size() > 0) {
				listView.setAdapter(orderAdapter);
				orderAdapter.notifyDataSetChanged();
				totalPage = (int) Math.ceil(orderData.size() / (double) pageSize);
				if (totalPage == 0 && orderData.size() > 0) {
					totalPage = 1;
				}
				// orderPage holds the server's row total; the pages shown so far are the current page.
				setTotalPage((int) Math.ceil(orderPage / (double) pageSize));
				setCurrentPage(totalPage);
			} else {
				setTotalPage(1);
				setCurrentPage(1);
				loadData();
				listView.setAdapter(orderAdapter);
				if (orderData.size() > 0) {
					orderAdapter.notifyDataSetChanged();
				}
				return;
			}
			break;
		case 4:
			// Same cached-or-fetch pattern, over atMeItems and atMePage.
			if (atMeItems != null && atMeItems.size() > 0) {
				listView.setAdapter(approveAdapter);
				approveAdapter.notifyDataSetChanged();
				totalPage = (int) Math.ceil(atMeItems.size() / (double) pageSize);
				if (totalPage == 0 && atMeItems.size() > 0) {
					totalPage = 1;
				}
				// atMePage holds the server's row total; the pages shown so far are the current page.
				setTotalPage((int) Math.ceil(atMePage / (double) pageSize));
				setCurrentPage(totalPage);
			} else {
				setTotalPage(1);
				setCurrentPage(1);
				loadData();
				listView.setAdapter(approveAdapter);
				if (atMeItems.size() > 0) {
					approveAdapter.notifyDataSetChanged();
				}
				return;
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Request code 0 refreshes the row that was last tapped in the approval list, then
				// redraws the list.
				approveAdapter.updateItem(approveAdapter.clickedItem);
				approveAdapter.notifyDataSetChanged();
				break;
			case 2:
				if (needRefresh) {
					// Passes RESULT_OK back to this screen's own caller, then reloads the profile
					// text and the current tab.
					setResult(RESULT_OK);
					loadData();
				}
				break;
			default:
				break;
			}
		}
	}

}
