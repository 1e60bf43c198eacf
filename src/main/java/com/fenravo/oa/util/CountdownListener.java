package com.fenravo.oa.util;

/**
 * Events of a {@link CountDownTimer}.
 */
public interface CountdownListener {

    /** The countdown was started. */
    void onCountdownStart();

    /** One step has passed; remain is what is left. */
    void onCountdownTick(int remain);

    /** The countdown reached zero. */
    void onCountdownFinish();

    /** The countdown was stopped before its end. */
    void onCountdownReset();
}
