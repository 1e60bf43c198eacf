/*
 * Hosts a horizontal LinearLayout of TextView tabs inside a HorizontalScrollView and draws the
 * underline, dividers and indicator itself. setViewPager must come after the pager has its
 * adapter, because buildTabs reads the adapter's count and titles at that point. After that, tabs
 * are rebuilt only by setShouldExpand. The pager's scroll callbacks store position and offset for
 * onDraw, which slides the indicator between neighbouring tabs. Page selection recolours the
 * titles and scrolls the strip to the chosen tab.
 */
package com.fenravo.oa.view.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap on a tab
 * shows its page; the current tab is marked by an indicator line and the selected text colour,
 * and follows the pager as it is swiped.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * The left-hand page of the current scroll, as reported by onPageScrolled; onDraw puts the
     * indicator under it.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next page, used to slide the indicator.
     */
    private float currentOffset;

    private boolean shouldExpand;
    private int indicatorColor = Color.parseColor("#00AFF0");
    private int indicatorHeight = 8;
    private int underlineColor = Color.LTGRAY;
    private int underlineHeight = 2;
    private int dividerColor = Color.LTGRAY;
    private int textSize;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.parseColor("#00AFF0");

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the full width when there are too few tabs to scroll.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; clearing the flag lets the lines in onDraw be drawn.
        setWillNotDraw(false);
        // 14 sp converted to pixels, the unit that setTextSize and updateTabStyles use.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                // Redraws on every scroll step of a swipe so the indicator tracks the finger.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls the new tab's left edge toward the start of the strip, as far as the
                    // scroll range allows.
                    smoothScrollTo(tab.getLeft(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        buildTabs();
    }

    /** Builds the tabs from the pager's adapter. */
    private void buildTabs() {
        // Clears the old tabs so repeated builds do not add duplicates.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs share the width equally; otherwise each tab is as wide as its title
            // plus padding.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Places the indicator on the pager's current page before any scroll callback arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Selection follows pager.getCurrentItem(); with no pager every tab uses textColor.
            tab.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Before setViewPager the flag is only stored, and buildTabs applies it later.
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            buildTabs();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX.
     */
    public void setTextSize(int sizePx) {
        textSize = sizePx;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which can be wider than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        paint.setColor(dividerColor);
        // count - 1 dividers, so none follows the last tab.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // Each divider is one pixel wide at the tab's right edge and covers the middle half of
            // the height: on a 48-pixel strip, y 12 to 36.
            canvas.drawRect(tab.getRight() - 1, height / 4f, tab.getRight(), height * 3 / 4f, paint);
        }

        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab: halfway from a tab at 0 to 100 toward one at 100
        // to 250 gives 50 to 175.
        if (currentOffset > 0f && next != null) {
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        // Drawn last so it covers the underline.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
