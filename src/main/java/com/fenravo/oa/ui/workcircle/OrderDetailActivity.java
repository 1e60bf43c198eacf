/*
 * Detail screen for one order. initViews POSTs to order/show/<id> with the id from the launching
 * intent, looks up the header TextViews, and registers a reply receiver for "action_order_success"
 * bound to the record list and approval texts. Replies are driven through the overridden getters,
 * and loadDetail repeats the request.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDOrderDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.util.ResourceUtil;

import java.util.List;

/**
 * Description :进销存详情
 */
public class OrderDetailActivity extends BaseDetailAcitivity {

    TextView tvTitle, tvStartTime, tvOverTime;
    SDOrderEntity orderEntity;
    private long orderId;
    private StringBuilder textBuilder = new StringBuilder();

    private ReplySuccessReceiver replyReceiver;

    List<SDUserEntity> userList;

    SDUserEntity actUser;

    /**
     * Returned as the reply target user id; it stays 0 until assigned elsewhere in the package.
     */
    int dataType;//类型


    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_detail_xlistview;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterSafely(replyReceiver);
    }

    @Override
    protected void bindDetailType(int detailType) {
    }

    @Override
    protected void initViews() {
        // Runs before headerView, listView and the record views are used below, so it has to stay
        // first.
        super.initViews();
        setTitleText(ResourceUtil.getString(this, R.string.order_title));
        setLeftIcon(R.drawable.folder_back);
        initHeaderViews();

        listView.setPullLoadEnable(false);
        //其他
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvStartTime = (TextView) headerView.findViewById(R.id.tv_start_time);
        tvOverTime = (TextView) headerView.findViewById(R.id.tv_over_time);
        // Same action as OrderActivity's receiver, so a single broadcast reaches both screens
        // while both are registered.
        replyReceiver = new ReplySuccessReceiver(recordList, orderApprovalText, approvalUserNameText);
        IntentFilter filter1 = new IntentFilter("action_order_success");
        registerReceiver(replyReceiver, filter1);


    }

    private void initHeaderViews() {
        // A missing extra gives 0, and the request becomes order/show/0.
        orderId = getIntent().getLongExtra("order_id", 0);
        String url = UrlBuilder.create().append("order").append("show").append(String.valueOf(orderId)).toString();
        httpHelper.post(url, null, false, new OrderDetailCallback(this, SDOrderDetailInfo.class));
    }


    /******************** 回复需要的数据 ********************/
    @Override
    public int getTargetUserId() {
        return dataType;
    }


    @Override
    public List<SDUserEntity> getCcUsers() {
        return userList;
    }

    @Override
    protected void prepareReplyIntent(Intent data) {
    }


    @Override
    public int getDetailType() {
        // The same 3 that OrderActivity passes to its ReplySuccessReceiver.
        return 3;
    }

    @Override
    public int getPostReplyType() {
        return 14;
    }

    @Override
    public void loadDetail() {
        // Re-reads "order_id" and posts the same request again.
        initHeaderViews();
    }

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    /** Shows who the task was copied to (its send range). */
    void showEntityInfo(SDOrderEntity entity) {
        // A null cc list passes null to showSendRange. Otherwise the id strings go to
        // userDao.findUsers, with an empty list sent as an empty array.
        showSendRange(entity.getCc() == null ? null
                : userDao.findUsers(entity.getCc().toArray(new String[entity.getCc().size()])));
    }
}
