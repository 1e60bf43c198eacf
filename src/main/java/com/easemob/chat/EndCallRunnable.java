/*
 * Ends the current call. It first waits for a running call thread to finish, then hangs up the
 * manager's currentCall. When there is no call, it reports DISCONNNECTED with ERROR_NONE through
 * the state tracker, so the tracker and listeners still see the call end.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

/**
 * 结束通话任务
 */
class EndCallRunnable implements Runnable {
    final EMVoiceCallManager manager;

    EndCallRunnable(EMVoiceCallManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        if(this.manager.callThread != null && this.manager.callThread.isAlive()) {
            EMLog.d(EMVoiceCallManager.TAG, "endcall and wait for call thread end");
            long startTime = System.currentTimeMillis();
            try {
                // Joining first lets a call still being set up by startCall finish, so currentCall
                // is read only after that thread has ended; an interrupt is just printed and the
                // method goes on.
                this.manager.callThread.join();
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }

            EMLog.d(EMVoiceCallManager.TAG, "wait for call thread cost time : " + (System.currentTimeMillis() - startTime));
        }

        if(this.manager.currentCall == null) {
            EMLog.e(EMVoiceCallManager.TAG, "no active call!");
            this.manager.stateTracker.onCallStateChanged(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
        else if(this.manager.currentCall != null) {
            EMLog.d(EMVoiceCallManager.TAG, "end an active call with call direction = " + this.manager.currentCall.getDirection());
            if(this.manager.currentCall != null) {
                this.manager.currentCall.hangUp();
            }
        }
    }
}
