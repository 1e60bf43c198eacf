package com.fenravo.oa.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.fenravo.im.chat.observer.GroupObserver;
import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.im.chat.observer.UnreadObserver;
import com.fenravo.im.chat.observer.VoiceMeetingManager;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话列表界面
 */
@SuppressLint("ValidFragment")
public class ConversationFragment extends BaseFragment {

	private InputMethodManager inputMethodManager;
	private ListView listView;
	private boolean hidden;
	List<com.easemob.chatuidemo.domain.a_2> conversations = new ArrayList<com.easemob.chatuidemo.domain.a_2>();
	com.easemob.chatuidemo.a.a_2 adapter;
	EditText searchEdit;
	ImageButton searchClear;
	PopupMenu popupMenu;
	int noticeCount;
	int announcementCount;
	UnreadDao conversationDao;
	
	private UnreadObserver unreadListener;
	private GroupObserver groupObserver;
	
	public RelativeLayout errorLayout;
	public TextView errorMessageView;

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_im;
	}

	@Override
	protected void initViews(View view) {
		List<MyMenuItem> items = new ArrayList<MyMenuItem>();
		items.add(new MyMenuItem("发起聊天", R.drawable.topmenu_chat));
		popupMenu = new PopupMenu(getActivity(), items);
		popupMenu.setOnItemClickListener(new AddMenuClickListener(this));
		
		conversationDao = new UnreadDao(getActivity());
		initTitleBar();
		
		setTitleText(getString(R.string.wechat));
		setRightIcon(R.drawable.add,new AddButtonClickListener(this));
		((MainActivityHost)getActivity()).setToolBar(view);
		view.findViewById(R.id.titles).setOnClickListener(new TitleClickListener(this));
	}

	public void refreshConversations() {
		conversations.clear();
		conversations.addAll(loadConversations());
		fillUserInfo();
		if (adapter != null) {
			adapter.a(conversations);
			adapter.notifyDataSetChanged();
		}
	}

	public void clearSearch() {
		searchEdit.setText("");
	}

	void hideKeyboard() {
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		errorLayout = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
		errorMessageView = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);

		// 会话列表
		conversations.addAll(loadConversations());
		listView = (ListView) getView().findViewById(R.id.list);



	
		fillUserInfo();
		adapter = new com.easemob.chatuidemo.a.a_2(getActivity().getApplication(), 1, conversations);
		listView.setAdapter(adapter);

		final String st2 = getResources().getString(R.string.Cant_chat_with_yourself);
		// 点击进入会话
		listView.setOnItemClickListener(new ConversationItemClickListener(this, st2));
		registerForContextMenu(listView);

		listView.setOnTouchListener(new ListTouchListener(this));

		// 搜索框
		searchEdit = (EditText) getView().findViewById(R.id.query);
		String strSearch = getResources().getString(R.string.search);
		searchEdit.setHint(strSearch);
		searchClear = (ImageButton) getView().findViewById(R.id.search_clear);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchClear.setOnClickListener(new ClearSearchClickListener(this));

		//未读消息监听
		unreadListener = new UnreadObserver(new UnreadListener2(this));
		groupObserver = new GroupObserver(new GroupFinishListener(this));
		VoiceMeetingManager.getInstance().addObserver(groupObserver);
		UnreadNotifier.getInstance().addObserver(unreadListener);
	}

	/**
	 * 获取所有会话
	 */
	private List<com.easemob.chatuidemo.domain.a_2> loadConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = com.easemob.chat.g.b().r();
		// 过滤掉messages size为0的conversation
		/**
		 * 如果在排序过程中有新消息收到，lastMsgTime会发生变化 影响排序过程，Collection.sort会产生异常
		 * 保证Conversation在Sort过程中最后一条消息的时间不变
		 * 避免lastMsgTime会发生变化而导致异常
		 */
		List<Pair<Long, com.easemob.chatuidemo.domain.a_2>> sortList = new ArrayList<Pair<Long, com.easemob.chatuidemo.domain.a_2>>();

		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.e().size() != 0) {
					com.easemob.chatuidemo.domain.a_2 item = new com.easemob.chatuidemo.domain.a_2();
					item.a(conversation);
					item.a(0);
					sortList.add(new Pair<Long, com.easemob.chatuidemo.domain.a_2>(conversation
							.h().c(), item));
				}
			}
		}
		try {

			//添加群聊入口
			com.easemob.chatuidemo.domain.a_2 groupItem = new com.easemob.chatuidemo.domain.a_2();
			groupItem.a(3);
			//个人消息
			com.easemob.chatuidemo.domain.a_2 noticeItem = new com.easemob.chatuidemo.domain.a_2();
			noticeItem.a(2);
			noticeCount = conversationDao.getUnreadCount(5);
			noticeItem.a(Integer.valueOf(noticeCount));
			//发送邮件入口
			com.easemob.chatuidemo.domain.a_2 mail = new com.easemob.chatuidemo.domain.a_2();
			mail.a(1);
			
			//公告消息
			com.easemob.chatuidemo.domain.a_2 announcementItem = new com.easemob.chatuidemo.domain.a_2();
			announcementItem.a(4);
			announcementCount = conversationDao.getUnreadCount(6);
			announcementItem.a(Integer.valueOf(announcementCount));
			//公众号
			com.easemob.chatuidemo.domain.a_2 publicItem = new com.easemob.chatuidemo.domain.a_2();
			publicItem.a(5);

			if(((MainActivityHost)getActivity()).isBackEnabled()){
			
				sortList.add(new Pair<Long, com.easemob.chatuidemo.domain.a_2>(System.currentTimeMillis(), groupItem));
				
				sortList.add(new Pair<Long, com.easemob.chatuidemo.domain.a_2>(System.currentTimeMillis(), noticeItem));
				sortList.add(new Pair<Long, com.easemob.chatuidemo.domain.a_2>(System.currentTimeMillis(), mail));
				sortList.add(new Pair<Long, com.easemob.chatuidemo.domain.a_2>(System.currentTimeMillis(), announcementItem));
			}

			sortConversations(sortList);
		} catch (Exception e) {

			e.printStackTrace();
		}
		List<com.easemob.chatuidemo.domain.a_2> list = new ArrayList<com.easemob.chatuidemo.domain.a_2>();
		for (Pair<Long, com.easemob.chatuidemo.domain.a_2> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 */
	private void sortConversations(List<Pair<Long, com.easemob.chatuidemo.domain.a_2>> conversationList) {
		Collections.sort(conversationList, new ConversationComparator(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = item.getItemId() == R.id.delete_conversation;
		com.easemob.chatuidemo.domain.a_2 tobeDeleteCons = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		if (tobeDeleteCons.b() == 0) {
			com.easemob.chat.g.b().a(((EMConversation) tobeDeleteCons.d()).f(),
					((EMConversation) tobeDeleteCons.d()).g(), false);
			// 删除此会话
			new com.easemob.chatuidemo.b.b(getActivity()).a(((EMConversation) tobeDeleteCons.d()).f());
		}
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();


		((MainActivityHost)getActivity()).updateUnreadCount();

		if (handled) {
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		com.easemob.chatuidemo.domain.a_2 item = adapter.getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
		if (item.b() == 0) {
			getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UnreadNotifier.getInstance().deleteObserver(unreadListener);
		VoiceMeetingManager.getInstance().deleteObserver(groupObserver);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		// 重置子FragmentManager，避免重新attach时复用旧实例
		try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!hidden && !((MainActivityHost)getActivity()).isConflicted()) {
			refreshConversations();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (((MainActivityHost)getActivity()).isConflicted()) {
			outState.putBoolean("isConflict", true);
		} else if (((MainActivityHost)getActivity()).isAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	/**
	 * 获取user
	 */
	private void fillUserInfo(){

		DbUtils dbUtils = DbHolder.getDatabase(getActivity());
		for (int i = 0; i < conversations.size(); i++) {

			if (conversations.get(i).b() == 0 && !((EMConversation) conversations.get(i).d()).g()) {
				EMConversation conversation = (EMConversation) conversations.get(i).d();
				try {
					SDUserEntity userInfo = (SDUserEntity) dbUtils.findFirst(Selector.from(SDUserEntity.class).a(WhereBuilder.b(
							"HX_ACCOUNT", "=", conversation.f())));
					if (userInfo != null) {
						conversations.get(i).b(userInfo.getRealName());
						conversations.get(i).a(userInfo.getIcon());
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

		}

	}


}
