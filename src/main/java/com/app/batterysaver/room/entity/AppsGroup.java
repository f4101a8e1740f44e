/*
 * Room entity for a named group of app strings. Room fills it through the no-arg constructor and
 * public fields, and the @Ignore constructor builds groups by hand.
 */
package com.app.batterysaver.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public final class AppsGroup implements Serializable {
    public String groupName;
    public ArrayList<String> allApps;
    /**
     * With autoGenerate, a groupId of 0 on insert lets SQLite assign the id; the column is named
     * id, not groupId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int groupId;

    public AppsGroup() {
    }

    @Ignore
    public AppsGroup(int groupId, String groupName, ArrayList<String> allApps) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.allApps = allApps;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<String> getAllApps() {
        return allApps;
    }
}
