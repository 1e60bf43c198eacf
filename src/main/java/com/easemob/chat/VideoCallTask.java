package com.easemob.chat;

import com.easemob.call.CallParamsHolder;
import com.easemob.media.IGxStatusCallback;
import com.easemob.media.VideoEngine;
import com.easemob.util.EMLog;
import com.easemob.util.NetworkUtils;

class VideoCallTask implements Runnable {

	final VideoCallSession videoCall;
	private final IGxStatusCallback callback;
	private final VideoCallConfig config;

	VideoCallTask(VideoCallSession videoCall, IGxStatusCallback callback,VideoCallConfig config) {
		this.videoCall = videoCall;
		this.callback = callback;
		this.config = config;
	}

	@Override
	public void run() {
		int Width = 0;
		int Height = 0;
		// Init and size selection happen under the session lock; a cleared engine ends the task
		// before any call starts. The engine read here is the one the call runs on, even if the
		// session clears it after the lock is released.
		VideoEngine engine;
		synchronized (videoCall) {
			engine = videoCall.videoEngine;
			if (engine == null) {
				return;
			}
			engine.nativeInit(videoCall.engineConfig);

			EMLog.debug(VideoCallSession.TAG, "start native video");
			if (EMVideoCallHelper.getInstance().getVideoOrientation() == EMVideoCallHelper.EMVideoOrientation.EMPortrait) {
				Width = CallParamsHolder.getInstance().getWidth();
				Height = CallParamsHolder.getInstance().getHeight();
			} else {
				Height = CallParamsHolder.getInstance().getWidth();
				Width = CallParamsHolder.getInstance().getHeight();
			}
		}
		// Connectivity is sampled once, before the call starts.
		boolean isAvailable = NetworkUtils.isNetworkConnected(AppContext.getInstance().getContext());
		// blocks until the native video call ends
		engine.nativeStartVideo(callback, config.serverIp, config.serverPort, config.localPort, config.sessionId,
				config.channelId, config.userName, "12345678", Width, Height, CallParamsHolder.getInstance().getFrameRate(),
				config.videoMode, isAvailable);

		// The engine is checked again after the call, since it may be cleared meanwhile; call
		// parameters are reset either way.
		synchronized (videoCall) {
			if (videoCall.videoEngine != null) {
				EMLog.debug(VideoCallSession.TAG, "quit video call");
				try {
					videoCall.videoEngine.nativeQuit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			CallParamsHolder.getInstance().reset();
		}
	}

}
