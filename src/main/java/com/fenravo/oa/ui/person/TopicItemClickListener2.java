/*
 * Handles taps on the topic list, where the header occupies position 0. In browse mode a tap opens
 * the topic detail with the topic's id and title. Otherwise the tapped topic is added to
 * pendingTopics, and the whole list is returned to the caller as the result.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDTopicEntity;

import java.io.Serializable;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {

	final SDTopicListActivity activity;

	TopicItemClickListener2(SDTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 由于listview存在头，position从1开始，而topics从0开始;
		if (position > 0 && position < activity.currentTopics.size() + 1) {
			// A showAll value of 1 opens details. Any other value acts as picking and ends this
			// screen with RESULT_OK.
			if (activity.showAll == 1) {
				Intent intent = new Intent();
				intent.setClass(activity, SDTopicDetailActivity.class);
				intent.putExtra("topicid",
						activity.currentTopics.get(position - 1).getId());
				intent.putExtra("topicname",
						activity.currentTopics.get(position - 1).getTitle());
				activity.startActivity(intent);
			} else {
				SDTopicEntity sourceTopic = activity.currentTopics.get(position - 1);
				// The topic is appended even if it is already in pendingTopics, so the result can
				// hold duplicates.
				activity.pendingTopics.add(sourceTopic);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The cast means pendingTopics must be a serializable List implementation, such as
				// ArrayList, or it fails with ClassCastException.
				bundle.putSerializable("selecttopic", (Serializable) activity.pendingTopics);
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

		}
	}

}
