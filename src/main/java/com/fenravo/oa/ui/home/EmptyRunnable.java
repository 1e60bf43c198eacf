/*
 * Runnable whose run does nothing; it only holds the OutMainAcitity passed to it.
 */
package com.fenravo.oa.ui.home;

class EmptyRunnable implements Runnable {
    final OutMainAcitity activity;

    EmptyRunnable(OutMainAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
