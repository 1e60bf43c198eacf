/*
 * Shows every posted item filed under one topic as a single mixed list. initViews reads the topic
 * id and name from the launching intent, and loadData posts a request for one page of that topic,
 * handing the reply to TopicDetailCallback as an SDMySendWork. bindSendWork turns the eight kinds
 * of record in that reply into SDMySendWorkEntity rows, appends them to sendWorkList and sorts the
 * list with CreateTimeComparator. openMap puts a SendWorkAdapter over sendWorkList, so it must run
 * before refreshAndCount, which only redraws that shared list.
 */
package com.fenravo.oa.ui.person;

import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SendWorkAdapter;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDMySendWorkEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDMySendWork;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmDetailTopBaseActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 话题详情界面
 *
 */
public class SDTopicDetailActivity extends SDCrmDetailTopBaseActivity {

    /**
     * Created in openMap; stays null until then, so refreshAndCount needs openMap to have run
     * first.
     */
    SendWorkAdapter adapter;
    /**
     * Backing list of the adapter; bindSendWork only appends to it, so rows from every loaded page
     * pile up here.
     */
    List<SDMySendWorkEntity> sendWorkList = new ArrayList<SDMySendWorkEntity>();
    String[] values = new String[1];

    /**
     * These eight lists are replaced on every bindSendWork call with the lists from the reply, and
     * any of them may be null.
     */
    private List<SDLeaveEntity> leaveList = new ArrayList<SDLeaveEntity>();
    private List<SDCostEntity> costList = new ArrayList<SDCostEntity>();
    private List<SDTravelEntity> travelList = new ArrayList<SDTravelEntity>();
    private List<SDWorkReportEntity> workReportList = new ArrayList<SDWorkReportEntity>();
    private List<SDWorkReportEntity> workReportSpecialList = new ArrayList<SDWorkReportEntity>();
    private List<SDOrderEntity> orderList = new ArrayList<SDOrderEntity>();
    private List<SDDailyEntity> dailyList = new ArrayList<SDDailyEntity>();
    private List<SDShareEntity> shareList = new ArrayList<SDShareEntity>();
    /**
     * Taken from the "topicid" intent extra, with 0 when the extra is absent; loadData puts it
     * into the request URL.
     */
    private int topicId;
    private String topicName;
    private View headView2;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_detail;
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected void loadData() {

        // Path segments are appended in this order: "topic", "show", the topic id, then the
        // current page number, so topic 12 on page 1 gives the segments topic, show, 12, 1.
        String url = UrlBuilder.create().append("topic").append("show").append(String.valueOf(topicId)).append(String.valueOf(getPageNumber())).toString();
        // No request body is sent; the reply is parsed as SDMySendWork for the callback.
        httpHelper.post(url, null,false, new TopicDetailCallback(this, SDMySendWork.class));

    }

    /**
     * The base class requires these click handlers; on this screen the head, status, interest,
     * detail and send clicks all do nothing.
     */
    @Override
    public void onHeadClick() {

    }

    @Override
    public void onStatueClick() {

    }

    @Override
    public void onInterestClick() {

    }

    @Override
    public void onDetailClick() {

    }

    @Override
    public void onSendClick() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftIcon(R.drawable.folder_back);
        // Sets the inherited serverType from the "annexWay" preference, with 0 when it is unset.
        serverType = (Integer) PrefsUtil.get(this, "annexWay", 0);
        topicId = getIntent().getIntExtra("topicid", 0);
        topicName = getIntent().getStringExtra("topicname");
        // When the intent carries no topic name, the topic_detail string resource is used for both
        // the title and the name view.
        if(topicName==null){
            topicName=getString(R.string.topic_detail);
        }
        setTitleText(topicName);


        // The header is inflated with no parent and then added to bottomLayout by hand below.
        headView2 = LayoutInflater.from(this).inflate(R.layout.sd_topic_detail_head, null);

        detailNameView.setText(topicName);

        bottomLayout.addView(headView2);

        // Hides the shared detail layout's bottom bar and icon, which have no use on the topic
        // screen.
        detailBottomLayout.setVisibility(View.GONE);

        detailIcon.setVisibility(View.GONE);
    }

    /**
     * Binds sendWorkList to a new SendWorkAdapter and sets the row click handler. Calling it again
     * swaps in a fresh adapter over the same list.
     */
    final void openMap() {
        adapter = new SendWorkAdapter(this, sendWorkList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new TopicItemClickListener(this));


    }

    /**
     * Returns how many rows a page added, or 0 for a null or empty list, and redraws only when
     * there is something new. It does not pass the list to the adapter, because bindSendWork has
     * already appended those rows to sendWorkList. For example, a page of 5 gives a redraw and 5,
     * and null gives 0 with the adapter left alone.
     */
    int refreshAndCount(List<SDMySendWorkEntity> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            adapter.notifyDataSetChanged();
            count = list.size();
        }
        return count;
    }

    /**
     * Each record kind gets a type code: leave 1, cost 2, travel 3, work report 4, special work
     * report 5, order 6, daily 7 and share 8. Each record becomes one row, its applicant is looked
     * up through userDao and attached, and the row is appended. After all eight kinds, the whole
     * list is sorted, including rows from earlier pages.
     */
    void bindSendWork(SDMySendWork work) {

        leaveList = work.getholidays();
        costList = work.getpurchases();
        travelList = work.gettravelTables();
        workReportList = work.getworkRepots();
        workReportSpecialList = work.getworkRepotSpecials();
        orderList = work.getorders();
        dailyList = work.getreports();
        shareList = work.getshares();

        SDMySendWorkEntity temp = new SDMySendWorkEntity();

        // Leave rows use the task id as bid and are the only rows here that copy the reply count
        // and cause. Approval user ids are turned into strings.
        if (leaveList != null) {
            for (int i = 0; i < leaveList.size(); i++) {

                SDLeaveEntity entity = leaveList.get(i);
                SDMySendWorkEntity wk = new SDMySendWorkEntity();

                wk.setbid(entity.getTaskId());
                wk.settype(1);
                wk.setcreateTime(entity.getCreateTime());
                wk.setReplyCount(entity.getReplyCount());
                wk.setApprovalUserId(String.valueOf(entity.getApprovalUserId()));
                wk.setUserName(entity.getUserName());
                wk.setFromWhere(entity.getFromWhere());
                wk.setContent(entity.getContent());
                wk.setApprovalUserName(entity.getApprovalUserName());
                wk.setApprovalStatus(entity.getApprovalStatus());
                wk.setTitle(entity.getTitle());

                wk.setTopics(entity.getTopics());
                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCause(entity.getCause());
                wk.setPositions(entity.getPositions());
                wk.setCc(entity.getCc());

                // The applicant id is turned into a string because getUserById takes a String key.
                String applyId = String.valueOf(entity.getapplyUserId());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);
                sendWorkList.add(wk);
            }
        }

        // Cost rows copy fewer fields than leave rows: no reply count, topics, cause or positions.
        if (costList != null) {
            for (int i = 0; i < costList.size(); i++) {
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                SDCostEntity entity = costList.get(i);

                wk.setbid(entity.getTaskId());
                wk.settype(2);
                wk.setcreateTime(entity.getCreateTime());
                wk.setApprovalUserId(String.valueOf(entity.getApprovalUserId()));
                wk.setUserName(entity.getUserName());
                wk.setFromWhere(entity.getFromWhere());
                wk.setContent(entity.getContent());
                wk.setApprovalUserName(entity.getApprovalUserName());
                wk.setApprovalStatus(entity.getApprovalStatus());
                wk.setTitle(entity.getTitle());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());

                String applyId = String.valueOf(entity.getapplyUserId());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);
                sendWorkList.add(wk);
            }
        }

        // Travel rows use the travel id as bid and keep the task id separately in taskId. The
        // create time comes from the reporting time, and the approval user id is passed on without
        // String.valueOf.
        if (travelList != null) {
            for (int i = 0; i < travelList.size(); i++) {
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                SDTravelEntity entity = travelList.get(i);

                wk.setbid(entity.getTravelId());
                wk.settype(3);
                wk.setcreateTime(entity.getRepotingTime());
                wk.setUserName(entity.getUserName());
                wk.setFromWhere(entity.getFromwhere());
                wk.setTrSubject(entity.getTrSubject());
                wk.setApprovalUserId(entity.getApprovalUserId());
                wk.setApprovalUserName(entity.getApprovalUserName());
                wk.setApprovalStatus(entity.getApprovalStatus());
                wk.setTitle(entity.getTitle());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());

                wk.setPositions(entity.getPositions());
                wk.setuid(entity.getApplyUserId());
                wk.setTravelUsers(entity.getTravelUsers());
                wk.setUserIds(entity.getUserIds());
                wk.setCompanyId(entity.getCompanyId());

                wk.setTrSubject(entity.getTrSubject());
                wk.setTrBudget(entity.getTrBudget());
                wk.setTrAdvance(entity.getTrAdvance());
                wk.setRecords(entity.getRecord());
                wk.setTaskId(entity.getTaskId());
                wk.setRemark(entity.getTrRemark());

                String applyId = String.valueOf(entity.getApplyUserId());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);

                sendWorkList.add(wk);
            }
        }

        // Work report rows use the report id as bid and the reporting time as create time. The
        // company id is turned into a string.
        if (workReportList != null) {
            for (int i = 0; i < workReportList.size(); i++) {
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                SDWorkReportEntity entity = workReportList.get(i);

                wk.setbid(entity.getReportId());
                wk.settype(4);
                wk.setcreateTime(entity.getRepotingTime());
                wk.setUserName(entity.getUserName());
                wk.setFromWhere(entity.getFromwhere());
                wk.setApprovalUserId(String.valueOf(entity.getApprovalUserId()));
                wk.setApprovalUserName(entity.getApprovalUserName());
                wk.setApprovalStatus(entity.getApprovalStatus());
                wk.setTitle(entity.getTitle());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());

                wk.setPositions(entity.getPositions());
                wk.setuid(entity.getApplyUserId());
                wk.setUserName(entity.getUserName());
                wk.setCompanyId(String.valueOf(entity.getCompanyid()));

                wk.setRecords(entity.getRecord());
                wk.setTaskId(entity.getTaskId());
                wk.setLecture(entity.getLecture());

                String applyId = String.valueOf(entity.getApplyUserId());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);

                sendWorkList.add(wk);
            }
        }

        // Special work reports are read as SDWorkReportEntity and copy the same fields as type 4;
        // only the type code, 5, tells them apart.
        if (workReportSpecialList != null) {
            for (int i = 0; i < workReportSpecialList.size(); i++) {
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                SDWorkReportEntity entity = workReportSpecialList.get(i);

                wk.setbid(entity.getReportId());
                wk.settype(5);
                wk.setcreateTime(entity.getRepotingTime());
                wk.setUserName(entity.getUserName());
                wk.setFromWhere(entity.getFromwhere());
                wk.setApprovalUserId(String.valueOf(entity.getApprovalUserId()));
                wk.setApprovalUserName(entity.getApprovalUserName());
                wk.setApprovalStatus(entity.getApprovalStatus());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());

                wk.setPositions(entity.getPositions());
                wk.setuid(entity.getApplyUserId());
                wk.setUserName(entity.getUserName());
                wk.setTitle(entity.getTitle());
                wk.setCompanyId(String.valueOf(entity.getCompanyid()));

                wk.setRecords(entity.getRecord());
                wk.setTaskId(entity.getTaskId());
                wk.setLecture(entity.getLecture());

                String applyId = String.valueOf(entity.getApplyUserId());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);

                sendWorkList.add(wk);
            }
        }

        // Before building the row, the order entity itself gets the real names of its creator
        // (uid) and its handler (actid) from a fresh SDUserDao. This must come first, because the
        // row then copies getUsername and getActName from the entity. A name stays unchanged when
        // its lookup finds nothing.
        if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                SDUserDao dao = new SDUserDao(this);
                SDUserEntity userentity = dao.getUserById(String.valueOf(orderList.get(i).getUid()));
                if (userentity != null) {
                    orderList.get(i).setUsername(userentity.getRealName());
                }

                SDUserEntity userentity2 = dao.getUserById(String.valueOf(orderList.get(i).getActid()));
                if (userentity2 != null) {
                    orderList.get(i).setActName(userentity2.getRealName());
                }
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                SDOrderEntity entity = orderList.get(i);

                wk.setbid(entity.getId());
                wk.settype(6);
                wk.setcreateTime(entity.getCreatetime());
                wk.setTitle(entity.getTitle());
                wk.setUserName(entity.getUsername());
                wk.setFromWhere(entity.getLz());
                // For orders, the handler (actid) fills the approval user fields on the row.
                wk.setApprovalUserId(String.valueOf(entity.getActid()));
                wk.setApprovalUserName(entity.getActName());

                wk.setTopics(entity.getTopics());
                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());
                wk.setPositions(entity.getPlace());

                wk.setuid(String.valueOf(entity.getUid()));
                wk.setContent(entity.getContent());
                wk.setCompanyId(String.valueOf(entity.getCompanyid()));

                // Orders are the only rows that carry state, status and overtime together.
                wk.setState(entity.getState());
                wk.setStatus(entity.getStatus());
                wk.setOvertime(entity.getOvertime());

                String applyId = String.valueOf(entity.getUid());
                SDUserEntity user = userDao.getUserById(applyId);
                wk.setUserEntity(user);

                sendWorkList.add(wk);
            }
        }

        // Daily reports fill in the writer's name and the commenter's name on the entity first.
        // The commenter id and name then fill the approval fields of the row.
        if (dailyList != null) {
            for (int i = 0; i < dailyList.size(); i++) {

                SDDailyEntity entity = dailyList.get(i);
                SDUserDao dao = new SDUserDao(this);
                // getUid is passed straight in here but wrapped in String.valueOf for the third
                // lookup below; both look up the same writer.
                SDUserEntity userentity = dao.getUserById(dailyList.get(i).getUid());
                if (userentity != null) {
                    dailyList.get(i).setUserName(userentity.getRealName());
                }

                SDUserEntity userentity2 = dao.getUserById(String.valueOf(dailyList.get(i).getCommentid()));
                if (userentity2 != null) {
                    dailyList.get(i).setCommentName(userentity2.getRealName());
                }

                SDUserEntity user = dao.getUserById(String.valueOf(dailyList.get(i).getUid()));
                SDMySendWorkEntity wk = new SDMySendWorkEntity();

                wk.setbid(entity.getId());
                wk.settype(7);
                wk.setcreateTime(entity.getCreatetime());
                wk.setFromWhere(entity.getLz());
                wk.setApprovalUserId(String.valueOf(entity.getCommentid()));
                wk.setStatus(entity.getStatus());
                wk.setApprovalUserName(entity.getCommentName());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setCc(entity.getCc());
                wk.setPositions(entity.getPlace());

                wk.setTitle(entity.getTitle());
                wk.setuid(String.valueOf(entity.getUid()));
                wk.setSumarize(entity.getSumarize());
                wk.setPlan(entity.getPlan());
                wk.setRealize(entity.getRealize());
                // The row's user name is set only when the writer is found, so otherwise it keeps
                // whatever a new SDMySendWorkEntity holds.
                if (user != null) {
                    wk.setUserName(user.getRealName());
                }
                wk.setCompanyId(String.valueOf(entity.getCompanyid()));
                wk.setDailyType((entity.getType()));

                String applyId = String.valueOf(entity.getUid());
                SDUserEntity user2 = userDao.getUserById(applyId);
                wk.setUserEntity(user2);

                sendWorkList.add(wk);
            }
        }

        // Share rows take the user name and user entity from one userDao lookup by uid, and set no
        // title or approval fields.
        if (shareList != null) {
            for (int i = 0; i < shareList.size(); i++) {
                SDShareEntity entity = shareList.get(i);
                SDMySendWorkEntity wk = new SDMySendWorkEntity();
                // 查询用户信息
                SDUserEntity user = userDao.getUserById(shareList.get(i).getUid());
                if (user != null) {
                    wk.setUserName(user.getRealName());
                }
                wk.setUserEntity(user);

                wk.setbid(entity.getShareId());
                wk.settype(8);
                wk.setContent(entity.getContent());
                wk.setcreateTime(entity.getCreateTime());
                wk.setFromWhere(entity.getFromWhere());

                wk.setContacts(entity.getContacts());
                wk.setCustoms(entity.getCustoms());
                wk.setAnnex(entity.getAnnex());
                wk.setPositions(entity.getPositions());
                wk.setuid(String.valueOf(entity.getUid()));
                sendWorkList.add(wk);
            }
        }

        // Sorts the whole accumulated list in place by the comparator's rule, so older rows and
        // new ones are merged rather than only the new page being ordered.
        CreateTimeComparator comparator = new CreateTimeComparator(this);
        Collections.sort(sendWorkList, comparator);

    }
}
