package com.fenravo.oa.util;

import android.app.Application;
import android.content.Context;

import com.fenravo.oa.bean.dao.ObserverEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.net.JsonResponseListener;
import com.fenravo.oa.net.UploadTask;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Uploads form fields and files as one multipart request (HttpRequestManager.uploadFiles) and
 * hands the reply to a JsonResponseListener. create() subscribes a listener to the results
 * posted under a key (an ObserverEntity of that type carrying the SDResponseInfo).
 */
public class FileUploader implements Observer {

    private final String key;
    private final JsonResponseListener listener;

    private FileUploader(String key, JsonResponseListener listener) {
        this.key = key;
        this.listener = listener;
    }

    /**
     * The tag is not needed by the upload itself; extra is handed back to the listener.
     */
    public static UploadTask upload(Application app, List<SDFileListEntity> files, String tag,
            final HashMap<String, Object> extra, String url, RequestParams params,
            final JsonResponseListener listener) {
        HttpRequestManager manager = new HttpRequestManager(app);
        return new UploadTask(manager.uploadFiles(url, params != null ? params : new RequestParams(), files, false,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(SDResponseInfo responseInfo) {
                        listener.onSuccess(responseInfo, extra);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        listener.onFailure(error);
                    }
                }));
    }

    public static FileUploader create(Context context, String key, JsonResponseListener listener) {
        FileUploader uploader = new FileUploader(key, listener);
        NotifyCenter.ObserverDispatcher.getInstance().addObserver(uploader);
        return uploader;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ObserverEntity && key.equals(((ObserverEntity) data).getType())) {
            listener.onSuccess((SDResponseInfo) ((ObserverEntity) data).getObject(), null);
        }
    }
}
