/*
 * Implements NotificationDao with Room's statement-level API. The constructor builds one adapter
 * per entity write, each pairing a SQL string with a bind method. Every DAO method then either
 * runs blocking work through DBUtil.performBlocking or returns LiveData from the database's
 * invalidation tracker. Writers and readers share two converters: one turns conversation lists
 * into a text column and back, and one does the same for the groups' string lists, so both
 * directions depend on the same text format. Writes on a table invalidate it, which makes the
 * matching observed queries run again.
 */
package com.app.batterysaver.room.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.room.entity.HistoryNotification;
import com.app.batterysaver.room.entity.JunkNotification;
import com.app.batterysaver.room.typeconverters.ConversationConverter;
import com.app.batterysaver.room.typeconverters.StringListConverter;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Every method runs against this database, and the observe methods also take their invalidation
   * tracker from it.
   */
  public final RoomDatabase __db;

  public final EntityInsertAdapter __insertAdapterOfHistoryNotification;

  /**
   * One instance serves every notification binder and reader, serializing the allNotifications
   * column in both directions.
   */
  public final ConversationConverter __conversationConverter = new ConversationConverter();

  public final EntityInsertAdapter __insertAdapterOfJunkNotification;

  public final EntityInsertAdapter __insertAdapterOfAppsGroup;

  /**
   * Converts the allApps column of AppsGroup to text on write and back to an ArrayList on read.
   */
  public final StringListConverter __stringListConverter = new StringListConverter();

  public final EntityDeleteOrUpdateAdapter __deleteAdapterOfAppsGroup;

  public final EntityDeleteOrUpdateAdapter __updateAdapterOfAppsGroup;

  /**
   * Each adapter is built once here and reused for every call. Its placeholder numbers must follow
   * the column order in its SQL string, or values land in the wrong columns.
   */
  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfJunkNotification = new EntityInsertAdapter() {
      @Override
      public final String createQuery() {
          // OR REPLACE lets insertJunk also overwrite an existing junk row that conflicts, for
          // example on the same key.
          return "INSERT OR REPLACE INTO `junkRooms` (`pkgName`,`last_message`,`time`,`allNotifications`) VALUES (?,?,?,?)";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          final JunkNotification entity = (JunkNotification) o;
          // Null strings are bound with bindNull instead of being passed to bindText. The same
          // pattern repeats for every nullable text column.
          if (entity.getPkgName() == null) {
              statement.bindNull(1);
          }
          else {
              statement.bindText(1, entity.getPkgName());
          }
          if (entity.getLast_message() == null) {
              statement.bindNull(2);
          }
          else {
              statement.bindText(2, entity.getLast_message());
          }
          // Time is a primitive long, so it has no null branch and is always bound.
          statement.bindLong(3, entity.getTime());
          // The converter may return null, which is checked below and stored as SQL NULL.
          final String fromConversationList = __conversationConverter.fromConversationList(entity.getAllNotifications());
          if (fromConversationList == null) {
              statement.bindNull(4);
          }
          else {
              statement.bindText(4, fromConversationList);
          }
      }
    };
    this.__insertAdapterOfAppsGroup = new EntityInsertAdapter() {
      @Override
      public final String createQuery() {
          // nullif(?, 0) turns a bound id of 0 into NULL. A group with id 0 is therefore inserted
          // without an explicit id, while id 7 is stored as 7.
          return "INSERT OR ABORT INTO `AppsGroup` (`id`,`groupName`,`allApps`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          final AppsGroup entity = (AppsGroup) o;
          // The group id is always bound as a long, and the nullif in the SQL decides whether it
          // becomes NULL.
          statement.bindLong(1, entity.getGroupId());
          if (entity.getGroupName() == null) {
              statement.bindNull(2);
          }
          else {
              statement.bindText(2, entity.getGroupName());
          }
          // The group's string list is stored as one text value, or as NULL if the converter gives
          // null.
          final String fromListString = __stringListConverter.fromListString(entity.getAllApps());
          if (fromListString == null) {
              statement.bindNull(3);
          }
          else {
              statement.bindText(3, fromListString);
          }
      }
    };
    this.__insertAdapterOfHistoryNotification = new EntityInsertAdapter() {
      @Override
      public final String createQuery() {
          // Same columns and binding as the junk insert, but aimed at historyRooms.
          return "INSERT OR REPLACE INTO `historyRooms` (`pkgName`,`last_message`,`time`,`allNotifications`) VALUES (?,?,?,?)";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          final HistoryNotification entity = (HistoryNotification) o;
          if (entity.getPkgName() == null) {
              statement.bindNull(1);
          }
          else {
              statement.bindText(1, entity.getPkgName());
          }
          if (entity.getLast_message() == null) {
              statement.bindNull(2);
          }
          else {
              statement.bindText(2, entity.getLast_message());
          }
          statement.bindLong(3, entity.getTime());
          final String fromConversationList = __conversationConverter.fromConversationList(entity.getAllNotifications());
          if (fromConversationList == null) {
              statement.bindNull(4);
          }
          else {
              statement.bindText(4, fromConversationList);
          }
      }
    };
    this.__deleteAdapterOfAppsGroup = new EntityDeleteOrUpdateAdapter() {
      @Override
      public final String createQuery() {
          // Rows are matched on id alone. Deleting a group object with id 3 removes row 3 even if
          // its name or apps differ from what is stored.
          return "DELETE FROM `AppsGroup` WHERE `id` = ?";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          // Only the id is read from the object, so the other fields are ignored here.
          statement.bindLong(1, ((AppsGroup) o).getGroupId());
      }
    };
    // update adapter for junk rooms; created but not kept
    new EntityDeleteOrUpdateAdapter() {
      @Override
      public final String createQuery() {
          return "UPDATE OR ABORT `junkRooms` SET `pkgName` = ?,`last_message` = ?,`time` = ?,`allNotifications` = ? WHERE `pkgName` = ?";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          final JunkNotification entity = (JunkNotification) o;
          if (entity.getPkgName() == null) {
              statement.bindNull(1);
          }
          else {
              statement.bindText(1, entity.getPkgName());
          }
          if (entity.getLast_message() == null) {
              statement.bindNull(2);
          }
          else {
              statement.bindText(2, entity.getLast_message());
          }
          statement.bindLong(3, entity.getTime());
          final String fromConversationList = __conversationConverter.fromConversationList(entity.getAllNotifications());
          if (fromConversationList == null) {
              statement.bindNull(4);
          }
          else {
              statement.bindText(4, fromConversationList);
          }
          if (entity.getPkgName() == null) {
              statement.bindNull(5);
          }
          else {
              statement.bindText(5, entity.getPkgName());
          }
      }
    };
    this.__updateAdapterOfAppsGroup = new EntityDeleteOrUpdateAdapter() {
      @Override
      public final String createQuery() {
          // The id is bound both to SET and to WHERE, so the key itself never changes. An id that
          // matches no row updates nothing.
          return "UPDATE OR ABORT `AppsGroup` SET `id` = ?,`groupName` = ?,`allApps` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final SQLiteStatement statement, final Object o) {
          final AppsGroup entity = (AppsGroup) o;
          statement.bindLong(1, entity.getGroupId());
          if (entity.getGroupName() == null) {
              statement.bindNull(2);
          }
          else {
              statement.bindText(2, entity.getGroupName());
          }
          final String fromListString = __stringListConverter.fromListString(entity.getAllApps());
          if (fromListString == null) {
              statement.bindNull(3);
          }
          else {
              statement.bindText(3, fromListString);
          }
          // Parameter 4 feeds the WHERE clause and must equal parameter 1 to keep the key stable.
          statement.bindLong(4, entity.getGroupId());
      }
    };
  }

  @Override
  public void insertHistory(@NonNull final HistoryNotification user) {
    // The arguments mean read-write and inside a transaction. The call blocks the caller until the
    // insert finishes, and a failure rolls the work back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHistoryNotification.insert(_connection, user);
      return null;
    });
  }

  @Override
  public void insertJunk(@NonNull final JunkNotification junk) {
    // Goes through the REPLACE adapter, so an existing row for the same key is overwritten rather
    // than rejected.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfJunkNotification.insert(_connection, junk);
      return null;
    });
  }

  @Override
  public void insertGroup(@NonNull final AppsGroup appsGroup) {
    // Uses the ABORT adapter: a conflict throws out of performBlocking, and nothing is inserted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAppsGroup.insert(_connection, appsGroup);
      return null;
    });
  }

  @Override
  public void deleteGroup(@NonNull final AppsGroup appsGroup) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle reports how many rows it affected, but that count is discarded, so a missing group
      // fails silently.
      __deleteAdapterOfAppsGroup.handle(_connection, appsGroup);
      return null;
    });
  }

  @Override
  public void updateGroup(@NonNull final AppsGroup appsGroup) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same silent outcome as deleteGroup when no row has this id.
      __updateAdapterOfAppsGroup.handle(_connection, appsGroup);
      return null;
    });
  }

  @Override
  public void clearGroups() {
    // Deletes every group in one statement inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM AppsGroup";
      // try-with-resources closes the prepared statement even if step throws.
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        _stmt.step();
        return null;
      }
    });
  }

  @Override
  public JunkNotification getJunk(final String pkg) {
    // The SQL is built outside the lambda and captured, while pkg is bound inside it for each
    // execution.
    final String _sql = "SELECT * FROM junkRooms WHERE pkgName = ?";
    // Read-only and outside a transaction: a single blocking query on the calling thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // A null pkg is bound as NULL. Since "pkgName = NULL" is never true in SQL, the method
        // then returns null.
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        // Column positions are resolved by name once, before stepping. A missing column throws
        // instead of returning a partial object.
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfAllNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allNotifications");
        final JunkNotification _result;
        // step is called once, so at most one row is read. When no row matches, the result is
        // null.
        if (_stmt.step()) {
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpLast_message;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLast_message = null;
          } else {
            _tmpLast_message = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTime;
          // getLong is read without a null check because the entity field is a primitive long.
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final ArrayList _tmpAllNotifications;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAllNotifications)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAllNotifications);
          }
          // The text, null included, goes straight to the converter, and whatever it returns
          // becomes the entity's list.
          _tmpAllNotifications = __conversationConverter.toConversationList(_tmp);
          _result = new JunkNotification(_tmpPkgName,_tmpLast_message,_tmpTime,_tmpAllNotifications);
        } else {
          _result = null;
        }
        return _result;
      }
    });
  }

  @Override
  public LiveData<List<HistoryNotification>> observeHistory() {
    final String _sql = "SELECT * FROM historyRooms ORDER BY time DESC";
    // The LiveData is tied to historyRooms. The query runs again whenever that table is
    // invalidated, and each run builds a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"historyRooms"}, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfAllNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allNotifications");
        final List<HistoryNotification> _result = new ArrayList<HistoryNotification>();
        // Loops until step reports no more rows. An empty table gives an empty list rather than
        // null.
        while (_stmt.step()) {
          final HistoryNotification _item;
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpLast_message;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLast_message = null;
          } else {
            _tmpLast_message = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final ArrayList _tmpAllNotifications;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAllNotifications)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAllNotifications);
          }
          // Each row's notification text is decoded separately by the shared converter.
          _tmpAllNotifications = __conversationConverter.toConversationList(_tmp);
          _item = new HistoryNotification(_tmpPkgName,_tmpLast_message,_tmpTime,_tmpAllNotifications);
          _result.add(_item);
        }
        return _result;
      }
    });
  }

  @Override
  public void deleteJunk(final String pkg) {
    // Runs as a write transaction. A null or unknown package deletes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM junkRooms WHERE pkgName = ?";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _stmt.step();
        return null;
      }
    });
  }

  @Override
  public void clearJunk() {
    // Removes all junk rows in one statement and leaves the other tables untouched.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM junkRooms";
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        _stmt.step();
        return null;
      }
    });
  }

  @Override
  public LiveData<AppsGroup> observeGroup(final String groupName) {
    final String _sql = "SELECT * FROM AppsGroup WHERE groupName = ?";
    // The LiveData re-queries whenever AppsGroup changes, including changes to groups with other
    // names.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AppsGroup"}, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        if (groupName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupName);
        }
        // The id column maps to the entity's group id, which getGroupId also reads on the write
        // side.
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfAllApps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allApps");
        final AppsGroup _result;
        // Only the first matching row is mapped. With no match, the LiveData value is null.
        if (_stmt.step()) {
          final AppsGroup _tmp;
          final int _tmpGroupId;
          // The stored long is narrowed to int to fit the AppsGroup constructor.
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final ArrayList<String> _tmpAllApps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAllApps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAllApps);
          }
          // Decodes allApps with the same converter that encoded it in the group adapters.
          _tmpAllApps = __stringListConverter.toListString(_tmp_1);
          _tmp = new AppsGroup(_tmpGroupId,_tmpGroupName,_tmpAllApps);
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      }
    });
  }

  @Override
  public LiveData<List<AppsGroup>> observeGroups() {
    final String _sql = "SELECT * FROM AppsGroup";
    // Observes the whole table without ordering, so observers should not rely on the row order.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AppsGroup"}, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfAllApps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allApps");
        final List<AppsGroup> _result = new ArrayList<AppsGroup>();
        // Each row becomes a new AppsGroup. No rows gives an empty list.
        while (_stmt.step()) {
          final AppsGroup _item;
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final ArrayList<String> _tmpAllApps;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAllApps)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAllApps);
          }
          _tmpAllApps = __stringListConverter.toListString(_tmp);
          _item = new AppsGroup(_tmpGroupId,_tmpGroupName,_tmpAllApps);
          _result.add(_item);
        }
        return _result;
      }
    });
  }

  @Override
  public List<AppsGroup> getAllGroups() {
    final String _sql = "SELECT * FROM AppsGroup";
    // Maps rows the same way as observeGroups, but as a single blocking read-only query that does
    // not track changes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfAllApps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allApps");
        final List<AppsGroup> _result = new ArrayList<AppsGroup>();
        while (_stmt.step()) {
          final AppsGroup _item;
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final ArrayList<String> _tmpAllApps;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfAllApps)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfAllApps);
          }
          _tmpAllApps = __stringListConverter.toListString(_tmp);
          _item = new AppsGroup(_tmpGroupId,_tmpGroupName,_tmpAllApps);
          _result.add(_item);
        }
        return _result;
      }
    });
  }

  @Override
  public List<JunkNotification> getAllJunk() {
    final String _sql = "SELECT * FROM junkRooms ORDER BY time DESC";
    // Newest-first ordering comes from the SQL. The mapping matches getJunk, except that every row
    // is collected.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfAllNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allNotifications");
        final List<JunkNotification> _result = new ArrayList<JunkNotification>();
        while (_stmt.step()) {
          // Ternaries replace the if/else null checks used elsewhere, and the result is the same.
          final String _tmpPkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          final String _tmpLast_message = _stmt.isNull(_columnIndexOfLastMessage) ? null : _stmt.getText(_columnIndexOfLastMessage);
          final long _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final String _tmp = _stmt.isNull(_columnIndexOfAllNotifications) ? null : _stmt.getText(_columnIndexOfAllNotifications);
          // Rows are converted one at a time, so a converter failure on any row aborts the whole
          // call.
          _result.add(new JunkNotification(_tmpPkgName, _tmpLast_message, _tmpTime, __conversationConverter.toConversationList(_tmp)));
        }
        return _result;
      }
    });
  }
}
