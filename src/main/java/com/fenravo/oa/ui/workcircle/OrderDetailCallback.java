/*
 * Applies a task detail response to OrderDetailActivity. It stores the entity with its state,
 * status and executor, resolves the executor, owner and cc users from the local user store, and
 * sets the status banner. It decides whether the reply button reads report, then renders content,
 * comments and the reply list. State strings and status 1 together choose the banner, while the
 * executor id compared with the current user id gates the report label. On failure it shows the
 * error view, keeps loading enabled and turns replies off.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDOrderDetailInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class OrderDetailCallback extends ResponseCallback {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderDetailActivity, Class cls) {
        super(cls);
        this.activity = orderDetailActivity;
    }

    @Override
    public void onSuccess(SDResponseInfo response) {
        activity.loadingView.showContent();
        SDOrderDetailInfo info = (SDOrderDetailInfo) response.result;
        activity.orderEntity = info.getData();
        activity.orderState = activity.orderEntity.getState();
        activity.orderStatus = activity.orderEntity.getStatus();
        // Actid must be a numeric string or parseInt throws; the same string is reused for the
        // user lookups below.
        activity.actId = Integer.parseInt(activity.orderEntity.getActid());
        activity.actUser = activity.userDao.getUserById(activity.orderEntity.getActid(),
                new SearchType[]{SearchType.ALL});
        if (activity.actUser != null) {
            // The executor label is set only when the user is found; otherwise the view keeps its
            // earlier text.
            activity.approvalUserNameText.setText(activity.getString(R.string.excu_people) + "：" +activity.actUser.getRealName());
        }

        activity.extraText = activity.orderEntity.getOvertime();

        SDLogUtil.debug("===============" + info.toString());
        // owner stays null if the lookup finds nothing or throws, and the cc filter below then has
        // nothing to remove.
        SDUserEntity owner = null;
        activity.dataType = activity.orderEntity.getUid();
        try {
            owner = activity.dbUtils.findById(SDUserEntity.class,
                    Integer.valueOf(activity.dataType));
            if (owner != null) {
                activity.userNameText.setText(owner.getRealName());
            }
            activity.showUserHead(owner);
        } catch (DbException e2) {
            e2.printStackTrace();
        }
        String createtime = activity.orderEntity.getCreatetime();
        activity.formText.setText(DateUtil.formatTime(createtime));
        List<String> userIds = activity.orderEntity.getCc();
        // Without cc ids, userList keeps its previous value, and that value is still passed to
        // showSendRange.
        if (userIds != null && !userIds.isEmpty()) {
            activity.userList = activity.userDao.findUsers((String[]) userIds
                    .toArray(new String[userIds.size()]));
            if (activity.userList.contains(owner)) {
                activity.userList.remove(owner);
            }
        }
        activity.showSendRange(activity.userList);
        try {
            // The executor's name is copied onto the entity so showOrderComments can label report
            // comments with it.
            SDUserEntity user2 = activity.dbUtils
                    .findById(SDUserEntity.class, activity.orderEntity
                            .getActid());
            if (user2 != null) {
                activity.orderEntity.setActName(user2.getRealName());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Status 1 with a state other than completed shows deprecated (1). Otherwise completed
        // shows finished (2), and executing or order-executing shows executing (0). Any other
        // state leaves statusView as it was. For example, status 1 with state completed skips the
        // first branch and shows finished. getState must not be null.
        if (activity.orderEntity.getStatus() == 1
                && !activity.orderEntity.getState().equals("已完成")) {
            activity.statusView.setStatus(1);
            activity.statusView.setLeftName("任务");
            activity.statusView
                    .setRightName(activity.getString(R.string.deprecated));
        } else if (!activity.orderEntity.getState().equals(
                activity.getString(R.string.executing))
                && !activity.orderEntity.getState().equals(
                activity.getString(R.string.order_executing))) {
            if (activity.orderEntity.getState().equals("已完成")) {
                activity.statusView.setStatus(2);
                activity.statusView.setLeftName("任务");
                activity.statusView.setRightName(activity
                        .getString(R.string.finished));
            }
        } else {
            activity.statusView.setStatus(0);
            activity.statusView.setLeftName("任务");
            activity.statusView.setRightName(activity
                    .getString(R.string.order_executing));
        }

        // only the executor of a running, not deprecated task may report on it
        if ((activity.actId == Integer.parseInt(activity.userId))) {
            if ((activity.getString(R.string.executing).equals(activity.orderState) || activity
                    .getString(R.string.order_executing).equals(activity.orderState)) && activity.orderStatus != 1) {
                activity.replyText.setText("汇报");
            }
        }
        activity.tvTitle.setText(activity.orderEntity.getTitle());
        activity.tvStartTime.setText(activity.orderEntity.getStarttime());
        activity.tvOverTime.setText(activity.orderEntity.getOvertime());
        activity.showDepartmentName(activity.orderEntity.getDepartmentName());
        activity.showEntityInfo(activity.orderEntity);
        activity.showSendRange(activity.userList);
        String place = activity.orderEntity.getPlace();
        activity.showPosition(place);
        activity.showRelCustoms(activity.orderEntity.getCustoms());
        activity.showRelContacts(activity.orderEntity.getContacts());
        activity.showFiles(activity.orderEntity.getAnnex());
        // The offset is 0 because a task has a single text section.
        activity.showContent(activity.contentText,
                activity.orderEntity.getContent(),
                activity.orderEntity.getTopics(), info.getAt(), 0);
        activity.showOrderComments(activity.orderEntity,
                activity.orderEntity.getActName());
        // When the response has no reply data, replyEntities keeps its previous value; otherwise
        // each reply gets its user entity before the adapter is built.
        if (info.getReply().getData() != null) {
            activity.replyEntities = info.getReply().getData();
            for (SDReplyEntity replyItem : activity.replyEntities) {
                replyItem.setUserEntity(activity.userDao.getUserById(replyItem
                        .getUid()));
            }
        }
        activity.listAdapter = new ReplyAdapter(activity,
                activity.replyEntities);
        // The header is added before setAdapter, as ListView on older Android releases requires.
        activity.listView.addHeaderView(activity.headerView);
        activity.listView.setAdapter(activity.listAdapter);
        activity.registerReplyReceiverWithType(activity.listAdapter, 5);
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(true);
        activity.loadAvatar(info.getReply().getTotal());
    }

    @Override
    public void onFailure(HttpException e, String errorMsg) {
        activity.loadingView.showError();
        activity.setLoadEnabled(true);
        activity.setReplyEnabled(false);
    }
}
