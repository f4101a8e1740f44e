/*
 * Supplies the database behind ChatRoomDB. It defines how to create, drop and validate the single
 * chatRooms table, names the table the invalidation tracker watches, and hands out one lazily
 * built ChatDao_Impl. On each open the delegate starts the invalidation tracker. When checking the
 * schema, it compares the expected columns with what the file holds and reports both sets on a
 * mismatch.
 */
package com.dorvitra.whatsdelete.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ChatRoomDB_Impl extends ChatRoomDB {
  // volatile, so a DAO published inside the synchronized block is seen fully built by threads that
  // read the field without the lock.
  public volatile ChatDao_Impl _chatDao;

  @Override
  public final @NonNull RoomOpenDelegate createOpenDelegate() {
    // Version 3 must agree with the ChatRoomDB annotation. The two strings are identity hashes,
    // and the master table stores the first one.
    final @NonNull RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "8887ccfcf3fb2b82afbf18686b0795b7", "628fa12c96374016e8915f69f05d770d") {
      @Override
      public void createAllTables(@NonNull SQLiteConnection connection) {
        // Matches the table MIGRATION_2_3 builds: name is the primary key and packageName may be
        // NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chatRooms` (`name` TEXT NOT NULL, `last_message` TEXT, `time` INTEGER NOT NULL, `allChats` TEXT, `dp` BLOB, `packageName` TEXT, PRIMARY KEY(`name`))");
        // room_master_table keeps the identity hash, which is compared with the delegate's own
        // hash on later opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8887ccfcf3fb2b82afbf18686b0795b7')");
      }

      @Override
      public void dropAllTables(@NonNull SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chatRooms`");
      }

      @Override
      public void onCreate(@NonNull SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull SQLiteConnection connection) {
        // Starts change tracking on each open, so observers are told about writes to chatRooms.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull SQLiteConnection connection) {
      }

      @Override
      public @NonNull ValidationResult onValidateSchema(
          @NonNull SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsChatRooms = new HashMap<String, TableInfo.Column>(6);
        // Each Column gives the name, type, NOT NULL flag and primary key position; only name has
        // position 1.
        _columnsChatRooms.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRooms.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRooms.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRooms.put("allChats", new TableInfo.Column("allChats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRooms.put("dp", new TableInfo.Column("dp", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRooms.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatRooms = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRooms = new TableInfo("chatRooms", _columnsChatRooms, _foreignKeysChatRooms, _indicesChatRooms);
        final TableInfo _existingChatRooms = TableInfo.read(connection, "chatRooms");
        // Any difference, such as packageName still declared NOT NULL in the file, fails
        // validation with both descriptions in the message.
        if (!_infoChatRooms.equals(_existingChatRooms)) {
          return new ValidationResult(false, "chatRooms(com.dorvitra.whatsdelete.model.Chat).\n"
                  + " Expected:\n" + _infoChatRooms + "\n"
                  + " Found:\n" + _existingChatRooms);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public final @NonNull InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only chatRooms is tracked, and the empty maps mean there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chatRooms");
  }

  @Override
  public final void clearAllTables() {
    super.performClear(false, "chatRooms");
  }

  @Override
  public final @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final @NonNull Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChatDao needs no converter supplied by the database, because ChatDao_Impl creates its own
    // ConversationConverter.
    _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final @NonNull Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final @NonNull List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final @NonNull List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChatDao getChatDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside synchronized stops two threads from each building one.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
