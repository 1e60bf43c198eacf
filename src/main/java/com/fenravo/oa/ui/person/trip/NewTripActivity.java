/*
 * Screen for creating or editing a calendar trip. initViews reads an optional trip id, fills the
 * period and remind option lists from resources and binds the views. When the id is positive, it
 * also fetches the trip so that TripDetailCallback can fill in the form. The start time comes from
 * a date picker, followed by a time picker unless the trip is all-day, and any choice earlier than
 * now is pulled up to now. Period and remind choices come back from a shared selection screen
 * under request codes 1 and 2. submitTrip checks the title, start and reminder against the current
 * time, then posts every field to calendar/saveOrEdit.
 */
package com.fenravo.oa.ui.person.trip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.bean.receiver.SDTripDetilInfo;
import com.fenravo.oa.dao.TripDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新建日程
 */
public class NewTripActivity extends BaseActivity implements View.OnClickListener {
    /* 开始时间选择dialog构造类 */
    private Dialog.Builder dialogBuilder = null;

    /**
     * Returns str unchanged unless it is earlier than now. In that case it shows a toast and
     * returns now, formatted with the same pattern. With "yyyy-MM-dd", now becomes today at
     * midnight, so a date of today is kept and yesterday is replaced by today. Unparsable input
     * returns an empty string.
     */
    private String clampToCurrentTime(String str, Date current, String pattern) {
        SimpleDateFormat SDF = new SimpleDateFormat(pattern);
        try {
            // Formatting now and parsing it back drops any precision finer than the pattern, so
            // both dates are compared at the same granularity.
            Date currentDate = SDF.parse(SDF.format(current));
            Date candidateDate = SDF.parse(str);
            if (candidateDate.getTime() < currentDate.getTime()) {
                ToastUtil.showLongToast(getString(R.string.trip_starttime_can_not_currenttime));
                str = SDF.format(currentDate);
            }
        } catch (ParseException e) {
            str = "";
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Runs only for an existing trip, meaning a positive id. It shows the delete button and posts
     * to calendar/show/{id} without parameters. It depends on deleteButton, so it must run after
     * bindViews.
     */
    private void loadTripDetail() {
        if (tripId > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            String url = UrlBuilder.create()
                    .append("calendar")
                    .append("show")
                    .append(String.valueOf(tripId))
                    .toString();
            httpHelper.postWithToken(url, null, true, new TripDetailCallback(this, SDTripDetilInfo.class));
        }
    }

    private RelativeLayout startTimeLayout;
    /**
     * The package-visible view fields below are written by AllDayCheckedListener and
     * TripDetailCallback in the same package.
     */
    TextView startTimeText;    // 日程开始时间
    private RelativeLayout periodLayout;
    CheckBox allDayCheckBox;   //是否全天的checkbox
    EditText titleEdit;    //日程标题的编辑框
    TextView periodText;   //日程周期 的文本
    private RelativeLayout remindLayout;
    TextView remindText;    //日程提醒 的文本
    EditText remarkEdit;    //日程备注 的编辑框

    /**
     * Looks up the views and registers this activity as the click handler for the start-time,
     * period and remind rows and the delete button. Clicks are routed in onClick.
     */
    private void bindViews() {
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_new_trip_start_time);
        startTimeLayout.setOnClickListener(this);
        periodLayout = (RelativeLayout) findViewById(R.id.rl_period);
        periodLayout.setOnClickListener(this);
        remindLayout = (RelativeLayout) findViewById(R.id.rl_remind);
        remindLayout.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_trip_title);
        allDayCheckBox = (CheckBox) findViewById(R.id.cb_all_day);
        startTimeText = (TextView) findViewById(R.id.tv_new_trip_start_time);
        remarkEdit = (EditText) findViewById(R.id.et_new_trip_remark);
        periodText = (TextView) findViewById(R.id.tv_period);
        remindText = (TextView) findViewById(R.id.tv_remind);
        deleteButton = (Button) findViewById(R.id.btn_del_trip);
        deleteButton.setOnClickListener(this);
        setDefaultStartTime();

        // The listener is attached after the default text is set. From then on, each toggle
        // reshapes the existing text instead of reading the clock again.
        allDayCheckBox.setOnCheckedChangeListener(new AllDayCheckedListener(this));
    }

    /**
     * Writes the current time as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm", depending on the checkbox.
     * These are the only two forms that submitTrip's suffixes turn into a full timestamp.
     */
    final void setDefaultStartTime() {
        if (allDayCheckBox.isChecked()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String timeCurrent = sdf.format(new Date());// 当期日期
            startTimeText.setText(timeCurrent);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timeCurrent = sdf.format(new Date());// 当期日期
            startTimeText.setText(timeCurrent);
        }
    }

    private ArrayList<String> periodItems;   //周期 选项
    /**
     * Position in periodItems. The value sent to the server is this plus one, so the first option
     * is sent as period 1.
     */
    int periodIndex;  //周期选项的索引
    private ArrayList<String> remindItems; //提醒选项
    /**
     * Position in remindItems. TripDetailCallback sets it by fixed positions, so it must agree
     * with the order of the resource array.
     */
    int remindIndex;   //提醒选项的索引
    /**
     * Minutes before the start at which to remind. -1 means no reminder and 0 means at the start
     * time.
     */
    int remindMinutes = -1; //提醒的分钟计数

    private Button deleteButton; //删除日程按钮
    private SDTripEntity tripEntity;  //新建日程

    /**
     * A failed check only shows a toast and sends nothing. The start text is parsed at full
     * precision, and now is cut down to the same precision as the start text. The reminder moment
     * must not fall before now. For example, a 10:00 start with a 30-minute reminder gives 09:30,
     * so a submit at 09:45 is refused.
     */
    final void submitTrip() {
        long spaceTime;
        Date startDate = null;
        Date currentDate = null;
        /*
         * 1、校验标题是否填写。
         * 2、校验开始时间不能早于当前时间。
         * 3、校验提醒时间不能早于当前时间。
         * 4、请求接口，保存或更新日程。
         */
        if (!hasTitle()) {
            ToastUtil.showLongToast(getString(R.string.data_not_whole));
        } else {
            // 日期表达式，将字符串转化为Date对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (allDayCheckBox.isChecked()) {
                    // The suffix completes a date-only text to midnight with seconds, so it parses
                    // with the one full pattern.
                    startDate = sdf.parse(startTimeText.getText().toString() + " 00:00:00");
                } else {
                    // A minute text only lacks seconds, so ":00" makes it parse with the full
                    // pattern.
                    startDate = sdf.parse(startTimeText.getText().toString() + ":00");
                }
                // Now is truncated to the precision of the start text (day or minute) so both compare alike.
                SimpleDateFormat nowSdf = new SimpleDateFormat(allDayCheckBox.isChecked() ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
                currentDate = nowSdf.parse(nowSdf.format(new Date()));// 当期日期

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only a strictly earlier start is refused, so a start in the current minute, or today
            // when all-day, passes.
            if (startDate.getTime() < currentDate.getTime()) {
                ToastUtil.showLongToast(getString(R.string.trip_starttime_can_not_currenttime));
            } else {
                // The arithmetic is done in int. The largest option, one week, is 10080 * 60 *
                // 1000 = 604,800,000 ms, which still fits. When remindMinutes is -1, spaceTime
                // lands one minute after the start, so this check passes whenever the start check
                // did.
                spaceTime = startDate.getTime() - (remindMinutes * 60 * 1000);
                if (currentDate.getTime() > spaceTime) {
                    ToastUtil.showLongToast(getString(R.string.trip_currenttime_must_samll_remindtime));
                } else {

                    tripEntity = new SDTripEntity();
                    tripEntity.setTitle(titleEdit.getText().toString());
                    if (allDayCheckBox.isChecked()) {
                        tripEntity.setAllday(1);
                    } else {
                        tripEntity.setAllday(0);
                    }
                    // The entity keeps the displayed start text. The "start" parameter below gets
                    // the same suffixes that were used for parsing.
                    tripEntity.setStart(startTimeText.getText().toString());
                    tripEntity.setPeriod(periodIndex + 1);
                    tripEntity.setRemind(remindMinutes);
                    tripEntity.setRemark(remarkEdit.getText().toString());
                    // userId and companyId are parsed as long, and Long.parseLong throws
                    // NumberFormatException on non-numeric text.
                    tripEntity.setUserId(Long.parseLong(userId));
                    tripEntity.setCompanyId(Long.parseLong(companyId));
                    List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
                    // cid is sent only when editing an existing trip. A new trip is posted without
                    // it.
                    if (tripId > 0) {
                        tripEntity.setCid(tripId);
                        valuePairs.add(new BasicNameValuePair("cid", String.valueOf(tripId)));
                    }
                    valuePairs.add(new BasicNameValuePair("title", tripEntity.getTitle()));
                    valuePairs.add(new BasicNameValuePair("allday", String.valueOf(tripEntity.getAllday())));
                    if (tripEntity.getAllday() == 1) {
                        valuePairs.add(new BasicNameValuePair("start", tripEntity.getStart() + " 00:00:00"));
                    } else {
                        valuePairs.add(new BasicNameValuePair("start", tripEntity.getStart() + ":00"));
                    }
                    valuePairs.add(new BasicNameValuePair("period", String.valueOf(tripEntity.getPeriod())));
                    valuePairs.add(new BasicNameValuePair("remind", String.valueOf(tripEntity.getRemind())));
                    valuePairs.add(new BasicNameValuePair("remark", tripEntity.getRemark()));
                    valuePairs.add(new BasicNameValuePair("userId", String.valueOf(tripEntity.getUserId())));
                    valuePairs.add(new BasicNameValuePair("companyId", String.valueOf(tripEntity.getCompanyId())));
                    RequestParams requestParams = new RequestParams();
                    requestParams.b(valuePairs);
                    String url = UrlBuilder.create()
                            .append("calendar")
                            .append("saveOrEdit")
                            .toString();
                    // The post carries the token, and SaveTripCallback receives the response as
                    // SDTripDetilInfo.
                    httpHelper.postWithToken(url, requestParams, true, new SaveTripCallback(this, SDTripDetilInfo.class));
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty is false for whitespace, so a title of only spaces passes this check.
     */
    private boolean hasTitle() {
        return !TextUtils.isEmpty(titleEdit.getText().toString());
    }

    TripDao tripDao;
    /**
     * 0 means a new trip. Any positive value is the id of a trip being edited.
     */
    long tripId;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing "id" extra gives 0, which opens the screen in create mode.
        tripId = intent.getLongExtra("id", 0);

        tripDao = new TripDao(this);
        if (periodItems == null && remindItems == null) {
            periodItems = new ArrayList<String>();
            remindItems = new ArrayList<String>();
        }

        // The order of this array defines periodIndex: position n is sent as period n+1, and
        // TripDetailCallback maps periods 1 to 4 back to labels.
        String[] period = getResources().getStringArray(R.array.trip_period_data);
        for (String strPeriod : period) {
            periodItems.add(strPeriod);
        }
        // The order of this array must match the remindIndex positions that TripDetailCallback
        // assigns: 0 for none, 1 for on time, then 5, 10, 15 and 30 minutes, 1 and 2 hours, 1 and
        // 2 days, and 1 week.
        String[] remind = getResources().getStringArray(R.array.trip_remind_data);
        for (String strRemind : remind) {
            remindItems.add(strRemind);
        }
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.new_trip));

        // Only the label and the listener class differ. Both actions call submitTrip.
        if (tripId > 0) {
            setRightText(getString(R.string.save), new SaveClickListener(this));
        } else {
            setRightText(getString(R.string.sd_setting_set_approve_del_finish), new FinishClickListener(this));
        }
        // Views must be bound before loadTripDetail touches deleteButton and before the callback
        // fills the fields.
        bindViews();
        loadTripDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_new_trip_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only OK results are handled, so cancelling the selection screen keeps the previous
        // choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:  //周期的选项
                    // The returned position is used directly as an index into periodItems. A
                    // missing extra gives 0.
                    periodIndex = intent.getIntExtra("result_data", 0);
                    periodText.setText(periodItems.get(periodIndex));
                    break;
                case 2:  //提醒的选择
                    remindIndex = intent.getIntExtra("result_data", 0);

                    // The label is matched against fixed text. If it matches none of the options,
                    // remindMinutes keeps its old value while the displayed text still changes.
                    if (remindItems.get(remindIndex).equals("无")) {
                        remindMinutes = -1;
                    } else if (remindItems.get(remindIndex).equals("准点提醒")) {
                        remindMinutes = 0;
                    } else if (remindItems.get(remindIndex).equals("5分钟前")) {
                        remindMinutes = 5;
                    } else if (remindItems.get(remindIndex).equals("10分钟前")) {
                        remindMinutes = 10;
                    } else if (remindItems.get(remindIndex).equals("15分钟前")) {
                        remindMinutes = 15;
                    } else if (remindItems.get(remindIndex).equals("30分钟前")) {
                        remindMinutes = 30;
                    } else if (remindItems.get(remindIndex).equals("1小时前")) {
                        remindMinutes = 60;
                    } else if (remindItems.get(remindIndex).equals("2小时前")) {
                        remindMinutes = 60 * 2;
                    } else if (remindItems.get(remindIndex).equals("1天前")) {
                        remindMinutes = 60 * 24;
                    } else if (remindItems.get(remindIndex).equals("2天前")) {
                        remindMinutes = 60 * 24 * 2;
                    } else if (remindItems.get(remindIndex).equals("1周前")) {
                        remindMinutes = 60 * 24 * 7;
                    }
                    remindText.setText(remindItems.get(remindIndex));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_new_trip_start_time:
                // The date picker comes first. On OK, a timed trip chains a time picker, and an
                // all-day trip clamps the date alone.
                dialogBuilder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(com.rey.material.app.DialogFragment dialog) {
                        String dateStr = ((DatePickerDialog) dialog.getDialog()).getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));

                        if (!allDayCheckBox.isChecked()) {
                            Dialog.Builder timeBuilder = new TimePickerDialog.Builder(R.style.Material_App_Dialog_TimePicker_Light, 24, 0) {
                                @Override
                                public void onPositiveActionClicked(com.rey.material.app.DialogFragment dialog) {
                                    String time = ((TimePickerDialog) dialog.getDialog()).getFormattedTime(new SimpleDateFormat("HH:mm"));

                                    // Date and time are joined with a space into "yyyy-MM-dd
                                    // HH:mm" and clamped at minute precision against the moment of
                                    // confirming.
                                    String candidateStr = clampToCurrentTime(dateStr + " " + time, new Date(), "yyyy-MM-dd HH:mm");

                                    startTimeText.setText(candidateStr);
                                    super.onPositiveActionClicked(dialog);
                                }

                                @Override
                                public void onNegativeActionClicked(com.rey.material.app.DialogFragment dialog) {
                                    super.onNegativeActionClicked(dialog);
                                }
                            };

                            timeBuilder.positiveAction(getString(R.string.ok)).negativeAction(getString(R.string.cancel));
                            com.rey.material.app.DialogFragment.newInstance(timeBuilder).show(NewTripActivity.this.getSupportFragmentManager(), null);

                        } else {

                            // An all-day trip is clamped by day, so any time today is accepted.
                            String candidateStr = clampToCurrentTime(dateStr, new Date(), "yyyy-MM-dd");

                            startTimeText.setText(candidateStr);
                        }
                        super.onPositiveActionClicked(dialog);
                    }

                    @Override
                    public void onNegativeActionClicked(com.rey.material.app.DialogFragment dialog) {
                        super.onNegativeActionClicked(dialog);
                    }
                };
                dialogBuilder.positiveAction(getString(R.string.ok)).negativeAction(getString(R.string.cancel));
                com.rey.material.app.DialogFragment.newInstance(dialogBuilder).show(getSupportFragmentManager(), null);
                break;
            case R.id.rl_period:
                Intent intent_option = new Intent(NewTripActivity.this, SDCommSelectedActivity.class);
                intent_option.putExtra("title", getString(R.string.trip_period));
                intent_option.putStringArrayListExtra("init_data", periodItems);
                // The full option list and the current label are passed along. The chosen position
                // comes back under request code 1.
                intent_option.putExtra("selected_date", periodItems.get(periodIndex));
                startActivityForResult(intent_option, 1);
                break;
            case R.id.rl_remind:
                Intent intent_option1 = new Intent(NewTripActivity.this, SDCommSelectedActivity.class);
                intent_option1.putExtra("title", getString(R.string.trip_remind));
                intent_option1.putStringArrayListExtra("init_data", remindItems);
                // Same as the period flow, but the answer comes back under request code 2 and sets
                // remindMinutes.
                intent_option1.putExtra("selected_date", remindItems.get(remindIndex));
                startActivityForResult(intent_option1, 2);
                break;
            case R.id.btn_del_trip:
                // The trip is deleted only after confirmation. "Yes" goes to DeleteTripListener
                // and "No" to DismissClickListener.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("删除行程");
                builder.setMessage("是否确定删除？");
                builder.setCancelable(true);
                builder.setPositiveButton("是", new DeleteTripListener(this));
                builder.setNegativeButton("否", new DismissClickListener(this));
                builder.show();
                break;
        }
    }
}
