// Stand-in for the Easemob chat SDK's native video engine: no media; it reports start and end to the callback.
package com.easemob.media;

public class VideoEngine {
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_ENDED = 0;
    private Object config;

    public void nativeInit(Object config) {
        this.config = config;
    }

    public int nativeStartVideo(IGxStatusCallback callback, String serverIp, int serverPort, int localPort,
            String sessionId, String channelId, String userName, String password, int width, int height,
            int frameRate, int videoMode, boolean networkAvailable) {
        if (config == null || !networkAvailable) {
            return -1;
        }
        callback.updateStatus(STATUS_STARTED);
        callback.updateStatus(STATUS_ENDED);
        return 0;
    }

    public void nativeQuit() {
        config = null;
    }
}
