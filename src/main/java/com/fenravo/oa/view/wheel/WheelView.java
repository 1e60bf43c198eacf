/*
 * Keeps the current index and clamps or wraps it in setCurrentItem, the one place that notifies
 * change listeners. Each whole row height of drag advances the current item and is taken off
 * scrollOffset, so the offset stays under one row; onDraw shifts the rows by it. On release the
 * leftover rounds to the nearest item and is dropped. Scroll listeners hear a start on the first
 * move of a drag, and a finish on release only if a move happened.
 */
package com.fenravo.oa.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Dragging turns it one item per row height; on release it rests
 * on the nearest item. The middle row is the current item, written with the label after it.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * onDraw draws half this count plus one row above and below the centre. This fills the rows
     * that are partly shifted in at the edges.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Appended to the current item only: item "12" with label "h" draws "12h".
     */
    private String label;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter adapter pulls the current item back into range. With an empty adapter
        // setCurrentItem(-1) returns early and the index stays as it was.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        // Takes effect at the next setCurrentItem or draw; the current item is not wrapped again
        // here.
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Negative indexes wrap too. With 10 items, -1 becomes ((-1 % 10) + 10) % 10 = 9, and
            // 12 becomes 2.
            index = ((index % count) + count) % count;
        } else {
            // Without wrapping, the index is held at the ends, so dragging past the first item
            // stays at 0.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners get the old index and then the new one, and only on a real change.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        // Measuring, drawing and dragging all use this row height, so changing it changes all
        // three together.
        return currentPaint.getFontSpacing() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float h = itemHeight();
        // Adding the offset moves every row with the finger between item steps.
        float centerY = getHeight() / 2f + scrollOffset;
        float x = getWidth() / 2f;
        // Example: 5 visible items give half = 3, so 7 rows from -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            Paint paint = i == 0 ? currentPaint : itemPaint;
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Moving the baseline by half of ascent plus descent centres the text on the row's
            // centre line.
            float y = centerY + i * h - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as a scrolling list from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // The cast truncates toward zero, so only whole rows count, in either direction.
                // With 40 px rows and an offset of 95, steps is 2, the offset keeps 15, and the
                // current item goes back 2, since dragging down shows earlier items.
                int steps = (int) (scrollOffset / h);
                if (steps != 0) {
                    scrollOffset -= steps * h;
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half a row left over moves one item further in the drag direction;
                // less snaps back.
                if (Math.abs(scrollOffset) > itemHeight() / 2) {
                    setCurrentItem(currentItem - (int) Math.signum(scrollOffset));
                }
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                break;
        }
        // Every event is consumed while enabled with an adapter, so the whole drag arrives here.
        return true;
    }
}
