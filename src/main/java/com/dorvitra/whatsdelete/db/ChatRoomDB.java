package com.dorvitra.whatsdelete.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorvitra.whatsdelete.conversations.ChatConverters;
import com.dorvitra.whatsdelete.conversations.ConversationConverter;
import com.dorvitra.whatsdelete.model.Chat;

/**
 * Version 3, with no exported schema. To open an older file without a destructive fallback, Room
 * needs both migrations below.
 */
@Database(entities = {Chat.class}, version = 3, exportSchema = false)
@TypeConverters({ChatConverters.class, ConversationConverter.class})
public abstract class ChatRoomDB extends RoomDatabase {

    public abstract ChatDao getChatDao();

    // Leaves the schema unchanged, so a step from version 1 exists without altering any table.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    // Rebuilds chatRooms because SQLite's ALTER TABLE cannot drop a column's NOT NULL. Every
    // existing row gets packageName 'com.whatsapp'. The new table must match the one in
    // createAllTables, or schema validation fails on open. Calling MIGRATION_1_2 again has no
    // effect because it does nothing.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Step 1: Apply the previous migration first
            MIGRATION_1_2.migrate(database);

            // Step 2: Create a new table without the `packageName` set to NOT NULL
            database.execSQL(
                    "CREATE TABLE chatRoomsNew (" +
                            "name TEXT PRIMARY KEY NOT NULL, " +
                            "last_message TEXT , " +
                            "time INTEGER NOT NULL , " +
                            "allChats TEXT , " +
                            "dp BLOB, " +
                            "packageName TEXT)"
            );

            // Step 3: Copy data from the old table to the new one
            database.execSQL(
                    "INSERT INTO chatRoomsNew (name, last_message, time, allChats, dp, packageName) " +
                            "SELECT name, last_message, time, allChats, dp, 'com.whatsapp' FROM chatRooms"
            );

            // Step 4: Remove the old table
            database.execSQL("DROP TABLE chatRooms");

            // Step 5: Rename the new table to match the old table's name
            database.execSQL("ALTER TABLE chatRoomsNew RENAME TO chatRooms");
        }
    };

}
