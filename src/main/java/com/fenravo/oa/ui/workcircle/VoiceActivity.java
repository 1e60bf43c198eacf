/*
 * Records press-to-talk audio. VoiceTouchListener on the press button calls startRecording and
 * stopRecording. startRecording shows a volume dialog and runs a new VoiceRecorder on its own
 * thread, writing a .spx file into the record directory. volumeHandler is a static Handler created
 * in initViews and exposed by getHandler, so code outside this instance can reach
 * VoiceMessageHandler. initDialog must run before startRecording, because it assigns the dialog
 * views that startRecording uses.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.core.VoiceRecorder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.StorageUtil;

import java.io.File;
import java.util.Timer;

public class VoiceActivity extends BaseActivity {

  ImageView volumeImage;

  private View pressView;


  Dialog volumeDialog = null;
  LinearLayout volumeBackground = null;

  Timer timer = new Timer();

  /**
   * Static, so getHandler returns the handler of the most recently initialised instance, and it
   * stays set after that instance is destroyed.
   */
  public static Handler volumeHandler = null;

  private Thread recordThread = null;
  VoiceRecorder recorder = null;

  File audioFile;

  @Override protected void initViews() {
    titleText.setText("录音");
    setLeftIcon(R.drawable.folder_back);
    // initDialog replaces this with the dialog's image, so after initViews the volume images
    // appear in the dialog, not in mic_image.
    volumeImage = (ImageView) findViewById(R.id.mic_image);
    pressView = findViewById(R.id.btn_press_to_speak);
    pressView.setOnTouchListener(new VoiceTouchListener(this));

    initHandler();
    initDialog();
  }

  void updateVolumeImage(int volume) {
    // Maps the volume to one of seven level images. For example, 450 falls in level 2, 5000 in
    // level 5 and 30000 in level 7.
    if (volume < 200.0) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_01);
    } else if (volume > 200.0 && volume < 600) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_02);
    } else if (volume > 600.0 && volume < 1200) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_03);
    } else if (volume > 1200.0 && volume < 2400) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_04);
    } else if (volume > 2400.0 && volume < 10000) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_05);
    } else if (volume > 10000.0 && volume < 28000.0) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_06);
    } else if (volume > 28000.0) {
      volumeImage.setImageResource(R.drawable.tt_sound_volume_07);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.sd_workcircle_voice_activity;
  }

  private void onAmplitude(float volume) {

  }

  public static Handler getHandler() {
    return volumeHandler;
  }
  private void initHandler() {
    volumeHandler = new VoiceMessageHandler(this);
  }

  private void initDialog() {

    volumeDialog = new Dialog(this, R.style.SoundVolumeStyle);
    // 去掉标题栏
    volumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 设置全屏，隐藏状态栏
    volumeDialog.getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    volumeDialog.setContentView(R.layout.sd_sound_volume_dialog);
    // Touching outside the dialog cancels it.
    volumeDialog.setCanceledOnTouchOutside(true);

    volumeImage = (ImageView) volumeDialog.findViewById(R.id.sound_volume_img);
    volumeBackground = (LinearLayout) volumeDialog.findViewById(R.id.sound_volume_bk);
  }

  final void startRecording() {
    volumeImage.setImageResource(R.drawable.tt_sound_volume_01);
    volumeImage.setVisibility(View.VISIBLE);
    volumeBackground.setBackgroundResource(R.drawable.tt_sound_volume_default_bk);

    volumeDialog.show();

    // The name is fileNamePrefix (from the base class), "_", the current millis and ".spx".
    // getRecordDir creates the directory first if needed.
    audioFile = new File(getRecordDir(),fileNamePrefix + "_" +System.currentTimeMillis() + ".spx");
    recorder = new VoiceRecorder(audioFile.getAbsolutePath());
    // Each recording gets a new recorder and thread; the previous references are replaced.
    recordThread = new Thread(recorder);
    recorder.setRecording(true);
    recordThread.start();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    // Cancels the timer when the activity is destroyed; no code in this class schedules anything
    // on it.
    timer.cancel();
    super.onDestroy();
  }

  /**
   * 停止录制声音
   */
  public void stopRecording() {
    // If this runs before any recording, recorder is null; the resulting exception is swallowed,
    // so the remaining steps are skipped.
    try {
      if (recorder.isRecording()) {
        recorder.setRecording(false);
      }
      if (volumeDialog.isShowing()) {
        volumeDialog.dismiss();
      }
      pressView.setPressed(false);
      recorder.setAmplitude(300000.0f);
      onAmplitude(300000.0f);
    } catch (Exception e) {
    }
  }

  public File getRecordDir() {
    // The directory sits under the SD card path and is created with its parents on first use.
    File dir = new File(StorageUtil.getSdCardPath(), AppConfig.RECORD_DIR);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }
}
