/*
 * Serves as the shared base activity for detail screens that show one item in a header above a
 * paged list of replies. initViews reads the launch extras, inflates a header layout chosen by
 * getDetailType, binds its views and sets the reply-bar label. The protected show* helpers fill
 * the header sections from data the subclass loads. loadData uses two flags to choose between
 * requesting a reply page and calling loadDetail. onClick and onItemClicked route reply-bar taps
 * to SendReplyActivity with extras that depend on the type, and onActivityResult updates the
 * status fields those routes check.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.Record;
import com.fenravo.oa.bean.dao.SDDailyComment;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDRelContactEntity;
import com.fenravo.oa.bean.dao.SDRelCustomsEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDReplyInfo;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.ProfileNavigator;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.ChangeStatusView;
import com.fenravo.oa.view.NoScrollWithGridView;
import com.fenravo.oa.view.NoScrollWithListView;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply the detail type, reply post type, target user, cc users, detail loading and
 * final reply-intent extras. setReplyEnabled, the show* helpers and the reply routing all use
 * views bound in initViews, so they work only after initViews has run for a handled detail type.
 */
public abstract class BaseDetailAcitivity extends BaseLoadMoreDataActivity implements ListDialogListener {

    /**
     * Built on the first reply-bar tap that qualifies for type 3 and reused after that. Its
     * choices go to a ReplyMenuListener, not to onItemClicked.
     */
    private ListDialog orderDialog;

    /**
     * Built on the first reply-bar tap for type 4 when the current user is the approver and
     * approvalStatus is not 2. It is created with this activity as its listener, so its choices
     * arrive in onItemClicked.
     */
    private ListDialog agreeDialog;

    /**
     * Set only by registerReplyReceiverWithType. onDestroy passes whatever this field holds to
     * unregisterSafely, which is null if no receiver was registered.
     */
    private ReplySuccessReceiver replyReceiver;

    protected GsonUtil valueHelper = new GsonUtil();

    /**
     * Works with replyEnabled to decide what loadData does. If both are true it requests a reply
     * page. If only this flag is true it calls loadDetail. Otherwise loading just stops. Both
     * flags default to false.
     */
    private boolean loadEnabled;

    /**
     * Changed only through setReplyEnabled, which also shows or hides the reply bar. While it is
     * false, loadData never requests replies.
     */
    private boolean replyEnabled;

    /******************************* HEADER VIEW ********************************/
    protected SimpleDraweeView headerImage;

    /**
     * The header fields below are looked up in headerView, so they stay null until initViews
     * inflates a header for a handled detail type. Fields that a type's layout lookup does not
     * bind also stay null.
     */
    protected TextView userNameText;

    protected TextView formText;

    /**
     * Hidden for types 1, 200 and 18 during initViews, and hidden again each time setApprovalInfo
     * runs.
     */
    protected ChangeStatusView statusView;

    protected LinearLayout imageContentLayout;

    protected LinearLayout attachContentLayout;

    protected NoScrollWithGridView imageGrid;

    protected LinearLayout approvalLayout;

    protected TextView approvalUserNameText;

    protected TextView approvalContentText;

    protected LinearLayout voiceLayout;

    protected LinearLayout playVoiceLayout;

    protected LinearLayout positionLayout;

    protected TextView addressText;

    protected LinearLayout fileLayout;

    protected TextView fileNameText;

    protected RelativeLayout relCustomerLayout;

    protected TextView relCustomerSizeText;

    protected NoScrollWithListView relCustomsList;

    protected RelativeLayout relContactLayout;

    protected TextView relContactSizeText;

    protected NoScrollWithListView relContactList;

    /**
     * initHeaderViews binds this to ll_send_range. Types 2, 3, and 4 with an extra layout then
     * rebind it to ll_send_range_t. onClick handles both ids the same way.
     */
    protected LinearLayout sendRangeLayout;

    protected LinearLayout sendRangeContainerLayout;

    protected LinearLayout approvalPeopleLayout;

    /**
     * Bound only for types 1 and 200. Any other type leaves it null.
     */
    protected LinearLayout praiseReplyCountLayout;

    protected LinearLayout praiseLayout;

    protected LinearLayout replyCountLayout;

    protected TextView sendRangeText;

    protected TextView approvalPeopleText;

    protected TextView praiseText;

    protected ImageView praiseIcon;

    protected TextView shareContentText;

    /******************************* DAILY VIEW ********************************/

    protected TextView commentPeopleText;
    /**
     * Bound only in the type 2 branch of initViews, together with the other daily text fields
     * around it.
     */
    protected TextView workTitleText;
    protected TextView workText;
    protected TextView planTitleText;
    protected TextView planText;
    protected TextView realizeTitleText;
    protected TextView realizeText;
    /**
     * Header list used by showRecords, showOrderComments and showDailyComments. It is bound for
     * types 2, 3, 4, 13, 18 and 32.
     */
    protected NoScrollWithListView recordList;
    /**
     * Bound only for types 2 and 3, and for type 4 when getExtraLayoutId is non-zero.
     * showDepartment and showDepartmentName write to it, so they need one of those types.
     */
    protected TextView departmentText;
    protected TextView approvalPeopleTipsText;
    protected LinearLayout orderRangeLayout;

    /******************************* ORDER VIEW ********************************/
    protected TextView orderApprovalText;
    protected TextView contentText;
    protected TextView remarkText;
    protected TextView contentTitleText;
    protected TextView orderFinishTimeText;
    protected LinearLayout remarkLayout;

    /**
     * Bound only for type 4. When getExtraLayoutId is non-zero, its child at index 0 is replaced
     * by the inflated extra layout.
     */
    protected LinearLayout contentLayout;
    protected View interContentView;

    /**
     * Inflated with no parent in initViews. It stays null for any detail type the switch does not
     * handle.
     */
    public View headerView;

    protected List<SDUserEntity> userEntities = new ArrayList<>();

    /**
     * Filled by addReplies and setReplies. Each entry gets the user found by its uid in userDao,
     * and that user can be null.
     */
    public List<SDReplyEntity> replyEntities = new ArrayList<>();

    /**
     * Bound only when detailType is neither 32 nor 18, so it is null for those two types.
     */
    protected LinearLayout listContainerLayout;

    protected int currentPage = 0;

    /**
     * Static reference to the running detail screen. initViews sets it and onDestroy sets it to
     * null without checking which activity set it, so destroying any detail screen clears it.
     */
    public static BaseDetailAcitivity instance;

    /**
     * Notified after replies change. When it is null, addReplies and setReplies update
     * replyEntities without refreshing any view.
     */
    public BaseAdapter listAdapter;

    protected String extraText;

    private View fileSpaceLine;

    /**
     * Replaced with a new adapter on each showRelContacts call that has data.
     */
    protected BaseListAdapter2<SDRelContactEntity> relContactAdapter;

    protected BaseListAdapter2<SDRelCustomsEntity> relCustomsAdapter;

    /**
     * Selects the header layout in initViews and the reply route in onClick. The switches handle
     * 1, 2, 3, 4, 13, 18, 32 and 200.
     */
    public abstract int getDetailType();

    /**
     * Sent as the type value of the reply-list request and as post_reply_type in plain reply
     * intents.
     */
    public abstract int getPostReplyType();

    /**
     * A value above zero makes clicks refresh hxAccount from userDao. The same id is opened as a
     * profile when the header image is tapped.
     */
    public abstract int getTargetUserId();

    /**
     * Handed to SDSelectContactActivity through a cast to Serializable, so the returned list must
     * be Serializable at runtime.
     */
    public abstract List<SDUserEntity> getCcUsers();

    protected TextView replyText;

    protected LinearLayout replyLayout;

    protected int detailType;
    /**
     * Comment id of the daily entity, or 0 when no daily_data extra was given. It is compared with
     * userId to tell whether the current user may comment.
     */
    protected int commentId;

    /**
     * Starts from the approvalStatus extra, with -1 as default. It becomes 2 after a successful
     * approval result (request 123), and from then on the approver only gets plain replies.
     */
    protected int approvalStatus;

    protected long approvalUserId;

    protected long approvalId;

    /**
     * Compared with the current user id for type 3 to decide whether the order menu is offered.
     */
    protected int actId;

    /**
     * The reply label reads "comment" only while this is 0, but the comment route runs while it is
     * not 1. Request 110 sets it to 1, which closes both.
     */
    protected int dailyStatus;
    protected SDDailyEntity dailyEntity;

    /**
     * Set to 1 after a RESULT_OK for request 111. Once it is 1, the type 3 order menu is no longer
     * offered.
     */
    protected int orderStatus;

    /**
     * Stays 0 until a type 2 self-comment tap reads daily_position into it, with -1 as default.
     * Later plain reply intents carry whatever value it holds.
     */
    protected int dailyCommentPosition;

    /**
     * Business id from the bid extra, -1 when absent. It is sent with the reply-list request and
     * with every reply intent except the approval ones.
     */
    protected long bizId;

    public View replyLine;

    /**
     * Refreshed from the target user on each click. It keeps its previous value, possibly null,
     * when the user id is not positive or the lookup returns null.
     */
    String hxAccount;

    /**
     * Compared as text with two localized strings in onClick, so it must match the exact string
     * resource values to count as executing.
     */
    protected String orderState;

    @Override
    protected void onDestroy() {
        // Clearing the static reference here releases the activity even when unregistering the
        // receiver fails.
        super.onDestroy();
        instance = null;
        unregisterSafely(replyReceiver);
    }

    /**
     * Needs headerView to be inflated first. The reply text and reply bar are looked up in the
     * activity's own layout, not in the header, and the bar stays hidden until
     * setReplyEnabled(true).
     */
    private void initHeaderViews() {
        headerImage = (SimpleDraweeView) headerView.findViewById(R.id.iv_header_img);
        userNameText = (TextView) headerView.findViewById(R.id.tv_user_name);
        formText = (TextView) headerView.findViewById(R.id.tv_form);
        statusView = (ChangeStatusView) headerView.findViewById(R.id.tv_type);

        imageContentLayout = (LinearLayout) headerView.findViewById(R.id.ll_img_content);
        attachContentLayout = (LinearLayout) headerView.findViewById(R.id.ll_attach_content);
        imageGrid = (NoScrollWithGridView) headerView.findViewById(R.id.add_img);

        approvalLayout = (LinearLayout) headerView.findViewById(R.id.ll_approval);
        approvalUserNameText = (TextView) headerView.findViewById(R.id.tv_approval_username);
        approvalContentText = (TextView) headerView.findViewById(R.id.tv_approval_content);

        voiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_voice);
        playVoiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_play_voice);

        positionLayout = (LinearLayout) headerView.findViewById(R.id.ll_position);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);

        fileLayout = (LinearLayout) headerView.findViewById(R.id.ll_file);
        fileNameText = (TextView) headerView.findViewById(R.id.tv_file_name);


        relCustomerLayout = (RelativeLayout) headerView.findViewById(R.id.rl_detail_rel_customer);
        relCustomerSizeText = (TextView) headerView.findViewById(R.id.tv_detail_rel_customer_size);
        relCustomsList = (NoScrollWithListView) headerView.findViewById(R.id.lv_reL_customs_list);

        relContactLayout = (RelativeLayout) headerView.findViewById(R.id.rl_detail_rel_contact);
        relContactSizeText = (TextView) headerView.findViewById(R.id.tv_detail_rel_contact_size);
        relContactList = (NoScrollWithListView) headerView.findViewById(R.id.lv_rel_contact_list);

        sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range);

        approvalPeopleText = (TextView) headerView.findViewById(R.id.tv_approval_people);
        approvalPeopleLayout = (LinearLayout) headerView.findViewById(R.id.ll_approval_people);

        // Found through the activity's findViewById, so these two work for every header layout as
        // long as the activity layout contains them.
        replyText = (TextView) findViewById(R.id.tv_reply);
        replyLayout = (LinearLayout) findViewById(R.id.ll_reply);
        // The reply bar and header image both send their clicks to this activity's onClick, which
        // switches on the view id.
        replyLayout.setOnClickListener(this);
        replyLayout.setVisibility(View.GONE);

        headerImage.setOnClickListener(this);
        fileSpaceLine = headerView.findViewById(R.id.file_space_line);
        replyLine = headerView.findViewById(R.id.reply_line);

    }

    /**
     * Reads every launch extra before building any view, because the reply labels set in the
     * switch depend on the ids and statuses read here.
     */
    @Override
    protected void initViews() {
        instance = this;
        // Only when daily_data is present do dailyStatus and commentId take its values. Otherwise
        // they stay 0.
        dailyEntity = (SDDailyEntity) getIntent().getSerializableExtra("daily_data");
        if (dailyEntity != null) {
            dailyStatus = dailyEntity.getStatus();
            commentId = dailyEntity.getCommentid();
        }
        detailType = getDetailType();
        // Each missing numeric extra defaults to -1, which never equals a parsed user id that is
        // not negative.
        approvalUserId = getIntent().getLongExtra("approvalUserId", -1);
        approvalStatus = getIntent().getIntExtra("approvalStatus", -1);
        actId = getIntent().getIntExtra("act_id", -1);
        orderState = getIntent().getStringExtra("order_state");
        orderStatus = getIntent().getIntExtra("order_status", -1);
        approvalId = getIntent().getLongExtra("approval_id", -1);
        bizId = getIntent().getLongExtra("bid", -1);

        SDLogUtil.debug("approvalUserId---===" + approvalUserId);
        SDLogUtil.debug("approvalStatus---===" + approvalStatus);
        SDLogUtil.debug("approval_id---===" + approvalId);
        SDLogUtil.debug("orderActId---===" + actId);
        SDLogUtil.debug("commentid---===" + commentId);
        SDLogUtil.debug("userId---===" + userId);
        SDLogUtil.debug("orderState---===" + orderState);
        SDLogUtil.debug("orderStatus---===" + orderStatus);
        SDLogUtil.debug("bid---===" + bizId);


        // Removes the list dividers for every detail type.
        listView.setDividerHeight(0);
        // Only types other than 32 and 18 get the white list container background and a bound
        // listContainerLayout.
        if (detailType != 32 && detailType != 32 && detailType != 18) {
            listContainerLayout = (LinearLayout) findViewById(R.id.ll_xlistview_container);
            listContainerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Each case inflates its own header and binds its type-specific views before calling
        // initHeaderViews. Unhandled types leave headerView and every header field null.
        switch (detailType) {
            case 1:
            case 200:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_detail_header_share, null);
                praiseReplyCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_praise_reply_count_content);
                // Types 1 and 200 show the praise and reply-count row but hide the reply count and
                // the send-range container.
                praiseReplyCountLayout.setVisibility(View.VISIBLE);
                shareContentText = (TextView) headerView.findViewById(R.id.tv_share_content);
                praiseIcon = (ImageView) headerView.findViewById(R.id.iv_praise);
                praiseText = (TextView) headerView.findViewById(R.id.tv_praise);
                praiseLayout = (LinearLayout) headerView.findViewById(R.id.ll_praise);
                replyCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_reply_count);
                replyCountLayout.setVisibility(View.GONE);
                sendRangeContainerLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range_container);
                sendRangeText = (TextView) headerView.findViewById(R.id.tv_send_range);
                sendRangeContainerLayout.setVisibility(View.GONE);

                initHeaderViews();
                // Runs after initHeaderViews because that method is what binds sendRangeLayout and
                // statusView.
                sendRangeLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;

            case 2:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_detail_header_daily, null);
                commentPeopleText = (TextView) headerView.findViewById(R.id.tv_comment_people);
                workTitleText = (TextView) headerView.findViewById(R.id.tv_work_title);
                workText = (TextView) headerView.findViewById(R.id.tv_work);
                planTitleText = (TextView) headerView.findViewById(R.id.tv_plan_title);
                planText = (TextView) headerView.findViewById(R.id.tv_plan);
                realizeTitleText = (TextView) headerView.findViewById(R.id.tv_realize_title);
                realizeText = (TextView) headerView.findViewById(R.id.tv_realize);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                departmentText = (TextView) headerView.findViewById(R.id.tv_department);
                sendRangeText = (TextView) headerView.findViewById(R.id.tv_send_range_t);
                // initHeaderViews looks up tv_approval_username again, so the field ends up
                // pointing at the same header view either way.
                approvalUserNameText = (TextView) headerView.findViewById(R.id.tv_approval_username);
                initHeaderViews();
                // Must come after initHeaderViews, which would otherwise leave this field on
                // ll_send_range instead of the daily layout's ll_send_range_t.
                sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range_t);
                sendRangeLayout.setOnClickListener(this);
                // Integer.parseInt throws NumberFormatException if userId is not a decimal
                // integer. For example, commentId 57, userId "57" and dailyStatus 0 label the bar
                // as a comment, while dailyStatus 1 labels it as a reply.
                if (commentId == Integer.parseInt(userId) && dailyStatus == 0) {
                    replyText.setText(ResourceUtil.getString(this, R.string.comment));
                } else {
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                }
                break;

            case 3:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_detail_header_order, null);
                orderApprovalText = (TextView) headerView.findViewById(R.id.tv_order_approval_content);
                contentText = (TextView) headerView.findViewById(R.id.tv_content);
                remarkText = (TextView) headerView.findViewById(R.id.tv_remark);
                contentTitleText = (TextView) headerView.findViewById(R.id.tv_content_title);
                remarkLayout = (LinearLayout) headerView.findViewById(R.id.ll_remark);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                orderRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_order_range_container);
                orderFinishTimeText = (TextView) headerView.findViewById(R.id.tv_order_finish_time);
                approvalPeopleTipsText = (TextView) headerView.findViewById(R.id.tv_approval_people_tips);
                departmentText = (TextView) headerView.findViewById(R.id.tv_department);
                sendRangeText = (TextView) headerView.findViewById(R.id.tv_send_range_t);
                approvalUserNameText = (TextView) headerView.findViewById(R.id.tv_approval_username);
                // Set before initHeaderViews, but the later lookup of the same id returns the same
                // view, so this text is kept.
                approvalUserNameText.setText(getString(R.string.excu_people_tips));
                initHeaderViews();
                sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range_t);
                sendRangeLayout.setOnClickListener(this);

                // The approver sees the approval label until approvalStatus becomes 2. For
                // example, approvalUserId 8 with userId "8" and status -1 gets the approval label.
                if (approvalUserId == Integer.parseInt(userId) && approvalStatus != 2) {
                    replyText.setText(ResourceUtil.getString(this, R.string.approved_reply));
                } else {
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                }

                if (4 == detailType) {
                    statusView.setVisibility(View.GONE);
                }
                break;
            case 4:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_detail_header_order, null);
                orderApprovalText = (TextView) headerView.findViewById(R.id.tv_order_approval_content);
                contentText = (TextView) headerView.findViewById(R.id.tv_content);
                remarkText = (TextView) headerView.findViewById(R.id.tv_remark);
                contentTitleText = (TextView) headerView.findViewById(R.id.tv_content_title);
                remarkLayout = (LinearLayout) headerView.findViewById(R.id.ll_remark);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                interContentView = headerView.findViewById(R.id.ll_inter_content);
                contentLayout = (LinearLayout) headerView.findViewById(R.id.ll_content);
                initHeaderViews();

                // Same approver check as type 3, repeated here because type 4 builds its own
                // header.
                if (approvalUserId == Integer.parseInt(userId) && approvalStatus != 2) {
                    replyText.setText(ResourceUtil.getString(this, R.string.approved_reply));
                } else {
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                }

                if (4 == detailType) {
                    statusView.setVisibility(View.GONE);
                }

                // subclasses may replace the first content child with their own layout
                if (getExtraLayoutId() != 0) {
                    contentLayout.removeViewAt(0);
                    contentLayout.addView(LayoutInflater.from(this).inflate(getExtraLayoutId(), null, false));
                    // These views live in the newly inserted extra layout, so they are bound only
                    // after it is added. removeViewAt(0) needs contentLayout to already have a
                    // child, and getExtraLayoutId must return the same id on both calls.
                    departmentText = (TextView) headerView.findViewById(R.id.tv_department);
                    sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range_t);
                    sendRangeLayout.setOnClickListener(this);
                    sendRangeText = (TextView) headerView.findViewById(R.id.tv_send_range_t);
                    approvalUserNameText = (TextView) headerView.findViewById(R.id.tv_approval_username);
                }

                break;
            case 13:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_detail_header_order, null);

                orderApprovalText = (TextView) headerView.findViewById(R.id.tv_order_approval_content);
                // Types 13, 18 and 32 show the approval content in black.
                orderApprovalText.setTextColor(getResources().getColor(R.color.black));
                contentText = (TextView) headerView.findViewById(R.id.tv_content);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                initHeaderViews();
                // Type 13 has no send-range rebinding, so sendRangeLayout stays on ll_send_range.
                replyText.setText(ResourceUtil.getString(this, R.string.reply));
                break;
            case 18:
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_msg_detail_header_notice, null);
                orderApprovalText = (TextView) headerView.findViewById(R.id.tv_order_approval_content);
                orderApprovalText.setTextColor(getResources().getColor(R.color.black));
                contentText = (TextView) headerView.findViewById(R.id.tv_content);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                sendRangeText = (TextView) headerView.findViewById(R.id.tv_send_range);
                initHeaderViews();
                statusView.setVisibility(View.GONE);
                replyText.setText(ResourceUtil.getString(this, R.string.reply));
                break;
            case 32:
                // Type 32 does not set the reply label, so it keeps whatever text the layout
                // defines.
                headerView = LayoutInflater.from(this).inflate(R.layout.sd_market_research_detail, null);
                orderApprovalText = (TextView) headerView.findViewById(R.id.tv_order_approval_content);
                orderApprovalText.setTextColor(getResources().getColor(R.color.black));
                contentText = (TextView) headerView.findViewById(R.id.tv_content);
                recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
                initHeaderViews();
                break;
        }
    }

    @Override
    protected void loadData() {
        // replies are requested only when loading and replying are both enabled
        if (loadEnabled && replyEnabled) {
            // Posts to the reply/list path with the token attached. The bid, page number and post
            // reply type go with the request as strings.
            String url = UrlBuilder.create().append("reply").append("list").toString();

            com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
            params.c("bid", String.valueOf(bizId));
            SDLogUtil.debug("getPageNumber==" + getPageNumber());
            params.c("pageNumber", "" + getPageNumber());
            params.c("type", "" + getPostReplyType());

            // BaseDetailRequestCallback receives the response parsed as SDReplyInfo.
            httpHelper.postWithToken(url, params, false, new BaseDetailRequestCallback(this, SDReplyInfo.class));
        } else {
            // The loading indicator is always stopped on this branch, even when loadDetail starts
            // a new load right after.
            stopLoading();
            if (loadEnabled && !replyEnabled) {
                loadDetail();
            }
        }
    }

    public abstract void loadDetail();

    /**
     * Shows the spacer above attachments the first time any section has content. Nothing here
     * hides it again.
     */
    private void showFileSpace() {
        if (fileSpaceLine.getVisibility() == View.GONE) {
            fileSpaceLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null user shows the bundled placeholder head image instead of a downloaded icon.
     */
    protected void showUserHead(SDUserEntity userEntity) {
        if (userEntity != null) {
            loadHeadImage(userEntity.getIcon());
        } else {
            ImageLoader.getInstance(this)
                       .displayImage(R.drawable.temp_user_head, headerImage);
        }
    }

    /**
     * A null or empty position hides the location row before any splitting is done.
     */
    protected void showPosition(String position) {
        if (position == null || position.equals("")) {
            positionLayout.setVisibility(View.GONE);
            return;
        }

        // position format: address,latitude,longitude
        // Split at the last two commas only, so commas in the address are kept.
        String[] arrays = position.split(",(?=[^,]*(,[^,]*)?$)");
        // The expected format is address,latitude,longitude. Anything with fewer than three
        // comma-separated parts hides the row. For example,
        // "Office,31.23,121.47" shows "Office", and onClick later reads 31.23 as latitude and
        // 121.47 as longitude.
        if (arrays != null && arrays.length > 2) {
            showFileSpace();
            positionLayout.setVisibility(View.VISIBLE);
            addressText.setOnClickListener(this);
            addressText.setText(arrays[0]);
            // The whole split array is stored as the view's tag so that onClick can parse the
            // coordinates only when the address is tapped.
            addressText.setTag(arrays);
        } else {
            positionLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the text first because the branches below use append. For example, one user shows
     * that user's real name, and three users show "3" followed by the colleague-count string.
     */
    protected void showSendRange(List<SDUserEntity> userEntityArrayList) {
        sendRangeText.setText("");
        if (userEntityArrayList != null && !userEntityArrayList.isEmpty()) {
            if (userEntityArrayList.size() == 1) {
                sendRangeText.append(userEntityArrayList.get(0).getRealName());
            } else {
                sendRangeText.append(userEntityArrayList.size() + ResourceUtil.getString(this, R.string.colleague_number));
            }
            sendRangeLayout.setVisibility(View.VISIBLE);
        } else {
            // The row is hidden, but its text is still set to zero colleagues.
            sendRangeLayout.setVisibility(View.GONE);
            sendRangeText.append("0" + ResourceUtil.getString(this, R.string.colleague_number));
        }
    }

    /**
     * Null or empty hides the section. Otherwise a new adapter is built on every call, and the
     * label ends with a full-width colon.
     */
    protected void showRelCustoms(List<SDRelCustomsEntity> sdRelCustomsEntities) {
        if (sdRelCustomsEntities == null || sdRelCustomsEntities.isEmpty()) {
            relCustomerLayout.setVisibility(View.GONE);
        } else {
            relCustomerLayout.setVisibility(View.VISIBLE);
            showFileSpace();
            relCustomerSizeText.setText(ResourceUtil.getString(this, R.string.rel_customer) + "：");
            relCustomsAdapter = new RelCustomsAdapter(this, this, sdRelCustomsEntities, R.layout
                    .sd_rel_customer_item);
            relCustomsList.setAdapter(relCustomsAdapter);
        }
    }

    protected void showRelContacts(List<SDRelContactEntity> sdRelContactEntities) {
        if (sdRelContactEntities == null || sdRelContactEntities.isEmpty()) {
            relContactLayout.setVisibility(View.GONE);
        } else {
            showFileSpace();
            relContactLayout.setVisibility(View.VISIBLE);
            relContactSizeText.setText(ResourceUtil.getString(this, R.string.rel_contacts) + "：");
            relContactAdapter = new RelContactAdapter(this, this, sdRelContactEntities, R.layout.sd_rel_contact_item);
            relContactList.setAdapter(relContactAdapter);
        }
    }

    /**
     * Splits the files into images, voice clips and attachments according to serverType, then
     * hands each group to its own show method.
     */
    protected void showFiles(List<SDFileListEntity> fileListEntities) {
        if (fileListEntities == null || fileListEntities.isEmpty()) {
            fileLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            imageContentLayout.setVisibility(View.GONE);
        } else {

            List<SDFileListEntity> imageEntities = new ArrayList<>();
            List<SDFileListEntity> voiceEntities = new ArrayList<>();
            List<SDFileListEntity> attachEntities = new ArrayList<>();
            for (SDFileListEntity originFileEntity : fileListEntities) {
                // Server type 1 lets StorageUtil classify each file. Kinds 1 and 2 get a copy
                // whose srcName is cut at a marker key, so the original entities are left
                // unchanged.
                if (serverType == 1) {
                    String srcName = originFileEntity.getSrcName();
                    SDFileListEntity filterEntityCopy;
                    switch (StorageUtil.getFileType(originFileEntity)) {
                        case 1:
                            // srcName must contain showImageKey, because indexOf returns -1
                            // otherwise and substring(0, -1) throws. For example, "plan" followed
                            // by the key and more text becomes "plan".
                            String fileSrc = srcName.substring(0, srcName.indexOf(ServerConfig.showImageKey));
                            filterEntityCopy = new SDFileListEntity();
                            filterEntityCopy.setAndroidFilePath(originFileEntity.getAndroidFilePath());
                            filterEntityCopy.setAnnexWay(originFileEntity.getAnnexWay());
                            filterEntityCopy.setFileSize(originFileEntity.getFileSize());
                            filterEntityCopy.setId(originFileEntity.getId());
                            filterEntityCopy.setPath(originFileEntity.getPath());
                            filterEntityCopy.setPathSmall(originFileEntity.getPathSmall());
                            filterEntityCopy.setSrcName(fileSrc);
                            filterEntityCopy.setType(originFileEntity.getType());
                            imageEntities.add(filterEntityCopy);
                            break;
                        case 2:
                            // Same cut at showRadioKey. Unlike the image copy, this copy does not
                            // carry pathSmall.
                            String voiceSrc = srcName.substring(0, srcName.indexOf(ServerConfig.showRadioKey));
                            filterEntityCopy = new SDFileListEntity();
                            filterEntityCopy.setAndroidFilePath(originFileEntity.getAndroidFilePath());
                            filterEntityCopy.setAnnexWay(originFileEntity.getAnnexWay());
                            filterEntityCopy.setFileSize(originFileEntity.getFileSize());
                            filterEntityCopy.setId(originFileEntity.getId());
                            filterEntityCopy.setPath(originFileEntity.getPath());
                            filterEntityCopy.setSrcName(voiceSrc);
                            filterEntityCopy.setType(originFileEntity.getType());
                            voiceEntities.add(filterEntityCopy);
                            break;
                        case 3:
                            // Attachments are passed through as the original objects. File kinds
                            // other than 1, 2 and 3 are dropped.
                            attachEntities.add(originFileEntity);
                            break;
                    }
                } else if (serverType == 2) {
                    String type = originFileEntity.getType();

                    // showType 1 takes priority, so a file with showType 1 counts as an attachment
                    // even if its type is spx. getType must not be null for the checks that
                    // follow.
                    if (originFileEntity.getShowType() == 1) {
                        attachEntities.add(originFileEntity);
                    } else if (type.equals("spx")) {
                        voiceEntities.add(originFileEntity);
                    } else {
                        imageEntities.add(originFileEntity);
                    }
                }
            }
            // All three methods are always called, so empty groups hide their sections. A
            // serverType other than 1 or 2 leaves every group empty and hides all three.
            showImageFiles(imageEntities);
            showVoiceFiles(voiceEntities);
            showFileAttachments(attachEntities);

        }
    }

    /**
     * Shows a text with its smileys, its topics highlighted and its @ mentions coloured
     * (colorRes, 0 for the default colour).
     */
    protected void showContent(TextView textView, String content, List<SDTopicEntity> topics,
            List<SDReplyEntity.At> ats, int colorRes) {
        String text = content == null ? "" : content;
        // BufferType.SPANNABLE is what makes the Spannable cast below work on the text the view
        // holds.
        textView.setText(SmileUtils.getSmiledText(this, text), TextView.BufferType.SPANNABLE);
        if (topics != null) {
            for (SDTopicEntity topic : topics) {
                // Only the first occurrence of each topic title is coloured, with the fixed opaque
                // colour. For example, "Join #Sales# now" with title "#Sales#" colours characters
                // 5 to 12.
                int start = topic.getTitle() == null ? -1 : text.indexOf(topic.getTitle());
                if (start >= 0) {
                    ((Spannable) textView.getText()).setSpan(new ForegroundColorSpan(0xFF3C8CDC),
                            start, start + topic.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (ats != null) {
            for (SDReplyEntity.At at : ats) {
                // Each mention is handed to ImageLoader as "@" plus the name, together with the
                // caller's colour resource.
                ImageLoader.getInstance(this).setAtText(textView, at, "@" + at.getName(), colorRes);
            }
        }
    }

    public void loadAvatar(int uid) {
        showAvatar(uid);
    }

    protected void loadHeadImage(String pa) {
        // ImageUrlUtil turns the stored icon path into a full URL for the current serverType. The
        // placeholder drawable is shown while loading.
        String url = ImageUrlUtil.getUrl(serverType, pa);
        ImageLoader.getInstance(this)
                   .displayImage(url, R.drawable.temp_user_head, headerImage);
    }

    protected void showImageFiles(List<SDFileListEntity> imageEntities) {
        if (imageEntities == null || imageEntities.isEmpty()) {
            imageContentLayout.setVisibility(View.GONE);
        } else {
            showFileSpace();
            imageContentLayout.setVisibility(View.VISIBLE);
            // The same list is passed as both the item data and the last argument.
            AttachmentAdapter adapter = new AttachmentAdapter(this, this, imageEntities, R.layout.sd_img_item,
                    imageEntities);
            imageGrid.setAdapter(adapter);
        }
    }

    protected void showVoiceFiles(List<SDFileListEntity> voiceEntities) {
        if (voiceEntities == null || voiceEntities.isEmpty()) {
            voiceLayout.setVisibility(View.GONE);
        } else {
            showFileSpace();
            voiceLayout.setVisibility(View.VISIBLE);
            // Replaces any earlier listener, so a tap plays from the latest voice list given.
            playVoiceLayout.setOnClickListener(new VoiceClickListener(this, voiceEntities));
        }
    }

    protected void showFileAttachments(List<SDFileListEntity> attachEntities) {
        if (attachEntities == null || attachEntities.isEmpty()) {
            fileLayout.setVisibility(View.GONE);
        } else {
            showFileSpace();
            fileLayout.setVisibility(View.VISIBLE);
            // Shows the count and a unit string. For example, two attachments show "2" followed by
            // the number string, and tapping it opens the whole list.
            fileNameText.setText((attachEntities.size() + ResourceUtil.getString(this, R.string.number)));
            fileNameText.setOnClickListener(new AttachmentsClickListener(this, attachEntities));
        }
    }

    protected void showRecords(List<Record> recordList, String approvalStatusString, int approvalStatus) {
        // this.recordList is needed because the parameter of the same name hides the header list
        // field. The status string and code are passed on unchanged.
        showApprovalRecords(this.recordList, approvalUserNameText, recordList, approvalStatusString, approvalStatus);
    }

    protected void showOrderComments(SDOrderEntity orderEntity, String approvalStatusString) {
        // With no comments the method returns without touching the list's visibility or its
        // adapter.
        if (orderEntity.getOrderComments() == null || orderEntity.getOrderComments().isEmpty()) {
            return;
        }
        recordList.setVisibility(View.VISIBLE);
        OrderCommentAdapter adapter = new OrderCommentAdapter(this, this, orderEntity.getOrderComments(), R.layout
                .sd_workcircle_record_item);

        recordList.setAdapter(adapter);
    }

    protected void showDailyComments(List<SDDailyComment> dailyComments, String contentStr) {
        if (dailyComments == null || dailyComments.isEmpty()) {
            return;
        }
        // The list is made visible before its adapter is set, and only when there is at least one
        // comment.
        recordList.setVisibility(View.VISIBLE);
        DailyCommentAdapter adapter = new DailyCommentAdapter(this, this, dailyComments, R.layout.sd_workcircle_record_item);
        recordList.setAdapter(adapter);
    }


    /**
     * Appends to the replies already held, unlike setReplies. replyInfo.getData() must be non-null
     * because it is iterated directly.
     */
    void addReplies(SDReplyInfo replyInfo) {
        for (SDReplyEntity replyEntity : replyInfo.getData()) {
            // Looks up the author by the reply's uid. The result may be null, and it is attached
            // as is.
            SDUserEntity userEntity = userDao.getUserById(replyEntity.getUid());
            replyEntity.setUserEntity(userEntity);
            replyEntities.add(replyEntity);
        }

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    protected void setReplies(SDReplyInfo replyInfo) {
        // Clears first, so the list ends up holding only this response's replies.
        replyEntities.clear();
        for (SDReplyEntity replyEntity : replyInfo.getData()) {
            SDUserEntity userEntity = userDao.getUserById(replyEntity.getUid());
            replyEntity.setUserEntity(userEntity);
            replyEntities.add(replyEntity);
        }

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }


    protected void setApprovalInfo(int status, long approvalUserId, String approvalStatusString, String
            content) {
        // Uses the same approver rule as initViews: the approval label is shown only to
        // approvalUserId while the status is not 2.
        if (approvalUserId == Integer.parseInt(userId) && status != 2) {
            replyText.setText(ResourceUtil.getString(this, R.string.approved_reply));
        } else {
            replyText.setText(ResourceUtil.getString(this, R.string.reply));
        }

        // Stored so that a later reply-bar tap for type 4 uses these values instead of the launch
        // extras.
        this.approvalUserId = approvalUserId;
        this.approvalStatus = status;
        ApprovalStatusHelper.getInstance().setStatus(this, statusView, status, approvalStatusString);
        // The status view is hidden right after ApprovalStatusHelper sets it up.
        statusView.setVisibility(View.GONE);
    }

    public void setLoadEnabled(boolean loadEnabled) {
        // Only stores the flag. It takes effect on the next loadData call.
        this.loadEnabled = loadEnabled;
    }

    public void setReplyEnabled(boolean replyEnabled) {
        // replyLayout is bound in initHeaderViews, so calling this before initViews, or for an
        // unhandled type, hits a null field.
        if (replyEnabled) {
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        this.replyEnabled = replyEnabled;
    }

    public void registerReplyReceiver(BaseAdapter adapter) {
        // Uses reply type 1 by default.
        registerReplyReceiverWithType(adapter, 1);
    }

    protected void registerReplyReceiverWithType(BaseAdapter adapter, int type) {
        // Listens for the action_reply_success broadcast and hands the adapter and type to
        // ReplySuccessReceiver. The field holds one receiver, and onDestroy unregisters the one it
        // holds.
        replyReceiver = new ReplySuccessReceiver(adapter, type);
        IntentFilter intentFilter = new IntentFilter("action_reply_success");
        registerReceiver(replyReceiver, intentFilter);
    }

    private StringBuilder logBuffer = new StringBuilder();

    @Override
    public final void onItemClicked(View view, View bottomLayout, int position, long id) {
        // Refreshes hxAccount the same way onClick does before either option builds its intent.
        int uid = getTargetUserId();
        SDUserEntity userEntity = null;
        if (uid > 0) {
            userEntity = userDao.getUserById(String.valueOf(uid));
            if (userEntity != null) {
                hxAccount = userEntity.getHxAccount();
            }
        }


        // The positions follow the agreeDialog items: 0 is agree and 1 is disagree. Only
        // agreeDialog is built with this activity as its listener. Both options pass hxAccount,
        // which keeps its previous value when the target user cannot be resolved.
        switch (position) {
            case 0:
                Intent intent = new Intent(this, SendReplyActivity.class);
                intent.putExtra("approval_status", 0);
                intent.putExtra("reply_type", 2);
                intent.putExtra("TYPE", 4);
                // Only the agree option sends APPLY_USER_ID, taken from getApplyUserId2, which
                // returns -1 by default.
                intent.putExtra("APPLY_USER_ID", getApplyUserId2());
                intent.putExtra("hxaccount", hxAccount);
                intent.putExtra("push_type", getPushType());
                // Runs after the shared extras are set, so the subclass can add extras or
                // overwrite them by key.
                prepareReplyIntent(intent);
                // Request 123 makes onActivityResult set approvalStatus to 2 on RESULT_OK, which
                // ends the agree/disagree menu.
                startActivityForResult(intent, 123);
                break;
            case 1:
                Intent refuseIntent = new Intent(this, SendReplyActivity.class);
                refuseIntent.putExtra("approval_status", 1);
                refuseIntent.putExtra("reply_type", 2);
                refuseIntent.putExtra("TYPE", 4);
                refuseIntent.putExtra("hxaccount", hxAccount);
                refuseIntent.putExtra("push_type", getPushType());
                prepareReplyIntent(refuseIntent);
                startActivityForResult(refuseIntent, 123);
                break;
        }

    }

    /**
     * Zero means type 4 keeps its default content child. A non-zero layout id replaces that child
     * in initViews.
     */
    protected int getExtraLayoutId() {
        return 0;
    }

    /**
     * Passed as the push_type extra of both approval intents. Subclasses override it to supply
     * their own value.
     */
    public String getPushType() {
        return "";
    }

    /**
     * Sent as APPLY_USER_ID only by the agree option. The default is -1.
     */
    public int getApplyUserId2() {
        return -1;
    }

    /**
     * Called only from onItemClicked, as the last step before an approval intent is started.
     */
    protected abstract void prepareReplyIntent(Intent intent);


    @Override
    public void clickCancelListener(View v) {

    }

    protected abstract void bindDetailType(int detailType);

    /**
     * Builds a new UserDao on each call. An id with no matching department shows a fixed
     * placeholder text.
     */
    protected void showDepartment(long departmentId) {
        SDDepartmentEntity departmentEntity = new UserDao(this).getDepartmentById(String.valueOf(departmentId));
        if (departmentEntity != null) {
            departmentText.setText(departmentEntity.getDepartmentName());
        } else {
            departmentText.setText("无");
        }

    }

    protected void showDepartmentName(String departmentName) {
        // Null or empty falls back to the same placeholder text as showDepartment.
        if (departmentName == null || departmentName.equals("")) {
            departmentText.setText("无");
        } else {
            departmentText.setText(departmentName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any result that is not RESULT_OK. Request 109, used by the plain reply routes,
        // has no case here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // After a daily comment is sent, the bar switches to plain reply and the type
                    // 2 route stops offering a comment.
                    dailyStatus = 1;
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                    break;
                case 111:
                    orderStatus = 1;
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                    break;
                case 123:
                    // Marks the approval as handled, so the approver checks in initViews,
                    // setApprovalInfo and onClick stop offering approval.
                    approvalStatus = 2;
                    replyText.setText(ResourceUtil.getString(this, R.string.reply));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch below adds this screen's
        // actions.
        super.onClick(v);
        // Refreshes hxAccount before routing, because every reply intent below carries it.
        int targetUserId = getTargetUserId();
        if (targetUserId > 0) {
            SDUserEntity userEntity = userDao.getUserById(String.valueOf(targetUserId));
            if (userEntity != null) {
                hxAccount = userEntity.getHxAccount();
            }
        }
        SDLogUtil.debug("push uid =" + targetUserId);
        switch (v.getId()) {

            case R.id.ll_send_range:
            case R.id.ll_send_range_t:
                List<SDUserEntity> ccUsers = getCcUsers();
                SDLogUtil.debug("ccUsers===" + Arrays.asList(ccUsers).toString());
                // Opens the contact list only when there is at least one cc user. The
                // is_no_check_box flag is set on the intent.
                if (ccUsers != null && !ccUsers.isEmpty()) {
                    Intent intent = new Intent(this, SDSelectContactActivity.class);
                    intent.putExtra("cc_data", (Serializable) ccUsers);
                    intent.putExtra("is_no_check_box", true);
                    intent.putExtra("title", ResourceUtil.getString(this, R.string.send_range));
                    startActivity(intent);
                }
                break;
            case R.id.tv_address:
                // Reads the array stored by showPosition. Index 1 is parsed as latitude and index
                // 2 as longitude.
                String[] arrays = (String[]) v.getTag();
                if (arrays != null) {
                    double latitude;
                    double longitude;
                    try {
                        latitude = Double.parseDouble(arrays[1]);
                        longitude = Double.parseDouble(arrays[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A value that does not parse prints the stack trace and skips opening the
                        // map.
                        break;
                    }
                    // Starts the map activity with the parsed coordinates and the OK string, each
                    // under one of its key constants.
                    Intent intent = new Intent(this, BaiduMapActivity.class);
                    intent.putExtra(BaiduMapActivity.z, ResourceUtil.getString(this, R.string.ok));
                    intent.putExtra(BaiduMapActivity.A, longitude);
                    intent.putExtra(BaiduMapActivity.B, latitude);
                    startActivity(intent);
                }
                break;
            case R.id.iv_header_img:
                // Opens the profile of the same user id used for hxAccount.
                ProfileNavigator.getInstance().showUserInfo(this, getTargetUserId());
                break;
            case R.id.ll_reply:
                // Types not listed here, such as 13 and 32, do nothing when the reply bar is
                // tapped.
                switch (detailType) {
                    case 3:
                        SDLogUtil.debug("");
                        // For example, with actId 12, userId "12", an orderState equal to the
                        // executing string and orderStatus -1, the order menu opens. If
                        // orderStatus is 1 the tap falls through to a plain reply.
                        boolean isOrderSelf = actId == Integer.parseInt(userId);
                        if (isOrderSelf && (getString(R.string.executing).equals(orderState) || getString(R.string
                                .order_executing).equals(orderState)) && orderStatus != 1) {
                            if (orderDialog == null) {
                                orderDialog = new ListDialog(this, new String[]{ResourceUtil.getString(this, R.string.order_report),
                                        ResourceUtil.getString(this, R.string.reply)}, 1, new ReplyMenuListener(this));
                            }
                            orderDialog.showAtBottom();
                            // Returns so that the order menu's listener, not the plain reply
                            // below, handles the choice.
                            return;
                        }

                        Intent commonReplyIntent = new Intent(this, SendReplyActivity.class);
                        commonReplyIntent.putExtra("hxaccount", hxAccount);
                        commonReplyIntent.putExtra("reply_type", 1);
                        commonReplyIntent.putExtra("TYPE", 3);
                        commonReplyIntent.putExtra("post_reply_type", getPostReplyType());
                        commonReplyIntent.putExtra("daily_comment_position", dailyCommentPosition);
                        commonReplyIntent.putExtra("bid", bizId);
                        // Request 109 has no branch in onActivityResult, so this reply does not
                        // change any state here.
                        startActivityForResult(commonReplyIntent, 109);
                        break;
                    case 4:
                        boolean isSelf = approvalUserId == Integer.parseInt(userId);
                        // The approver with status other than 2 gets the agree/disagree menu.
                        // Everyone else goes straight to a plain reply.
                        if (isSelf && approvalStatus != 2) {
                            if (agreeDialog == null) {
                                agreeDialog = new ListDialog(this, new String[]{ResourceUtil.getString(this, R.string.agree),
                                        ResourceUtil.getString(this, R.string.disagress)}, 1, this);
                            }
                            agreeDialog.showAtBottom();

                        } else {
                            Intent commonReplyIntent2 = new Intent(this, SendReplyActivity.class);
                            commonReplyIntent2.putExtra("hxaccount", hxAccount);
                            commonReplyIntent2.putExtra("reply_type", 1);
                            commonReplyIntent2.putExtra("TYPE", 4);
                            commonReplyIntent2.putExtra("post_reply_type", getPostReplyType());
                            commonReplyIntent2.putExtra("bid", bizId);
                            commonReplyIntent2.putExtra("daily_comment_position", dailyCommentPosition);
                            // Started without a result, so sending this reply changes no state in
                            // this activity.
                            startActivity(commonReplyIntent2);
                        }
                        break;
                    case 18:
                        Intent commonReplyIntent4 = new Intent(this, SendReplyActivity.class);
                        commonReplyIntent4.putExtra("hxaccount", hxAccount);
                        commonReplyIntent4.putExtra("reply_type", 1);
                        commonReplyIntent4.putExtra("TYPE", 4);
                        commonReplyIntent4.putExtra("post_reply_type", getPostReplyType());
                        commonReplyIntent4.putExtra("bid", bizId);
                        commonReplyIntent4.putExtra("daily_comment_position", dailyCommentPosition);
                        startActivity(commonReplyIntent4);
                        break;
                    case 1:
                    case 200:
                        Intent commonReplyIntent0 = new Intent(this, SendReplyActivity.class);
                        commonReplyIntent0.putExtra("hxaccount", hxAccount);
                        commonReplyIntent0.putExtra("reply_type", 1);
                        commonReplyIntent0.putExtra("TYPE", 1);
                        commonReplyIntent0.putExtra("post_reply_type", getPostReplyType());
                        commonReplyIntent0.putExtra("bid", bizId);
                        commonReplyIntent0.putExtra("daily_comment_position", dailyCommentPosition);
                        // Only types 1 and 200 add is_form_share_reply to the reply intent.
                        commonReplyIntent0.putExtra("is_form_share_reply", true);
                        startActivityForResult(commonReplyIntent0, 109);
                        break;
                    case 2:
                        // The commenter gets the comment route until dailyStatus becomes 1.
                        // Everyone else gets a plain reply.
                        if (commentId == Integer.parseInt(userId) && dailyStatus != 1) {
                            Intent intent1 = new Intent(this, SendReplyActivity.class);
                            intent1.putExtra("hxaccount", hxAccount);
                            intent1.putExtra("reply_type", 1);
                            intent1.putExtra("TYPE", 2);
                            intent1.putExtra("post_reply_type", getPostReplyType());
                            intent1.putExtra("bid", bizId);
                            // Reads daily_position into the field so that later plain replies
                            // carry the same position.
                            dailyCommentPosition = getIntent().getIntExtra("daily_position", -1);
                            // Intent.putExtra replaces an earlier value under the same key, so
                            // this comment intent carries reply_type 2.
                            intent1.putExtra("reply_type", 2);
                            intent1.putExtra("TYPE", 2);
                            intent1.putExtra("hxaccount", hxAccount);
                            intent1.putExtra("daily_comment_position", dailyCommentPosition);
                            // dailyEntity must be non-null here. This holds whenever daily_data
                            // set a non-zero commentId that matched the user.
                            intent1.putExtra("daily_comment_name", dailyEntity.getCommentName());
                            intent1.putExtra("bid", bizId);
                            // Request 110 sets dailyStatus to 1 on success, so the next tap takes
                            // the plain reply route.
                            startActivityForResult(intent1, 110);
                        } else {
                            Intent intent2 = new Intent(this, SendReplyActivity.class);
                            intent2.putExtra("hxaccount", hxAccount);
                            intent2.putExtra("reply_type", 1);
                            intent2.putExtra("TYPE", 2);
                            intent2.putExtra("post_reply_type", getPostReplyType());
                            intent2.putExtra("daily_comment_position", dailyCommentPosition);
                            intent2.putExtra("bid", bizId);
                            startActivity(intent2);
                        }
                        break;
                }
                // Ends the reply-bar case. Clicks on ids not listed above only run the base class
                // handling.
                break;
        }
    }


}
