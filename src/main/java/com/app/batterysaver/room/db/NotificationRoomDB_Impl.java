/*
 * Concrete NotificationRoomDB that Room uses to open the SQLite file. Its open delegate creates,
 * drops and checks the junkRooms, AppsGroup and historyRooms tables. The clearing, change tracking
 * and DAO code in the rest of the class use those same three table names. Room runs
 * createAllTables when the file is first created and onValidateSchema to compare the file with the
 * expected columns. onOpen then starts invalidation tracking, and the DAO is built lazily and
 * shared by all callers.
 */
package com.app.batterysaver.room.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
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
  // Volatile so the unlocked fast-path read in notificationDao sees a fully built DAO published
  // by another thread.
  public volatile NotificationDao_Impl _notificationDao;

  @Override
  @NonNull
  public RoomOpenDelegateMarker createOpenDelegate() {
    // Version 1 matches the @Database annotation, and the first hash string is the one
    // createAllTables stores in room_master_table, so Room can tell on open whether the file was
    // built from this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "065ea7ced176cc588a07f2ec4896886f", "6a4e4f69439e2a2eff5f1030520e38d7") {
    
      @Override
      public void createAllTables(SQLiteConnection connection) {
          // pkgName is the primary key, so each package has at most one row; the list column
          // allNotifications is kept as plain TEXT.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `junkRooms` (`pkgName` TEXT NOT NULL, `last_message` TEXT, `time` INTEGER NOT NULL, `allNotifications` TEXT, PRIMARY KEY(`pkgName`))");
          // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
          // deleted; AppsGroup.groupId maps to this id column.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppsGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT, `allApps` TEXT)");
          // Same columns and key as junkRooms, matching the identical fields of
          // HistoryNotification and JunkNotification.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `historyRooms` (`pkgName` TEXT NOT NULL, `last_message` TEXT, `time` INTEGER NOT NULL, `allNotifications` TEXT, PRIMARY KEY(`pkgName`))");
          // room_master_table holds the hash Room reads on later opens; INSERT OR REPLACE keeps a
          // single row under its fixed id.
          SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '065ea7ced176cc588a07f2ec4896886f')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
          // Only the three entity tables are dropped; room_master_table is left in place.
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `junkRooms`");
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppsGroup`");
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `historyRooms`");
      }

      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
          // Starts invalidation tracking on this connection, so observers of the three tables
          // named in createInvalidationTracker learn of writes.
          internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
          // Removes Room's FTS sync triggers before any migration step runs.
          DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      @NonNull
      @Override
      public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
          // Expected junkRooms schema: in each Column, true means NOT NULL and the next number is
          // the column's position in the primary key, 0 when it is not part of it.
          HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
          columns.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, 1));
          columns.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, 1));
          columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
          columns.put("allNotifications", new TableInfo.Column("allNotifications", "TEXT", false, 0, null, 1));
          HashSet<TableInfo.ForeignKey> foreignKeysJunkRooms = new HashSet<>(0);
          Set<TableInfo.Index> indicesJunkRooms = new HashSet<>(0);
          TableInfo infoJunkRooms = new TableInfo("junkRooms", columns, foreignKeysJunkRooms, indicesJunkRooms);
          // TableInfo.read loads what the file actually contains, and equals compares it with the
          // expected columns, foreign keys and indices.
          TableInfo existingJunkRooms = TableInfo.read(connection, "junkRooms");
          // The first mismatch returns failure with Expected and Found dumps and checks no later
          // table; AppsGroup is checked only after junkRooms passes, and historyRooms only after
          // both.
          if (!infoJunkRooms.equals(existingJunkRooms)) {
              StringBuilder builder = new StringBuilder();
              builder.append("junkRooms(com.app.batterysaver.room.entity.JunkNotification).\n Expected:\n");
              builder.append(infoJunkRooms);
              builder.append("\n Found:\n");
              builder.append(existingJunkRooms);
              return new ValidationResult(false, builder.toString());
          } else {
              // The same variables are reused for AppsGroup: id is the single primary-key column,
              // and both other columns may be null.
              columns = new HashMap<>(3);
              columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
              columns.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
              columns.put("allApps", new TableInfo.Column("allApps", "TEXT", false, 0, null, 1));
              foreignKeysJunkRooms = new HashSet(0);
              indicesJunkRooms = new HashSet(0);
              infoJunkRooms = new TableInfo("AppsGroup", columns, foreignKeysJunkRooms, indicesJunkRooms);
              existingJunkRooms = TableInfo.read(connection, "AppsGroup");
              if (!infoJunkRooms.equals(existingJunkRooms)) {
                  StringBuilder builder = new StringBuilder();
                  builder.append("AppsGroup(com.app.batterysaver.room.entity.AppsGroup).\n Expected:\n");
                  builder.append(infoJunkRooms);
                  builder.append("\n Found:\n");
                  builder.append(existingJunkRooms);
                  return new ValidationResult(false, builder.toString());
              } else {
                  // historyRooms expects the same four columns as junkRooms, so the two checks
                  // stay in step only while both entities keep the same fields.
                  columns = new HashMap<>(4);
                  columns.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, 1));
                  columns.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, 1));
                  columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                  columns.put("allNotifications", new TableInfo.Column("allNotifications", "TEXT", false, 0, null, 1));
                  foreignKeysJunkRooms = new HashSet(0);
                  indicesJunkRooms = new HashSet(0);
                  infoJunkRooms = new TableInfo("historyRooms", columns, foreignKeysJunkRooms, indicesJunkRooms);
                  existingJunkRooms = TableInfo.read(connection, "historyRooms");
                  if (!infoJunkRooms.equals(existingJunkRooms)) {
                      StringBuilder builder = new StringBuilder();
                      builder.append("historyRooms(com.app.batterysaver.room.entity.HistoryNotification).\n Expected:\n");
                      builder.append(infoJunkRooms);
                      builder.append("\n Found:\n");
                      builder.append(existingJunkRooms);
                      return new RoomOpenDelegate.ValidationResult(false, builder.toString());
                  } else {
                      // All three tables matched, so validation succeeds with no message.
                      return new RoomOpenDelegate.ValidationResult(true, (String)null);
                  }
              }
          }
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NotificationDao needs no type converter instances supplied, hence the empty list.
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The database has no auto-migration specs and no auto migrations, so Room gets empty
    // collections from this method and the next.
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
    // The false flag tells Room that no table has foreign keys, which agrees with the empty
    // foreign-key sets in onValidateSchema.
    super.performClear(false, "junkRooms", "AppsGroup", "historyRooms");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the three named
    // tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "junkRooms","AppsGroup","historyRooms");
  }

  @Override
  public NotificationDao notificationDao() {
    // Double-checked locking: once the DAO is set, the volatile read skips the lock. Inside the
    // lock the second null check stops two threads that both saw null from each building a DAO.
    // For example, if threads A and B both see null, A builds the DAO and B then finds it set and
    // returns A's instance.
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
