/*
 * Interaction to-do screen. initViews sets the title bar and attaches InteractionClickListener to
 * the add text. It then gives the ViewPager an InteractionPagerAdapter, links the tab strip to
 * that pager and styles the strip through initTabStrip.
 */
package com.fenravo.oa.ui.person;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.astuetz.PagerSlidingTabStrip;

public class InteractionActivity extends BaseActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private DisplayMetrics metrics;
    InteractionUnfinishFragment unfinishFragment;
    InteractionFragment interactionFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.sd_person_interaction;
    }

    /**
     * Sizes are given in dp and sp, turned into pixels with the screen metrics and cut down to
     * int. At density 2.0 the 1 dp underline is 2 px and the 4 dp indicator is 8 px.
     */
    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, metrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        tabStrip.setIndicatorColor(Color.parseColor("#00AFF0"));
        tabStrip.setSelectedTextColor(Color.parseColor("#00AFF0"));
    }


    @Override
    protected void initViews() {
        titleText.setText("互动待办");
        setLeftText("取消");
        setRightText("添加",new InteractionClickListener(this));

        // Must run before initTabStrip, which reads metrics for every size conversion.
        metrics = getResources().getDisplayMetrics();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new InteractionPagerAdapter(this, getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        initTabStrip();
    }
}
