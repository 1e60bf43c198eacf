/*
 * Shows attendance sign records for a chosen day and person. initViews puts a calendar header
 * above the list, adds a spinner of the logged-in user followed by users whose MANAGER_ID is that
 * user, and records today as selectedDate. Picking a date updates selectedDate and calls loadData.
 * When loaded is true, loadData clears the adapter and posts company id, user id, date and page
 * number to the attendance/list path with AttendanceListCallback. Each call then binds the
 * SignEntityAdapter over signList and the SignItemClickListener to the list.
 */
package com.fenravo.oa.ui.person;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SignEntity;
import com.fenravo.oa.bean.receiver.SignInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AttendanceActivity extends BaseLoadMoreDataActivity
        implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener, com.prolificinteractive.materialcalendarview.OnMonthChangedListener {
    private MaterialCalendarView calendarView;
    BaseListAdapter2<SignEntity> adapter;
    private Spinner spinner;
    private BaseListAdapter2<SDUserEntity> userAdapter;

    private SimpleDateFormat dateFormat;
    /**
     * The day sent with the list request, in yyyy-MM-dd form via dateFormat; set in initViews and
     * replaced on each calendar selection.
     */
    private String selectedDate;
    private ArrayList<SignEntity> signList = new ArrayList<>();
    private List<SDUserEntity> userList = new ArrayList<>();

    /**
     * Shadows the inherited userId. It starts as the logged-in user's id and is the id loadData
     * posts, so changing it changes whose records are requested.
     */
    String userId;

    List<String> signLevels = new ArrayList<>();
    /**
     * Guards the network request in loadData; while false, loadData only binds the adapter and
     * click listener.
     */
    boolean loaded = false;

    /**
     * Appends the attendance_sign_level strings to signLevels in resource order, so each extra
     * call would add duplicate entries.
     */
    private void loadSignLevels() {
        String[] array = getResources().getStringArray(R.array.attendance_sign_level);
        for (String level : array) {
            signLevels.add(level);
        }
    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.attendance_layout;
    }

    @Override
    protected void initViews() {
        userId = super.userId;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        setLeftIcon(R.drawable.folder_back);
        setTitleText("考勤");
        loadSignLevels();
        View view = LayoutInflater.from(this).inflate(R.layout.calendarview, null);
        // Added as a non-selectable header, so list positions passed to item click listeners are
        // shifted by one.
        listView.addHeaderView(view, null, false);
        calendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionColor(Color.parseColor("#00CACA"));
        calendarView.setOnMonthChangedListener(this);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        // Preselecting today lets the last line of initViews read a non-null selected date.
        calendarView.setSelectedDate(Calendar.getInstance());
        View spinnerView = LayoutInflater.from(this).inflate(R.layout.attendance_spinner_layout, null);
        spinner = (Spinner) spinnerView.findViewById(R.id.spinner_name);
        try {
            // A database error is only printed and userList keeps its initial empty list; a null
            // result is replaced just below.
            userList = dbUtils.findAll(Selector.from(SDUserEntity.class).a("MANAGER_ID", "=", super.userId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // the logged-in user comes first, followed by the users they manage
        SDUserEntity curUser = userDao.getUserById(super.userId);
        userList.add(0, curUser);
        userAdapter = new AttendanceSpinnerAdapter(this, this, userList, R.layout.spinner_item_temp);
        spinner.setAdapter(userAdapter);
        spinner.setOnItemSelectedListener(new AttendanceItemSelectedListener(this));
        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        calendarView.addView(spinnerView);
        selectedDate = dateFormat.format(calendarView.getSelectedDate().getDate());
    }

    @Override
    protected void loadData() {
        if (loaded) {
            if (adapter != null) {
                // Clearing first keeps the previous day's records from mixing with the new day's.
                adapter.clear();
            }
            String urlBuilder = UrlBuilder.create().append("attendance").append("list").toString();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("companyid", companyId));
            params.add(new BasicNameValuePair("userid", userId));
            params.add(new BasicNameValuePair("time", selectedDate));
            // The page number from BaseLoadMoreDataActivity is sent as a decimal string.
            params.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
            RequestParams requestParams = new RequestParams();
            requestParams.b(params);
            httpHelper.postWithToken(urlBuilder, requestParams, true, new AttendanceListCallback(this, SignInfo.class));
        }
        if (adapter == null) {
            adapter = new SignEntityAdapter(this, this, signList, R.layout.attendance_list_item_layout);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SignItemClickListener(this));

    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedDate = dateFormat.format(date.getDate());
        loadData();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }


}
