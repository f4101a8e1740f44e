/*
 * Room data-access contract over three tables: history rows that are only observed and inserted,
 * junk rows that are read, replaced and deleted synchronously by package, and app groups that are
 * observed, read and edited. Room builds the implementation from these annotations, and the
 * observe methods return LiveData that refreshes when their table changes.
 */
package com.app.batterysaver.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.room.entity.HistoryNotification;
import com.app.batterysaver.room.entity.JunkNotification;

import java.util.List;

@Dao
public interface NotificationDao {

    //for history
    @Query("SELECT * FROM historyRooms ORDER BY time DESC")
    LiveData<List<HistoryNotification>> observeHistory();

    /**
     * REPLACE means a history row that conflicts with an existing one overwrites it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(HistoryNotification user);

    /**
     * Returns null when no row has that package, and also for a null argument, because "= NULL"
     * matches nothing in SQL.
     */
    @Query("SELECT * FROM junkRooms WHERE pkgName = :pkg")
    JunkNotification getJunk(String pkg);

    @Query("SELECT * FROM junkRooms ORDER BY time DESC")
    List<JunkNotification> getAllJunk();

    @Query("DELETE FROM junkRooms WHERE pkgName = :pkg")
    void deleteJunk(String pkg);

    @Query("DELETE FROM junkRooms")
    void clearJunk();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertJunk(JunkNotification junk);

    /**
     * Emits null when no group has that name. If several groups share the name, only the first row
     * returned is mapped.
     */
    @Query("SELECT * FROM AppsGroup WHERE groupName = :groupName")
    LiveData<AppsGroup> observeGroup(String groupName);
    /**
     * There is no ORDER BY, so groups arrive in whatever order SQLite yields.
     */
    @Query("SELECT * FROM AppsGroup")
    LiveData<List<AppsGroup>> observeGroups();

    @Query("SELECT * FROM AppsGroup")
    List<AppsGroup> getAllGroups();

    /**
     * ABORT makes a conflicting group insert throw instead of replacing, unlike the two
     * notification inserts.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertGroup(AppsGroup appsGroup);

    @Update
    void updateGroup(AppsGroup appsGroup);

    @Delete
    void deleteGroup(AppsGroup appsGroup);

    @Query("DELETE FROM AppsGroup")
    void clearGroups();

}
