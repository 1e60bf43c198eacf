/*
 * Applies a daily-report detail response to DailyDetailActivity. It stores the entity, resolves cc
 * users and the owner from the local database, and picks section labels by report type. It then
 * renders the three text sections with topic and mention data and finally wires up the reply list
 * and enables loading and replying. On failure it shows the error view, keeps loading enabled and
 * turns replies off.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDDailyDetailInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.DateUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class DailyDetailCallback extends ResponseCallback {
	final DailyDetailActivity activity;

	DailyDetailCallback(DailyDetailActivity dailyDetailActivity, Class cls) {
		super(cls);
		activity = dailyDetailActivity;
	}

	@Override
	public void onSuccess(SDResponseInfo response) {
		activity.loadingView.showContent();
		SDDailyDetailInfo info = (SDDailyDetailInfo) response.result;
		activity.dailyEntity = info.getData();
		SDDailyEntity dailyEntity = activity.dailyEntity;
		List<String> userIds = dailyEntity.getCc();
		// The cc ids become user entities through userDao; this first showSendRange call shows
		// them before the owner is removed, and the list is shown again further down.
		activity.userList = activity.userDao.findUsers((String[]) userIds
				.toArray(new String[userIds.size()]));
		activity.showSendRange(activity.userList);
		String title = "";
		String content = "";
		String plan = "";
		String knowledge = "";
		try {
			SDUserEntity owner = activity.dbUtils.findById(
					SDUserEntity.class, dailyEntity.getUid());
			// The owner uid is parsed as an int; a non-numeric uid throws NumberFormatException,
			// which is not a DbException and so is not caught by this block.
			activity.dataType = Integer.parseInt(dailyEntity.getUid());
			if (owner != null) {
				activity.userNameText.setText(owner.getRealName());
				// Taking the owner out keeps the report's author out of the send range shown by
				// the later showSendRange call.
				if (activity.userList.contains(owner)) {
					activity.userList.remove(owner);
				}
			}
			activity.showUserHead(owner);
			SDUserEntity entity = activity.dbUtils.findById(
					SDUserEntity.class,
					Integer.valueOf(dailyEntity.getCommentid()));
			if (entity != null) {
				dailyEntity.setCommentName(entity.getRealName());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		String createTime = dailyEntity.getCreatetime();
		activity.formText.setText(DateUtil.formatTime(createTime));
		String type = dailyEntity.getType();
		// Type "1", "2" and "3" pick the daily, weekly and monthly title labels; the other three
		// labels are the same for all three types. Any other type leaves every label empty, so
		// each tip shows only the colon. type must not be null.
		if (type.equals("1")) {
			title = "日报标题";
			content = "工作报告";
			plan = "工作计划";
			knowledge = "工作建议";
		} else if (type.equals("2")) {
			title = "周报标题";
			content = "工作报告";
			plan = "工作计划";
			knowledge = "工作建议";
		} else if (type.equals("3")) {
			title = "月报标题";
			content = "工作报告";
			plan = "工作计划";
			knowledge = "工作建议";
		}
		activity.tvTitle.setText(dailyEntity.getTitle());
		activity.showDepartmentName(dailyEntity.getDepartmentName());
		activity.approvalUserNameText.setText("批阅人：" + dailyEntity.getCommentName());
		activity.tvTitleTips.setText(title + "：");
		activity.tvTodayTips.setText(content + "：");
		activity.tvTomorrowTips.setText(plan + "：");
		activity.tvKnowTips.setText(knowledge + "：");
		// each section continues the text offset of the sections before it
		activity.showContent(activity.tvToday, dailyEntity.getSumarize(),
				dailyEntity.getTopics(), info.getAt(), 0);
		// For a summary of 12 characters and a plan of 8, the plan section starts at offset 12 and
		// the knowledge section at 20, so getSumarize and getPlan must both be non-null.
		activity.showContent(activity.tvTomorrow, dailyEntity.getPlan(),
				dailyEntity.getTopics(), info.getAt(), dailyEntity
						.getSumarize().length());
		activity.showContent(activity.tvKnow, dailyEntity.getRealize(),
				dailyEntity.getTopics(), info.getAt(), dailyEntity
						.getSumarize().length()
						+ dailyEntity.getPlan().length());
		activity.showEntityInfo(dailyEntity);
		activity.showSendRange(activity.userList);
		String place = dailyEntity.getPlace();
		activity.showPosition(place);
		activity.showRelCustoms(dailyEntity.getCustoms());
		activity.showRelContacts(dailyEntity.getContacts());
		activity.showFiles(dailyEntity.getAnnex());
		activity.showDailyComments(dailyEntity.getComments(),
				dailyEntity.getCommentName());
		// When the response has no reply data, replyEntities keeps its previous value; otherwise
		// each reply gets its user entity attached before the adapter is built.
		if (info.getReply().getData() != null) {
			activity.replyEntities = info.getReply().getData();
			for (SDReplyEntity entity2 : activity.replyEntities) {
				entity2.setUserEntity(activity.userDao.getUserById(entity2.getUid()));
			}
		}
		activity.listAdapter = new ReplyAdapter(activity, activity.replyEntities);
		// The header is added before setAdapter, as ListView on older Android releases requires.
		activity.listView.addHeaderView(activity.headerView);
		activity.listView.setAdapter(activity.listAdapter);
		activity.registerReplyReceiverWithType(activity.listAdapter, 5);
		activity.setLoadEnabled(true);
		activity.setReplyEnabled(true);
		// loadAvatar receives the total reply count reported by the server, not the size of the
		// loaded page.
		activity.loadAvatar(info.getReply().getTotal());
	}

	@Override
	public void onFailure(HttpException e, String errorMsg) {
		activity.loadingView.showError();
		activity.setLoadEnabled(true);
		activity.setReplyEnabled(false);
	}
}
