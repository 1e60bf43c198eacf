// Stand-in for the chat demo's smiley grid adapter (com.easemob.chatuidemo.a.i): one text cell per smiley name.
package com.easemob.chatuidemo.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;

import java.util.List;

public class i extends ArrayAdapter<String> {
    /**
     * sdExpressions is ignored, and getView builds TextViews rather than inflating resource as
     * ArrayAdapter does.
     */
    public i(Context context, int resource, List<String> names, boolean sdExpressions) {
        super(context, resource, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        String name = getItem(position);
        view.setText("delete_expression".equals(name) ? "⌫" : SmileUtils.getSDExpressionKey(name));
        return view;
    }
}
