/*
 * Trip screen with two pager pages: the list at index 0 and the calendar at index 1. Swiping is
 * disabled, so only the tabs change the page. The list tab offers a date-range search, and its
 * result handler a(...) builds whole-day start and end strings, queries the local TripDao and
 * pushes the matches, or an empty list, into the list fragment. The static loadTrips serves a
 * user's trips from the local database and posts to calendar/list only when none are stored. It
 * uses the static tripDao set in initViews, so initViews must run first.
 */
package com.fenravo.oa.ui.person.trip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.bean.receiver.SDTtripInfo;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.dao.TripDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.CustomeViewPager;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的行程界面，分为列表和日历两种模式展示
 */
public class TripMainActivity extends BaseActivity implements com.borax12.materialdaterangepicker.date.g {
    /**
     * Static so that the static loadTrips can reach it. It is null until initViews has run.
     */
    public static TripDao tripDao;

    private CustomeViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;//fragment页的适配器
    private CalendarPlanFragment calendarFragment;
    private TripListFragment listFragment;

    /**
     * The list fragment is added before the calendar fragment, matching the page indexes used by
     * selectTab.
     */
    List<Fragment> fragments;
    private LinearLayout calendarTab;//日历选项卡
    private LinearLayout listTab;//列表选项卡
    private View calendarLine;//日历底部的线
    private View listLine;//列表底部的线

    /**
     * 初始化选项卡，
     *
     * @param tag 0，代表选中列表，默认为列表模式
     *            1，代表选中日历
     */
    private void selectTab(int tag) {
        // Clears the previous action so that each tab shows exactly one right-hand icon.
        rightView.removeAllViews();
        switch (tag) {
            case 0:
                // The list tab gets the range-search action, and the calendar tab gets the
                // add-trip action.
                setRightIcon(R.drawable.search, new DatePickerClickListener(this));
                listLine.setVisibility(View.VISIBLE);
                calendarLine.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                setRightIcon(R.drawable.add, new NewTripClickListener(this));
                calendarLine.setVisibility(View.VISIBLE);
                listLine.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        //选择日期范围，进行日程搜索
        monthStart += 1;
        // Months arrive zero-based, and adding 1 gives 1 to 12 for the strings below.
        monthEnd += 1;
        StringBuffer minDate = new StringBuffer();
        minDate.append(yearStart).append("-");
        // Zero-padding gives fixed-width text: month 3 becomes "03" and day 12 stays "12", so the
        // result is "yyyy-MM-dd 00:00:00".
        minDate.append((monthStart < 10) ? ("0" + monthStart).toString() : monthStart).append("-");
        minDate.append((dayStart < 10) ? ("0" + dayStart).toString() : dayStart).append(" ");
        minDate.append("00:00:00");
        com.lidroid.xutils.util.c.a(minDate.toString());
        StringBuffer maxDate = new StringBuffer();
        maxDate.append(yearEnd).append("-");
        maxDate.append((monthEnd < 10) ? ("0" + monthEnd).toString() : monthEnd).append("-");
        maxDate.append((dayEnd < 10) ? ("0" + dayEnd).toString() : dayEnd).append(" ");
        // The end day is inclusive up to its last second.
        maxDate.append("23:59:59");
        com.lidroid.xutils.util.c.a(maxDate.toString());

        Date end = null;
        Date start = null;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(minDate.toString());
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(maxDate.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A reversed range only shows a toast and leaves the list as it is.
        if (end.getTime() < start.getTime()) {
            ToastUtil.showLongToast(getString(R.string.trip_endtime_can_not_starttime));
        } else {
            try {
                // Both bounds use the same fixed-width "yyyy-MM-dd HH:mm:ss" form used to build
                // the query.
                List<SDTripEntity> list = tripDao.getTripsByStartRange(minDate.toString(), maxDate.toString());
                if (list != null && list.size() > 0) {
                    listFragment.setTrips(list);
                } else {
                    // With no matches, an empty list is set, which clears the earlier results.
                    ArrayList<SDTripEntity> trips = new ArrayList<SDTripEntity>();
                    listFragment.setTrips(trips);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        tripDao = new TripDao(this);
        setTitleText("我的日程管理");
        setLeftIcon(R.drawable.folder_back);
        viewPager = (CustomeViewPager) findViewById(R.id.id_viewpager);
        listTab = (LinearLayout) findViewById(R.id.ll_my_trip_list);
        listTab.setOnClickListener(this);
        calendarTab = (LinearLayout) findViewById(R.id.ll_my_trip_calendar);
        calendarTab.setOnClickListener(this);
        calendarLine = findViewById(R.id.calendar_bottom_line);
        listLine = findViewById(R.id.list_bottom_line);
        setupPager();
        selectTab(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_my_trip_main_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_trip_list:
                selectTab(0);
                break;
            case R.id.ll_my_trip_calendar:
                selectTab(1);
                break;
        }
    }

    /**
     * The local database comes first. Only a null or empty result sends the request, and in that
     * case TripsResponseCallback delivers the trips to loadedListener.
     */
    public static void loadTrips(final String userId, final HttpRequestManager manager,
                                 final TripsLoadedListener loadedListener) {
        try {
            List<SDTripEntity> trips = tripDao.getTripsByUser(userId);
            if (trips != null && trips.size() > 0) {
                loadedListener.onTripsLoaded(trips);
            } else {
                String url = UrlBuilder.create()
                        .append("calendar")
                        .append("list").toString();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("userId", userId));
                RequestParams requestParams = new RequestParams();
                requestParams.b(params);
                manager.postWithToken(url, requestParams, true,
                        new TripsResponseCallback(SDTtripInfo.class, loadedListener));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two pages and sets the adapter before selectTab(0) moves to a page.
     */
    private void setupPager() {
        fragments = new ArrayList<Fragment>();
        calendarFragment = new CalendarPlanFragment();
        listFragment = new TripListFragment();
        fragments.add(listFragment);
        fragments.add(calendarFragment);
        pagerAdapter = new TripPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With swiping disabled, the page changes only through selectTab, which keeps the tab
        // underline and the right icon in step with the page.
        viewPager.setDisableScroll(true);
    }
}
