/*
 * Runs a group voice meeting. initViews registers groupObserver with VoiceMeetingManager and
 * collects the voice messages of the group's conversation into voiceMessages, summing their
 * lengths into the progress bar's maximum. It then queues a check of the group record and, if any
 * voice exists, makes the first one current and asks the handler to play it. Playback goes through
 * handler messages that MeetingMessageHandler acts on: refreshPlayback starts each file, and
 * progressRunnable updates the progress. sendVoice adds each sent message to the same list, and
 * onDestroy removes the observer and frees the player.
 */
package com.fenravo.oa.ui.home;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.fenravo.im.chat.observer.GroupObserver;
import com.fenravo.im.chat.observer.VoiceMeetingManager;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDGroup;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 语音会议: a group (description starting with "2") whose voice messages play one after another;
 * hold to talk sends a voice message to the group; "finish" ends the meeting for all members.
 * Extra: groupId.
 */
public class MeetingActivity extends BaseActivity {

    /**
     * Static, so the flag is shared by every instance of this screen; setPlaying and stopPlaying
     * write it.
     */
    static boolean isPlaying;

    ImageView imageView;
    Drawable[] frames;
    EMMessage currentMessage;
    SDGroup group;
    String groupId;
    DbUtils groupDao;
    boolean isDestroyed;
    List<EMMessage> voiceMessages = new ArrayList<EMMessage>();
    int voiceIndex;
    boolean isPlaybackFinished;
    View resendLayout;
    BlockingQueue<EMMessage> pendingMessages = new LinkedBlockingQueue<EMMessage>();
    Handler handler;
    MediaPlayer mediaPlayer;
    MediaPlayer soundPlayer;
    long lastProgressTime;
    /**
     * In milliseconds: totalMs sums all message lengths, and elapsedMs adds each played file's
     * full duration when that file starts.
     */
    int elapsedMs;
    int totalMs;
    ProgressBar progressBar;
    TextView timeText;
    Runnable progressRunnable;
    TextView hintText;
    boolean isVoiceCancelled;
    boolean isRecording;
    EditText inputEdit;
    View recordingLayout;
    VoiceRecorder voiceRecorder;
    TextView speakerText;
    private GroupObserver groupObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.home_meeting;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.home_meeting_title));
        setLeftIcon(R.drawable.home_mic_level);
        groupId = getIntent().getStringExtra("groupId");
        groupDao = dbUtils;
        handler = new MeetingMessageHandler(this);
        progressRunnable = new ProgressUpdateTask(this);
        imageView = (ImageView) findViewById(R.id.home_meeting_mic);
        frames = new Drawable[] {getResources().getDrawable(R.drawable.home_mic_level)};
        voiceRecorder = new VoiceRecorder(new ImageFrameHandler(this));
        speakerText = (TextView) findViewById(R.id.home_meeting_speaker);
        progressBar = (ProgressBar) findViewById(R.id.home_meeting_progress);
        timeText = (TextView) findViewById(R.id.home_meeting_time);
        hintText = (TextView) findViewById(R.id.home_meeting_hint);
        inputEdit = (EditText) findViewById(R.id.home_meeting_input);
        recordingLayout = findViewById(R.id.home_meeting_recording);
        resendLayout = findViewById(R.id.home_meeting_resend);
        resendLayout.setOnClickListener(new PendingMessageClickListener(this));
        findViewById(R.id.home_meeting_talk).setOnTouchListener(new VoiceTouchListener(this));
        MeetingClickListener finishListener = new MeetingClickListener();
        finishListener.activity = this;
        findViewById(R.id.home_meeting_finish).setOnClickListener(finishListener);
        groupObserver = new GroupObserver(new MeetingGroupListener(this));
        VoiceMeetingManager.getInstance().addObserver(groupObserver);
        EMConversation conversation = com.easemob.chat.g.b().b(groupId);
        for (EMMessage message : conversation.e()) {
            // Only VOICE messages are kept, in the order the conversation returns them.
            if (message.getType() == EMMessage.Type.VOICE) {
                addVoice(message);
            }
        }
        // refreshGroup posts to handler before playVoice sends to it, and both are queued for
        // immediate handling, so the finished check runs before the first play request.
        refreshGroup();
        if (!voiceMessages.isEmpty()) {
            showMessage(this, voiceMessages.get(0));
            // isSwitch false plays the current message, here the first one, instead of moving on.
            playVoice(this, false);
        }
    }

    private void addVoice(EMMessage message) {
        voiceMessages.add(message);
        // getLength is scaled by 1000: a message of length 3 adds 3000 to totalMs, and the bar's
        // maximum follows the new total.
        totalMs += message.getVoiceBody().getLength() * 1000;
        progressBar.setMax(totalMs);
    }

    static void setPlaying(MeetingActivity activity, boolean playing) {
        isPlaying = playing;
    }

    /** Makes the message the current one and shows who speaks. */
    static void showMessage(MeetingActivity activity, EMMessage message) {
        activity.currentMessage = message;
        String name = message.getFrom();
        // The sender's chat account is looked up among local users; with no match, the raw sender
        // name is shown.
        List<SDUserEntity> users = activity.userDao.findByHxNames(name);
        if (users != null && !users.isEmpty()) {
            name = users.get(0).getRealName();
        }
        activity.speakerText.setText(name);
    }

    static void resendMessage(MeetingActivity activity, EMMessage message) {
        com.easemob.chat.g.b().a(message, new VoiceMessageCallback(activity, message));
    }

    /** Asks the handler to play on: the next message (isSwitch) or the current one again. */
    static void playVoice(MeetingActivity activity, boolean isSwitch) {
        Message msg = Message.obtain();
        // arg1 1 marks a play request, and the handler reads isSwitch back from obj as a Boolean.
        msg.arg1 = 1;
        msg.obj = Boolean.valueOf(isSwitch);
        activity.handler.sendMessage(msg);
    }

    /** Plays the current message from its start. */
    void refreshPlayback() {
        // The previous player is released first, so only the new one is held in mediaPlayer.
        resetPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(currentMessage.getVoiceBody().getLocalUrl());
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The whole duration is added at the start: once files of 2000 and 3000 ms have
            // started, elapsedMs is 5000.
            elapsedMs += mediaPlayer.getDuration();
            isPlaybackFinished = false;
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        } catch (Exception e) {
            // On any failure before start, the half-built player is released and no progress
            // update is posted for this message.
            e.printStackTrace();
            resetPlayer();
        }
    }

    /**
     * Reloads the group record on the UI thread, after the other group observers (ConversationFragment
     * stores the finish); a finished meeting says so and closes the screen.
     */
    void refreshGroup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadGroup();
            }
        });
    }

    private void loadGroup() {
        // Read from the local database on the UI thread; a group with no stored record, or one not
        // finished, leaves the screen as it is.
        group = groupDao.findById(SDGroup.class, groupId);
        if (group != null && group.isFinish()) {
            stopPlaying();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.home_meeting_finished)
                    .setPositiveButton(R.string.home_ok, new MeetingNoOpDialogListener(this))
                    .create();
            dialog.setOnDismissListener(new MeetingDismissListener(this));
            dialog.show();
        }
    }

    void finishPlayback() {
        isPlaybackFinished = true;
        stopPlaying();
    }

    void stopPlaying() {
        // stop is called only on a player that is playing; the object stays until resetPlayer
        // releases it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        isPlaying = false;
        // Removing the task keeps the queued progressRunnable from running again.
        handler.removeCallbacks(progressRunnable);
    }

    void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Sends a recorded voice file to the group (a failed send is queued for resending). */
    void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        if (!new File(filePath).exists()) {
            return;
        }
        EMMessage message = EMMessage.a(EMMessage.Type.VOICE);
        message.d(groupId);
        // length must parse as an int, or parseInt throws before anything is sent.
        message.a(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
        com.easemob.chat.g.b().a(message, new VoiceMessageCallback(this, message));
        // The message is added to voiceMessages and totalMs at once, before the send result
        // reaches VoiceMessageCallback.
        addVoice(message);
        isVoiceCancelled = false;
        // MediaPlayer.create returns null when it can't set up the notification sound, hence the
        // check.
        soundPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (soundPlayer != null) {
            soundPlayer.setOnCompletionListener(new RecordingCompletionListener(this));
            soundPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // Removing the observer first stops group changes from reaching this closing screen.
        VoiceMeetingManager.getInstance().deleteObserver(groupObserver);
        stopPlaying();
        resetPlayer();
        // LeaveMeetingTask runs only if some message was ever shown, since only showMessage sets
        // currentMessage.
        if (currentMessage != null) {
            new LeaveMeetingTask(this).execute();
        }
        super.onDestroy();
    }
}
