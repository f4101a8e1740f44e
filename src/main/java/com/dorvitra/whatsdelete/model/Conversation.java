/*
 * Holds one chat message: its text, a fromMe flag and a timestamp.
 */
package com.dorvitra.whatsdelete.model;

public class Conversation {

    public String message;
    public boolean fromMe;
    public long timestamp;
}
