/*
 * Runs the owner's player on a thread; if play throws, it logs the message and notifies the
 * owner's listener.
 */
package com.fenravo.oa.core;

import com.fenravo.oa.util.SDLogUtil;

class PlayerThread extends Thread {

	final AudioPlayManager owner;
	
	PlayerThread(AudioPlayManager owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			if (owner.player != null)
				owner.player.play();
		} catch (Exception ex) {
			SDLogUtil.debug(ex.getMessage());

			owner.notifyStopped();
		}
	}
}
