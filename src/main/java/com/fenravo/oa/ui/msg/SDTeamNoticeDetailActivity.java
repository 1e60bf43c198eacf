/*
 * Shows one team notice as the server returns it, asking for it by the notice id and the current
 * user id. initViews reads the notice from the intent, wires the reload, send-range and confirm
 * clicks, registers the reply receiver and starts the detail request. initHeaderViews then fills
 * the title, the counter, the recipient list and the confirm button from receiverNotice, so it can
 * run only after that field holds the server's reply. The confirm click posts the same id and uid
 * pair to the notice confirm endpoint, and onDestroy releases the receiver registered in
 * initViews.
 */
package com.fenravo.oa.ui.msg;

import android.content.IntentFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDTeamNotice;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.LoadingView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A team notice (extra "notice"): its text, who it went to with their read / confirmed state, and
 * the confirm button for a recipient of a notice that asks for confirmation. Opening it marks it read.
 */
public class SDTeamNoticeDetailActivity extends BaseActivity {

    public static final String EXTRA_NOTICE = "notice";
    /** Sent when a reply to a notice is saved; the reply count goes up by one. */
    public static final String ACTION_REPLY = "com.fenravo.oa.NOTICE_REPLY";

    LoadingView loadingView;
    /**
     * The server's reply; initHeaderViews takes its data and spans from here.
     */
    SDTeamNotice receiverNotice;
    /**
     * Starts as the intent's extra and is replaced by the server's copy in initHeaderViews; its id
     * drives the reload, detail and confirm requests.
     */
    SDTeamNoticeEntity notice;
    View confirmButton;
    TextView confirmLabel;
    TextView ccCountView;
    TextView replyCountView;
    BaseAdapter ccAdapter;
    ArrayAdapter<String> listAdapter;
    /**
     * Recipients that match a user in the local user table, rebuilt on each initHeaderViews; spans
     * with no local user are left out.
     */
    List<SDUserEntity> userEntities2 = new ArrayList<SDUserEntity>();
    private View reloadView;
    private UnreadCountReceiver replyReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_team_notice_detail;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.im_notice));
        setLeftIcon(R.drawable.folder_back);
        // The extra must be present, because its id is read just below for the reload listener and
        // the first request.
        notice = (SDTeamNoticeEntity) getIntent().getSerializableExtra(EXTRA_NOTICE);
        confirmButton = findViewById(R.id.msg_notice_confirm);
        confirmLabel = (TextView) findViewById(R.id.msg_notice_confirm_label);
        ccCountView = (TextView) findViewById(R.id.msg_notice_cc_count);
        replyCountView = (TextView) findViewById(R.id.tv_rcount);
        reloadView = findViewById(R.id.msg_notice_reload);
        reloadView.setOnClickListener(new NoticeItemClickListener(this, notice.getId()));
        findViewById(R.id.lay_send_range).setOnClickListener(new SendRangeClickListener(this));
        confirmButton.setOnClickListener(this);
        loadingView = new LoadingView(this);
        ((LinearLayout) findViewById(R.id.msg_notice_loading)).addView(loadingView);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        replyReceiver = new UnreadCountReceiver(this);
        // Stays registered for the activity's lifetime and is released in onDestroy.
        registerReceiver(replyReceiver, new IntentFilter(ACTION_REPLY));
        observeCommunicationDetailRequest(notice.getId());
    }

    @Override
    protected void onDestroy() {
        unregisterSafely(replyReceiver);
        super.onDestroy();
    }

    /** Loads the notice (and marks it read for me). */
    void observeCommunicationDetailRequest(Long noticeId) {
        loadingView.show();
        // Reload is disabled while the request runs and stays off until setLoadEnabled(true) is
        // called.
        setLoadEnabled(false);
        RequestParams params = new RequestParams();
        params.c("id", String.valueOf(noticeId));
        params.c("uid", userId);
        httpHelper.postWithToken(UrlBuilder.create().append("notice").append("detail").toString(), params, false,
                new NoticeDetailCallback(this, SDTeamNotice.class));
    }

    void initHeaderViews() {
        notice = receiverNotice.getData();
        ((TextView) findViewById(R.id.msg_notice_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.msg_notice_content)).setText(notice.getContent());
        ((TextView) findViewById(R.id.msg_notice_time)).setText(notice.getuname() + "  " + notice.getCreateTime());
        // When the notice asks for confirmation the counter shows confirmed over total, otherwise
        // read over total; for example, 3 of 10 confirmed shows "3/10".
        boolean askConfirm = "1".equals(notice.getcomfirm());
        ccCountView.setText((askConfirm ? notice.getcCount() : notice.getrCount()) + "/" + notice.gettCount());
        List<SDNoticeSpanEntity> spans = receiverNotice.getSpans();
        userEntities2 = new ArrayList<SDUserEntity>();
        SDNoticeSpanEntity mine = null;
        for (SDNoticeSpanEntity span : spans) {
            // Each span gets its user from the local table; the user stays null when that uid is
            // unknown.
            span.setUserEntity(userDao.getUserById(String.valueOf(span.getuid())));
            if (span.getUserEntity() != null) {
                userEntities2.add(span.getUserEntity());
            }
            // Finds the current user's own span by comparing uids as strings; if a uid appears
            // twice, the last span wins.
            if (String.valueOf(span.getuid()).equals(userId)) {
                mine = span;
            }
        }
        ccAdapter = new NoticeSpanAdapter(this, this, spans, R.layout.sd_msg_notice_detail_cc_item);
        ((ListView) findViewById(R.id.msg_notice_cc_list)).setAdapter(ccAdapter);
        // The button appears only when the notice asks for confirmation and the current user is
        // among the recipients.
        confirmButton.setVisibility(askConfirm && mine != null ? View.VISIBLE : View.GONE);
        // A recipient who has already confirmed sees the button disabled, restyled and labelled as
        // confirmed.
        if (mine != null && "1".equals(mine.getconfirmed())) {
            confirmButton.setBackgroundResource(R.drawable.pay_plan_ok);
            confirmButton.setEnabled(false);
            confirmLabel.setText("已确认");
        }
    }

    void setLoadEnabled(boolean enabled) {
        reloadView.setEnabled(enabled);
    }

    void setReplyEnabled(boolean enabled) {
        replyCountView.setEnabled(enabled);
    }

    /** Shows the reply count and the recipients' avatars. */
    void loadAvatar(int replyTotal) {
        replyCountView.setText(String.valueOf(replyTotal));
        ccAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled here; reload and send range have their own listeners.
        if (v == confirmButton) {
            RequestParams params = new RequestParams();
            params.c("id", String.valueOf(notice.getId()));
            params.c("uid", userId);
            httpHelper.postWithToken(UrlBuilder.create().append("notice").append("confirm").toString(), params, false,
                    new ConfirmResponseCallback(this));
        }
    }
}
