/*
 * Plays one audio file at a time on a background thread through a single shared manager.
 * startPlayback builds a player for the path and starts a thread that runs PlayerThread, which
 * calls play; stopThread interrupts that thread, clears the reference and notifies the listener.
 * release stops playback if a thread is set and drops the shared instance, so the next getInstance
 * builds a fresh manager. Position and duration are read from the player made by the latest
 * startPlayback.
 */
package com.fenravo.oa.core;

import android.content.Context;
import android.media.AudioManager;

import com.fenravo.oa.util.SDLogUtil;

import java.io.File;

public class AudioPlayManager {
	
	private static AudioPlayManager instance = null;

	private PlaybackListener listener;
	
	private String filePath = null;
	
	com.fenravo.support.audio.AudioPlayer player = null;
	
	private Thread playThread = null;
	
	private AudioPlayManager() {
		/* Null Constructor */
	}

	public static AudioPlayManager getInstance() {
		if (instance == null) {
			synchronized (AudioPlayManager.class) {
				instance = new AudioPlayManager();
			}
		}

		return instance;
	}
	
	final void notifyStopped() {
		if (listener != null) {
			listener.onPlaybackStopped();
		}
	}

	/**
	 * 设置播放模式,只接受普通模式与通话模式
	 * @param modeInCommunication AudioManager.MODE_NORMAL：普通模式；AudioManager.MODE_IN_CALL：通话模式
	 * @param context 上下文
	 */
	@SuppressWarnings("deprecation")
	public void setAudioMode(int modeInCommunication, Context context) {
		if (modeInCommunication != AudioManager.MODE_NORMAL && modeInCommunication != AudioManager.MODE_IN_CALL )
			return;

		AudioManager audioManage = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audioManage.setMode(modeInCommunication);
	}
	
	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}
	
	public void startPlayback(String filePath) {
		this.filePath = filePath;
		
		player = new com.fenravo.support.audio.AudioPlayer(new File(this.filePath));

		// PlayerThread is passed as a Runnable, so its run executes on playThread, not on a thread
		// of its own.
		PlayerThread playerThread = new PlayerThread(this);

		playThread = new Thread(playerThread);

		playThread.start();
	}
	
	public void release(){
		if (isPlaying()){
			stopThread();
		}
		instance = null;
	}
	
	public void stopThread() {
		try {
			if( playThread!=null ){
				playThread.interrupt();
				playThread = null;
			}
		} catch(Exception ex) {
			SDLogUtil.debug(ex.getMessage());
		}
		finally {
			notifyStopped();
		}
	}
	
	public boolean isPlaying() {
		// True from startPlayback until stopThread clears the reference, even after play has
		// returned on its own.
		return (playThread != null);
	}
	
	public int getCurrentPosition(){
		// Needs a prior startPlayback, since player stays null until then.
		return player.getCurrentPosition();
	}

	public int getDuration() {
		return  player.getDuration();
	}
	
}
