package com.app.batterysaver.noticleaner;

class NotificationCleanerActivity$5$1 implements Runnable {
    NotificationCleanerActivity$5$1() {
    }

    /**
     * This Runnable has no fields, so run() uses no state from the caller.
     */
    public void run() {
        throw null;
    }
}
