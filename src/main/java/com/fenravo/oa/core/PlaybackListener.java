package com.fenravo.oa.core;

/**
 * Fired by stopThread() and when play() throws on the playback thread.
 */
public interface PlaybackListener {

	/**
	 * Called when playback is stopped or fails
	 */
	public void onPlaybackStopped();
}
