/*
 * Holds one chat room as a Room entity in table chatRooms, keyed by a non-null id, with its title,
 * jid, timestamp, avatar bytes and a list of Conversation entries. It is also Serializable.
 */
package com.dorvitra.whatsdelete.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(tableName = "chatRooms")
public class Chat implements Serializable {

    @NonNull
    public String id;
    public String title;
    public String jid;
    public long timestamp;

    public ArrayList<Conversation> conversations = new ArrayList<>();
    /**
     * Defaults to an empty array, not null, when the no-argument constructor is used.
     */
    public byte[] avatar = new byte[0];

    public Chat() {
    }

    @Ignore
    public Chat(@NonNull String id, String title, long timestamp, ArrayList<Conversation> conversations, byte[] avatar, String jid) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.conversations = conversations;
        this.avatar = avatar;
        this.jid = jid;
    }
}
