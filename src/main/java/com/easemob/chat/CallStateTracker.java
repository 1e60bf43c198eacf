/*
 * Tracks the state of the current call and passes every change on to the manager's stateListener
 * when one is set. On ACCEPTED it cancels the manager's timeout timer, marks the call accepted and
 * starts a CallStateWorker thread. On DISCONNNECTED it clears the manager's currentCall, cancels
 * the timer and resets its own fields. startWorker and reset both lock on the tracker.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

/**
 * 通话状态监听
 */
class CallStateTracker implements EMCallStateChangeListener {
	/**
	 * 是否接受通话
	 */
    boolean callAccepted;
    /**
     * 状态
     */
    EMCallStateChangeListener.CallState currentState;
    int counter;
    long startTime;
    long endTime;
    /**
     * Manager对象
     */
    final EMVoiceCallManager manager;
    boolean ready;

    CallStateTracker(EMVoiceCallManager manager) {
        super();
        this.manager = manager;
        this.callAccepted = false;
        this.counter = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.ready = true;
    }

    /**
     * 启动worker
     */
    void startWorker() {
        // The worker starts only once callAccepted is true, so a call to startWorker before
        // ACCEPTED does nothing.
        synchronized (this) {
            if(this.callAccepted) {
                new Thread(new CallStateWorker(this)).start();
            }
        }
    }

    @Override
	public void onCallStateChanged(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        EMLog.d(EMVoiceCallManager.TAG, "onCallStateChanged with callState = " + state + " callError = " + error);
        this.currentState = state;
        if(state == EMCallStateChangeListener.CallState.ACCEPTED) {
            // Cancelling here keeps CallTimeoutTask from timing out a call that has been answered.
            this.manager.timeoutTimer.cancel();
            this.callAccepted = true;
            this.startWorker();
        }

        if(state == EMCallStateChangeListener.CallState.DISCONNNECTED) {
            this.manager.currentCall = null;
            this.manager.timeoutTimer.cancel();
           this.reset();
        }

        if(this.manager.stateListener != null) {
            this.manager.stateListener.onCallStateChanged(state, error);
        }
    }

    void reset() {
        synchronized (this) {
            this.callAccepted = false;
            this.startTime = 0;
            this.endTime = 0;
            this.ready = true;
        }
    }
}
