// Stand-in for swipemenulistview's SwipeMenuListView (library not served): a plain ListView. Instead of a
// swipe, a long press on an item shows the menu its creator builds in a popup; clicking a menu button, or
// performMenuItemClick from code, calls the menu-item click listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView implements AdapterView.OnItemLongClickListener {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        setOnItemLongClickListener(this);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu(getContext());
        if (menuCreator != null) {
            menuCreator.a(menu);
        }
        return menu;
    }

    /** Clicks menu button index of the item at position, as a click in its menu does. */
    public boolean performMenuItemClick(int position, int index) {
        return menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(position, createMenu(), index);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final SwipeMenu menu = createMenu();
        if (menu.items.isEmpty()) {
            return false;
        }
        LinearLayout row = new LinearLayout(getContext());
        final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                view.getHeight() > 0 ? view.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < menu.items.size(); i++) {
            e item = menu.items.get(i);
            ImageView button = new ImageView(getContext());
            button.setBackgroundDrawable(item.background);
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.icon != 0) {
                button.setImageResource(item.icon);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width > 0 ? item.width
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        popup.showAsDropDown(view, view.getWidth(), -view.getHeight());
        return true;
    }
}
