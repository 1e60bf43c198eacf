/*
 * Dialog that wraps an ElasticDownloadView. Showing the dialog starts the view's animation.
 * Callers then feed byte counts through updateProgress and can stop or reset the view.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.elasticdownloadview.ElasticDownloadView;

public class DownloadDialog extends BaseDialog{

    ElasticDownloadView progressView;

    public DownloadDialog(Context context){
        super(context);
        setupView(context);
    }

    private void setupView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sd_download_dialog, null);
        progressView =(ElasticDownloadView)v.findViewById(R.id.elastic_download_view);
        setContentView(v);
    }

    public void reset(){
        progressView.reset();
    }

    public void updateProgress(long total,long progress){
        // Converts byte counts to a 0-100 percentage in floating point. Example: 512 of 2048 gives
        // 25.0.
        float percent = (float)( progress / (total * 1.0))*100;
        SDLogUtil.debug("total=="+total+",progress="+progress+",percentage="+percent);
        progressView.setProgress(percent);
    }

    public void stopAnimation(){
        this.progressView.stopAnimation();
    }

    @Override
    public void show() {
        // The animation starts only once the dialog is on screen.
        super.show();
        this.progressView.startAnimation();
    }
}
