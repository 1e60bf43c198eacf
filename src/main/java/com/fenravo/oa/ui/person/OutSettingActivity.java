/*
 * Settings screen with links to the loading-address and about screens, a version check, four
 * chat-notification toggles and a location switch. Every toggle row runs through onClick the same
 * way: flip the checkbox, store the new state under its pref key, write it into chatOptions, hand
 * chatOptions back through g.b().a, and mirror the value through a_2.a().b(). initViews must run
 * first, because it finds the views and takes chatOptions from g.b().v(). It also restores each
 * checkbox from the same pref keys. logout shows a progress dialog and leaves the rest of the work
 * to the application's logout with a LogoutCallback.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.c.a.a_2;
import com.easemob.chat.af;
import com.easemob.chat.g;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.home.VersionChecker;
import com.fenravo.oa.util.PrefsUtil;

/**
 * 设置
 */

public class OutSettingActivity extends BaseActivity {

    /**
     * checkBox5 is the location switch, backed by the "user_type" pref rather than a chat option.
     */
    private CheckBox cbMsgAccept, cbMsgVoice, cbMsgVibrate, cbMsgSpeaker, checkBox5;
    private RelativeLayout rlMsgAccept, rlMsgVoice, rlMsgVibrate, rlMsgSpeaker,
            rlLatlng;
    /**
     * Set once in initViews. Each toggle changes it in place and then hands it back to g.b().a.
     */
    private af chatOptions;
    private TextView tvVerUpdate;
    private TextView tvLoadingAddress;
    private TextView tvAbout;

    /**
     * Shown or hidden together with the notification toggle.
     */
    LinearLayout ll_accept_msg;

    @Override
    protected int getLayoutId() {
        return R.layout.outsetting;
    }

    private void checkUpdate() {
    	// The result of the check is handled by SettingsVersionCheckListener.
    	new VersionChecker(this, httpHelper).checkVersion(new SettingsVersionCheckListener(this));

    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on every click, but only the two navigation cases use it.
        Intent intent = new Intent();
        boolean isOpen = false;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLoading:
                intent.setClass(this, SDPersonLoadingAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tvAbout:
                intent.setClass(this, SDAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_new_version_introduce:
                checkUpdate();
                break;
            case R.id.rl_msg_notification:
                // isOpen holds the state before the click, and the new state is !isOpen. For
                // example, an unchecked box gives isOpen false, so the box becomes checked, the
                // pref is stored as true and e(true) is applied.
                isOpen = cbMsgAccept.isChecked();
                cbMsgAccept.setChecked(!isOpen);
                if (! isOpen) {
                    PrefsUtil.put(OutSettingActivity.this,
                            "notificationIsCheck", Boolean.valueOf(true));
                    // 允许通知
                    chatOptions.e(true);
                    ll_accept_msg.setVisibility(View.VISIBLE);
                    // The changed options only take effect once they are handed back here, after
                    // e(...) was called.
                    g.b().a(chatOptions);
                    a_2.a().b().a(true);
                    
                    // 此主信通知被打开时，将声音和震动的按钮显示出来
                    rlMsgVoice.setVisibility(View.VISIBLE);
                    rlMsgVibrate.setVisibility(View.VISIBLE);
                } else {
                    PrefsUtil.put(OutSettingActivity.this,
                            "notificationIsCheck", Boolean.valueOf(false));
                    // 不允许通知
                    chatOptions.e(false);
                    ll_accept_msg.setVisibility(View.GONE);
                    g.b().a(chatOptions);
                    a_2.a().b().a(false);
                    
                    // 此主信通知被关闭时，将声音和震动的按钮隐藏
                    rlMsgVoice.setVisibility(View.GONE);
                    rlMsgVibrate.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_msg_voice: // 消息声音
                // Sound follows the same pattern, using pref "voiceIsCheck", chatOptions.c and the
                // mirror's b.
                isOpen = cbMsgVoice.isChecked();
                cbMsgVoice.setChecked(!isOpen);

                if (! isOpen) {
                    PrefsUtil.put(OutSettingActivity.this,
                            "voiceIsCheck", Boolean.valueOf(true));
                    chatOptions.c(true); // 设置有声音
                    g.b().a(chatOptions);
                    a_2.a().b().b(true);
                } else {
                    PrefsUtil.put(OutSettingActivity.this,
                            "voiceIsCheck", Boolean.valueOf(false));
                    chatOptions.c(false); // 设置没有声音
                    g.b().a(chatOptions);
                    a_2.a().b().b(false);
                }
                break;
            case R.id.rl_msg_vibrate: // 消息震动
                // Vibration follows the same pattern, using pref "vibrateIsCheck", chatOptions.d
                // and the mirror's c.
                isOpen = cbMsgVibrate.isChecked();
                cbMsgVibrate.setChecked(!isOpen);
                if (! isOpen) {
                    PrefsUtil.put(OutSettingActivity.this,
                            "vibrateIsCheck", Boolean.valueOf(true));
                    chatOptions.d(true);
                    g.b().a(chatOptions);
                    a_2.a().b().c(true);
                } else {
                    PrefsUtil.put(OutSettingActivity.this,
                            "vibrateIsCheck", Boolean.valueOf(false));
                    chatOptions.d(false);
                    g.b().a(chatOptions);
                    a_2.a().b().c(false);
                }
                break;
            case R.id.rl_speaker_play_voice:
                // Speaker playback follows the same pattern, using pref "speakerIsCheck",
                // chatOptions.f and the mirror's d.
                isOpen = cbMsgSpeaker.isChecked();
                cbMsgSpeaker.setChecked(!isOpen);
                if (! isOpen) {
                    PrefsUtil.put(OutSettingActivity.this,
                            "speakerIsCheck", Boolean.valueOf(true));
                    chatOptions.f(true);
                    g.b().a(chatOptions);
                    a_2.a().b().d(true);
                } else {
                    PrefsUtil.put(OutSettingActivity.this,
                            "speakerIsCheck", Boolean.valueOf(false));
                    chatOptions.f(false);
                    g.b().a(chatOptions);
                    a_2.a().b().d(false);
                }
                break;

            case R.id.rl_location:
                // This branch reads the checkbox before flipping it. Checked stores user_type 0
                // and unchecks the box; unchecked stores 1 and checks it. Nothing is sent to
                // chatOptions.
                if (checkBox5.isChecked()) {
                    PrefsUtil.put(OutSettingActivity.this,
                            "user_type", Integer.valueOf(0));
                    checkBox5.setChecked(false);
                } else {
                    PrefsUtil.put(OutSettingActivity.this,
                            "user_type", Integer.valueOf(1));
                    checkBox5.setChecked(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Removes the four "e_" pref keys. It is final and package-visible.
     */
    final void clearMailSettings() {
        PrefsUtil.remove(OutSettingActivity.this, "e_host");
        PrefsUtil.remove(OutSettingActivity.this, "e_m");
        PrefsUtil.remove(OutSettingActivity.this, "e_port");
        PrefsUtil.remove(OutSettingActivity.this, "e_p");
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        titleText.setText(getString(R.string.setting));
        // Every clickable view here registers this activity, so all clicks route through onClick.
        tvLoadingAddress = (TextView) findViewById(R.id.tvLoading);
        tvLoadingAddress.setOnClickListener(this);

        tvVerUpdate = (TextView) findViewById(R.id.tv_setting_new_version_introduce);
        tvVerUpdate.setOnClickListener(this);

        tvAbout = (TextView) findViewById(R.id.tvAbout);
        tvAbout.setOnClickListener(this);

        rlMsgAccept = (RelativeLayout) findViewById(R.id.rl_msg_notification);
        rlMsgAccept.setOnClickListener(this);
        ll_accept_msg = (LinearLayout) findViewById(R.id.ll_msg_notifycation);
        rlMsgVoice = (RelativeLayout) findViewById(R.id.rl_msg_voice);
        rlMsgVoice.setOnClickListener(this);
        cbMsgAccept = (CheckBox) findViewById(R.id.cb_msg_notification);
        cbMsgVoice = (CheckBox) findViewById(R.id.cb_msg_voice);
        rlMsgVibrate = (RelativeLayout) findViewById(R.id.rl_msg_vibrate);
        rlMsgVibrate.setOnClickListener(this);
        cbMsgVibrate = (CheckBox) findViewById(R.id.cb_msg_vibrate);
        cbMsgSpeaker = (CheckBox) findViewById(R.id.cb_speaker_play_voice);
        checkBox5 = (CheckBox) findViewById(R.id.cb_location);
        rlMsgSpeaker = (RelativeLayout) findViewById(R.id.rl_speaker_play_voice);
        rlMsgSpeaker.setOnClickListener(this);

        rlLatlng = (RelativeLayout) findViewById(R.id.rl_location);
        rlLatlng.setOnClickListener(this);

        // 初始化推送设置
        chatOptions = g.b().v();
        // Each missing key defaults to false. The casts rely on onClick having stored these keys
        // as Boolean.
        cbMsgAccept.setChecked((Boolean) PrefsUtil.get(this, "notificationIsCheck", false));
        cbMsgVoice.setChecked((Boolean) PrefsUtil.get(this, "voiceIsCheck", false));
        cbMsgVibrate.setChecked((Boolean) PrefsUtil.get(this, "vibrateIsCheck", false));
        cbMsgSpeaker.setChecked((Boolean) PrefsUtil.get(this, "speakerIsCheck", false));

        // 初始化定位开关
        checkBox5.setChecked(
                (Integer) PrefsUtil.get(this, "user_type", Integer.valueOf(0)) == 0 ?
                        false : true);
    }

    /**
     * Takes a View, the signature a layout onClick attribute requires.
     */
    public void logout(View view) {
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // Touches outside the dialog do not dismiss it. The dialog is then passed to
        // LogoutCallback together with this activity.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        SDApplication.getInstance().logout(new LogoutCallback(this, pd));

    }
}
