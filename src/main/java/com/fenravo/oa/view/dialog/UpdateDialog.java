/*
 * App update dialog that the user cannot cancel. It shows a version's name and description and
 * downloads the package from the version's URL to savePath when OK is tapped. A numeric progress
 * bar shows during the transfer, and on success an install button opens the file with a view
 * intent. An update is forced when currentVersionCode is at or below the entity's min code; a
 * forced update hides cancel for the whole flow. The DialogCallback hears about cancel and about
 * the start of each download.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDVersionEntity;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.HorizontalProgressBarWithNumber;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

public class UpdateDialog extends BaseDialog {

    private TextView titleView;
    private TextView descriptionView;
    Button cancelButton;
    Button okButton;
    Button installButton;
    HorizontalProgressBarWithNumber progressBar;
    SDVersionEntity versionEntity;

    private Context context;
    private HttpRequestManager downloader;
    /**
     * Points at savePath, the same path the download writes to; the install button opens this
     * file.
     */
    File apkFile;
    String savePath;
    DialogCallback listener;
    private int currentVersionCode;

    public UpdateDialog(Context context,
                        SDVersionEntity versionEntity,
                        HttpRequestManager downloader,
                        String savePath,
                        int currentVersionCode,
                        DialogCallback listener) {
        super(context);
        this.context = context;
        this.downloader = downloader;
        this.versionEntity = versionEntity;
        this.savePath = savePath;
        this.listener = listener;
        this.currentVersionCode = currentVersionCode;

        // Removes any file already at savePath, so each dialog starts from an empty target.
        apkFile = new File(savePath);
        if (apkFile.exists()) {
            apkFile.delete();
        }

        setCancelable(false);
        setupView();

    }

    private void setupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sd_version_update_dialog, null);

        titleView = (TextView) v.findViewById(R.id.tv_title);
        descriptionView = (TextView) v.findViewById(R.id.tv_description);
        cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        okButton = (Button) v.findViewById(R.id.btn_ok);
        installButton = (Button) v.findViewById(R.id.btn_install);
        progressBar = (HorizontalProgressBarWithNumber) v.findViewById(R.id.progressBar);

        titleView.setText(String.valueOf(versionEntity.getVersionName()));
        descriptionView.setText(versionEntity.getDescription());

        // Forced case: cancel is hidden and gets no handler, so downloading is the only way
        // forward. Example: current code 10 with min code 12 is forced; current 15 with min 12 is
        // optional.
        if (currentVersionCode <= versionEntity.getMinCode()){
            cancelButton.setVisibility(View.GONE);
            okButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts the transfer, hands the progress bar to the callback, then swaps both
                    // buttons for the progress bar.
                    startDownload();
                    if (listener != null) {
                        listener.onDownload(v, progressBar);
                    }
                    cancelButton.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closes before notifying, so the callback runs after dismissal.
                    UpdateDialog.this.dismiss();
                    if (listener != null) {
                        listener.onCancel(v);
                    }
                }
            });

            okButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startDownload();
                    if (listener != null) {
                        listener.onDownload(v, progressBar);
                    }
                    cancelButton.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }


        setContentView(v);
    }

    /**
     * Downloads the entity's URL to savePath without blocking; the callbacks below drive the
     * dialog's state. A failure shows OK again, so this method can run again as a retry.
     */
    public void startDownload() {
        downloader.download(versionEntity.getUrlLink(), null, savePath, new com.lidroid.xutils.http.callback.RequestCallBack<File>() {

            @Override
            public void onStart() {
                SDLogUtil.debug(versionEntity.getUrlLink() + " conn...");
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {
                SDLogUtil.debug(current + "/" + total);

                // Integer percentage of bytes received. Example: 300 of 1200 gives 25.
                int percent = (int) (100 * (current / (total * 1.0)));

                progressBar.setProgress(percent);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                SDLogUtil.debug("responseInfo=="+responseInfo.result.toString());
                // The progress bar gives way to the install button, which opens apkFile and then
                // closes the dialog.
                progressBar.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                installButton.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        installApk(apkFile);
                        UpdateDialog.this.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                SDLogUtil.debug(error + ":" + msg);
                // After a failure OK returns for a retry; cancel returns only for an optional
                // update, matching setupView's rule.
                progressBar.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                if (currentVersionCode > versionEntity.getMinCode()) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens the file through an ACTION_VIEW intent with the Android package MIME type. NEW_TASK
     * lets startActivity run from a non-Activity context.
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
