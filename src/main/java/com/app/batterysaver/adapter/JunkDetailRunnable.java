/*
 * A package-private Runnable whose run always throws NullPointerException.
 */
package com.app.batterysaver.adapter;

class JunkDetailRunnable implements Runnable {
    @Override
    public void run() {
        throw new NullPointerException();
    }
}
