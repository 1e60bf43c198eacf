/*
 * Extends ViewPager with a page indicator and a hook for swiping past the end. Page changes run
 * through one listener that updates the selected child of pointGroup and forwards the position to
 * the WelcomeCallback. Touches are watched in both the intercept and touch paths, so checkSwipe
 * sees the gesture whether or not a child handles it. The login hook needs setIsNeedToLogin(true)
 * and a callback, and fires at most once per pager because loginStarted is never cleared.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * The welcome pager: marks the current page's point in the point group, reports page changes,
 * and once setIsNeedToLogin(true) is set (on the last page) a further swipe to the left reports
 * onStartLogin.
 */
public class SDWelcomeViewPager extends ViewPager {

    private ViewGroup pointGroup;
    private WelcomeCallback callback;
    private boolean isNeedToLogin;
    /**
     * X of the last ACTION_DOWN; each move or up is measured against it.
     */
    private float downX;
    private boolean loginStarted;

    public SDWelcomeViewPager(Context context) {
        this(context, null);
    }

    public SDWelcomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (callback != null) {
                    callback.onPageSelected(position);
                }
            }
        });
    }

    public void setPointGroup(ViewGroup pointGroup) {
        this.pointGroup = pointGroup;
        // Marks the current page at once, since the page listener only reports later changes.
        selectPoint(getCurrentItem());
    }

    public void setPageChange(WelcomeCallback callback) {
        this.callback = callback;
    }

    public void setIsNeedToLogin(boolean isNeedToLogin) {
        this.isNeedToLogin = isNeedToLogin;
    }

    private void selectPoint(int position) {
        if (pointGroup == null) {
            return;
        }
        for (int i = 0; i < pointGroup.getChildCount(); i++) {
            // The point at index i stands for page i; any extra points stay unselected.
            pointGroup.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        checkSwipe(ev);
        // checkSwipe only observes; the pager's own intercept decision is returned unchanged.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkSwipe(ev);
        return super.onTouchEvent(ev);
    }

    private void checkSwipe(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            // Only left swipes count: on a 1080-pixel-wide pager the finger must travel more than
            // 270 pixels left of where it went down. It is checked on every move, so it can fire
            // mid-drag.
            if (isNeedToLogin && !loginStarted && callback != null && downX - ev.getX() > getWidth() / 4f) {
                loginStarted = true;
                callback.onStartLogin();
            }
        }
    }
}
