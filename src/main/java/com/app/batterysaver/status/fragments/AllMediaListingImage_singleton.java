/*
 * Lazily creates one process-wide holder for two media lists. Both lists stay null until a caller
 * assigns them.
 */
package com.app.batterysaver.status.fragments;

import java.util.List;

public class AllMediaListingImage_singleton {
    public static AllMediaListingImage_singleton instance;
    public List imageList;
    public List pendingList;

    public static AllMediaListingImage_singleton getInstance() {
        if (instance == null) {
            synchronized (AllMediaListingImage_singleton.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new AllMediaListingImage_singleton();
                }
            }
        }
        return instance;
    }
}
