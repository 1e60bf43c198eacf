package com.fenravo.oa.net;

/**
 * Listener of a file download: progress, the saved file's path, or the failure.
 */
public interface DownloadListener2 {

    void onProgress(int current, int count);

    void onFailure(Exception exception);

    void onSuccess(String filePath);
}
