package com.dorvitra.whatsdelete.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(tableName = "chatRooms")
public class Chat implements Serializable {

    @NonNull
    public String id;
    public String title;
    public String jid;
    public long timestamp;

    /**
     * conversations and avatar start empty, not null, so they can be read before being filled.
     */
    public ArrayList<Conversation> conversations = new ArrayList<>();
    public byte[] avatar = new byte[0];
}
