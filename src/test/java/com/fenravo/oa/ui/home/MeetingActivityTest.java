/*
 * Exercises a voice meeting reached the way a user gets there. meeting() opens the message tab,
 * clicks the type-3 row to start SDChatGroupList, then clicks its rows until one starts
 * MeetingActivity for the wanted group id. receiveVoice writes a small file and stores a VOICE
 * message for the group. ShadowMediaPlayer gives every source a 2000 ms duration, so playback and
 * recording time only move forward when the main looper is idled for a given time. Results are
 * read from the static MeetingActivity.isPlaying flag, the chat messages and unread counts, the
 * push server's queue and the SDGroup rows in DbHolder's database.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDGroup;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.ui.msg.SDChatGroupList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A voice meeting: the group's voice messages play one after another, holding the talk button
 * sends a voice message (a too short one is refused), finishing the meeting (asked first) stores it,
 * tells the members and closes; leaving marks the voice heard so far.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class MeetingActivityTest {

    @Test
    public void meetingPlaysRecordsAndFinishes() throws Exception {
        AppSession.loginAs("zhangsan");
        // Storage is reported mounted before the talk button is used, because the sent voice's
        // local file is checked for content later.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // every voice file plays for 2 seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        com.easemob.chat.g.b().a("fenravo_zhangsan", "pwd", new com.easemob.a_2() {
            public void a() { }
            public void a(int code, String msg) { }
            public void b(int progress, String status) { }
        });
        com.easemob.chat.au.a().a(new EMGroup("1001", "2周会", Arrays.asList(
                "fenravo_zhangsan", "fenravo_lisi", "fenravo_wangwu")));
        // Two voices in group 1001: lisi's lasts 2 s and wangwu's 3 s, in that order.
        receiveVoice("fenravo_lisi", "1001", 2);
        receiveVoice("fenravo_wangwu", "1001", 3);

        MeetingActivity activity = meeting("1001").get();
        // Runs the work posted while the activity started, so the first voice is already playing
        // when checked.
        ShadowLooper.idleMainLooper();
        TextView speaker = activity.findViewById(R.id.home_meeting_speaker);
        assertEquals("李四", speaker.getText().toString());
        assertTrue(MeetingActivity.isPlaying);
        // The first voice lasts 2000 ms. The extra 100 ms lets its completion and the start of the
        // next voice run, so the speaker label changes to wangwu's name.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("王五", speaker.getText().toString());

        View talk = activity.findViewById(R.id.home_meeting_talk);
        // released at once: too short, nothing sent
        touch(talk, MotionEvent.ACTION_DOWN);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // held for 4 seconds: a 4-second voice message goes to the group
        touch(talk, MotionEvent.ACTION_DOWN);
        // 4000 ms of looper time between down and up gives a voice body length of 4 (seconds).
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(talk, MotionEvent.ACTION_UP);
        List<EMMessage> messages = com.easemob.chat.g.b().b("1001").e();
        // 3 = the two received voices + the one sent. The refused recording added nothing, and
        // index 2 is the newest.
        assertEquals(3, messages.size());
        EMMessage sent = messages.get(2);
        assertEquals("fenravo_zhangsan", sent.getFrom());
        assertEquals(4, sent.getVoiceBody().getLength());
        assertTrue(new File(sent.getVoiceBody().getLocalUrl()).length() > 0);

        // "finish" asked and cancelled: the meeting goes on
        activity.findViewById(R.id.home_meeting_finish).performClick();
        // Cancelling the confirmation dialog leaves the activity running.
        AppSession.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_zhangsan"));
        // Snapshot of wangwu's queued pushes, so the wait below checks that exactly one more was
        // queued.
        int queued = AppSession.push.queued("fenravo_wangwu");
        activity.findViewById(R.id.home_meeting_finish).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the other members are told through the push server (wangwu is offline: kept for him)
        AppSession.waitFor(() -> AppSession.push.queued("fenravo_wangwu") == queued + 1);
        AppSession.waitFor(activity::isFinishing);
        // The stored group row carries the finish flag after the meeting is ended here.
        SDGroup group = DbHolder.getDatabase(activity).findById(SDGroup.class, "1001");
        assertTrue(group.isFinish());
    }

    @Test
    public void meetingFinishedElsewhereCloses() throws Exception {
        AppSession.loginAs("zhangsan");
        // Group 1002 has no voice messages, so the speaker label shows the empty-meeting string.
        com.easemob.chat.au.a().a(new EMGroup("1002", "2月会", Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));
        MeetingActivity activity = meeting("1002").get();
        ShadowLooper.idleMainLooper();
        TextView speaker = activity.findViewById(R.id.home_meeting_speaker);
        assertEquals(activity.getString(R.string.home_meeting_empty), speaker.getText().toString());

        // the host finished it: the conversation list stores the finish, the meeting is told
        SDGroup group = new SDGroup();
        group.setGroupId(1002);
        group.setFinish(true);
        DbHolder.getDatabase(activity).saveOrUpdate(group);
        com.fenravo.im.chat.observer.VoiceMeetingManager.getInstance().notifyGroupUpdated("1002");
        ShadowLooper.idleMainLooper();
        // The meeting shows a dialog, and only its positive button closes the activity.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingMarksTheVoiceHeardSoFar() throws Exception {
        AppSession.loginAs("zhangsan");
        // Set again because each test starts with a fresh Robolectric environment.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        com.easemob.chat.au.a().a(new EMGroup("1003", "2周会", Arrays.asList("fenravo_zhangsan", "fenravo_lisi")));
        receiveVoice("fenravo_lisi", "1003", 2);
        receiveVoice("fenravo_lisi", "1003", 3);
        // Both voices are unread before the meeting opens.
        assertEquals(2, com.easemob.chat.g.b().b("1003").getUnreadMsgCount());
        ActivityController<MeetingActivity> meeting = meeting("1003");
        ShadowLooper.idleMainLooper();
        meeting.get().onBackPressed();
        // The controller drives the rest of the lifecycle after back is pressed, so the activity's
        // cleanup runs.
        meeting.pause().stop().destroy();
        // the first voice was playing: it counts as heard, the second stays unread; the meeting goes on
        AppSession.waitFor(() -> com.easemob.chat.g.b().b("1003").getUnreadMsgCount() == 1);
        assertFalse(MeetingActivity.isPlaying);
        // Leaving stores no SDGroup row, unlike the finish button in the first test.
        assertNull(DbHolder.getDatabase(meeting.get()).findById(SDGroup.class, "1003"));
    }

    /** The conversation list's meetings row lists the meetings; the group's row opens its meeting. */
    private static ActivityController<MeetingActivity> meeting(String groupId) throws Exception {
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ListView conversations = SDMainActivityTest.openTab(main, 0).getView().findViewById(R.id.list);
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            // Every row of type 3 is clicked; the intent that next() starts below is the group
            // list.
            if (((com.easemob.chatuidemo.domain.a_2) conversations.getAdapter().getItem(i)).b() == 3) {
                shadowOf(conversations).performItemClick(i);
            }
        }
        SDChatGroupList meetings = SDMainActivityTest.next(main);
        ListView list = meetings.findViewById(R.id.home_group_list);
        // Each click's Intent is taken off the queue before the next click, so open always belongs
        // to row i. The loop ends only by returning.
        for (int i = 0; ; i++) {
            shadowOf(list).performItemClick(i);
            Intent open = shadowOf(meetings).getNextStartedActivity();
            if (groupId.equals(open.getStringExtra("groupId"))) {
                return Robolectric.buildActivity(MeetingActivity.class, open).setup();
            }
        }
    }

    private static void receiveVoice(String from, String groupId, int seconds) throws Exception {
        // The file is named after the sender, so two voices from the same sender (as in the third
        // test) share and overwrite one file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), from + ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the AMR header is written, enough for the file to exist and be non-empty.
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        EMMessage message = EMMessage.a(EMMessage.Type.VOICE);
        message.a(from);
        message.d(groupId);
        message.c = EMMessage.Direct.RECEIVE;
        message.a(new VoiceMessageBody(file, seconds));
        com.easemob.chat.g.b().c(message, true);
    }

    private static void touch(View view, int action) {
        // Both event times are 0 on every call; the 4-second hold in the first test comes from
        // idling the looper between down and up, not from these timestamps.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }
}
