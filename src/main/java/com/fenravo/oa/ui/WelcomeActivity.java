/*
 * Builds the welcome pager. initViews inflates three splash layouts into pageViews and adds one
 * indicator dot per page to the point group. It then hands the dots and a WelcomePagerAdapter over
 * the pages to SDWelcomeViewPager, with a WelcomePageListener for page changes. The order matters:
 * the pages must exist before the dots are counted.
 */
package com.fenravo.oa.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.WelcomePagerAdapter;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.view.SDWelcomeViewPager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    SDWelcomeViewPager viewPager;
    private LinearLayout pointGroup;
    private List<View> pageViews;
    WelcomePagerAdapter pagerAdapter;

    /**
     * Adds count dots drawn with point_bg, each wrapped to its content with a left margin of 8dp
     * converted to pixels. With count 3, three dots are added; count 0 adds nothing.
     */
    public void addPoints(LinearLayout pointGroup,int count){
        for(int i=0;i<count;i++){
            ImageView point=new ImageView(this);
            point.setImageResource(R.drawable.point_bg);
            int width= DensityUtil.dip2px(this,8.0F);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                    WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin=width;
            point.setLayoutParams(lp);
            pointGroup.addView(point);
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        viewPager = (SDWelcomeViewPager) findViewById(R.id.view_page);
        pointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
        pageViews= new ArrayList<>();
        // addPages must run before addPoints, because the dot count is read from pageViews.size().
        addPages();
        addPoints(pointGroup, pageViews.size());
        viewPager.setPointGroup(pointGroup);
        pagerAdapter=new WelcomePagerAdapter(this,pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageChange(new WelcomePageListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    /**
     * Inflates splash_page2 to splash_page4 with a null parent, so they are not attached to any
     * view yet; their order in the list is the page order.
     */
    public void  addPages(){
        View view2= View.inflate(this,R.layout.splash_page2, null);
        pageViews.add(view2);
        View view3= View.inflate(this,R.layout.splash_page3, null);
        pageViews.add(view3);
        View view4= View.inflate(this,R.layout.splash_page4, null);
        pageViews.add(view4);
    }
}
