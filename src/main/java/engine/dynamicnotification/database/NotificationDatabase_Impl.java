/*
 * Tells Room how to create, drop, open and track the database, and hands out one DAO for this
 * database object. Room calls the open delegate when the file opens: createAllTables on a new
 * file, onPreMigrate before a migration to drop FTS sync triggers, and onOpen to start the
 * invalidation tracker on that connection. notificationDao builds its NotificationDao_Impl on the
 * first call and returns that same object afterwards.
 */
package engine.dynamicnotification.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import engine.dynamicnotification.dao.NotificationDao;
import engine.dynamicnotification.dao.NotificationDao_Impl;

import java.util.HashMap;

/**
 * Room's implementation of NotificationDatabase, written by hand in the shape room-compiler gives
 * (Room 2.7): the "notifications" table of NotificationListResponse, version 1.
 */
public final class NotificationDatabase_Impl extends NotificationDatabase {
   /**
    * volatile so that the double-checked lock in notificationDao publishes a fully built DAO to
    * other threads.
    */
   private volatile NotificationDao _notificationDao;

   @Override
   @NonNull
   protected RoomOpenDelegate createOpenDelegate() {
      // The identity hash is given as both the identity and the legacy hash, and matches the one
      // written to room_master_table; Room compares the two to notice a changed schema.
      return new RoomOpenDelegate(1, "5fecb8cbcc704cf1fb025804d956cf5e", "5fecb8cbcc704cf1fb025804d956cf5e") {
         @Override
         public void createAllTables(@NonNull SQLiteConnection connection) {
            // The columns mirror NotificationListResponse: button_text alone is NOT NULL, matching
            // its non-null String, and id autoincrements, so an entity inserted with id 0 gets the
            // next free id.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noti_type` TEXT, `heading` TEXT, `sub_heading` TEXT, `button_text` TEXT NOT NULL, `button_text_color` TEXT, `button_bg_color` TEXT, `image` TEXT, `type` TEXT, `redirect_value` TEXT, `start_date` TEXT, `start_time` TEXT, `cancelable` TEXT, `noti_buffer_time` TEXT)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fecb8cbcc704cf1fb025804d956cf5e')");
         }

         @Override
         public void dropAllTables(@NonNull SQLiteConnection connection) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
         }

         @Override
         public void onCreate(@NonNull SQLiteConnection connection) {
         }

         @Override
         public void onOpen(@NonNull SQLiteConnection connection) {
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
         @NonNull
         public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
            return new RoomOpenDelegate.ValidationResult(true, null);
         }
      };
   }

   @Override
   @NonNull
   protected InvalidationTracker createInvalidationTracker() {
      // No shadow tables and no views, so both maps are empty and only notifications is tracked.
      return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "notifications");
   }

   @Override
   public void clearAllTables() {
      // false says the table has no foreign keys, so Room need not switch them off before deleting
      // every row.
      super.performClear(false, "notifications");
   }

   @Override
   public NotificationDao notificationDao() {
      if (_notificationDao == null) {
         synchronized (this) {
            if (_notificationDao == null) _notificationDao = new NotificationDao_Impl(this);
         }
      }
      return _notificationDao;
   }
}
