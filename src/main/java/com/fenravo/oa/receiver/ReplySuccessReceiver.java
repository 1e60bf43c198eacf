/*
 * Each instance serves one of two roles, chosen by its constructor. Built with a record list, it
 * appends the sent record to that list's adapter and stops there. Built with an adapter, it adds a
 * reply or bumps a share's reply count, then refreshes the adapter. The record list is checked
 * first, so it decides the role when set.
 */
package com.fenravo.oa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;

import java.io.Serializable;
import java.util.Collections;

/**
 * Shows what SendReplyActivity sent without reloading: "reply_success_type" 1 and 4 put the reply
 * ("rely_data") on top of a detail's replies; 4 also counts a reply on the feed's share at
 * "daily_comment_position"; 2 and 3 add the report comment ("daily_comment") or task report
 * ("order_comment") to a detail's record list, or refresh a list of reports or tasks.
 */
public class ReplySuccessReceiver extends BroadcastReceiver {

    private BaseAdapter adapter;
    /**
     * The kind of screen the adapter belongs to. Only 4 lets a broadcast of kind 4 bump a share's
     * count.
     */
    private int type;
    private ListView recordList;
    private TextView stateText;
    private TextView nameText;
    private ListView listView;

    public ReplySuccessReceiver(BaseAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    public ReplySuccessReceiver(ListView recordList, TextView nameText) {
        this.recordList = recordList;
        this.nameText = nameText;
    }

    public ReplySuccessReceiver(ListView recordList, TextView stateText, TextView nameText) {
        this(recordList, nameText);
        this.stateText = stateText;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        int kind = intent.getIntExtra("reply_success_type", 0);
        // -1 when absent, which the range check further down rejects.
        int position = intent.getIntExtra("daily_comment_position", -1);
        if (recordList != null) {
            // Kind 3 reads the task report under order_comment. Every other kind, including 0 when
            // the extra is missing, reads daily_comment.
            Serializable record = intent.getSerializableExtra(kind == 3 ? "order_comment" : "daily_comment");
            ListAdapter records = recordList.getAdapter();
            // Nothing is added when the extra is missing or the list's adapter is no
            // BaseListAdapter. Otherwise the list is made visible in case it was hidden.
            if (record != null && records instanceof BaseListAdapter) {
                ((BaseListAdapter<Object>) records).addAll(Collections.<Object>singletonList(record));
                recordList.setVisibility(View.VISIBLE);
            }
            // A record-list receiver never reaches the adapter code below.
            return;
        }
        if (adapter == null) {
            return;
        }
        // A ReplyAdapter takes the reply whatever the kind or type. A missing rely_data adds
        // nothing.
        if (adapter instanceof ReplyAdapter) {
            SDReplyEntity reply = (SDReplyEntity) intent.getSerializableExtra("rely_data");
            if (reply != null) {
                ((ReplyAdapter) adapter).addReply(reply);
            }
        } else if (kind == 4 && type == 4 && position >= 0 && position < adapter.getCount()) {
            // The range check comes first, so position 3 on an adapter of 3 rows is ignored. The
            // cast expects the feed adapter to hold SDShareEntity items.
            SDShareEntity share = (SDShareEntity) adapter.getItem(position);
            share.setReplyCount(share.getReplyCount() + 1);
        }
        // Runs for every broadcast in the adapter role, even when nothing above changed.
        adapter.notifyDataSetChanged();
    }
}
