/*
 * Runs the tabbed main screen. initViews builds one bar item per entry of tabClasses, reusing a
 * fragment the manager already holds under the class name or adding a new one, then hides all but
 * the first and shows tab 0. Each bar item's tag is its index, which onClick hands to showTab.
 * Subclasses change the tabs by overriding tabClasses and tabTitles. The conflict and
 * account-removed flags come from the saved state or the intent and are saved again; a
 * GroupNameReceiver is registered in initViews and unregistered in onDestroy.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.g;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.CrmFragment;
import com.fenravo.oa.ui.person.PersonalFragment;

import java.util.ArrayList;

/**
 * The main screen of inside users: five tabs (chat, address book, work circle, CRM, me) under one
 * tab bar, switched by show/hide.
 */
public class SDMainActivity extends BaseActivity implements MainActivityHost {

    /** requestCode of the contact picker that "发起聊天" opens through the chat tab. */
    public static final int REQUEST_START_CHAT = 1574;
    /**
     * Action of the broadcasts that groupNameReceiver listens for.
     */
    public static final String ACTION_GROUP_NAME = "com.fenravo.oa.action.GROUP_NAME";

    /**
     * The array order is the tab index; MAIN_TAB_TITLES must follow the same order and be at least
     * as long, since titles[i] is read for each class.
     */
    static final Class<?>[] MAIN_TABS = {ConversationFragment.class, AddressListFragment.class,
            WorkcircleFragment.class, CrmFragment.class, PersonalFragment.class};
    static final int[] MAIN_TAB_TITLES = {R.string.start_tab_chat, R.string.start_tab_address,
            R.string.start_tab_workcircle, R.string.start_tab_crm, R.string.start_tab_me};

    Fragment[] tabs;
    TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    int currentTab = -1;
    View toolBar;
    boolean isConflict;
    boolean isAccountRemoved;
    private GroupNameReceiver groupNameReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_main_tabs;
    }

    protected Class<?>[] tabClasses() {
        return MAIN_TABS;
    }

    protected int[] tabTitles() {
        return MAIN_TAB_TITLES;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Either source can set a flag: the saved values are OR'ed with the intent's, all before
        // super.onCreate runs.
        if (savedInstanceState != null) {
            isConflict = savedInstanceState.getBoolean("isConflict", false);
            isAccountRemoved = savedInstanceState.getBoolean("account_removed", false);
        }
        isConflict |= getIntent().getBooleanExtra("conflict", false);
        isAccountRemoved |= getIntent().getBooleanExtra("account_removed", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        Class<?>[] classes = tabClasses();
        int[] titles = tabTitles();
        tabs = new Fragment[classes.length];
        tabViews = new TextView[classes.length];
        LinearLayout bar = (LinearLayout) findViewById(R.id.main_tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < classes.length; i++) {
            // Inflated against the bar for its layout params but not attached, then added by
            // addView.
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.sd_main_tab_item, bar, false);
            tab.setText(titles[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
            bar.addView(tab);
            tabViews[i] = tab;
            // After recreation the manager restores fragments under their class name; reusing them
            // avoids adding a second copy.
            tabs[i] = getSupportFragmentManager().findFragmentByTag(classes[i].getName());
            if (tabs[i] == null) {
                tabs[i] = Fragment.instantiate(this, classes[i].getName());
                transaction.add(R.id.main_tab_content, tabs[i], classes[i].getName());
            }
            // the first tab stays shown: showing it again before its view exists would refresh an empty tab
            if (i != 0) {
                transaction.hide(tabs[i]);
            }
        }
        // commitNow applies the adds and hides at once, so showTab below works on fragments
        // already in place.
        transaction.commitNow();
        // With currentTab at -1, this only shows tab 0, selects its bar item and sets currentTab
        // to 0.
        showTab(0);
        groupNameReceiver = new GroupNameReceiver(this);
        registerReceiver(groupNameReceiver, new IntentFilter(ACTION_GROUP_NAME));
        loadDefaultApprovers();
    }

    /** The default approvers of the user, kept in the preferences by ApprovalCallback. */
    void loadDefaultApprovers() {
        String url = UrlBuilder.create().append("deftapprovalserver").append("deftapproval").append(userId).toString();
        httpHelper.get(url, null, false, new ApprovalCallback(this, SDDefaultApproveEntity.class));
    }

    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        transaction.show(tabs[index]);
        transaction.commitNow();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        // Only tab items carry an Integer tag; other views clicked through this listener are
        // ignored.
        if (v.getTag() instanceof Integer) {
            showTab((Integer) v.getTag());
        }
    }

    /** Redraws the chat tab after a group changed its name. */
    public void refreshMessageUi() {
        // Calling onHiddenChanged with the tab's own hidden state makes the chat fragment refresh
        // itself; this is skipped until its view exists.
        if (tabs[0].getView() != null) {
            tabs[0].onHiddenChanged(tabs[0].isHidden());
        }
        updateUnreadCount();
    }

    @Override
    public void setToolBar(View toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /** Shows the chat messages not read yet on the chat tab. */
    @Override
    public void updateUnreadCount() {
        int unread = 0;
        // Sums unread counts over all conversations of the chat client: counts of 2 and 3 give
        // "title(5)", while 0 shows the plain title.
        for (EMConversation conversation : g.b().r().values()) {
            unread += conversation.getUnreadMsgCount();
        }
        // tabTitles() is used, so a subclass's first title is the one decorated.
        String title = getString(tabTitles()[0]);
        tabViews[0].setText(unread > 0 ? title + "(" + unread + ")" : title);
    }

    @Override
    public boolean isConflicted() {
        return isConflict;
    }

    @Override
    public boolean isAccountRemoved() {
        return isAccountRemoved;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the keys onCreate reads back.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    /** The contact picked for "发起聊天" opens a chat with that user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or an empty selection does nothing; when several users are picked, only
        // the first gets a chat.
        if (requestCode == REQUEST_START_CHAT && resultCode == RESULT_OK && data != null) {
            ArrayList<SDUserEntity> users = (ArrayList<SDUserEntity>) data.getSerializableExtra("selected_data");
            if (users != null && users.size() > 0) {
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", users.get(0).getHxAccount()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered only if initViews registered it.
        if (groupNameReceiver != null) {
            unregisterReceiver(groupNameReceiver);
        }
        super.onDestroy();
    }
}
