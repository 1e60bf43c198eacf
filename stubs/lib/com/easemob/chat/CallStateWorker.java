// Stand-in for the Easemob chat SDK's worker started when a call is accepted: records the call's start.
package com.easemob.chat;

class CallStateWorker implements Runnable {
    final CallStateTracker tracker;

    CallStateWorker(CallStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            tracker.startTime = System.currentTimeMillis();
            tracker.counter++;
            tracker.ready = false;
        }
    }
}
