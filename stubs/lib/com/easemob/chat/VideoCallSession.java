// Stand-in for the Easemob chat SDK's video call session: its engine, engine settings and call settings.
package com.easemob.chat;

import com.easemob.media.VideoEngine;

class VideoCallSession {
    static final String TAG = "VideoCallSession";
    VideoEngine videoEngine = new VideoEngine();
    Object engineConfig;
    final VideoCallConfig callConfig;

    VideoCallSession(VideoCallConfig callConfig) {
        this.callConfig = callConfig;
        this.engineConfig = callConfig;
    }
}
