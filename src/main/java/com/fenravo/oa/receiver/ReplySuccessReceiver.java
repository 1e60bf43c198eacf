package com.fenravo.oa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.adapter.BaseListAdapter;
import com.fenravo.oa.bean.dao.SDDailyComment;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDOrderComment;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;

import java.util.List;

/**
 * Updates a screen in place after a reply, a report comment (批阅) or a task report (汇报) was sent
 * (broadcasts action_reply_success / action_daily_success / action_order_success, extra
 * reply_success_type 1 reply, 2 report comment, 3 task report, 4 share reply). A list receiver
 * (adapter, type) takes only its type: 1 adds the reply (rely_data) to the reply list, 2 marks the
 * report at daily_comment_position read, 3 marks that task done, 4 counts one more reply on that
 * share. A detail receiver (records, texts) adds the comment or task report to the records shown.
 */
public class ReplySuccessReceiver extends BroadcastReceiver {

    private BaseAdapter adapter;
    private int type;
    private ListView recordList;
    private TextView stateText;
    private ListView listView;

    public ReplySuccessReceiver(BaseAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    public ReplySuccessReceiver(ListView recordList, TextView nameText) {
        this.recordList = recordList;
    }

    public ReplySuccessReceiver(ListView recordList, TextView stateText, TextView nameText) {
        this.recordList = recordList;
        this.stateText = stateText;
    }

    /** The list the adapter is shown in (rows are counted after its headers). */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        int what = intent.getIntExtra("reply_success_type", 0);
        int position = intent.getIntExtra("daily_comment_position", -1);
        if (adapter != null) {
            if (what != type || !(adapter instanceof BaseListAdapter)) {
                return;
            }
            List<Object> rows = ((BaseListAdapter<Object>) adapter).getData();
            if (what == 1) {
                rows.add(intent.getSerializableExtra("rely_data"));
            } else if (position >= 0 && position < rows.size()) {
                Object row = rows.get(position);
                if (what == 2) {
                    ((SDDailyEntity) row).setStatus(1);
                } else if (what == 3) {
                    SDOrderComment report = (SDOrderComment) intent.getSerializableExtra("order_comment");
                    ((SDOrderEntity) row).setState(report.getState());
                } else if (what == 4) {
                    ((SDShareEntity) row).setReplyCount(((SDShareEntity) row).getReplyCount() + 1);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (recordList != null && recordList.getAdapter() instanceof BaseListAdapter) {
            BaseListAdapter<Object> records = (BaseListAdapter<Object>) recordList.getAdapter();
            if (what == 2) {
                SDDailyComment comment = (SDDailyComment) intent.getSerializableExtra("daily_comment");
                records.getData().add(comment);
            } else if (what == 3) {
                SDOrderComment report = (SDOrderComment) intent.getSerializableExtra("order_comment");
                records.getData().add(report);
                if (stateText != null) {
                    stateText.setText(report.getState());
                }
            }
            records.notifyDataSetChanged();
        }
    }
}
