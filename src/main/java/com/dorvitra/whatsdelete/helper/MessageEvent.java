/*
 * Event type with only a no-argument constructor; it carries no data.
 */
package com.dorvitra.whatsdelete.helper;

public class MessageEvent {

    public MessageEvent() {
    }
}
