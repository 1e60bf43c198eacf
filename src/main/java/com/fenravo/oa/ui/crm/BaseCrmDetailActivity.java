/*
 * Base for CRM detail screens. initViews inflates a header into the load-more list, and the list
 * body holds the replies. The header shows the applicant, the department, detail rows, who it was
 * sent to, the approval or read status and the approval records. Subclasses fill the header
 * through showApplication or the single setters. loadReplies requests reply pages. The bottom bar
 * stays hidden until setReadStatus or showStatusDialog decides whether the current user gets a
 * reply or approve button. An observer added in initViews and a reply receiver registered with the
 * first reply adapter are released in onDestroy.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.adapter.ListDataAdapter;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.Record;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDReplyInfo;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;
import com.fenravo.oa.ui.workcircle.SendReplyActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.NotifyCenter.ObserverDispatcher;
import com.fenravo.oa.view.ChangeStatusView;
import com.fenravo.oa.view.NoScrollWithListView;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.lidroid.xutils.http.d;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * T is the item type handed to onItemLoaded. Dialog selections arrive through the
 * ListDialogListener methods below.
 */
public abstract class BaseCrmDetailActivity<T> extends BaseLoadMoreDataActivity
        implements ListDialogListener {

    protected TextView departmentText;
    private TextView userNameText;
    protected TextView formText;
    private SimpleDraweeView avatarView;
    private TextView approvalUserText;
    private NoScrollWithListView recordList;
    private ChangeStatusView statusView;
    public LinearLayout detailContainer;

    // 阅读状态，1 表示已读
    int readStatus;

    // set once a reply list has arrived
    boolean repliesLoaded;

    // 状态标志，审阅时为 1，审批时为 0
    private int statusFlag;

    // 标识是否显示了详情
    private int detailsAdded = 0;

    // 申请人id
    private long applicantId;

    // 当前审批人id
    private long targetId;

    // 显示回复按钮
    protected TextView replyText;

    /**
     * Its click listener is set by setupReplyButton or setupApprovedReply, whichever ran last.
     */
    private LinearLayout replyButton;

    /**
     * Hidden in initViews. It becomes visible only when setupReplyButton sees a non-zero reply
     * type, or when setupApprovedReply finds the current user is the approver and the type is not
     * 2.
     */
    private LinearLayout bottomBar;

    ListDialog morePopup;

    // 回复列表适配器
    ListDataAdapter replyAdapter;

    /**
     * Stays null until registerReplyReceiver runs, which in this class happens only when
     * showReplies first creates the adapter.
     */
    private ReplySuccessReceiver replySuccessReceiver;

    private TextView sendRangeText;

    private LinearLayout sendRangeLayout;

    /**
     * Users resolved from the read-by ids, with the applicant removed. It is null when no ids were
     * given or when the lookup returned null.
     */
    List<SDUserEntity> readUsers = null;

    protected View headerView;

    private View replyLine;

    /**
     * Sent as approval_types when onItemClicked opens SendReplyActivity.
     */
    protected abstract int getApprovalType();


    /**
     * Zero means the screen has no replies: loadReplies sends nothing and setupReplyButton hides
     * the bottom bar. Subclasses return a non-zero type to enable both.
     */
    protected int getReplyType() {
        return 0;
    }

    /**
     * Id of the shown record. It is sent as bid when listing replies and as taskId to
     * SendReplyActivity.
     */
    protected abstract long getDetailId();

    /**
     * Added to the shared ObserverDispatcher in initViews and removed in onDestroy, so the
     * dispatcher no longer refers to this activity once it is destroyed.
     */
    protected Observer dataObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_activity;
    }


    @Override
    protected void initViews() {
        // The header is inflated unattached and added before the adapter is set, as older ListView
        // versions require header views to exist before setAdapter.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.sd_workcircle_detail_header_order, null);
        // 清除头部中已有的内容
        ViewGroup container = (ViewGroup) headerView.findViewById(R.id.ll_inter_content);
        container.removeAllViews();
        listView.addHeaderView(headerView);
        // The list starts with no adapter and hidden. showReplies sets the reply adapter later.
        listView.setAdapter(null);
        listView.setVisibility(View.INVISIBLE);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.depar_and_sender_item, null, false);
        detailContainer = (LinearLayout) headerView.findViewById(R.id.ll_content);
        detailContainer.addView(view);
        departmentText = (TextView) headerView.findViewById(R.id.tv_department_left);
        userNameText = (TextView) headerView.findViewById(R.id.tv_user_name);
        formText = (TextView) headerView.findViewById(R.id.tv_form);
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.iv_header_img);
        approvalUserText = (TextView) headerView.findViewById(R.id.tv_approval_username);
        recordList = (NoScrollWithListView) headerView.findViewById(R.id.lv_record);
        statusView = (ChangeStatusView) headerView.findViewById(R.id.tv_type);
        // Found in the inflated sender row rather than the header, while its surrounding layout is
        // looked up in the header.
        sendRangeText = (TextView) view.findViewById(R.id.tv_send_range_t);
        sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.ll_send_range_t);
        // replyText, bottomBar and replyButton belong to the activity layout, outside the list
        // header.
        replyText = (TextView) findViewById(R.id.tv_reply);
        bottomBar = (LinearLayout) findViewById(R.id.layBottom);
        bottomBar.setVisibility(View.GONE);
        replyButton = (LinearLayout) findViewById(R.id.ll_reply);

        replyLine = headerView.findViewById(R.id.reply_line);

        dataObserver = new CrmDetailObserver(this);

        ObserverDispatcher.getInstance().addObserver(dataObserver);
    }

    /**
     * Plain reply mode: the bar is labelled reply only when getReplyType is non-zero, otherwise it
     * is hidden again. The listener is attached in both cases.
     */
    private void setupReplyButton(){
        bottomBar.setVisibility(View.VISIBLE);
        if(getReplyType()!=0) {
            replyText.setText(ResourceUtil.getString(this, R.string.reply));
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        replyButton.setOnClickListener(new CrmReplyClickListener(this));
    }


    /**
     * Stores the applicant and approver ids for onItemClicked. The approve button shows only if
     * the approver equals the logged-in userId parsed as an int and the type is not 2. Example:
     * targetId 42 with userId "42" and type 0 shows the bar, while type 2 hides it.
     */
    private void setupApprovedReply(int type, long targetId, long applyId){
        applicantId = applyId;
        this.targetId = targetId;
        bottomBar.setVisibility(View.VISIBLE);
        if(targetId == Integer.parseInt(userId) && type != 2) {
            replyText.setText(ResourceUtil.getString(this, R.string.approved_reply));
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        replyButton.setOnClickListener(new CrmApproveReplyListener(this, targetId));
    }

    /**
     * Approval mode: sets up the approve button and fills the status view through
     * ApprovalStatusHelper but keeps it hidden. statusFlag becomes 0, against 1 in setReadStatus.
     */
    protected void showStatusDialog(int type, long targetId, long applyId, String name) {
        setupApprovedReply(type, targetId, applyId);
        ApprovalStatusHelper.getInstance().setStatus(this, statusView, type, name);
        statusView.setVisibility(View.GONE);
        statusFlag = 0;
    }

    /**
     * Review mode: readStatus 1 gives status 2 with the read label, and any other value gives
     * status 0 with the unread label. The reviewer line falls back to 无 when targetId is not in
     * the local user store. The reply button then follows getReplyType.
     */
    public void setReadStatus(int readStatus, long targetId, String name){
        this.targetId = targetId;
        this.readStatus = readStatus;
        statusFlag = 1;
        statusView.setVisibility(View.GONE);
        if (readStatus == 1) {
            statusView.setStatus(2);
            statusView.setLeftName(name);
            statusView.setRightName(ResourceUtil.getString(this, R.string.read));
        } else {
            statusView.setStatus(0);
            statusView.setLeftName(name);
            statusView.setRightName(ResourceUtil.getString(this, R.string.unread));
        }
        SDUserEntity userEntity = userDao.getUserById(String.valueOf(targetId));
        if (userEntity != null) {
            approvalUserText.setVisibility(View.VISIBLE);
            approvalUserText.setText("审阅人：" + userEntity.getRealName());
        } else {
            approvalUserText.setVisibility(View.VISIBLE);
            approvalUserText.setText("审阅人：无");
        }
        setupReplyButton();
    }

    /**
     * Final, so subclasses cannot change the mapping. Positions 0 and 1 both open
     * SendReplyActivity with request code 123 and the same extras, except approval_status, which
     * is 0 for position 0 and 1 for position 1. Other positions do nothing. hxaccount is null when
     * the applicant is not in the local user store.
     */
    @Override
    public final void onItemClicked(View dialog, View item, int position, long id) {
        SDUserEntity userEntity = userDao.getUserById(String.valueOf(applicantId));
        String hxAccount = userEntity != null ? userEntity.getHxAccount() : null;
        switch (position) {
            case 0:
                Intent intent = new Intent(this, SendReplyActivity.class);
                intent.putExtra("approval_status", 0);
                intent.putExtra("reply_type", 2);
                intent.putExtra("TYPE", 4);
                intent.putExtra("APPLY_USER_ID", (int) applicantId);
                intent.putExtra("approval_types", getApprovalType());
                intent.putExtra("hxaccount", hxAccount);
                intent.putExtra("taskId", getDetailId());
                startActivityForResult(intent, 123);
                break;
            case 1:
                intent = new Intent(this, SendReplyActivity.class);
                intent.putExtra("approval_status", 1);
                intent.putExtra("reply_type", 2);
                intent.putExtra("APPLY_USER_ID", (int) applicantId);
                intent.putExtra("TYPE", 4);
                intent.putExtra("approval_types", getApprovalType());
                intent.putExtra("hxaccount", hxAccount);
                intent.putExtra("taskId", getDetailId());
                startActivityForResult(intent, 123);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickCancelListener(View view) {

    }

    /**
     * Each call creates a new receiver for action_reply_success and stores it in
     * replySuccessReceiver, which onDestroy unregisters.
     */
    protected void registerReplyReceiver(BaseAdapter replyAdapter, int type) {
        replySuccessReceiver = new ReplySuccessReceiver(replyAdapter, type);
        IntentFilter filter = new IntentFilter("action_reply_success");
        registerReceiver(replySuccessReceiver, filter);
    }

    @Override
    public int getListViewId() {
        return R.id.xListView;
    }


    /**
     * Null info or null data is ignored. The first call creates a ReplyAdapter, sets it on the
     * list and registers the reply receiver with type 5. Later calls clear that adapter and add
     * the new data, replacing what was shown.
     */
    public void showReplies(SDReplyInfo previewEntity) {
        if (previewEntity == null || previewEntity.getData() == null) {
            return;
        }
        if (replyAdapter != null) {
            replyAdapter.clear();
            replyAdapter.addAll(previewEntity.getData());
        } else {
            replyAdapter = new ReplyAdapter(this, previewEntity.getData());
            listView.setAdapter(replyAdapter);
            registerReplyReceiver(replyAdapter, 5);
        }
    }

    /**
     * Empty by default. Subclasses override it to receive a loaded item of type T.
     */
    protected void onItemLoaded(T item) {

    }

    /**
     * Only departmentId is read. The label falls back to 无 when the local store has no such
     * department.
     */
    public void setDepartment(String userId, long departmentId) {
        SDDepartmentEntity department = userDao.getDepartmentById(String.valueOf(departmentId));
        if (department != null) {
            departmentText.setText("部\u3000门：" + department.getDepartmentName());
        } else {
            departmentText.setText("部\u3000门：无");
        }
    }

    /**
     * The formatted time is shown even for an unknown user, who gets the placeholder avatar and no
     * avatar click. A known user's avatar opens their profile, unless the top activity is already
     * SDPersonInfoDetailActivity, so tapping inside a profile screen does not open another one.
     */
    public void setUserInfo(String userId, String createTime) {
        SDUserEntity userEntity = userDao.getUserById(String.valueOf(userId));
        formText.setText(DateUtil.formatTime(createTime));
        if (userEntity != null) {
            // 加载并设置用户头像
            String tag = ImageUrlUtil.getUrl(serverType, userEntity.getIcon());
            ImageLoader.getInstance(BaseCrmDetailActivity.this)
                    .displayImage(tag, R.drawable.temp_user_head, avatarView);
            userNameText.setText(userEntity.getRealName());

            SDApplication app = (SDApplication) getApplicationContext();
            if (!app.getTopActivity().getClass().getName().equals(SDPersonInfoDetailActivity.class.getName())) {
                avatarView.setOnClickListener(new CrmUserClickListener(this, userId));
            }
        } else {
            avatarView.setOnClickListener(null);
            ImageLoader.getInstance(BaseCrmDetailActivity.this).displayImage(R.drawable.temp_user_head, avatarView);
        }
    }

    /**
     * Builds rows only on the first call, tracked by detailsAdded, so repeated calls do not add
     * the rows twice. Rows follow the LinkedHashMap order, entries with a null or empty value are
     * skipped, and each row gets a 10 px top margin.
     */
    public void addDetailRows(LinkedHashMap<String, String> details) {
        if (detailsAdded == 0) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).setMargins(0, 10, 0, 0);

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);

            for (Map.Entry<String, String> entry : details.entrySet()) {
                if (entry.getValue() == null || entry.getValue().equals("")) {
                    continue;
                }
                View view = LayoutInflater.from(this).inflate(R.layout.textview_detils_layout, null);
                TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
                TextView tv_money_type = (TextView) view.findViewById(R.id.tv_money_type);
                tv_left.setText(entry.getKey() + "：");

                TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                // 单价、金额、现金字段的值含“元”时显示货币类型
                if (entry.getKey().contains("单价") || entry.getKey().contains("金额") || entry.getKey().contains("现金")) {
                    // For a money key whose value lacks 元, the currency view keeps the visibility
                    // it was inflated with.
                    if (entry.getValue().contains("元")) {
                        tv_money_type.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_money_type.setVisibility(View.GONE);
                }

                String detailValue = "";

                // The literal text null shows as empty. Null and empty values were already skipped
                // above.
                if (entry.getValue() != null && !entry.getValue().equals("") && !entry.getValue().equals("null")) {
                    detailValue = entry.getValue();
                }

                // The product row's value is drawn in blue.
                if (entry.getKey().equals(getString(R.string.crm_order_product))) {
                    tv_value.setTextColor(getResources().getColor(R.color.blue));
                }

                tv_value.setText(detailValue);

                layout.addView(view, params);
            }
            detailContainer.addView(layout);
            detailsAdded++;
        }
    }

    /**
     * The applicant is removed from the readers by equals on the user entity. The text shows one
     * name, or the count plus the colleague suffix for several. With no readers the layout is
     * hidden and the text holds 0 plus the suffix. Example: ids 7, 8, 9 with applicant 7 resolve
     * to two users and show 2 with the suffix.
     */
    public void setReadUsers(List<String> userIds, long applyUserId) {
        this.applicantId = applyUserId;
        readUsers = null;
        if (userIds != null && !userIds.isEmpty()) {
            readUsers = userDao.findUsers(userIds.toArray(new String[userIds.size()]));
            SDUserEntity entity = userDao.getUserById(String.valueOf(applyUserId));
            if(readUsers != null && readUsers.contains(entity)) {
                readUsers.remove(entity);
            }
        }
        sendRangeText.setText("");
        if (readUsers != null && readUsers.isEmpty() == false) {
            if (readUsers.size() == 1) {
                sendRangeText.append(readUsers.get(0).getRealName());
            } else {
                sendRangeText.append(readUsers.size() + ResourceUtil.getString(this, R.string.colleague_number));
            }
            sendRangeLayout.setVisibility(View.VISIBLE);
        } else {
            sendRangeLayout.setVisibility(View.GONE);
            sendRangeText.append("0" + ResourceUtil.getString(this, R.string.colleague_number));
        }
        // The listener is attached even when the layout is hidden.
        sendRangeLayout.setOnClickListener(new CrmSendRangeClickListener(this));
    }


    /**
     * Hands the record list view and the approver text view to the inherited showApprovalRecords.
     */
    @SuppressWarnings("unchecked")
    protected void showRecordList(List<Record> data, String currentAuditor, int type) {
        showApprovalRecords(recordList, approvalUserText, data, currentAuditor, type);
    }

    /**
     * The header of an application: applicant and time, the department, the readers (the applicant
     * left out), the approval state with the approver's button, and the approval records.
     */
    protected void showApplication(long applicantId, String createTime, long departmentId, List<String> cc,
            int approvalStatus, long approverId, String approverName, List<Record> records, String label) {
        setUserInfo(String.valueOf(applicantId), createTime);
        setDepartment(getString(R.string.sumbit_department), departmentId);
        setReadUsers(cc, applicantId);
        showStatusDialog(approvalStatus, approverId, applicantId, label);
        showRecordList(records, approverName, approvalStatus);
    }

    /**
     * A refresh also reloads the first page of replies in place of the shown ones.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadReplies(true);
    }

    /**
     * Subclasses load the detail itself. Replies go through loadReplies.
     */
    @Override
    protected abstract void loadData();

    @Override
    protected void onDestroy() {
        if(dataObserver != null) {
            ObserverDispatcher.getInstance().deleteObserver(dataObserver);
        }
        // Runs before super.onDestroy, while the activity can still unregister the receiver.
        unregisterSafely(replySuccessReceiver);
        super.onDestroy();
    }

    /**
     * Does nothing when getReplyType is zero. A refresh always asks for page 1, otherwise the page
     * comes from getPageNumber. The request goes to reply/list with the detail id and the reply
     * type, and CrmReplyListCallback is given pull2Refresh.
     */
    public void loadReplies(boolean pull2Refresh) {
        // 需要回复时才加载回复列表
        if (getReplyType() != 0) {
            final String url = UrlBuilder.create().append("reply").append("list").toString();
            d params = new d();
            params.c("bid", String.valueOf(getDetailId()));
            params.c("type", String.valueOf(getReplyType()));
            if (pull2Refresh) {
                params.c("pageNumber", String.valueOf(1));
            } else {
                params.c("pageNumber", String.valueOf(getPageNumber()));
            }

            httpHelper.postWithToken(
                    url, params, false,
                    new CrmReplyListCallback(this, SDReplyInfo.class, pull2Refresh));
        }
    }

    /**
     * departmentId is not read. Only the name is shown.
     */
    public void setDepartmentName(String departmentId, String departmentName) {
        this.departmentText.setText("部\u3000门：" + departmentName);
    }

    /**
     * Appends a disabled pay plan row with its arrow shown. Taps on it go to clickListener, and
     * each call adds another row to the detail container.
     */
    public void addPayPlanRow(String planText, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.contract_detils_pay_plan_layout, null);
        TextAndEditView textAndEditView = (TextAndEditView) view.findViewById(R.id.tad_pay_cycle);
        ImageView iv_aro = (ImageView) view.findViewById(R.id.iv_arrow);
        iv_aro.setVisibility(View.VISIBLE);
        textAndEditView.setEnabled(false);
        textAndEditView.setValue(planText);
        textAndEditView.setOnClickListener(clickListener);
        detailContainer.addView(view);
    }
}
