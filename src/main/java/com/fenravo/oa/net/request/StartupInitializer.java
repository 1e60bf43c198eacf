package com.fenravo.oa.net.request;

import android.app.ProgressDialog;
import android.content.Context;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reads the server's reply envelope {"status": ..., "msg": ..., payload} for a ResponseCallback:
 * status 200 gives onSuccess with the result (raw text, or parsed into the callback's class);
 * any other status, or a transport failure, gives onFailure. A reply that is no envelope (a page)
 * goes as it came to a callback without a class. Shows a progress dialog meanwhile when asked to.
 */
public class StartupInitializer extends RequestCallBack<String> {

    private final Context context;
    private final ResponseCallback callback;
    private final boolean showDialog;
    private final long contentLength;
    private ProgressDialog dialog;

    public StartupInitializer(Context context, ResponseCallback callback, boolean showDialog) {
        this(context, 0, callback, showDialog);
    }

    public StartupInitializer(Context context, long contentLength, ResponseCallback callback, boolean showDialog) {
        this.context = context;
        this.contentLength = contentLength;
        this.callback = callback;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            dialog = new ProgressDialog(context);
        }
        callback.onStart(dialog);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // An upload's total is the multipart body's length when the caller gave it.
        if (isUploading && dialog != null && dialog.isShowing()) {
            long all = contentLength > 0 ? contentLength : total;
            if (all > 0) {
                dialog.setProgress((int) (100 * current / all));
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        dismiss();
        String body = responseInfo.result;
        SDResponseInfo info = new SDResponseInfo();
        String msg = "";
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            JsonElement m = envelope.get("msg");
            if (m != null && !m.isJsonNull()) {
                msg = m.getAsString();
            }
            info.status = Integer.parseInt(envelope.get("status").getAsString().trim());
            if (info.status == 200) {
                info.result = callback.responseClass == null ? body : new Gson().fromJson(body, callback.responseClass);
            }
        } catch (RuntimeException e) {
            if (callback.responseClass == null) {
                info.status = 200;
                info.result = body;
                callback.onSuccess(info);
                return;
            }
            callback.onFailure(new HttpException(-1, "bad reply: " + body), "bad reply: " + body);
            return;
        }
        if (info.status != 200) {
            callback.onFailure(new HttpException(info.status, msg), msg);
            return;
        }
        callback.onSuccess(info);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dismiss();
        callback.onFailure(error, msg);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
