/*
 * Room database implementation for a single `PredefinedApps` table, plus the DAO that reads and
 * writes it. `createOpenDelegate` supplies the callbacks used when a connection opens: it builds
 * the table, its unique `pkgName` index and the `room_master_table` identity row, and on open it
 * checks the live schema against an expected description. `createInvalidationTracker` and
 * `clearAllTables` both act on the same one table. `getAppsDao` builds the DAO lazily, once per
 * database instance, so every caller shares one `AppsDaoAccess_Impl` bound to this database.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PredefinedAppsDB_Impl extends PredefinedAppsDB {
  @SuppressWarnings("FieldCanBeLocal")
  public volatile AppsDaoAccess_Impl _appsDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 plus two hash strings; the first is the same value written into
    // `room_master_table` below, so a database created here matches the identity check on later
    // opens.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "eac1f8da1d21ef4cf01abb56b7140512", "6de8c6276b672a2f50dd7ea5f11247d2") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL except `isChecked`. `id` autoincrements, so inserts can leave
        // it unset.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PredefinedApps` (`pkgName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `apkLength` TEXT NOT NULL, `installDate` TEXT NOT NULL, `uninstallDate` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isChecked` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index lets only one row exist per `pkgName`; a second row with an existing
        // package name violates it.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_PredefinedApps_pkgName` ON `PredefinedApps` (`pkgName`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, however many
        // times this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eac1f8da1d21ef4cf01abb56b7140512')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity table; `room_master_table` is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PredefinedApps`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hooks the invalidation tracker to this connection so observers of `PredefinedApps` hear
        // about writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns must match the CREATE statement above, or validation fails on every
        // open. Only `isChecked` is nullable, and only `id` has primary-key position 1.
        final Map<String, TableInfo.Column> _columnsPredefinedApps = new HashMap<String, TableInfo.Column>(9);
        _columnsPredefinedApps.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("apkLength", new TableInfo.Column("apkLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("installDate", new TableInfo.Column("installDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("uninstallDate", new TableInfo.Column("uninstallDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPredefinedApps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPredefinedApps = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPredefinedApps = new HashSet<TableInfo.Index>(1);
        // Mirrors `index_PredefinedApps_pkgName`: unique, one ascending column.
        _indicesPredefinedApps.add(new TableInfo.Index("index_PredefinedApps_pkgName", true, Arrays.asList("pkgName"), Arrays.asList("ASC")));
        final TableInfo _infoPredefinedApps = new TableInfo("PredefinedApps", _columnsPredefinedApps, _foreignKeysPredefinedApps, _indicesPredefinedApps);
        final TableInfo _existingPredefinedApps = TableInfo.read(connection, "PredefinedApps");
        // Any difference in columns, foreign keys or indices fails validation; the message prints
        // both the expected and the found table so the mismatch can be seen.
        if (!_infoPredefinedApps.equals(_existingPredefinedApps)) {
          return new RoomOpenDelegate.ValidationResult(false, "PredefinedApps(com.dorvitra.whatsdelete.model.PredefinedApps).\n"
                  + " Expected:\n" + _infoPredefinedApps + "\n"
                  + " Found:\n" + _existingPredefinedApps);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches the single table by name.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "PredefinedApps");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the one entity table.
    super.performClear(false, "PredefinedApps");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(AppsDaoAccess.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, as is the list below: no automatic migrations are declared for this database.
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
  public AppsDaoAccess getAppsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test inside the lock stops two threads that raced past the first test from each
    // building a DAO.
    if (_appsDao != null) {
      return _appsDao;
    } else {
      synchronized(this) {
        if(_appsDao == null) {
          _appsDao = new AppsDaoAccess_Impl(this);
        }
        return _appsDao;
      }
    }
  }
}
