package com.fenravo.oa.view.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A row of item views (image thumbnails) followed by an add button. The items are this layout's
 * children before the add button, so getChildCount() is the item count plus one. A tap on the add
 * button goes to the click listener; adding or removing an item goes to the change listener. The
 * container (the group this row sits in) is shown while there are items.
 */
public class AddViewForRelativeLayout extends RelativeLayout {

    private final ImageView addButton;
    private AddViewClickListener clickListener;
    private AddViewChangeListener changeListener;
    private ViewGroup container;

    public AddViewForRelativeLayout(Context context) {
        this(context, null);
    }

    public AddViewForRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton = new ImageView(context);
        addButton.setId(View.generateViewId());
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAddViewClick(v, AddViewForRelativeLayout.this);
                }
            }
        });
        addView(addButton);
    }

    public void setAddViewOnClickListener(AddViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setAddViewOnChangeListener(AddViewChangeListener listener) {
        this.changeListener = listener;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** Adds an item just before the add button. */
    public void addItemView(View item) {
        if (item.getId() == View.NO_ID) {
            item.setId(View.generateViewId());
        }
        addView(item, indexOfChild(addButton));
        itemsChanged();
    }

    public void removeItemView(int position) {
        if (position >= 0 && position < indexOfChild(addButton)) {
            removeViewAt(position);
            itemsChanged();
        }
    }

    /** Removes every item; the add button stays. */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        addView(addButton);
        itemsChanged();
    }

    /** Places each child to the right of the one before it, and tells the change listener. */
    private void itemsChanged() {
        int previousId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams old = child.getLayoutParams();
            LayoutParams lp = old instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) old)
                    : old != null ? new LayoutParams(old.width, old.height)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (previousId != 0) {
                lp.addRule(RIGHT_OF, previousId);
            }
            child.setLayoutParams(lp);
            previousId = child.getId();
        }
        if (container != null) {
            container.setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
        }
        if (changeListener != null) {
            changeListener.onAddViewChanged(this);
        }
    }
}
