package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTopicList;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * Paging callback that rebinds the topic list. Each method returns the server total, narrowed to
 * int.
 */
class TopicListCallback extends BaseListCallback {

	final SDTopicListActivity activity;

	TopicListCallback(SDTopicListActivity activity, Class clazz) {
		super(activity, clazz);
		this.activity = activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo result) {
		SDTopicList topicList = (SDTopicList) result.result;
		// Replace rebuilds the adapter before binding. Append does not, so it keeps the current
		// one.
		activity.initAdapter();
		activity.topics = SDTopicListActivity.bindUserEntities(activity,
				topicList.getdata());
		activity.refreshAndCount(activity.topics);
		return (int) topicList.gettotal();
	}

	@Override
	protected int onLoadMore(SDResponseInfo result) {
		SDTopicList topicList = (SDTopicList) result.result;
		activity.topics = SDTopicListActivity.bindUserEntities(activity,
				topicList.getdata());
		activity.refreshAndCount(activity.topics);
		return (int) topicList.gettotal();
	}

	@Override
	protected int onRefresh(SDResponseInfo result) {
		// Refresh clears the old adapter before rebuilding it, so stale rows are dropped.
		activity.adapter.clear();
		SDTopicList topicList = (SDTopicList) result.result;
		activity.initAdapter();
		activity.topics = SDTopicListActivity.bindUserEntities(activity,
				topicList.getdata());
		activity.refreshAndCount(activity.topics);
		// Refresh is the only path that notifies the adapter here.
		activity.adapter.notifyDataSetChanged();
		return (int) topicList.gettotal();
	}

}
