/*
 * Holds two fragments in one container, received notices and sent notices, and switches between
 * them by hiding one and showing the other, so neither is rebuilt and each keeps its state.
 * selectedTab indexes both tabs and tabViews and starts at 0.
 */
package com.fenravo.oa.ui.msg;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队通告: the notices sent to me (tab 0) and by me (tab 1); the right menu writes a new one or
 * searches the shown tab.
 */
public class SDTeamNoticeListActivity extends BaseActivity {

    int selectedTab;
    Fragment[] tabs;
    TextView[] tabViews;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_team_notice_list;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.im_notice));
        setLeftIcon(R.drawable.folder_back);
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        items.add(new MyMenuItem(getString(R.string.msg_notice_new), R.drawable.add));
        items.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        PopupMenu menu = new PopupMenu(this, items);
        menu.setOnItemClickListener(new NoticeListActionCallback(this));
        // The right icon opens the popup with the new-notice and search items;
        // NoticeListActionCallback handles the pick.
        setRightIcon(R.drawable.add, new ListClickDelegate(this, menu));
        tabs = new Fragment[]{new SDReceivedNoticeFragment(), new TeamNoticeListFragment()};
        tabViews = new TextView[]{(TextView) findViewById(R.id.msg_notice_tab_received),
                (TextView) findViewById(R.id.msg_notice_tab_sent)};
        // Both fragments are added once, and the second starts hidden to match selectedTab 0.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.msg_notice_content, tabs[0]).add(R.id.msg_notice_content, tabs[1]).hide(tabs[1]).commit();
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        tabViews[0].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the sent tab counts as tab 0.
        int tab = v == tabViews[1] ? 1 : 0;
        // Tapping the tab already shown does nothing.
        if (tab != selectedTab) {
            getSupportFragmentManager().beginTransaction().hide(tabs[selectedTab]).show(tabs[tab]).commit();
            tabViews[selectedTab].setSelected(false);
            tabViews[tab].setSelected(true);
            selectedTab = tab;
        }
    }
}
