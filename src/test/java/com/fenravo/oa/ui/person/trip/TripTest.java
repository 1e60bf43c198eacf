/*
 * Drives the app's schedule screens end to end under Robolectric, with a logged-in user and a stub
 * backend whose "trip" table the assertions read. Private helpers open the new-item form from the
 * calendar tab, answer its date, time and chooser screens, and return the form to the test. The
 * main test creates a daily item with a reminder and an all-day item, then checks the list, the
 * scheduled alarm, the calendar, editing, deletion and logout, each step reusing the maps and
 * screens of the step before. Two shorter tests cover an all-day item for today and a reminder
 * that fires with no screen open.
 */
package com.fenravo.oa.ui.person.trip;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.util.ActivityNavigator;
import com.fenravo.oa.view.dialog.TripAlarmDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class TripTest {

    /**
     * The application context is used to resolve expected toast strings and to get the
     * AlarmManager whose shadow records scheduled alarms.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private TripMainActivity openSchedule() throws Exception {
        // Goes through SDMainActivityTest.fromTab with tab index 4 and the ll_mytrip row; every
        // call builds a fresh schedule screen, so the test's later calls see freshly loaded data.
        return SDMainActivityTest.fromTab(4, R.id.ll_mytrip);
    }

    private static com.rey.material.app.Dialog reyDialog(NewTripActivity form, Class<?> type) {
        // Searches the form's support fragments for a dialog fragment whose dialog has the
        // requested type and is showing; a dialog that was dismissed but not yet removed is
        // skipped by the isShowing check.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment) {
                Dialog d = ((android.support.v4.app.DialogFragment) f).getDialog();
                if (type.isInstance(d) && d.isShowing()) {
                    return (com.rey.material.app.Dialog) d;
                }
            }
        }
        // Failing here with the dialog type's name shows which picker never appeared.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the start through the date (and, for a timed item, time) dialogs. */
    private static void pickStart(NewTripActivity form, Calendar day, int hour, boolean timed) throws Exception {
        // The click opens the date dialog; waitFor(() -> true) runs between steps before the
        // dialog is looked up.
        form.findViewById(R.id.rl_new_trip_start_time).performClick();
        waitFor(() -> true);
        com.rey.material.app.DatePickerDialog date = (com.rey.material.app.DatePickerDialog)
                reyDialog(form, com.rey.material.app.DatePickerDialog.class);
        // The rey picker takes day, month, year in that order; the month comes straight from
        // Calendar, so it is zero-based on both sides.
        date.date(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));
        date.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        waitFor(() -> true);
        if (timed) {
            com.rey.material.app.TimePickerDialog time = (com.rey.material.app.TimePickerDialog)
                    reyDialog(form, com.rey.material.app.TimePickerDialog.class);
            // Minutes are always 30, so hour 9 gives the "09:30" the test expects.
            time.hour(hour).minute(30);
            time.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
            waitFor(() -> true);
        }
    }

    /** The chooser the row opens, answered as SDCommSelectedActivity answers (result_data = index). */
    private static void choose(NewTripActivity form, int rowId, int index) {
        form.findViewById(rowId).performClick();
        // The row must have started SDCommSelectedActivity for a result; the chosen index is then
        // fed back under "result_data" as if that screen returned it.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SDCommSelectedActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("result_data", index));
    }

    private NewTripActivity newItemForm() throws Exception {
        TripMainActivity main = openSchedule();
        // The "+" used next belongs to the calendar tab, so that tab is selected first.
        main.findViewById(R.id.ll_my_trip_calendar).performClick();
        main.rightView.getChildAt(0).performClick(); // "+" of the calendar tab
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewTripActivity.class, intent).setup().get();
    }

    private static List<Map<String, Object>> trips() {
        // Each row is a map of the stub backend's trip table; the test reads field values such as
        // "start", "period" and "remind" from it.
        return AppSession.backend.store.table("trip");
    }

    @Test
    public void createListCalendarEditDeleteAndAlarms() throws Exception {
        AppSession.loginAs("zhangsan");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // %tF formats as yyyy-MM-dd, so the expected start becomes, for example, "<that date>
        // 09:30:00".
        String day = String.format("%tF", tomorrow);

        // A daily item with a 10-minute reminder; the form first checks the title.
        NewTripActivity form = newItemForm();
        // Saving with an empty title must be refused with the data_not_whole toast before anything
        // is stored.
        form.rightView.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.data_not_whole), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_trip_title)).setText("晨会");
        pickStart(form, tomorrow, 9, true);
        assertEquals(day + " 09:30", ((TextView) form.findViewById(R.id.tv_new_trip_start_time)).getText().toString());
        choose(form, R.id.rl_period, 1);
        // Chooser index 9 sets a reminder so early that it would already have passed, and saving
        // is refused with the reminder toast.
        choose(form, R.id.rl_remind, 9); // two days before tomorrow is already past
        form.rightView.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.trip_currenttime_must_samll_remindtime), ShadowToast.getTextOfLatestToast());
        // Index 3 is the ten-minute reminder, stored as "10".
        choose(form, R.id.rl_remind, 3);
        assertEquals("10分钟前", ((TextView) form.findViewById(R.id.tv_remind)).getText().toString());
        form.rightView.getChildAt(0).performClick();
        final NewTripActivity first = form;
        waitFor(first::isFinishing);
        assertEquals(app.getString(R.string.new_trip_success), ShadowToast.getTextOfLatestToast());
        // Index 0 is valid only while the trip table starts empty for this test.
        Map<String, Object> daily = trips().get(0);
        assertEquals("晨会", daily.get("title"));
        assertEquals(day + " 09:30:00", daily.get("start"));
        // Period chooser index 1 is stored as "2", and its alarm repeats daily.
        assertEquals("2", daily.get("period"));
        assertEquals("10", daily.get("remind"));

        // An all-day, one-time item.
        form = newItemForm();
        ((EditText) form.findViewById(R.id.et_trip_title)).setText("出差北京");
        // With all-day checked, pickStart skips the time dialog and the start is stored at
        // 00:00:00 with allday "1".
        form.findViewById(R.id.cb_all_day).performClick();
        pickStart(form, tomorrow, 0, false);
        form.rightView.getChildAt(0).performClick();
        final NewTripActivity second = form;
        waitFor(second::isFinishing);
        assertEquals(2, trips().size());
        assertEquals(day + " 00:00:00", trips().get(1).get("start"));
        assertEquals("1", trips().get(1).get("allday"));

        // The list shows both; the daily item's reminder is set with AlarmManager.
        TripMainActivity main = openSchedule();
        waitFor(() -> true);
        ListView list = (ListView) main.findViewById(R.id.lvXList);
        waitFor(() -> list.getAdapter().getCount() >= 2);
        assertEquals(2, countRows(list));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Only the daily item has a reminder, so exactly one alarm is expected, repeating every
        // INTERVAL_DAY.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());
        // When it goes off, it shows over the app's screen; a tap on it opens the item.
        long cid = Long.parseLong(String.valueOf(daily.get("cid")));
        // Sending the alarm's PendingIntent stands in for the alarm going off.
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TripAlarmDialog);
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals("晨会", ((TextView) alarm.findViewById(R.id.tv_trip_alerm_content)).getText().toString());
        alarm.findViewById(R.id.ll_trip_alerm_layout).performClick();
        // Tapping the alarm dialog must start a screen carrying the daily item's cid as its "id"
        // extra.
        assertEquals(cid, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));

        // A range that ends before it starts is refused; tomorrow's range finds both.
        main.rightView.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        List<DatePicker> pickers = AppSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // Only the first picker is moved to tomorrow; the toast asserted next shows that the range
        // then ends before it starts.
        pickers.get(0).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(app.getString(R.string.trip_endtime_can_not_starttime), ShadowToast.getTextOfLatestToast());
        main.a(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH) + 0);
        assertEquals(2, countRows(list));

        // The calendar marks the days and lists the picked day's items.
        main.findViewById(R.id.ll_my_trip_calendar).performClick();
        MaterialCalendarView calendar = (MaterialCalendarView) main.findViewById(R.id.calendarView);
        waitFor(() -> decorators(calendar).size() > 0);
        CalendarDay dayAfter = CalendarDay.from(tomorrow);
        // The first decorator must mark tomorrow, the day both items fall on.
        assertTrue(decorators(calendar).get(0).shouldDecorate(dayAfter));
        calendar.setDateSelected(dayAfter, true);
        // The plan fragment is expected at index 1 of the main screen's fragments.
        CalendarPlanFragment plan = (CalendarPlanFragment) main.getSupportFragmentManager().getFragments().get(1);
        plan.onDateSelected(calendar, dayAfter, true);
        assertEquals(2, plan.adapter.getCount());

        // Opened from the list with the item's id; the start goes back as HH:mm:00.
        list.performItemClick(null, 1, 0);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(cid, edit.getLongExtra("id", 0));
        NewTripActivity editor = Robolectric.buildActivity(NewTripActivity.class, edit).setup().get();
        EditText title = (EditText) editor.findViewById(R.id.et_trip_title);
        waitFor(() -> title.getText().length() > 0);
        title.setText("晨会（改）");
        editor.rightView.getChildAt(0).performClick();
        waitFor(editor::isFinishing);
        // daily is the map held in the trip table, so the edit shows up in it without reading the
        // table again; the unchanged start shows that the editor sent the time back as HH:mm:00.
        assertEquals("晨会（改）", daily.get("title"));
        assertEquals(day + " 09:30:00", daily.get("start"));

        // Delete the all-day item after confirming.
        list.performItemClick(null, SDMainActivityTest.rowOf(list, "出差北京"), 0);
        NewTripActivity deleter = SDMainActivityTest.next(main);
        deleter.findViewById(R.id.btn_del_trip).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(deleter::isFinishing);
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // Both the backend table and the user's local rows must drop to one item.
        assertEquals(1, trips().size());
        assertEquals(1, new com.fenravo.oa.dao.TripDao(app).getTripsByUser(AppSession.login.get("userId")).size());

        // Logging out cancels the reminders and forgets the items.
        ((SDApplication) app).logout();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(new com.fenravo.oa.dao.TripDao(app).getTripsByUser(AppSession.login.get("userId")).isEmpty());
    }

    /** An all-day item for today is saved. */
    @Test
    public void savesAnAllDayItemForToday() throws Exception {
        // No start is picked here, so the form's default start for today is what gets saved as
        // midnight.
        AppSession.loginAs("zhangsan");
        NewTripActivity today = newItemForm();
        ((EditText) today.findViewById(R.id.et_trip_title)).setText("今天全天培训");
        today.findViewById(R.id.cb_all_day).performClick();
        today.rightView.getChildAt(0).performClick();
        waitFor(today::isFinishing);
        assertEquals(String.format("%tF", Calendar.getInstance()) + " 00:00:00", trips().get(0).get("start"));
    }

    /** A reminder going off while no screen of the app is open (a restarted process) shows nothing. */
    @Test
    public void reminderWithNoScreenOpenShowsNothing() throws Exception {
        // The alarm is scheduled directly with the current time and only the application running,
        // with no activity built.
        ActivityNavigator.scheduleAlarm(app, System.currentTimeMillis(), "日程提醒", "晨会", 7,
                NewTripActivity.class.getName());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        waitFor(() -> true);
        // With no screen of the app open, no dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static int countRows(ListView list) {
        // The adapter count includes header and footer views; with one header, two items and one
        // footer, 4 - 1 - 1 gives 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @SuppressWarnings("unchecked")
    private static List<DayViewDecorator> decorators(MaterialCalendarView calendar) {
        try {
            // The calendar's decorators are read from its private dayViewDecorators field by
            // reflection; any failure becomes an unchecked exception, so the test fails.
            Field f = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
            f.setAccessible(true);
            return (List<DayViewDecorator>) f.get(calendar);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
