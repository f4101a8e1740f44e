package com.app.batterysaver.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity
public final class AppsGroup implements Serializable {
    public String groupName;
    public List allApps;
    /**
     * With autoGenerate, a groupId of 0 on insert lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int groupId;
}
