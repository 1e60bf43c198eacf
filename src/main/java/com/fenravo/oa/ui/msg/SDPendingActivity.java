package com.fenravo.oa.ui.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.im.chat.observer.UnreadListener;
import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.im.chat.observer.UnreadObserver;
import com.fenravo.oa.R;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.base.BaseFragmentActivity;

/**
 * 待办
 */
public class SDPendingActivity extends BaseFragmentActivity implements UnreadListener {

    private UnreadObserver unreadObserver;
    private UnreadDao unreadDao;

    private TextView tv_unread_count;

    private Button[] tabs;

    private Fragment logFragment;
    private Fragment orderFragment;
    private Fragment approvalFragment;

    private Fragment[] fragments;
    // tab当前位置
    private int selectedTab;

    /**
     * 上一次所在的tab当前位置
     */
    private int previousTab;
    private int unreadCount;

    @Override
    protected void initViews() {
        super.initViews();
        unreadDao = new UnreadDao(this);
        unreadObserver = new UnreadObserver(this);
        // The observer registered here delivers onUnreadChanged for every unread type. Only type 1
        // is used below.
        UnreadNotifier.getInstance().addObserver(unreadObserver);
        setTitleText(getString(R.string.work_pending));
        setLeftIcon(R.drawable.folder_back);
        tabs = new Button[3];
        tabs[0] = (Button) findViewById(R.id.btnLog);
        tabs[1] = (Button) findViewById(R.id.btnOrder);
        tabs[2] = (Button) findViewById(R.id.btnApproval);
        tv_unread_count = (TextView) findViewById(R.id.tv_unread_count);
        logFragment = new DailyReportListFragment();
        orderFragment = new OrderListFragment();
        approvalFragment = new PendingApproveListFragment();
        // This order must match tabs[] and the selectedTab values 0 to 2, because both arrays are
        // indexed by them.
        fragments = new Fragment[]{logFragment, orderFragment, approvalFragment};
        // 添加显示第一个fragment
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, logFragment).show(logFragment).commit();
        tabs[0].setSelected(true);
        // The badge starts from the stored unread count for type 1 and is hidden when that count
        // is 0 or less.
        unreadCount = unreadDao.getUnreadCount(1);
        if (unreadCount > 0) {
            tv_unread_count.setVisibility(View.VISIBLE);
            tv_unread_count.setText(String.valueOf(unreadCount));
        } else {
            tv_unread_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnreadChanged(UnreadEntity unreadEntity) {
        if (unreadEntity == null) {
            return;
        }
        int type = unreadEntity.getType();
        switch (type) {
            case 1:
                unreadCount = unreadEntity.getUnreadCount();
                // A count of 0 leaves the badge as it was; only a positive count shows and updates
                // it.
                if (unreadCount > 0) {
                    tv_unread_count.setVisibility(View.VISIBLE);
                    tv_unread_count.setText(String.valueOf(unreadCount));
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_pending;
    }

    /**
     * button点击事件
     */
    public void onTabClicked(View view) {

        // These counts are read before the switch so the approval branch can subtract the current
        // type-1 count from them.
        int orderunCount = unreadDao.getUnreadCount(4);
        int deningunCount = unreadDao.getUnreadCount(29);
        switch (view.getId()) {
            case R.id.btnLog:
                selectedTab = 0;
                tabs[0].setTextColor(getResources().getColor(R.color.black));
                tabs[1].setTextColor(getResources().getColor(R.color.gray));
                tabs[2].setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.btnOrder:
                selectedTab = 1;
                tabs[1].setTextColor(getResources().getColor(R.color.black));
                tabs[0].setTextColor(getResources().getColor(R.color.gray));
                tabs[2].setTextColor(getResources().getColor(R.color.gray));
                tabs[0].setSelected(false);
                break;
            case R.id.btnApproval:
                tv_unread_count.setVisibility(View.GONE);
                // Opening approval clears type 1 and subtracts its count from types 4 and 29. For
                // example, 5 and 3 give 2 for type 4.
                unreadDao.updateUnreadCount(1, 0);
                unreadDao.updateUnreadCount(4, orderunCount - unreadCount);
                unreadDao.updateUnreadCount(29, deningunCount - unreadCount);
                selectedTab = 2;
                tabs[2].setTextColor(getResources().getColor(R.color.black));
                tabs[1].setTextColor(getResources().getColor(R.color.gray));
                tabs[0].setTextColor(getResources().getColor(R.color.gray));
                tabs[0].setSelected(false);
                break;
            default:
                break;
        }
        // Fragments switch only when the tab changed. The target is added to the container only
        // the first time, as checked by isAdded().
        if (previousTab != selectedTab) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[previousTab]);
            if (!fragments[selectedTab].isAdded()) {
                trx.add(R.id.fragment_container, fragments[selectedTab]);
            }
            trx.hide(fragments[previousTab]).show(fragments[selectedTab])
                    .commit();

        }
        // The selected state moves even when the same tab is clicked again.
        tabs[previousTab].setSelected(false);
        // 设置当前选项卡选中状态
        tabs[selectedTab].setSelected(true);
        previousTab = selectedTab;
    }

}
