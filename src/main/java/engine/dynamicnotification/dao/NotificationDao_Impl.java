/*
 * Implements the notification DAO contract with direct SQLite statements on connections taken from
 * a RoomDatabase. Each contract method hands a lambda to DBUtil.performSuspending, which supplies
 * a connection and resumes the caller's Continuation with the lambda's result. That lambda goes
 * through a public static bridge to a private worker, and the worker prepares, runs and closes one
 * statement. Reads map every column of each row by name into a NotificationListResponse and keep
 * SQL NULL as a Java null. Inserts go through one adapter that is built in the constructor and
 * reused on every call.
 */
package engine.dynamicnotification.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import engine.dynamicnotification.helper.response.NotificationListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Both fields are final and set once in the constructor, while every read or delete prepares its
 * own statement per call.
 */
public final class NotificationDao_Impl implements NotificationDao {
   /**
    * The database handed to performSuspending for every operation; it decides which connection
    * each lambda runs on.
    */
   private final RoomDatabase __db;
   /**
    * Built once in the constructor and reused by every insertAll call.
    */
   private final EntityInsertAdapter<NotificationListResponse> __insertAdapterOfNotificationListResponse;

   /**
    * The list is empty because every column maps straight to an int or a String, so no type
    * converters are needed.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   public NotificationDao_Impl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      // The adapter pairs one INSERT OR REPLACE statement with a bind step. Bind positions 1 to 14
      // must follow the column order written in createQuery, so adding or moving a column means
      // changing both together.
      this.__insertAdapterOfNotificationListResponse = new EntityInsertAdapter<NotificationListResponse>() {
         @Override
         @NonNull
         public String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into SQL NULL, so an entity whose id is still 0
            // is inserted without an explicit key value. Any other id, such as 7, is written as
            // given, and the OR REPLACE clause decides what happens when it clashes with a stored
            // key.
            return "INSERT OR REPLACE INTO `notifications` (`id`,`noti_type`,`heading`,`sub_heading`,`button_text`,`button_text_color`,`button_bg_color`,`image`,`type`,`redirect_value`,`start_date`,`start_time`,`cancelable`,`noti_buffer_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull NotificationListResponse entity) {
            // The id is bound as an integer and never as null. Every other column is text and goes
            // through a null check, which binds SQL NULL when the getter returns null.
            statement.bindLong(1, entity.getId());
            if (entity.getNoti_type() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getNoti_type());
            }

            if (entity.getHeading() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getHeading());
            }

            if (entity.getSub_heading() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getSub_heading());
            }

            if (entity.getButton_text() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getButton_text());
            }

            if (entity.getButton_text_color() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getButton_text_color());
            }

            if (entity.getButton_bg_color() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getButton_bg_color());
            }

            if (entity.getImage() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getImage());
            }

            if (entity.getType() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getType());
            }

            if (entity.getRedirect_value() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getRedirect_value());
            }

            if (entity.getStart_date() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getStart_date());
            }

            if (entity.getStart_time() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getStart_time());
            }

            if (entity.getCancelable() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getCancelable());
            }

            if (entity.getNoti_buffer_time() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, entity.getNoti_buffer_time());
            }

         }
      };
   }

   @Override
   public Object clearAll(final Continuation<? super Unit> $completion) {
      // The flags mean not read-only and run inside a transaction, because the delete writes.
      return DBUtil.performSuspending(this.__db, false, true, (connection) -> {
         return NotificationDao_Impl.deleteAllRows(connection);
      }, $completion);
   }

   @Override
   public Object getAll(final Continuation<? super List<NotificationListResponse>> $completion) {
      // Runs read-only and outside a transaction. The Continuation receives an empty list, not
      // null, when the table has no rows.
      return DBUtil.performSuspending(this.__db, true, false, (connection) -> {
         return NotificationDao_Impl.queryAllRows(connection);
      }, $completion);
   }

   @Override
   public Object getNotificationById(final int id, final Continuation<? super NotificationListResponse> $completion) {
      // The captured id is passed through to the worker, and the Continuation receives null when
      // no row matches.
      return DBUtil.performSuspending(this.__db, true, false, (connection) -> {
         return NotificationDao_Impl.queryRowById(id, connection);
      }, $completion);
   }

   @Override
   public Object insertAll(final List<NotificationListResponse> notifications, final Continuation<? super Unit> $completion) {
      // Runs as a write inside a transaction, so the whole batch is inserted on one connection,
      // and a failure partway ends the transaction without committing it.
      return DBUtil.performSuspending(this.__db, false, true, (connection) -> {
         return NotificationDao_Impl.insertRows(this, notifications, connection);
      }, $completion);
   }

   /**
    * These static bridges let the lambdas above reach the private workers. insertRows takes the
    * instance explicitly because its worker needs that instance's insert adapter.
    */
   public static List<NotificationListResponse> queryAllRows(SQLiteConnection connection) {
      return doQueryAll(connection);
   }

   public static Unit deleteAllRows(SQLiteConnection connection) {
      return doDeleteAll(connection);
   }

   public static NotificationListResponse queryRowById(int id, SQLiteConnection connection) {
      return doQueryById(id, connection);
   }

   public static Unit insertRows(NotificationDao_Impl impl, List<NotificationListResponse> notifications, SQLiteConnection connection) {
      return impl.doInsertRows(notifications, connection);
   }

   private static Unit doDeleteAll(SQLiteConnection connection) {
      // The statement is prepared fresh on each call and closed in finally, so it is released even
      // when step throws.
      SQLiteStatement statement = connection.prepare("DELETE FROM notifications");
      try {
         // A DELETE yields no rows, so one step runs it to completion, and the Unit result only
         // signals completion to the Continuation.
         statement.step();
         return Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   private static List<NotificationListResponse> doQueryAll(SQLiteConnection connection) {
      SQLiteStatement statement = connection.prepare("SELECT * FROM notifications");
      List<NotificationListResponse> result;
      try {
         // Column positions are looked up once by name before stepping, so reading does not depend
         // on the table's column order. A missing column throws here, before any row is read.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int notiTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "noti_type");
         int headingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heading");
         int subHeadingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_heading");
         int buttonTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_text");
         int buttonTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_text_color");
         int buttonBgColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_bg_color");
         int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
         int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
         int redirectValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "redirect_value");
         int startDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_date");
         int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
         int cancelableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cancelable");
         int notiBufferTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "noti_buffer_time");
         // Starts empty, so a table with no rows yields an empty list.
         result = new ArrayList<>();
         // step returns true for each row and false after the last one, which ends the loop.
         while (statement.step()) {
            // The id column is read as a long and narrowed to int to match the entity's id.
            int id = (int) statement.getLong(idIndex);
            // Each text column is checked for SQL NULL first, so a null stays null instead of
            // being read as text.
            String notiType = statement.isNull(notiTypeIndex) ? null : statement.getText(notiTypeIndex);
            String heading = statement.isNull(headingIndex) ? null : statement.getText(headingIndex);
            String subHeading = statement.isNull(subHeadingIndex) ? null : statement.getText(subHeadingIndex);
            String buttonText = statement.isNull(buttonTextIndex) ? null : statement.getText(buttonTextIndex);
            String buttonTextColor = statement.isNull(buttonTextColorIndex) ? null : statement.getText(buttonTextColorIndex);
            String buttonBgColor = statement.isNull(buttonBgColorIndex) ? null : statement.getText(buttonBgColorIndex);
            String image = statement.isNull(imageIndex) ? null : statement.getText(imageIndex);
            String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
            String redirectValue = statement.isNull(redirectValueIndex) ? null : statement.getText(redirectValueIndex);
            String startDate = statement.isNull(startDateIndex) ? null : statement.getText(startDateIndex);
            String startTime = statement.isNull(startTimeIndex) ? null : statement.getText(startTimeIndex);
            String cancelable = statement.isNull(cancelableIndex) ? null : statement.getText(cancelableIndex);
            String notiBufferTime = statement.isNull(notiBufferTimeIndex) ? null : statement.getText(notiBufferTimeIndex);
            // The constructor arguments follow the same order as the columns bound on insert.
            result.add(new NotificationListResponse(id, notiType, heading, subHeading, buttonText, buttonTextColor, buttonBgColor, image, type, redirectValue, startDate, startTime, cancelable, notiBufferTime));
         }
      } finally {
         // The statement is closed on both the normal and the exceptional path, and the list is
         // returned only after it has been released.
         statement.close();
      }
      return result;
   }

   private static NotificationListResponse doQueryById(int id, SQLiteConnection connection) {
      // Uses the same column mapping as doQueryAll, limited to one id through a bound parameter.
      SQLiteStatement statement = connection.prepare("SELECT * FROM notifications WHERE id = ?");
      NotificationListResponse result;
      try {
         // The id is bound as parameter 1 before the first step, so the WHERE clause compares
         // against it.
         statement.bindLong(1, id);
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int notiTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "noti_type");
         int headingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heading");
         int subHeadingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_heading");
         int buttonTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_text");
         int buttonTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_text_color");
         int buttonBgColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "button_bg_color");
         int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
         int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
         int redirectValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "redirect_value");
         int startDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_date");
         int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
         int cancelableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cancelable");
         int notiBufferTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "noti_buffer_time");
         // Stays null when no row matches, and null is then what the caller receives.
         result = null;
         // Only the first matching row is read, and the statement is closed without stepping
         // further.
         if (statement.step()) {
            int rowId = (int) statement.getLong(idIndex);
            String notiType = statement.isNull(notiTypeIndex) ? null : statement.getText(notiTypeIndex);
            String heading = statement.isNull(headingIndex) ? null : statement.getText(headingIndex);
            String subHeading = statement.isNull(subHeadingIndex) ? null : statement.getText(subHeadingIndex);
            String buttonText = statement.isNull(buttonTextIndex) ? null : statement.getText(buttonTextIndex);
            String buttonTextColor = statement.isNull(buttonTextColorIndex) ? null : statement.getText(buttonTextColorIndex);
            String buttonBgColor = statement.isNull(buttonBgColorIndex) ? null : statement.getText(buttonBgColorIndex);
            String image = statement.isNull(imageIndex) ? null : statement.getText(imageIndex);
            String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
            String redirectValue = statement.isNull(redirectValueIndex) ? null : statement.getText(redirectValueIndex);
            String startDate = statement.isNull(startDateIndex) ? null : statement.getText(startDateIndex);
            String startTime = statement.isNull(startTimeIndex) ? null : statement.getText(startTimeIndex);
            String cancelable = statement.isNull(cancelableIndex) ? null : statement.getText(cancelableIndex);
            String notiBufferTime = statement.isNull(notiBufferTimeIndex) ? null : statement.getText(notiBufferTimeIndex);
            result = new NotificationListResponse(rowId, notiType, heading, subHeading, buttonText, buttonTextColor, buttonBgColor, image, type, redirectValue, startDate, startTime, cancelable, notiBufferTime);
         }
      } finally {
         statement.close();
      }
      return result;
   }

   private Unit doInsertRows(List<NotificationListResponse> notifications, SQLiteConnection connection) {
      // The adapter runs its INSERT OR REPLACE on this same connection and binds each entity of
      // the list in order.
      this.__insertAdapterOfNotificationListResponse.insert(connection, notifications);
      return Unit.INSTANCE;
   }
}
