package com.app.batterysaver.room.db;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's open hook for this database: creates the tables on first open and checks on later opens
 * that the stored tables match the entities.
 */
class NotificationRoomDB_Impl$1 extends RoomOpenDelegate {

    public final NotificationRoomDB_Impl database;


    public NotificationRoomDB_Impl$1(NotificationRoomDB_Impl database) {
        // Version 1 must equal the @Database version; the first hash is also written to
        // room_master_table in createAllTables.
        super(1, "065ea7ced176cc588a07f2ec4896886f", "6a4ef94ba35a5b324a6a195fdf78dcc6");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // allNotifications is TEXT because the list field is stored as a converted string; pkgName
        // is the key, so one row per package.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `junkRooms` (`pkgName` TEXT NOT NULL, `last_message` TEXT, `time` INTEGER NOT NULL, `allNotifications` TEXT, PRIMARY KEY(`pkgName`))");
        // AUTOINCREMENT means ids of deleted groups are never handed to later rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppsGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT, `allApps` TEXT)");
        // Same columns as junkRooms; onValidateSchema checks both tables against the same column
        // list.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `historyRooms` (`pkgName` TEXT NOT NULL, `last_message` TEXT, `time` INTEGER NOT NULL, `allNotifications` TEXT, PRIMARY KEY(`pkgName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one master row whatever was stored before.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '065ea7ced176cc588a07f2ec4896886f')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `junkRooms`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppsGroup`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `historyRooms`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open so change tracking for the three tables is ready before any query.
        this.database.internalInitInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @NonNull
    @Override
    public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        // Column arguments: name, SQL type, not-null, primary-key position (1 = first key column,
        // 0 = not a key), default value, then a source flag.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
        columns.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, 1));
        columns.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, 1));
        // time is not-null because the entity field is a primitive long.
        columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        columns.put("allNotifications", new TableInfo.Column("allNotifications", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeysJunkRooms = new HashSet<>(0);
        Set<TableInfo.Index> indicesJunkRooms = new HashSet<>(0);
        TableInfo infoJunkRooms = new TableInfo("junkRooms", columns, foreignKeysJunkRooms, indicesJunkRooms);
        // Reads the live table definition; any difference in columns, keys or indices fails the
        // check.
        TableInfo existingJunkRooms = TableInfo.read(connection, "junkRooms");
        // Returns at the first mismatching table, so the message names only one table even if
        // several differ.
        if (!infoJunkRooms.equals(existingJunkRooms)) {
            StringBuilder builder = new StringBuilder();
            builder.append("junkRooms(com.app.batterysaver.room.entity.JunkNotification).\n Expected:\n");
            builder.append(infoJunkRooms);
            builder.append("\n Found:\n");
            builder.append(existingJunkRooms);
            return new ValidationResult(false, builder.toString());
        } else {
            // The variables are reused for AppsGroup and historyRooms despite their junkRooms
            // names.
            columns = new HashMap<>(3);
            // id is the only key column and is not-null, matching the autoGenerate int field.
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
                    // All three tables matched; success carries a null message.
                    return new RoomOpenDelegate.ValidationResult(true, (String)null);
                }
            }
        }
    }
}
