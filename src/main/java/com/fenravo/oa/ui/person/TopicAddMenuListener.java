/*
 * Handles taps on the topic list's add menu. Position 0 opens SDCrmEditTextActivity with the
 * topic_add string as its title, the istopic flag set, an empty string under valueExtraKey and
 * mx_z set to 50. Other positions do nothing.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.view.ItemClickListener;

/**
 * 话题添加监听
 */
class TopicAddMenuListener implements ItemClickListener {
    final SDTopicListActivity activity;

    TopicAddMenuListener(SDTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                // title
                Intent it = new Intent();
                // The title comes from the topic_add string resource, so it follows the app's
                // current language.
                it.putExtra(
                        "title",
                        activity.getString(R.string.topic_add));
                it.putExtra("istopic", true);
                it.putExtra(SDCrmEditTextActivity.valueExtraKey, "");
                it.putExtra("mx_z", 50);
                it.setClass(activity, SDCrmEditTextActivity.class);
                activity.startActivity(it);
                break;
            default:
                break;
        }

    }
}
