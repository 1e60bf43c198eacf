// Stand-in for swipemenulistview's SwipeMenuListView (library not served): a plain ListView. A horizontal
// swipe across an item shows the menu its creator builds in a popup beside the item; clicking a menu button
// calls the menu-item click listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /** A swipe whose horizontal travel passes the touch slop and its vertical travel opens the item's menu. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (event.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
            // Either direction opens the menu here, since only the absolute travel is compared;
            // the library's default direction opens it only on a leftward swipe.
            float dx = Math.abs(event.getX() - downX);
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - downY)) {
                showMenu(downPosition, getChildAt(downPosition - getFirstVisiblePosition()));
                downPosition = INVALID_POSITION;
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    private void showMenu(final int position, View view) {
        final SwipeMenu menu = createMenu();
        if (menu.items.isEmpty()) {
            return;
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
                    // The popup always closes and the listener's return value is ignored, unlike
                    // the library, where returning true keeps the swiped menu open.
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
    }
}
