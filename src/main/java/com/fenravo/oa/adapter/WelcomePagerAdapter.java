/*
 * Supplies ready-made page views to a ViewPager. instantiateItem adds the view at that position to
 * the container and returns the view itself as the key. isViewFromObject compares by identity, and
 * destroyItem removes the view again. Nothing is inflated here.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The welcome screen's pages: one inflated view per page.
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<View> pages;

    public WelcomePagerAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pages, so it can be added again when the pager comes
        // back to that position.
        container.removeView((View) object);
    }
}
