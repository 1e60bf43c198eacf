package com.fenravo.oa.net;

import com.fenravo.oa.bean.receiver.SDResponseInfo;

import java.util.HashMap;

/**
 * Listener of a FileUploader upload: the reply envelope (result is the raw reply text) together
 * with the extra map the uploader was given.
 */
public interface JsonResponseListener {

    void onProgress(int current, int total);

    void onSuccess(SDResponseInfo responseInfo, HashMap<String, Object> extra);

    void onFailure(Exception e);
}
