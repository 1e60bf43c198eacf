package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

import com.fenravo.im.chat.observer.UnreadListener;
import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.im.chat.observer.UnreadObserver;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.R;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.purchase.PurchasePlanActivity;
import com.fenravo.oa.ui.workcircle.ShareActivity;
import com.fenravo.oa.util.PermissionHelper;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.RedPointLayout;
import com.superdata.marketing.view.percent.PercentLinearLayout;

public class SDPurchaseActivity extends BaseActivity implements UnreadListener {

    private View orderView, picView;
    private PercentLinearLayout circleLayout;
    private UnreadDao purchaseDao;

    private RedPointLayout redPointLayout;
    private UnreadObserver unreadObserver;
    private int unreadCount;
    private final PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    public void onUnreadChanged(UnreadEntity entity) {
        switch (entity.getType()) {
            case 8:
                unreadCount = entity.getUnreadCount();
                SDLogUtil.info("plush_procurement_apply_count =" + unreadCount);
                if (unreadCount > 0) {
                    redPointLayout.setRePointVisibility(1);
                    redPointLayout.setPointText(String.valueOf(unreadCount));
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        purchaseDao = new UnreadDao(this);
        unreadObserver = new UnreadObserver(this);
        UnreadNotifier.getInstance().addObserver(unreadObserver);
        orderView = findViewById(R.id.pl_order);
        picView = findViewById(R.id.pl_pic);
        circleLayout = (PercentLinearLayout) findViewById(R.id.ll_purchase_circle);
        redPointLayout = (RedPointLayout) findViewById(R.id.procurement_red_icon);
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getResources().getString(R.string.purchase));
        orderView.setOnClickListener(this);
        picView.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        if (!permissionHelper.getPermissions(userId, userType).contains(4)) {
            findViewById(R.id.mrl_purchase_circle).setVisibility(View.GONE);
        }

        unreadCount = purchaseDao.getUnreadCount(8);
        if (unreadCount > 0) {
            redPointLayout.setRePointVisibility(1);
            redPointLayout.setPointText(String.valueOf(unreadCount));
        } else {
            redPointLayout.setRePointVisibility(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_purchase;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        int unread = purchaseDao.getUnreadCount(23);
        switch (v.getId()) {
            case R.id.pl_order:
                redPointLayout.setRePointVisibility(0);
                purchaseDao.updateUnreadCount(8, 0);
                purchaseDao.updateUnreadCount(23, unread - unreadCount);
                intent.setClass(this, PurchasePlanActivity.class);
                break;
            case R.id.pl_pic:
                intent.setClass(this, ShareActivity.class);
                intent.putExtra("circle_id", -1);
                intent.putExtra("share_type", 3);
                break;
            case R.id.ll_purchase_circle:
                intent.setClass(this, CircleListActivity.class);
                intent.putExtra("business_type", 34);
                break;
        }
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnreadNotifier.getInstance().deleteObserver(unreadObserver);
    }
}
