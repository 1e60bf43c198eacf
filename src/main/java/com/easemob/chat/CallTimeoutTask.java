/*
 * Times out the manager's current call. If a call exists and its state is neither ACCEPTED nor
 * DISCONNNECTED, it calls handleTimeout on it; with no current call it does nothing.
 */
package com.easemob.chat;

import java.util.TimerTask;

/**
 * 通话超时任务
 */
class CallTimeoutTask extends TimerTask {
	final EMVoiceCallManager manager;

	CallTimeoutTask(EMVoiceCallManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        if(this.manager.currentCall != null) {
            EMCallStateChangeListener.CallState state = this.manager.currentCall.getState();
            if(state == EMCallStateChangeListener.CallState.ACCEPTED || state == EMCallStateChangeListener.CallState.DISCONNNECTED) {
                return;
            }

            this.manager.currentCall.handleTimeout();
        }
    }
}
