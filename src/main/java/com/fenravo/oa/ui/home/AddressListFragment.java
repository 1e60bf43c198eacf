/*
 * Shows colleagues in a sectioned list with a sidebar index, headed by the company name and four
 * entry rows, and routes taps to entry screens, a colleague's profile, or a chat, call, SMS and
 * mail dialog. refreshUsers reads users from userDao and copies them into contacts, which search
 * and the footer count use. Pull-to-refresh calls loadContacts, whose ContactLoadCallback hands
 * the reply to ContactSaveTask to save and then refresh the list; a "contact" notification through
 * ContactDataObserver refreshes it too. The click handlers share selectedPosition, a row position
 * minus the five header views, as the index into users.
 */
package com.fenravo.oa.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.g;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.ui.msg.SDAppListActivity;
import com.fenravo.oa.ui.msg.SDChatGroupList;
import com.fenravo.oa.ui.msg.SDContactList;
import com.fenravo.oa.ui.msg.SDNewColleagueActivity;
import com.fenravo.oa.ui.msg.SDPublicActivity;
import com.fenravo.oa.ui.msg.email.MailSendActivity;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.NotifyCenter;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.Sidebar.Sidebar;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class AddressListFragment extends BaseFragment
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ListDialogListener {
	TextView contactCountView;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * The current colleague list; the adapter is built over it and every click handler indexes it
	 * with selectedPosition.
	 */
	private List<SDUserEntity> users;
	/**
	 * Kept as the same list instance for the fragment's life, so SearchClickListener and the
	 * footer count read whatever refreshUsers last put in it.
	 */
	List<SDUserEntity> contacts = new ArrayList<>();
	private BaseAdapter adapter;
	private ListView listView;
	private Observer dataObserver;
	private ProgressDialog progressDialog;
	/**
	 * Index into users, set by onItemClick and onItemLongClick; onItemClicked reads it after a
	 * dialog choice, so it points at the row last long-pressed.
	 */
	private int selectedPosition;
	private ListDialog actionDialog;
	private LinearLayout deptSelectLayout;
	private Sidebar sidebar;

	/**
	 * Requests the contact list for the company account stored in prefs; the reply goes to
	 * ContactLoadCallback, which saves it in ContactSaveTask and then refreshes this list.
	 */
	final void loadContacts() {
		// The dialog is built once and reused on later refreshes.
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("正在获取数据...");
		}
		String company = (String) PrefsUtil.get(getActivity(), "company_account", "");
		String url = UrlBuilder.create().append("contact").append("list").append(company).toString();
		com.lidroid.xutils.http.RequestParams params =
				new com.lidroid.xutils.http.RequestParams();
		// annexWay falls back to -1 when not stored and is sent as text, for example "-1".
		params.c("annexWay", String.valueOf(PrefsUtil.get(getActivity(), "annexWay", -1)));
		httpHelper.postWithToken(url, params, false, new ContactLoadCallback(this, SDContactInfo.class));
	}

	/**
	 * Reloads users from userDao and fills in each one's department names; with isupdate true it
	 * also rebuilds the adapter and sends the welcome message, while initViews passes false
	 * because it builds the adapter itself.
	 */
	void refreshUsers(boolean isupdate) {
		// userType 1 asks for INSIDE_REL_OUTSIDE and any other value for OUTSIDE_REL_INSIDE; both
		// searches keep ONJOB, INSIDE and REMOVE_OWN.
		if (userType == 1) {
			users = userDao.getUsers(SDUserDao.SearchType.ONJOB,
                        SDUserDao.SearchType.INSIDE,
                        SDUserDao.SearchType.INSIDE_REL_OUTSIDE,
                        SDUserDao.SearchType.REMOVE_OWN);
		} else {
			users = userDao.getUsers(SDUserDao.SearchType.ONJOB,
					SDUserDao.SearchType.INSIDE,
					SDUserDao.SearchType.OUTSIDE_REL_INSIDE,
					SDUserDao.SearchType.REMOVE_OWN);
		}

		//拼接部门名
		for (int i = 0; i < users.size(); i++) {
			SDUserEntity user = users.get(i);
			List<SDDepartmentEntity> departments
                    = new UserDao(getActivity())
					.getDepartmentsByUser(String.valueOf(user.getUserId()));
			// Each name gets a leading space, so departments Sales and HR give " Sales HR"; a null
			// or empty department list leaves an empty string.
			String dep_str = "";
			if (departments != null) {
				for (int j = 0; j < departments.size(); j++) {
					dep_str += " " + departments.get(j).getDepartmentName();
				}
			}
			user.setDeptName(dep_str);
		}

		// Refilled in place rather than replaced, so anything holding contacts sees the new users.
		contacts.clear();
		contacts.addAll(users);
		if (isupdate) {
			// The new adapter is built over the list just returned by userDao.
			adapter = new ContactAdapter(getActivity(), users, true,true);
			((ContactAdapter)adapter).setup();
			((ContactAdapter)adapter).setShowSection(true);
			listView.setAdapter(adapter);
			sendWelcomeMessage();
		}
	}

	/**
	 * Puts a greeting text message naming the first user of the ALL search into that user's
	 * conversation, with that user's and the current user's hx accounts set on it and
	 * Direct.RECEIVE stored in its field c; it returns early when the search finds nobody.
	 */
	final void sendWelcomeMessage() {
		List<SDUserEntity> temp = userDao.getUsers(SDUserDao.SearchType.ALL);
		if (temp == null || temp.isEmpty()) return;
		EMMessage message = EMMessage.a(EMMessage.Type.TXT);
		message.a(new TextMessageBody("您好，我是星桥" + temp.get(0).getRealName() + "，欢迎您使用星桥企业工作平台，有问题请咨询。"));
		SDUserEntity current = userDao.getUserById(userId);
		message.a(temp.get(0).getHxAccount());
		message.d(current.getHxAccount());
		message.c = EMMessage.Direct.RECEIVE;
		message.a(System.currentTimeMillis());
		// pre_kefu holds the hx account from the previous call; when it is set it goes to g.b().c
		// before the new account does, and the new account is stored at the end for the next call.
		String pre_kefu = PrefsUtil.get(getActivity(), "pre_kefu", "").toString();
		if(!pre_kefu.equals("")) {
			g.b().c(pre_kefu);
		}
		EMConversation conversation = g.b().b(temp.get(0).getHxAccount());
		g.b().c(temp.get(0).getHxAccount());
		g.b().c(message, true);
		PrefsUtil.put(getActivity(), "pre_kefu", String.valueOf(temp.get(0).getHxAccount()));
		conversation.a(message);
	}

	private void addContactCountFooter() {
		View footerView = LayoutInflater.from(getActivity())
				.inflate(R.layout.sd_contact_footer_view, null);
		contactCountView = (TextView) footerView.findViewById(R.id.tv_contact_number);
		// For example 12 contacts show "12位联系人"; ContactSaveTask rewrites this text after a server
		// refresh.
		contactCountView.setText(contacts.size() + "位联系人");
	    listView.addFooterView(footerView);
	}

	/** The list's header rows: the company name, then the entry rows 1-4 whose ll_content tag onItemClick reads. */
	private void addEntryRows() {
		// Added as unselectable, so it sits at header position 0 and the four entry rows take
		// positions 1 to 4.
		TextView company = new TextView(getActivity());
		company.setText(PrefsUtil.get(getActivity(), "company_name", "").toString());
		listView.addHeaderView(company, null, false);
		// Tags pair by index with home_address_entries, which needs at least four names; the third
		// row gets tag "6", which opens the department list.
		String[] tags = {"1", "2", "6", "4"};
		String[] names = getResources().getStringArray(R.array.home_address_entries);
		for (int i = 0; i < tags.length; i++) {
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.home_address_entry, listView, false);
			row.setTag(tags[i]);
			((TextView) row.findViewById(R.id.home_entry_name)).setText(names[i]);
			listView.addHeaderView(row);
		}
	}

	private void initSidebar(){
		List<String> listSec = sidebar.getSectionAtoZList();
		// Two inserts at index 0 leave "↑" first and "☆" second, ahead of the A to Z sections.
		listSec.add(0,"☆");
		listSec.add(0,"↑");
		sidebar.setSections(sidebar.buildSections(listSec));
		sidebar.setListView(listView);
	}

	@Override
	protected void initViews(View view) {
		//设置添加好友，搜索按钮
		initTitleBar();
		setRightIcon(R.drawable.add,new AddClickListener(this));
		setRightIcon(R.drawable.search,new SearchClickListener(this));
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
		swipeRefreshLayout.setColorScheme(
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		setTitleText(getString(R.string.address_list));
		listView = (ListView) view.findViewById(R.id.list);

		// users must be loaded before the adapter below is built over them.
		refreshUsers(false);

		adapter = new ContactAdapter(getActivity(), users ,true,true);
		((ContactAdapter)adapter).setup();
		((ContactAdapter)adapter).setShowSection(true);

		deptSelectLayout = (LinearLayout) view.findViewById(R.id.ll_dep_select);
		deptSelectLayout.setVisibility(View.GONE);
		sidebar = (Sidebar) view.findViewById(R.id.sidebar);

		initSidebar();

		// One company header plus four entry rows make five header views before the first user,
		// which the click handlers subtract from positions.
		addEntryRows();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// Button order here is the whichButton index in onItemClicked: 0 chat, 1 call, 2 SMS, 3
		// mail.
		actionDialog = new ListDialog(getActivity(),
                new String[]{"发企信", "通话", "发短信", "发邮箱"}, 1,this
		);

		addContactCountFooter();

		// Registered last and removed in onDestroy, so a "contact" notification refreshes the list
		// only while this fragment lives.
		dataObserver = new ContactDataObserver(this);
		NotifyCenter.ObserverDispatcher.getInstance().addObserver(dataObserver);
	}

	@Override
	public void onItemClicked(View v, View listItem, int whichButton, long id) {
		SDUserEntity user = users.get(selectedPosition);
		String telephone = user.getTelephone();
		Intent intent = new Intent();
		String hxAccount = user.getHxAccount();
		switch(whichButton){
			case 0:
				ChatActivity.a(getActivity(),hxAccount);
				break;
			case 1:
				// A phone that is null, the text "null" or empty counts as missing, so intent
				// stays empty and only the toast appears.
				if(telephone != null &&
						!telephone.equals("null") &&
						!telephone.equals("")){
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"+telephone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else{
					ToastUtil.showLongToast("该同事未录入电话");
				}
				break;
			case 2:
				if(telephone != null && !telephone.equals("null") && !telephone.equals("")){
					intent.setAction(Intent.ACTION_SENDTO);
					intent.setData(Uri.parse("smsto:"+telephone));
				}else{
					ToastUtil.showLongToast("该同事未录入电话");
				}
				break;
			case 3:
				// Mail needs the user's own e_m preference to be set; the colleague's email
				// becomes the recipients extra.
				Object obj = PrefsUtil.get(getActivity(), "e_m", "");
				if(obj != null && !"".equals(obj.toString())){
					intent.setClass(getActivity(), MailSendActivity.class);
					intent.putExtra("recipients",user.getEmail());
				}else{
					ToastUtil.showLongToast("您还没有设置邮箱呢");
				}
				break;
		}
		// Case 0 and the missing-data branches leave intent with neither component nor action, so
		// nothing is started for them.
		if(intent.getComponent() != null || intent.getAction() != null){
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void clickCancelListener(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_address_list;
	}

	@Override
	public void onDestroy() {
		// Pairs with addObserver in initViews, so the shared dispatcher stops calling refreshUsers
		// on this fragment once it is destroyed.
		NotifyCenter.ObserverDispatcher.getInstance().deleteObserver(dataObserver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		//标签 1 新同事 2 群聊 3 公共聊天 4 管理应用 6 部门

		//adjust to process by header view
		selectedPosition = position - listView.getHeaderViewsCount();
		// Positions 1 to 4 are the entry rows; for example position 2 is the second entry row,
		// while position 5 is the first user at index 0.
		if (position > 0 && position <= 4) {
			View layout = view.findViewById(R.id.ll_content);
            String destination = (String) layout.getTag();
			// A row without a tag opens nothing.
			if (destination == null || "".equals(destination)) return;
            Intent intent = new Intent();
            switch (Integer.parseInt(destination)) {
                case 1:
                    intent.setClass(getActivity(), SDNewColleagueActivity.class);
                    break;
                case 2:
                    intent.setClass(getActivity(), SDChatGroupList.class);
                    intent.putExtra("groupType", "1");
                    break;
                case 3:
                    intent.setClass(getActivity(), SDPublicActivity.class);
                    break;
                case 4:
					intent.setClass(getActivity(), SDAppListActivity.class);
					break;
                case 6:
					intent.setClass(getActivity(), SDContactList.class);
					//获取部门列表，进入通讯录界面
					List<SDDepartmentEntity> deps = null;
					try {
						deps = dbUtils.b(SDDepartmentEntity.class);
					} catch (DbException e) {
						e.printStackTrace();
					}
					intent.putExtra("list",(Serializable)deps);
					intent.putExtra("type",2);
					break;
            }
			// Only a tag that matched a case sets a component, so an unknown tag starts nothing.
			if (intent.getComponent() != null) startActivity(intent);
		} else {
			// The footer sits one past the last user, so its index equals users.size() and is
			// skipped here.
			if (selectedPosition < users.size()) {
				startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                        .putExtra(SDPersonalAlterActivity.EXTRA_USER_ID,
                                users.get(selectedPosition).getUserId()));
			}
		}
	}

	/** A long press on a colleague's row offers chat, call, SMS and mail for that colleague. */
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
		selectedPosition = position - listView.getHeaderViewsCount();
		// Header rows give a negative index and the footer gives users.size(); returning false
		// leaves those presses unhandled.
		if (selectedPosition < 0 || selectedPosition >= users.size()) return false;
		actionDialog.showAtBottom();
		return true;
	}

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows with the current data whenever the fragment is shown again.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
