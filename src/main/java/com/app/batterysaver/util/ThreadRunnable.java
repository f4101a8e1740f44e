package com.app.batterysaver.util;

import android.service.notification.StatusBarNotification;

import com.app.batterysaver.noticleaner.NLService;

/**
 * The executor task NLService hands each caught notification to: the chat-recording path, then the
 * cleaning path.
 */
public class ThreadRunnable implements Runnable {
    public final NLService service;
    public final StatusBarNotification statusBarNotification;

    public ThreadRunnable(NLService service, StatusBarNotification statusBarNotification) {
        this.service = service;
        this.statusBarNotification = statusBarNotification;
    }

    @Override
    public void run() {
        service.handleNotificationPosted(statusBarNotification);
        service.processNotification(statusBarNotification);
    }
}
