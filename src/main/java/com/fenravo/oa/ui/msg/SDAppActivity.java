/*
 * Builds a two-page screen of app shortcuts. In initViews, two hard-coded SDApp lists (six
 * personal entries and six company entries) are each given to their own AppListFragment. The two
 * fragments go into a ViewPager through SDAppPagerAdapter, and a two-button tab view is bound to
 * that pager with one label per page. getLayoutId supplies the layout.
 */
package com.fenravo.oa.ui.msg;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.DoubleBtnLinearView;

import java.util.ArrayList;
import java.util.List;

public class SDAppActivity extends BaseActivity
{

    ViewPager viewPager;

    private ArrayList<SDApp> personalApps;

    private ArrayList<SDApp> companyApps;

    List<Fragment> fragments;

    DoubleBtnLinearView tabView;

    @Override
    protected void initViews()
    {
        setLeftIcon(R.drawable.folder_back);

        viewPager = (ViewPager) findViewById(R.id.appViewPager);
        tabView = (DoubleBtnLinearView) findViewById(R.id.appTabView);
        // Both lists are created new on each call, so a repeated initViews starts from empty lists
        // rather than appending to old ones.
        companyApps = new ArrayList<SDApp>();
        personalApps = new ArrayList<SDApp>();

        // Each entry takes a label, an icon resource and a one-letter string. Letters repeat
        // across entries ("W" appears twice here).
        companyApps.add(new SDApp("QQ推广", R.drawable.img_qq, "Q"));
        companyApps.add(new SDApp("人事管理", R.drawable.img_personnel, "R"));
        companyApps.add(new SDApp("行政管理", R.drawable.img_administration, "X"));
        companyApps.add(new SDApp("微信推广", R.drawable.img_wechat, "W"));
        companyApps.add(new SDApp("微博推广", R.drawable.img_weibo, "W"));
        companyApps.add(new SDApp("邮箱推广", R.drawable.img_email, "Y"));


        personalApps.add(new SDApp("差旅计划", R.drawable.img_travel, "C"));
        personalApps.add(new SDApp("促销计划", R.drawable.img_promotion, "C"));
        personalApps.add(new SDApp("工作安排", R.drawable.img_work, "G"));
        personalApps.add(new SDApp("公共关系", R.drawable.img_relation, "G"));
        personalApps.add(new SDApp("简历分享", R.drawable.img_resume, "J"));
        personalApps.add(new SDApp("客户拜访", R.drawable.img_visit, "K"));

        // Page order follows insertion order: page 0 shows personalApps and page 1 shows companyApps.
        fragments = new ArrayList<Fragment>();
        // Each fragment receives its data before any fragment is added to the list or the pager
        // adapter is attached.
        AppListFragment firstFragment = new AppListFragment();
        firstFragment.setApps(personalApps);// 设置要展示的数据

        AppListFragment secondFragment = new AppListFragment();
        secondFragment.setApps(companyApps);

        fragments.add(firstFragment);
        fragments.add(secondFragment);

        viewPager.setAdapter(new SDAppPagerAdapter(this,
                getSupportFragmentManager()));
        // The tab view is bound only after the pager has its adapter.
        tabView.setBindViewPager(viewPager);

        // The first label goes with page 0 (personal) and the second with page 1 (company).
        tabView.setTextValue("个人", "公司");

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_activity_app;
    }
}
