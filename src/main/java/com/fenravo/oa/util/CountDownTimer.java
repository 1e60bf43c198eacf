package com.fenravo.oa.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from total to zero in steps of step seconds on the main thread, telling the
 * listener at start, at each step, at the end, and when it is reset.
 */
public class CountDownTimer {

    private final int total;
    private final int step;
    private final CountdownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remain;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remain -= step;
            if (remain <= 0) {
                running = false;
                listener.onCountdownFinish();
            } else {
                listener.onCountdownTick(remain);
                handler.postDelayed(this, step * 1000L);
            }
        }
    };

    public CountDownTimer(int total, int step, CountdownListener listener) {
        this.total = total;
        this.step = step;
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remain = total;
        running = true;
        listener.onCountdownStart();
        if (running) {
            listener.onCountdownTick(remain);
            handler.postDelayed(tick, step * 1000L);
        }
    }

    /** True from start until the end or a reset. */
    public boolean isPending() {
        return running;
    }

    public void reset() {
        handler.removeCallbacks(tick);
        running = false;
        listener.onCountdownReset();
    }
}
