package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravo.oa.bean.dao.SDMySendWorkEntity;

import java.util.List;

/**
 * The rows of a list of sent work items (leave, cost, travel, reports, orders, dailies, shares):
 * each row the sender's name and the item's text.
 */
public class SendWorkAdapter extends BaseListAdapter<SDMySendWorkEntity> {

    public SendWorkAdapter(Context context, List<SDMySendWorkEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SDMySendWorkEntity item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getUserName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getContent());
        return convertView;
    }

    /** A special report the applicant has read is burned on the server: its row leaves the list. */
    public void updateItem(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }
}
