/*
 * Shows performance statistics for a chosen person, year and month on two pages: a money fragment
 * and a web chart fragment. initViews fills the person spinner from locally stored users managed
 * by the current user, with a leading "全部" entry. It also builds 40 year choices and selects the
 * current year and month. Tapping the OK area runs loadStatistics, which posts the choices to a
 * monthly or a yearly survey page, and it refreshes the money fragment.
 */
package com.fenravo.oa.ui.crm.sale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseFragmentActivity;
import com.fenravo.oa.view.BottomMenuView;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.superdata.marketing.view.percent.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDPerformanceOverviewActivity extends BaseFragmentActivity {

    public Spinner nameSpinner;

    public Spinner yearSpinner;

    public Spinner monthSpinner;

    private LinearLayout okLayout;

    private PercentLinearLayout contentLayout;

    PopupMenu topMenu;

    WebView webView;

    private BottomMenuView bottomMenu;

    ViewPager viewPager;

    /**
     * Filled in initViews from the current year minus 15, so index 15 is always the current year
     * and index 39 is 24 years ahead.
     */
    private String[] yearNames = new String[40];

    private int currentYear;

    private int currentMonth;

    List<Fragment> fragments;

    Fragment overviewFragment;

    Fragment webFragment;

    List<SDUserEntity> users = new ArrayList<>();

    public BaseListAdapter2<SDUserEntity> nameAdapter;

    public List<MyMenuItem> menuItems;

    private String[] monthNames;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_performance_overview;
    }

    private void setupSpinner(Spinner spinner, String[] data) {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item2, R.id.spinner_text, data);
        spinner.setAdapter(yearAdapter);
    }

    /**
     * Two title-menu entries; the title starts as the first one, "现金收入".
     */
    private void initMenu() {
        menuItems = new ArrayList<>();
        menuItems.add(new MyMenuItem("现金收入", R.drawable.topmenu_money_income));
        menuItems.add(new MyMenuItem("合同金额", R.drawable.topmenu_contract_income));
        topMenu = new PopupMenu(this, menuItems);
        topMenu.setOnItemClickListener(new PerformanceOverviewMenuItemListener(this));
        setTitleText(menuItems.get(0).getValue());
    }

    /**
     * The chart fragment shows a local loading page first. Position 0 of the person spinner is the
     * "全部" entry carrying the current user's id. A monthPosition below 12 posts to survey.do with
     * the selected month's text; 12 or more posts to surveyYear.do without a month. webFragment
     * must be set by initViews before this runs.
     */
    public void loadStatistics(final int namePosition, int monthPosition) {
        OverviewChartFragment overviewChartFragment = (OverviewChartFragment) webFragment;
        overviewChartFragment.loadContent("file:///android_asset/Loading.html", true);
        List params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", String.valueOf(nameAdapter.getItem(namePosition).getUserId())));
        params.add(new BasicNameValuePair("companyId", companyId));
        params.add(new BasicNameValuePair("viewName", "mobile"));
        // Sent as "type"; viewType starts at 1.
        params.add(new BasicNameValuePair("type", viewType + ""));
        // The year is sent as the selected spinner text, not as its index.
        params.add(new BasicNameValuePair("resultYear", String.valueOf(yearSpinner.getSelectedItem())));
        String url;
        if (monthPosition < 12) {
            url = UrlBuilder.create().setBaseUrl(new StringBuffer(ServerConfig.baseUrl))
                    .append("pages").append("TperformancePlan").append("survey.do").toString();
            params.add(new BasicNameValuePair("resultMonth", String.valueOf(monthSpinner.getSelectedItem())));
        } else {
            url = UrlBuilder.create().setBaseUrl(new StringBuffer(ServerConfig.baseUrl))
                    .append("pages").append("TperformancePlan").append("surveyYear.do").toString();
        }

        RequestParams httpParams = new RequestParams();
        httpParams.b(params);
        httpHelper.post(url, httpParams, false, new PerformanceOverviewCallback(
                this, false
        ));
    }

    /**
     * Public so other classes can change which kind of statistic is requested next.
     */
    public int viewType = 1;


    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        nameSpinner = (Spinner) findViewById(R.id.spinner_name);
        yearSpinner = (Spinner) findViewById(R.id.spinner_year);
        monthSpinner = (Spinner) findViewById(R.id.spinner_month);
        okLayout = (LinearLayout) findViewById(R.id.perf_ok);
        contentLayout = (PercentLinearLayout) findViewById(R.id.layout_cont);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        bottomMenu = (BottomMenuView) findViewById(R.id.select_menu);

        okLayout.setOnClickListener(this);
        bottomMenu.setListener(new PerformanceOverviewTabListener(this));
        initMenu();
        setRightIcon(R.drawable.add, new PerformanceOverviewMenuListener(this));
        // Only users whose MANAGER_ID equals the current user are loaded. If the query throws,
        // users keeps its initial empty list, and "全部" is still added below.
        try {
            users = dbUtils.findAll(
                    Selector.from(SDUserEntity.class).a("MANAGER_ID", "=", userId)
            );
        } catch (DbException e) {
            e.printStackTrace();
        }
        monthNames = getResources().getStringArray(R.array.month_array);

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = 0; i < yearNames.length; i++) {
            yearNames[i] = String.valueOf(currentYear - 15 + i);
        }

        // Synthetic first entry using the current user's id, so userId must parse as an int.
        SDUserEntity user = new SDUserEntity();
        user.setUserId(Integer.parseInt(userId));
        user.setRealName("全部");
        users.add(0, user);

        nameAdapter = new PerformanceOverviewUserAdapter(this, this, users, R.layout.spinner_item2);
        nameSpinner.setAdapter(nameAdapter);
        setupSpinner(yearSpinner, yearNames);
        setupSpinner(monthSpinner, monthNames);
        // Index 15 is the current year. currentMonth is 1-based, so it is lowered by one to index
        // the month names, e.g. month 6 selects position 5.
        yearSpinner.setSelection(15, true);
        monthSpinner.setSelection(currentMonth - 1, true);

        fragments = new ArrayList<>();
        overviewFragment = new PerformanceMoneyFragment();
        webFragment = new OverviewChartFragment();
        Bundle bundle = new Bundle();
        // The initial spinner positions go to the chart fragment as arguments.
        bundle.putInt("namePosition", nameSpinner.getSelectedItemPosition());
        bundle.putInt("monthPosition", monthSpinner.getSelectedItemPosition());
        webFragment.setArguments(bundle);
        // The money fragment is added first and the chart second.
        fragments.add(overviewFragment);
        fragments.add(webFragment);
        viewPager.setAdapter(new PerformancePagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // OK refreshes both pages: the chart through loadStatistics and the money fragment
            // through onRefresh.
            case R.id.perf_ok:
                loadStatistics(nameSpinner.getSelectedItemPosition(),
                        monthSpinner.getSelectedItemPosition());
                PerformanceMoneyFragment temp = (PerformanceMoneyFragment) overviewFragment;
                temp.onRefresh();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
