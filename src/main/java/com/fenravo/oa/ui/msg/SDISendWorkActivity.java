/*
 * Lists the work items submitted by the current user, fetched from the server page by page.
 * loadData posts the company id, user id and page number, and the reply is parsed as SDMySendWork
 * and handed to SendWorkResponseHandler together with this activity. loadWorkData flattens the
 * response's seven item lists into SDMySendWorkEntity rows, each tagged with a type code from 1 to
 * 7, appends them to sendWorkList and sorts it. setupList binds that list to the adapter, and
 * refreshAndCount redraws it and reports how many rows a page held. Nothing in this class clears
 * sendWorkList, so each call of loadWorkData adds to it.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SendWorkAdapter;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDMySendWorkEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.receiver.SDMySendWork;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的发起 列表
 *
 */
public class SDISendWorkActivity extends BaseLoadMoreDataActivity {
    /**
     * Shared by the adapter, loadWorkData and refreshAndCount; every converted item is appended
     * here, and no method in this class removes entries.
     */
    List<SDMySendWorkEntity> sendWorkList = new ArrayList<SDMySendWorkEntity>();
    private SendWorkAdapter adapter;
    /**
     * Row index passed to adapter.updateItem when a started screen returns RESULT_OK. This class
     * reads it but never assigns it; it is package-visible and starts at 0.
     */
    int xiaxuan;
    /**
     * Per-type lists from the latest response. Each is overwritten at the start of loadWorkData,
     * so they hold only the most recent page's items, not all pages.
     */
    private List<SDLeaveEntity> sdLeaveEntities = new ArrayList<SDLeaveEntity>();
    private List<SDCostEntity> sdCostEntities = new ArrayList<SDCostEntity>();
    private List<SDTravelEntity> sdTravelEntities = new ArrayList<SDTravelEntity>();
    private List<SDWorkReportEntity> sdWorkRepotsEntities = new ArrayList<SDWorkReportEntity>();
    private List<SDWorkReportEntity> sdWorkRepotSpecialsEntities = new ArrayList<SDWorkReportEntity>();
    private List<SDOrderEntity> orders = new ArrayList<SDOrderEntity>();
    private List<SDDailyEntity> dailies = new ArrayList<SDDailyEntity>();
    String[] pk = new String[1];

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.work_mysendwork));
        setLeftIcon(R.drawable.folder_back);
        listView.setDividerHeight(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected void loadData() {
        // Both ids default to empty strings when absent from preferences, and they are sent as
        // they are.
        String cid = (String) PrefsUtil.get(this, "company_id", "");
        String uid = (String) PrefsUtil.get(this, "user_id", "");
        // The three path segments are appended in this order and used verbatim, spelling included.
        String url = UrlBuilder.create().
                append("work").
                append("myapply").
                append("appply").
                toString();
        com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
        params.c("companyid", cid);
        params.c("applyUserId", uid);
        // The page number comes from the base class at the moment of the call, so each loadData
        // asks for whatever page it currently holds.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new SendWorkResponseHandler(this, SDMySendWork.class));
    }

    /**
     * adapter is assigned only here, and refreshAndCount and onActivityResult both call it, so
     * this must run before either of them. Package-visible so other classes in this package can
     * call it.
     */
    final void setupList() {

        adapter = new SendWorkAdapter(this, sendWorkList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SendWorkItemClickListener(this));
    }


    /**
     * Returns the size of the given list after asking the adapter to redraw, or 0 without
     * redrawing when the list is null or empty. For example, a list of 12 entries redraws and
     * returns 12, and an empty list returns 0. The adapter must already exist when the list is
     * non-empty.
     */
    int refreshAndCount(List<SDMySendWorkEntity> gong) {
        int length = 0;
        if (gong != null && !gong.isEmpty()) {
            adapter.notifyDataSetChanged();
            length = gong.size();
        }
        return length;
    }

    /**
     * Each source list that is not null is walked in order, and each element becomes one row with
     * a type code: 1 holidays, 2 purchases, 3 travel tables, 4 work reports, 5 special work
     * reports, 6 orders, 7 reports. For example, 2 holidays and 1 purchase append three rows typed
     * 1, 1, 2, and then the sort places them.
     */
    void loadWorkData(SDMySendWork sdMySendWork) {
        SDMySendWorkEntity sdMySendWorkGong = null;
        int i;

        // Any of these getters may return null when a group is absent, and the null check before
        // each loop below then skips that group.
        sdLeaveEntities = sdMySendWork.getholidays();
        sdCostEntities = sdMySendWork.getpurchases();
        sdTravelEntities = sdMySendWork.gettravelTables();
        sdWorkRepotsEntities = sdMySendWork.getworkRepots();
        sdWorkRepotSpecialsEntities = sdMySendWork.getworkRepotSpecials();
        orders = sdMySendWork.getorders();
        dailies = sdMySendWork.getreports();

        sdMySendWorkGong = new SDMySendWorkEntity();

        SDUserDao sdUserDao = new SDUserDao(this);
        // The current user is read once from the local DAO and attached to every row of every
        // type. The lookups below check for a null result, so this may be null too.
        SDUserEntity employee = sdUserDao.getUserById((String) PrefsUtil.get(SDISendWorkActivity.this, "user_id", ""));

        if (sdLeaveEntities != null) {
            for (i = 0; i < sdLeaveEntities.size(); i++) {
                SDLeaveEntity sdLeaveEntity = sdLeaveEntities.get(i);
                // A fresh object per element is needed because each one is added to the list;
                // reusing a single object would make every row the same entry.
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象

                sdMySendWorkGong.setbid(sdLeaveEntity.getTaskId());
                sdMySendWorkGong.settype(1);
                sdMySendWorkGong.setcreateTime(sdLeaveEntity
                        .getCreateTime());
                sdMySendWorkGong
                        .setReplyCount(sdLeaveEntity.getReplyCount());
                sdMySendWorkGong.setUserName(sdLeaveEntity.getUserName());
                sdMySendWorkGong.setFromWhere(sdLeaveEntity.getFromWhere());
                sdMySendWorkGong.setContent(sdLeaveEntity.getContent());
                sdMySendWorkGong
                        .setApprovalUserName(sdLeaveEntity
                                .getApprovalUserName());
                sdMySendWorkGong.setApprovalUserId(sdLeaveEntity.getApprovalUserId());
                sdMySendWorkGong.setApprovalStatus(sdLeaveEntity
                        .getApprovalStatus());
                sdMySendWorkGong.setTopics(sdLeaveEntity.getTopics());
                sdMySendWorkGong.setContacts(sdLeaveEntity.getContacts());
                sdMySendWorkGong.setTitle(sdLeaveEntity.getTitle());
                sdMySendWorkGong.setCustoms(sdLeaveEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdLeaveEntity.getAnnex());
                sdMySendWorkGong.setCause(sdLeaveEntity.getCause());
                sdMySendWorkGong.setPositions(sdLeaveEntity.getPositions());
                sdMySendWorkGong.setCc(sdLeaveEntity.getCc());
                // Holiday and purchase rows take the submitter id from preferences. Travel and
                // both report types use the item's applyUserId, and orders and dailies use their
                // uid.
                sdMySendWorkGong.setuid((String) PrefsUtil.get(SDISendWorkActivity.this, "user_id", ""));
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合

            }
        }
        if (sdCostEntities != null) {
            for (i = 0; i < sdCostEntities.size(); i++) {
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDCostEntity sdCostEntity = sdCostEntities.get(i);

                sdMySendWorkGong.setbid(sdCostEntity.getTaskId());
                sdMySendWorkGong.settype(2);
                sdMySendWorkGong.setcreateTime(sdCostEntity.getCreateTime());
                sdMySendWorkGong.setUserName(sdCostEntity.getUserName());
                sdMySendWorkGong.setFromWhere(sdCostEntity.getFromWhere());
                sdMySendWorkGong.setContent(sdCostEntity.getContent());
                sdMySendWorkGong.setApprovalUserName(sdCostEntity
                        .getApprovalUserName());
                sdMySendWorkGong.setApprovalUserId(sdCostEntity.getApprovalUserId());
                sdMySendWorkGong.setTitle(sdCostEntity.getTitle());
                sdMySendWorkGong.setApprovalStatus(sdCostEntity
                        .getApprovalStatus());
                sdMySendWorkGong.setContacts(sdCostEntity.getContacts());
                sdMySendWorkGong.setCustoms(sdCostEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdCostEntity.getAnnex());
                sdMySendWorkGong.setCc(sdCostEntity.getCc());
                sdMySendWorkGong.setuid((String) PrefsUtil.get(SDISendWorkActivity.this, "user_id", ""));
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }
        if (sdTravelEntities != null) {
            for (i = 0; i < sdTravelEntities.size(); i++) {
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDTravelEntity sdTravelEntity = sdTravelEntities.get(i);

                sdMySendWorkGong.setbid(sdTravelEntity.getTaskId());
                sdMySendWorkGong.settype(3);
                // Travel and both report types fill createTime from the reporting time rather than
                // a creation time.
                sdMySendWorkGong.setcreateTime(sdTravelEntity
                        .getRepotingTime());
                sdMySendWorkGong.setUserName(sdTravelEntity.getUserName());
                sdMySendWorkGong.setFromWhere(sdTravelEntity.getFromwhere());
                sdMySendWorkGong
                        .setTrSubject(sdTravelEntity.getTrSubject());
                sdMySendWorkGong.setApprovalUserId(sdTravelEntity
                        .getApprovalUserId());
                sdMySendWorkGong.setTitle(sdTravelEntity.getTitle());
                sdMySendWorkGong.setApprovalUserName(sdTravelEntity
                        .getApprovalUserName());
                sdMySendWorkGong.setApprovalStatus(sdTravelEntity
                        .getApprovalStatus());
                sdMySendWorkGong.setContacts(sdTravelEntity.getContacts());
                sdMySendWorkGong.setCustoms(sdTravelEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdTravelEntity.getAnnex());
                sdMySendWorkGong.setCc(sdTravelEntity.getCc());
                sdMySendWorkGong.setPositions(sdTravelEntity.getPositions());
                // Travel rows also carry travel users, user ids, company id, budget, advance,
                // records and remark, which holiday and purchase rows leave unset.
                sdMySendWorkGong.setuid(sdTravelEntity.getApplyUserId());
                sdMySendWorkGong.setTravelUsers(sdTravelEntity.getTravelUsers());
                sdMySendWorkGong.setUserIds(sdTravelEntity.getUserIds());
                sdMySendWorkGong.setCompanyId(sdTravelEntity.getCompanyId());

                sdMySendWorkGong
                        .setTrSubject(sdTravelEntity.getTrSubject());
                sdMySendWorkGong.setTrBudget(sdTravelEntity.getTrBudget());
                sdMySendWorkGong
                        .setTrAdvance(sdTravelEntity.getTrAdvance());

                sdMySendWorkGong.setRecords(sdTravelEntity.getRecord());

                sdMySendWorkGong.setTaskId(sdTravelEntity.getTaskId());
                sdMySendWorkGong.setRemark(sdTravelEntity.getTrRemark());
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }
        if (sdWorkRepotsEntities != null) {
            for (i = 0; i < sdWorkRepotsEntities.size(); i++) {
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDWorkReportEntity sdWorkRepotsEntity = sdWorkRepotsEntities
                        .get(i);

                sdMySendWorkGong.setbid(sdWorkRepotsEntity.getTaskId());
                sdMySendWorkGong.settype(4);
                sdMySendWorkGong.setcreateTime(sdWorkRepotsEntity
                        .getRepotingTime());
                sdMySendWorkGong.setUserName(sdWorkRepotsEntity
                        .getUserName());
                sdMySendWorkGong.setFromWhere(sdWorkRepotsEntity
                        .getFromwhere());
                sdMySendWorkGong.setApprovalUserId(String.valueOf(sdWorkRepotsEntity
                        .getApprovalUserId()));
                sdMySendWorkGong.setApprovalUserName(sdWorkRepotsEntity
                        .getApprovalUserName());

                sdMySendWorkGong.setApprovalStatus(sdWorkRepotsEntity
                        .getApprovalStatus());

                sdMySendWorkGong.setTitle(sdWorkRepotsEntity.getTitle());
                sdMySendWorkGong
                        .setContacts(sdWorkRepotsEntity.getContacts());
                sdMySendWorkGong
                        .setCustoms(sdWorkRepotsEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdWorkRepotsEntity.getAnnex());
                sdMySendWorkGong.setCc(sdWorkRepotsEntity.getCc());
                sdMySendWorkGong.setPositions(sdWorkRepotsEntity
                        .getPositions());
                sdMySendWorkGong.setuid(sdWorkRepotsEntity.getApplyUserId());
                sdMySendWorkGong.setUserName(sdWorkRepotsEntity.getUserName());
                sdMySendWorkGong.setCompanyId(String.valueOf(sdWorkRepotsEntity
                        .getCompanyid()));

                sdMySendWorkGong.setRecords(sdWorkRepotsEntity.getRecord());

                sdMySendWorkGong
                        .setTaskId(sdWorkRepotsEntity.getTaskId());
                // Both report types carry lecture text and records in addition to the common
                // fields.
                sdMySendWorkGong
                        .setLecture(sdWorkRepotsEntity.getLecture());
                sdMySendWorkGong
                        .setRemark(sdWorkRepotsEntity.getRemark());
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }
        if (sdWorkRepotSpecialsEntities != null) {
            for (i = 0; i < sdWorkRepotSpecialsEntities.size(); i++) {
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDWorkReportEntity sdWorkRepotSpecialEntity = sdWorkRepotSpecialsEntities
                        .get(i);

                sdMySendWorkGong.setbid(sdWorkRepotSpecialEntity.getTaskId());
                sdMySendWorkGong.settype(5);
                sdMySendWorkGong.setcreateTime(sdWorkRepotSpecialEntity
                        .getRepotingTime());
                sdMySendWorkGong.setUserName(sdWorkRepotSpecialEntity
                        .getUserName());
                sdMySendWorkGong.setFromWhere(sdWorkRepotSpecialEntity
                        .getFromwhere());
                sdMySendWorkGong
                        .setApprovalUserId(String.valueOf(sdWorkRepotSpecialEntity.getApprovalUserId()));
                sdMySendWorkGong.setTitle(sdWorkRepotSpecialEntity
                        .getTitle());
                sdMySendWorkGong.setApprovalUserName(sdWorkRepotSpecialEntity
                        .getApprovalUserName());

                sdMySendWorkGong.setApprovalStatus(sdWorkRepotSpecialEntity
                        .getApprovalStatus());

                sdMySendWorkGong.setContacts(sdWorkRepotSpecialEntity
                        .getContacts());
                sdMySendWorkGong.setCustoms(sdWorkRepotSpecialEntity
                        .getCustoms());
                sdMySendWorkGong
                        .setAnnex(sdWorkRepotSpecialEntity.getAnnex());
                sdMySendWorkGong
                        .setCc(sdWorkRepotSpecialEntity.getCc());
                sdMySendWorkGong
                        .setPositions(sdWorkRepotSpecialEntity.getPositions());
                sdMySendWorkGong
                        .setuid(sdWorkRepotSpecialEntity.getApplyUserId());
                sdMySendWorkGong.setUserName(sdWorkRepotSpecialEntity
                        .getUserName());
                sdMySendWorkGong.setCompanyId(String.valueOf(sdWorkRepotSpecialEntity
                        .getCompanyid()));
                sdMySendWorkGong.setRecords(sdWorkRepotSpecialEntity
                        .getRecord());
                sdMySendWorkGong.setTaskId(sdWorkRepotSpecialEntity
                        .getTaskId());
                sdMySendWorkGong.setLecture(sdWorkRepotSpecialEntity
                        .getLecture());

                sdMySendWorkGong.setRemark(sdWorkRepotSpecialEntity
                        .getRemark());
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }

        if (orders != null) {
            for (i = 0; i < orders.size(); i++) {
                // For orders, the names of the uid user and the actid user are looked up in the
                // local user table and written back into the order entity itself, with an empty
                // string when no user is found, before they are copied into the row.
                SDUserDao udao = new SDUserDao(this);
                SDUserEntity e = udao.getUserById(String.valueOf(orders.get(i).getUid()));
                if (e != null) {
                    orders.get(i).setUsername(e.getRealName());
                } else {
                    orders.get(i).setUsername("");
                }
                SDUserEntity u = udao.getUserById(String.valueOf(orders.get(i).getActid()));
                if (u != null) {
                    orders.get(i).setActName(u.getRealName());
                } else {
                    orders.get(i).setActName("");
                }
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDOrderEntity sdOrderEntity = orders.get(i);

                // Orders and dailies use their own id as bid, while the first five types use the
                // task id.
                sdMySendWorkGong.setbid(sdOrderEntity.getId());
                sdMySendWorkGong.settype(6);
                sdMySendWorkGong.setcreateTime(sdOrderEntity.getCreatetime());
                sdMySendWorkGong.setTitle(sdOrderEntity.getTitle());
                sdMySendWorkGong.setUserName(sdOrderEntity.getUsername());
                sdMySendWorkGong.setFromWhere(sdOrderEntity.getLz());
                sdMySendWorkGong.setApprovalUserId(String.valueOf(sdOrderEntity.getActid()));
                sdMySendWorkGong.setApprovalUserName(sdOrderEntity.getActName());
                sdMySendWorkGong.setTopics(sdOrderEntity.getTopics());
                sdMySendWorkGong.setContacts(sdOrderEntity.getContacts());
                sdMySendWorkGong.setCustoms(sdOrderEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdOrderEntity.getAnnex());
                sdMySendWorkGong.setCc(sdOrderEntity.getCc());
                sdMySendWorkGong.setPositions(sdOrderEntity.getPlace());
                sdMySendWorkGong.setuid(String.valueOf(sdOrderEntity.getUid()));
                sdMySendWorkGong.setContent(sdOrderEntity.getContent());
                sdMySendWorkGong.setCompanyId(String.valueOf(sdOrderEntity.getCompanyid()));
                // Orders are the only rows that carry state, status and overtime.
                sdMySendWorkGong.setState(sdOrderEntity.getState());
                sdMySendWorkGong.setStatus(sdOrderEntity.getStatus());

                sdMySendWorkGong.setOvertime(sdOrderEntity.getOvertime());
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }

        if (dailies != null) {
            for (i = 0; i < dailies.size(); i++) {
                sdMySendWorkGong = new SDMySendWorkEntity();// 新建对象
                SDDailyEntity sdDailyEntity = dailies.get(i);
                // Dailies look up the submitter twice: once to write the name into the daily
                // entity, and once as ueti to set the row's user name, again falling back to an
                // empty string.
                SDUserDao udao = new SDUserDao(this);
                SDUserEntity u = udao.getUserById(dailies.get(i).getUid());
                if (u != null) {
                    dailies.get(i).setUserName(u.getRealName());
                } else {
                    dailies.get(i).setUserName("");
                }

                // The comment name is overwritten only when the user exists. Otherwise the entity
                // keeps whatever commentName it already had, and that value becomes the row's
                // approval user name.
                SDUserEntity c = udao.getUserById(String.valueOf(dailies.get(i).getCommentid()));
                if (c != null) {
                    dailies.get(i).setCommentName(c.getRealName());
                }

                SDUserEntity ueti = udao.getUserById(String.valueOf(dailies.get(i).getUid()));

                sdMySendWorkGong.setbid(sdDailyEntity.getId());
                sdMySendWorkGong.settype(7);
                sdMySendWorkGong.setcreateTime(sdDailyEntity.getCreatetime());
                sdMySendWorkGong.setFromWhere(sdDailyEntity.getLz());
                sdMySendWorkGong.setApprovalUserId(String.valueOf(sdDailyEntity.getCommentid()));
                sdMySendWorkGong.setApprovalUserName(sdDailyEntity.getCommentName());
                sdMySendWorkGong.setContacts(sdDailyEntity.getContacts());
                sdMySendWorkGong.setCustoms(sdDailyEntity.getCustoms());
                sdMySendWorkGong.setAnnex(sdDailyEntity.getAnnex());
                sdMySendWorkGong.setCc(sdDailyEntity.getCc());
                sdMySendWorkGong.setPositions(sdDailyEntity.getPlace());
                sdMySendWorkGong.setTitle(sdDailyEntity.getTitle());
                sdMySendWorkGong.setuid(String.valueOf(sdDailyEntity.getUid()));
                sdMySendWorkGong.setSumarize(sdDailyEntity.getSumarize());
                sdMySendWorkGong.setPlan(sdDailyEntity.getPlan());
                sdMySendWorkGong.setRealize(sdDailyEntity.getRealize());

                if (ueti != null) {
                    sdMySendWorkGong.setUserName(ueti.getRealName());
                } else {
                    sdMySendWorkGong.setUserName("");
                }

                sdMySendWorkGong.setCompanyId(String.valueOf(sdDailyEntity.getCompanyid()));
                // Dailies are the only rows with a daily type and with summary, plan and realize
                // values.
                sdMySendWorkGong.setDailyType(sdDailyEntity.getType());
                sdMySendWorkGong.setUserEntity(employee);
                sendWorkList.add(sdMySendWorkGong);// 将数据放入集合
            }
        }
        // The whole accumulated list, rows from earlier calls included, is sorted again with
        // CreateTimeComparator2 after every response, so rows of different types end up in the
        // comparator's order rather than grouped by type.
        CreateTimeComparator2 createTimeComparator = new CreateTimeComparator2(this);
        Collections.sort(sendWorkList, createTimeComparator);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 0 refreshes a row, and xiaxuan picks which one;
        // any other code or a cancelled screen leaves the list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                adapter.updateItem(xiaxuan);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
