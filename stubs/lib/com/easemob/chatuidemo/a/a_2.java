// Stand-in for the chat demo's conversation-list adapter (com.easemob.chatuidemo.a.a, renamed a_2): one text row per entry;
// its search filter matches the conversation's user name (its own filter, so refreshes and removals show while filtered).
package com.easemob.chatuidemo.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends ArrayAdapter<com.easemob.chatuidemo.domain.a_2> {
    private static final String[] LABELS = {"", "邮件", "个人消息", "群聊", "公告", "公众号"};

    /** Every entry, whatever the filter shows. */
    private final List<com.easemob.chatuidemo.domain.a_2> all = new ArrayList<com.easemob.chatuidemo.domain.a_2>();
    private CharSequence query = "";

    public a_2(Context context, int resource, List<com.easemob.chatuidemo.domain.a_2> items) {
        super(context, resource, new ArrayList<com.easemob.chatuidemo.domain.a_2>(items));
        all.addAll(items);
    }

    /** Shows these entries instead (those the search matches). */
    public void a(List<com.easemob.chatuidemo.domain.a_2> items) {
        all.clear();
        all.addAll(items);
        show();
    }

    @Override
    public void remove(com.easemob.chatuidemo.domain.a_2 item) {
        all.remove(item);
        super.remove(item);
    }

    private void show() {
        setNotifyOnChange(false);
        clear();
        for (com.easemob.chatuidemo.domain.a_2 item : all) {
            if (item.toString().startsWith(query.toString())) {
                add(item);
            }
        }
        setNotifyOnChange(true);
    }

    /**
     * Unlike ArrayAdapter's own filter, which lowercases and matches a prefix of any word of
     * toString(), this one matches the whole toString() as a case-sensitive prefix.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint == null ? "" : constraint;
                show();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Rows are bare TextViews; the resource given to the constructor is never inflated, unlike
     * ArrayAdapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        com.easemob.chatuidemo.domain.a_2 item = getItem(position);
        String text;
        int unread;
        if (item.b() == 0) {
            EMConversation conversation = (EMConversation) item.d();
            EMMessage last = conversation.h();
            text = (item.getName() != null ? item.getName() : conversation.f()) + (last == null ? "" : ": " + last.getText());
            unread = conversation.getUnreadMsgCount();
        } else {
            text = item.b() < LABELS.length ? LABELS[item.b()] : "";
            unread = item.getUnreadCount() == null ? 0 : item.getUnreadCount();
        }
        view.setText(unread > 0 ? text + " (" + unread + ")" : text);
        return view;
    }
}
