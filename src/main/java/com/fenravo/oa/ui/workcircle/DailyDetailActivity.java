/*
 * Detail screen for one work report. initViews looks up the header TextViews and registers a reply
 * receiver on "action_daily_success". It then requests report/show/<id> with the id from the
 * launching intent. Replies are driven through the overridden getters, and loadDetail repeats the
 * same request to reload.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDDailyDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.util.ResourceUtil;

import java.util.List;

/**
 * Description 日报详情
 */
public class DailyDetailActivity extends BaseDetailAcitivity {

    TextView tvToday, tvTomorrow, tvKnow, tvTitle, tvTitleTips, tvTodayTips, tvTomorrowTips, tvKnowTips;
    private int dailyPosition;
    private long dailyId;
    List<SDUserEntity> userList;
    private ReplySuccessReceiver replyReceiver3;
    /**
     * Returned as the reply target user id; it stays 0 until something in this package assigns it.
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
        unregisterSafely(replyReceiver3);
    }

    @Override
    protected void bindDetailType(int detailType) {

    }

    @Override
    protected void initViews() {
        // Runs before headerView, listView, recordList and approvalUserNameText are used below, so
        // it has to stay first.
        super.initViews();
        setTitleText(ResourceUtil.getString(this, R.string.daily_title));
        setLeftIcon(R.drawable.folder_back);

        listView.setPullLoadEnable(false);
        // Listens on the same action as DailyActivity's receiver, so one broadcast reaches both
        // the list and this screen while both are registered.
        replyReceiver3 = new ReplySuccessReceiver(recordList, approvalUserNameText);
        IntentFilter filter3 = new IntentFilter("action_daily_success");
        //注册广播接收器
        registerReceiver(replyReceiver3, filter3);

        tvToday = (TextView) headerView.findViewById(R.id.tv_today);
        tvTomorrow = (TextView) headerView.findViewById(R.id.tv_tomorrow);
        tvKnow = (TextView) headerView.findViewById(R.id.tv_know);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvTitleTips = (TextView) headerView.findViewById(R.id.tv_title_tips);
        tvTodayTips = (TextView) headerView.findViewById(R.id.tv_today_tips);
        tvTomorrowTips = (TextView) headerView.findViewById(R.id.tv_tomorrow_tips);
        tvKnowTips = (TextView) headerView.findViewById(R.id.tv_know_tips);

        dailyPosition = getIntent().getIntExtra("daily_position", 0);
        initHeaderViews();
    }

    private void initHeaderViews() {
        // A missing extra gives 0, and the request is still built as report/show/0.
        dailyId = getIntent().getLongExtra("daily_id", 0);
        String url = UrlBuilder.create().append("report").append("show").append(String.valueOf(dailyId)).toString();
        httpHelper.get(url, null, false, new DailyDetailCallback(this, SDDailyDetailInfo.class));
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
    public int getDetailType() {
        // The same 2 that DailyActivity passes to its ReplySuccessReceiver.
        return 2;
    }

    @Override
    public int getPostReplyType() {
        return 16;
    }

    @Override
    public void loadDetail() {
        // Reloading re-reads the intent extra, so the same report id is fetched again.
        initHeaderViews();
    }

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    protected void prepareReplyIntent(Intent intent) {
    }

    /** Shows who the report was copied to (its send range). */
    void showEntityInfo(SDDailyEntity entity) {
        // A null cc list passes null to showSendRange. Otherwise the id strings go to
        // userDao.findUsers, and an empty list becomes an empty array.
        showSendRange(entity.getCc() == null ? null
                : userDao.findUsers(entity.getCc().toArray(new String[entity.getCc().size()])));
    }
}
