/*
 * Lists the states a probe can be in.
 */
package com.easemob.chat;

/**
 * 探测状态枚举
 */
enum ProbeState {
    EMReady,
    EMEvaluating,
    EMReevaluating,
    EMHitted,
    EMStopped
}
