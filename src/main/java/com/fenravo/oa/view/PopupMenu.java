/*
 * Wraps a white ListView in a PopupWindow that drops down under an anchor and lists MyMenuItem
 * rows. The inner MenuAdapter reads the list given to the constructor each time, so the rows show
 * what that list holds when they are built. A tap on a row reaches onItemClick, which dismisses
 * the window and then passes the row view and position to the ItemClickListener set through
 * setOnItemClickListener. With no listener set, a tap only closes the menu. The window takes focus
 * and closes on a touch outside it.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravo.oa.bean.dao.MyMenuItem;

import java.util.List;

/**
 * A drop-down menu of rows (icon, name and an optional hint after it) shown under an anchor view.
 * A tap on a row closes the menu and goes to the {@link ItemClickListener} with the row's position.
 */
public class PopupMenu extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Used by MenuAdapter to create row views.
     */
    private final Context context;
    private final List<MyMenuItem> items;
    private ItemClickListener listener;

    public PopupMenu(Context context, List<MyMenuItem> items) {
        this(context, items, 0);
    }

    /**
     * @param widthDivisor the menu takes this part of the screen width (3: a third); 0 sizes it to
     *                     its rows
     */
    public PopupMenu(Context context, List<MyMenuItem> items, int widthDivisor) {
        super(context);
        this.context = context;
        this.items = items;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // With divisor 3 on a 1080-pixel-wide screen the menu is 360 pixels wide; a divisor of 0
        // or less falls back to WRAP_CONTENT and never divides.
        setWidth(widthDivisor > 0 ? context.getResources().getDisplayMetrics().widthPixels / widthDivisor
                : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the window close on outside touches; the transparent colour
        // keeps the list's own white visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu is closed before the listener runs, so the listener sees it already dismissed.
        dismiss();
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared list each time, so the row count follows the list as it is now.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id changes when rows before it are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every property below is set again on each call rather
            // than only on new rows.
            TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
            MyMenuItem item = items.get(position);
            // The hint is appended with no separator: value "Scan" and hint "(3)" show "Scan(3)".
            row.setText(item.getHint() == null ? item.getValue() : item.getValue() + item.getHint());
            // The icon is a drawable resource id placed left of the text; 0 means no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            row.setCompoundDrawablePadding(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setTextColor(Color.DKGRAY);
            return row;
        }
    }
}
