/*
 * Adds its own header and footer at construction and registers itself as the list's scroll
 * listener, passing scroll events on to any listener the caller sets. A downward drag while the
 * first row is visible grows the header's top padding by half the finger's travel. On release a
 * pull past PULL_DISTANCE starts a refresh and a shorter pull collapses the header. The refreshing
 * and loadingMore flags block repeat requests, and no page load starts during a refresh. Both
 * flags stay set until stopRefresh, stopLoadMore or reset.
 */
package com.fenravo.oa.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page (by a tap, or by itself at the end of the list when auto load is on). The host answers
 * through {@link XListViewListener} and ends each with stopRefresh/stopLoadMore (or reset).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header padding in pixels, twice as much finger travel, that a release must exceed to
     * refresh.
     */
    private static final int PULL_DISTANCE = 120;

    private final LinearLayout header;
    private final TextView headerText;
    private final TextView timeText;
    private final TextView footer;

    private XListViewListener listener;
    private OnScrollListener outerScrollListener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean autoLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no touch is under way. The first move after that takes its own position as the
     * start, so its delta is 0.
     */
    private float lastY = -1;
    /**
     * Current top padding of the header from the pull; kept at 0 or above.
     */
    private int pulled;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        timeText = new TextView(context);
        header.addView(headerText);
        header.addView(timeText);
        timeText.setVisibility(GONE);
        header.setVisibility(GONE);
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // super is used so the list's own listener slot holds this view. The override below only
        // stores the caller's listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // During a refresh the header stays visible until stopRefresh hides it.
        if (!enable && !refreshing) {
            header.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Turning this off both hides the footer and makes startLoadMore return early.
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        timeText.setText(time);
        timeText.setVisibility(VISIBLE);
    }

    /** Shows the header as refreshing and asks the listener for fresh data, as a pull would. */
    public void startRefresh() {
        // A repeat call during a refresh does nothing, so the listener gets one onRefresh per
        // refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        // Clears the pull padding so the header shows at its natural height.
        header.setPadding(0, 0, 0, 0);
        headerText.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        // Zeroing pulled makes the next drag start from nothing.
        pulled = 0;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText("查看更多");
    }

    /** Ends a refresh and a page load, whichever is running. */
    public void reset() {
        stopRefresh();
        stopLoadMore();
    }

    public View getmHeader() {
        return header;
    }

    private void startLoadMore() {
        // Because of these checks, onScroll firing repeatedly at the list's end asks for only one
        // page until stopLoadMore.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A pull starts only with the first row visible and the finger moving down. Once
                // started, it also follows upward moves so the header can shrink.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || pulled > 0)) {
                    // Example: 300 px of downward travel gives pulled 150, past PULL_DISTANCE;
                    // moving back up 100 px leaves 100. Each move's half is truncated.
                    pulled = Math.max(0, pulled + (int) (deltaY / 2));
                    header.setVisibility(pulled > 0 ? VISIBLE : GONE);
                    header.setPadding(0, pulled, 0, 0);
                    headerText.setText(pulled > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the pull.
                lastY = -1;
                if (!refreshing && pulled > 0) {
                    if (pulled > PULL_DISTANCE) {
                        startRefresh();
                    } else {
                        stopRefresh();
                    }
                }
                break;
        }
        // Every event still reaches ListView, so the list scrolls normally alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list must hold more than its header and footer, so an empty list does not load by
        // itself. Example: 1 header, 10 rows and 1 footer make 12; first 5 plus 7 visible reaches
        // 12 and triggers.
        if (autoLoadEnable && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
