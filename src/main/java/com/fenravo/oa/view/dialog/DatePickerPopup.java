/*
 * Popup with four cyclic wheels: year, month, day, and time of day in 15-minute steps, all set to
 * the current moment. setupView fills the wheels from one Calendar taken at construction. The year
 * wheel spans 100 years on either side, so index 100 is the current year and each year reading is
 * currentYear + index - 100. When the year or month wheel stops scrolling, the day wheel gets a
 * new adapter sized to that month. Confirm turns the wheel indices back into values and passes
 * them to the DatePickerListener.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenravo.oa.R;
import com.fenravo.oa.util.ScreenUtils;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.wheel.ArrayWheelAdapter;
import com.fenravo.oa.view.wheel.NumericWheelAdapter;
import com.fenravo.oa.view.wheel.OnWheelChangedListener;
import com.fenravo.oa.view.wheel.OnWheelScrollListener;
import com.fenravo.oa.view.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 年月日及时分选择弹窗，时分按15分钟间隔
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    private Context context;

    private LinearLayout container;
    private Button confirmButton;
    private Button cancelButton;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourMinuteWheel;

    private DatePickerListener listener;

    /**
     * Read once at construction for the initial selections and for the year base; it is not
     * updated afterwards.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The 96 "HH:mm" labels behind the time wheel; the wheel's current index maps directly into
     * this list.
     */
    private List<String> timeList;

    /**
     * Year at construction. Year-wheel index 100 equals this value, and every year conversion
     * offsets from it.
     */
    private int currentYear;
    /**
     * Month at construction, 1-based (Calendar.MONTH plus 1).
     */
    private int currentMonth;

    public DatePickerPopup(Context context, DatePickerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setupView();
    }

    /**
     * Returns the index of the first slot at or after the calendar's time, comparing minutes since
     * midnight. Example: at 09:20 (560 minutes) the first slot not earlier is "09:30" (570), index
     * 9*4+2 = 38. After 23:45 no slot qualifies and the result stays 0, which is "00:00".
     */
    private int getCurrentTimeIndex(List<String> timeList) {

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);

        SDLogUtil.debug("currentHour=" + currentHour + ",currentMinute=" + currentMin);

        int result = 0;
        for (int i = 0; i < timeList.size(); i++) {
            String time = timeList.get(i);
            String[] temp = time.split(":");
            int t = 0;
            int s = 0;
            // For the labels built here, removing the zeros from "07" leaves 7. "00" is handled on
            // its own because removing its zeros would leave no digits to parse.
            if (temp[0].equals("00")) {
                t = 0;
            } else {
                if (temp[0].startsWith("0")) {
                    t = Integer.parseInt(temp[0].replaceAll("0", ""));
                } else {
                    t = Integer.parseInt(temp[0]);
                }
            }
            if (temp[1].equals("00")) {
                s = 0;
            } else {
                if (temp[1].startsWith("0")) {
                    s = Integer.parseInt(temp[1].replaceAll("0", ""));
                } else {
                    s = Integer.parseInt(temp[1]);
                }
            }
            if (t * 60 + s >= currentHour * 60 + currentMin) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Day count of the given month, from a GregorianCalendar set to a "yyyy-MM" parse. Month 2 of
     * a leap year gives 29 and month 4 gives 30. If the parse throws, the default of 30 is
     * returned.
     */
    private int getMaxDay(int year, int month) {

        String yearAnMonth = year + "-" + month;

        SDLogUtil.debug("yearAnMonth===" + yearAnMonth);

        int maxDay = 30;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {

            Date date = sdf.parse(yearAnMonth);
            Calendar scalendar = new GregorianCalendar();
            scalendar.setTime(date);
            maxDay = scalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        } catch (Exception e) {
            e.printStackTrace();
        }

        SDLogUtil.debug("maxDay===" + maxDay);

        return maxDay;
    }

    /**
     * For each hour 0-23, adds minutes 0, 15, 30 and 45, each padded to two digits. That gives 96
     * labels, from "00:00" to "23:45".
     */
    private List<String> buildTimeList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; ) {

                String hour = i < 10 ? "0" + i : String.valueOf(i);
                String min = j < 10 ? "0" + j : String.valueOf(j);
                String temp = hour + ":" + min;
                list.add(temp);

                j = j + 15;
            }
        }
        return list;
    }


    /**
     * 初始化界面控件
     */
    protected void setupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sd_workcircle_date_picker, null);
        container = (LinearLayout) v.findViewById(R.id.date_picker_container);
        container.setVisibility(View.VISIBLE);

        if (container != null) {
            confirmButton = (Button) v.findViewById(R.id.bt_confirm);
            cancelButton = (Button) v.findViewById(R.id.bt_cancel);

            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            yearWheel = (WheelView) v.findViewById(R.id.year);
            monthWheel = (WheelView) v.findViewById(R.id.month);
            dayWheel = (WheelView) v.findViewById(R.id.day);
            hourMinuteWheel = (WheelView) v.findViewById(R.id.hour_and_minute);

            // Each wheel shows five rows and wraps around at its ends.
            yearWheel.setVisibleItems(5);
            monthWheel.setVisibleItems(5);
            dayWheel.setVisibleItems(5);
            hourMinuteWheel.setVisibleItems(5);

            yearWheel.setCyclic(true);
            monthWheel.setCyclic(true);
            dayWheel.setCyclic(true);
            hourMinuteWheel.setCyclic(true);

            // The popup registers for scroll end, which resizes the day wheel, and for value
            // changes, which it ignores.
            yearWheel.addScrollingListener(this);
            monthWheel.addScrollingListener(this);
            dayWheel.addScrollingListener(this);
            hourMinuteWheel.addScrollingListener(this);


            yearWheel.addChangingListener(this);
            monthWheel.addChangingListener(this);
            dayWheel.addChangingListener(this);
            hourMinuteWheel.addChangingListener(this);


            yearWheel.setLabel("年");
            monthWheel.setLabel("月");
            dayWheel.setLabel("日");

            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH) + 1;

            // 201 years, from currentYear-100 to currentYear+100; setCurrentItem(100) below
            // selects the current year.
            yearWheel.setAdapter(new NumericWheelAdapter(currentYear - 100, currentYear + 100));
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            // The day range starts out sized for the current month, so today's day index falls
            // inside it.
            dayWheel.setAdapter(new NumericWheelAdapter(1, getMaxDay(currentYear, currentMonth)));

            yearWheel.setCurrentItem(100);
            // Wheel indices are 0-based, so month and day subtract 1 from their calendar values.
            monthWheel.setCurrentItem(currentMonth - 1);
            dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

            timeList = buildTimeList();
            hourMinuteWheel.setAdapter(new ArrayWheelAdapter<String>(timeList.toArray(new String[timeList.size()])));
            // Preselects the first 15-minute slot at or after now.
            hourMinuteWheel.setCurrentItem(getCurrentTimeIndex(timeList));


            // Full-width, content-height popup. It is focusable and outside-touchable with a
            // non-null background, the setup PopupWindow uses to close on outside taps.
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            setContentView(v);
        }

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Hides the time wheel for date-only use. Confirm still reads its current index, so a time
     * string is always reported.
     */
    public void hideHourMinuteWheel() {
        if (hourMinuteWheel != null) {
            hourMinuteWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Only year and month scrolls change state: each rebuilds the day wheel for the selected year
     * and month. For example, month index 1 (February) caps days at 28 or 29. Day and time scrolls
     * are only logged.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.year:
                SDLogUtil.debug("year=" + (currentYear + wheel.getCurrentItem() - 100));

                int newYear = currentYear + yearWheel.getCurrentItem() - 100;
                int newMonth = monthWheel.getCurrentItem() + 1;
                dayWheel.setAdapter(new NumericWheelAdapter(1, getMaxDay(newYear, newMonth)));
                break;
            case R.id.month:
                SDLogUtil.debug("month=" + (wheel.getCurrentItem() + 1));

                int newYear2 = currentYear + yearWheel.getCurrentItem() - 100;
                int newMonth2 = monthWheel.getCurrentItem() + 1;
                dayWheel.setAdapter(new NumericWheelAdapter(1, getMaxDay(newYear2, newMonth2)));
                break;
            case R.id.day:
                SDLogUtil.debug("day=" + (wheel.getCurrentItem() + 1));
                break;
            case R.id.hour_and_minute:
                SDLogUtil.debug("hour_and_minute=" + timeList.get(wheel.getCurrentItem()));
                break;
        }
    }


    protected void dismissPopup() {
        dismiss();
    }

    /**
     * Exposes the time wheel so callers can change it directly.
     */
    public WheelView getHourMinuteWheel() {
        return hourMinuteWheel;
    }

    /**
     * With no listener, any tap just closes the popup. Cancel closes first and then notifies;
     * confirm notifies first and then closes.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismissPopup();
        } else {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    dismissPopup();
                    listener.onCancel();
                    break;
                case R.id.bt_confirm:
                    // Example: year index 101 gives currentYear+1, month index 0 gives 1, day
                    // index 14 gives 15, and the time index picks its "HH:mm" label.
                    int year = currentYear + yearWheel.getCurrentItem() - 100;
                    int month = monthWheel.getCurrentItem() + 1;
                    int day = dayWheel.getCurrentItem() + 1;
                    String time = timeList.get(hourMinuteWheel.getCurrentItem());
                    listener.onDateSelected(year, month, day, time);
                    dismissPopup();
                    break;
            }
        }
    }

    /**
     * Drops the caller's y and always uses the navigation bar height from ScreenUtils. With bottom
     * gravity, this lifts the popup by that height.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {


        super.showAtLocation(parent, gravity, x, ScreenUtils.getNavigationBarHeight(context));

    }
}
