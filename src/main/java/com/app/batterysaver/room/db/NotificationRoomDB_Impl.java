package com.app.batterysaver.room.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.app.batterysaver.room.dao.NotificationDao;
import com.app.batterysaver.room.dao.NotificationDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationRoomDB_Impl extends NotificationRoomDB {
  // Volatile so the unlocked fast-path read in getNotificationDao sees a fully built DAO published
  // by another thread.
  public volatile NotificationDao_Impl _notificationDao;

  @Override
  @NonNull
  public RoomOpenDelegateMarker createOpenDelegate() {
    final NotificationRoomDB_Impl$1 _openDelegate = new NotificationRoomDB_Impl$1(this);
    return _openDelegate;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public void clearAllTables() {
    // These names must match the entities' table names; AppsGroup declares no tableName, so its
    // class name is the table name.
    super.performClear(false, "junkRooms", "AppsGroup", "historyRooms");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for changes to these three tables; a new entity's table must be
    // added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "junkRooms","AppsGroup","historyRooms");
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked locking: the second null test inside the lock stops two threads from each
    // creating a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
