/*
 * Carries a single timestamp, set once by the constructor.
 */
package com.dorvitra.whatsdelete.model;

public class SimpleEvent {

    public long timestamp;

    public SimpleEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
