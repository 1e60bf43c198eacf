package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.audio.player.VoicePlayer;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.StorageUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Plays a voice attachment: a clip recorded here plays at once, one on the server is downloaded
 * into the record folder first (showing the progress), then played.
 */
public class VoicePlayActivity extends BaseActivity {

    VoicePlayProgressHandler progressHandler;
    TextView progressText;
    VoicePlayer player = VoicePlayer.getInstance();

    public static void start(Context context, SDFileListEntity voice) {
        Intent intent = new Intent(context, VoicePlayActivity.class);
        intent.putExtra("voice_data", voice);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_voice_play;
    }

    @Override
    protected void initViews() {
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressHandler = new VoicePlayProgressHandler(this);
        SDFileListEntity voice = (SDFileListEntity) getIntent().getSerializableExtra("voice_data");
        String local = voice.getAndroidFilePath();
        if (local != null && new File(local).exists()) {
            player.play(this, local, null);
            return;
        }
        File dir = new File(StorageUtil.getSdCardPath(), AppConfig.RECORD_DIR);
        dir.mkdirs();
        final File target = new File(dir, voice.getId() + "_" + voice.getSrcName());
        final VoiceDownloadCallback callback = new VoiceDownloadCallback(this, target);
        progressText.setText(getString(R.string.loading));
        httpHelper.download(ImageUrlUtil.getUrl(voice.getAnnexWay(), voice.getPath()), new RequestParams(),
                target.getAbsolutePath(), new RequestCallBack<File>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        callback.onProgress((int) current, (int) total);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        callback.onProgress(1, 1);
                        callback.onSuccess(target.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        callback.onFailure(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        player.stop();
        super.onDestroy();
    }
}
