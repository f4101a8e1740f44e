/*
 * Maps PredefinedApps objects to and from rows of the PredefinedApps table through the
 * RoomDatabase it is built with. The constructor prepares three statement adapters: insert, delete
 * by id and update by id. Each adapter pairs a SQL string with a bind step that fills its
 * placeholders from an entity's fields. Reads run "select * from PredefinedApps" either once as a
 * blocking call, or inside LiveData that the database's invalidation tracker re-runs when the
 * table changes. Every read turns each row into a new PredefinedApps by fixed column position, so
 * the table's column order, pkgName through id, must match.
 */
package com.dorvitra.whatsdelete.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.dorvitra.whatsdelete.model.PredefinedApps;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppsDaoAccess_Impl implements AppsDaoAccess {
  // Database that every adapter and query lambda runs its statements on.
  public final @NonNull RoomDatabase database;

  // Writes a whole entity with INSERT OR REPLACE; only insertApp uses it.
  public final @NonNull EntityInsertAdapter<PredefinedApps> insertAdapter;

  // Deletes the row whose id equals the entity's rowIndex; only deleteApp uses it.
  public final @NonNull EntityDeleteOrUpdateAdapter<PredefinedApps> deleteAdapter;

  // Rewrites every column of the row whose id equals rowIndex; only updateApp uses it.
  public final @NonNull EntityDeleteOrUpdateAdapter<PredefinedApps> updateAdapter;

  // The adapters are built once here and have no fields of their own, so one DAO instance serves
  // repeated calls.
  public AppsDaoAccess_Impl(@NonNull RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapter<PredefinedApps>() {
      @Override
      public final void bind(@NonNull SQLiteStatement statement,
          PredefinedApps entity) {
        // Placeholders 1 to 7 follow the column list in createQuery, and each absent String is
        // bound as SQL NULL rather than as text.
        if (entity.pkgName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.pkgName);
        }
        if (entity.appName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.appName);
        }
        if (entity.versionCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.versionCode);
        }
        if (entity.apkLength == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.apkLength);
        }
        if (entity.installDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.installDate);
        }
        if (entity.uninstallDate == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.uninstallDate);
        }
        if (entity.iconPath == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.iconPath);
        }
        // The Boolean has three states: true binds 1, false binds 0 and null binds SQL NULL, so a
        // flag that was never set stays distinct from false.
        final Integer _tmp = entity.isChecked == null ? null : (entity.isChecked ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // rowIndex is a primitive, so it is always bound, and the nullif in the query turns a
        // value of 0 into a NULL id.
        statement.bindLong(9, entity.rowIndex);
      }

      @Override
      public final @NonNull String createQuery() {
        // nullif(?, 0) writes a NULL id instead of 0 when rowIndex was left at 0. OR REPLACE means
        // a row that clashes on a key or unique constraint is deleted, and this one is written in
        // its place.
        return "INSERT OR REPLACE INTO `PredefinedApps` (`pkgName`,`appName`,`versionCode`,`apkLength`,`installDate`,`uninstallDate`,`iconPath`,`isChecked`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    this.deleteAdapter = new EntityDeleteOrUpdateAdapter<PredefinedApps>() {
      @Override
      public final void bind(@NonNull SQLiteStatement statement,
          PredefinedApps entity) {
        // Only the id is bound, so the entity's other fields play no part. An entity with rowIndex
        // 0 matches a row only if one has id 0.
        statement.bindLong(1, entity.rowIndex);
      }

      @Override
      public final @NonNull String createQuery() {
        return "DELETE FROM `PredefinedApps` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<PredefinedApps>() {
      @Override
      public final void bind(@NonNull SQLiteStatement statement,
          PredefinedApps entity) {
        if (entity.pkgName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.pkgName);
        }
        if (entity.appName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.appName);
        }
        if (entity.versionCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.versionCode);
        }
        if (entity.apkLength == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.apkLength);
        }
        if (entity.installDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.installDate);
        }
        if (entity.uninstallDate == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.uninstallDate);
        }
        if (entity.iconPath == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.iconPath);
        }
        // Uses the same 1/0/NULL encoding as the insert adapter, so an update followed by a read
        // returns the same Boolean.
        final Integer _tmp = entity.isChecked == null ? null : (entity.isChecked ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // rowIndex fills both the SET id slot and the WHERE slot, so the row keeps its id. If no
        // row has that id, the update changes nothing.
        statement.bindLong(9, entity.rowIndex);
        statement.bindLong(10, entity.rowIndex);
      }

      @Override
      public final @NonNull String createQuery() {
        // OR ABORT makes a constraint clash fail this statement and undo it, rather than replacing
        // another row as the insert does.
        return "UPDATE OR ABORT `PredefinedApps` SET `pkgName` = ?,`appName` = ?,`versionCode` = ?,`apkLength` = ?,`installDate` = ?,`uninstallDate` = ?,`iconPath` = ?,`isChecked` = ?,`id` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public @NonNull List getAllApps() {
    final String _sql = "select * from PredefinedApps";
    // The flags ask for a read-only connection outside a transaction, and the call blocks the
    // calling thread until the lambda returns its list.
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // These positions are fixed rather than looked up by name. They rely on select * returning
        // pkgName, appName, versionCode, apkLength, installDate, uninstallDate, iconPath,
        // isChecked and id in that order.
        final int _columnIndexOfPkgName = 0;
        final int _columnIndexOfAppName = 1;
        final int _columnIndexOfVersionCode = 2;
        final int _columnIndexOfApkLength = 3;
        final int _columnIndexOfInstallDate = 4;
        final int _columnIndexOfUninstallDate = 5;
        final int _columnIndexOfIconPath = 6;
        final int _columnIndexOfIsChecked = 7;
        final int _columnIndexOfRowIndex = 8;
        // An empty table yields an empty list, never null.
        final @NonNull List _result = new ArrayList();
        while (_stmt.step()) {
          final PredefinedApps _item;
          _item = new PredefinedApps();
          _item.pkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          _item.appName = _stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName);
          _item.versionCode = _stmt.isNull(_columnIndexOfVersionCode) ? null : _stmt.getText(_columnIndexOfVersionCode);
          _item.apkLength = _stmt.isNull(_columnIndexOfApkLength) ? null : _stmt.getText(_columnIndexOfApkLength);
          _item.installDate = _stmt.isNull(_columnIndexOfInstallDate) ? null : _stmt.getText(_columnIndexOfInstallDate);
          _item.uninstallDate = _stmt.isNull(_columnIndexOfUninstallDate) ? null : _stmt.getText(_columnIndexOfUninstallDate);
          _item.iconPath = _stmt.isNull(_columnIndexOfIconPath) ? null : _stmt.getText(_columnIndexOfIconPath);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsChecked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsChecked));
          }
          // Any non-zero stored value reads as true: 1 and 2 both give true, 0 gives false and
          // NULL gives null.
          _item.isChecked = _tmp == null ? null : _tmp != 0;
          // id is read as a long and narrowed to int to fill rowIndex.
          _item.rowIndex = (int) (_stmt.getLong(_columnIndexOfRowIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public @NonNull List getAppsByPackage(final String preData) {
    final String _sql = "select * from PredefinedApps where pkgName=?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null preData binds SQL NULL, and pkgName=NULL is never true in SQL, so a null argument
        // returns an empty list, even if some rows have a NULL pkgName.
        if (preData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, preData);
        }
        final int _columnIndexOfPkgName = 0;
        final int _columnIndexOfAppName = 1;
        final int _columnIndexOfVersionCode = 2;
        final int _columnIndexOfApkLength = 3;
        final int _columnIndexOfInstallDate = 4;
        final int _columnIndexOfUninstallDate = 5;
        final int _columnIndexOfIconPath = 6;
        final int _columnIndexOfIsChecked = 7;
        final int _columnIndexOfRowIndex = 8;
        final @NonNull List _result = new ArrayList();
        while (_stmt.step()) {
          final PredefinedApps _item;
          _item = new PredefinedApps();
          _item.pkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          _item.appName = _stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName);
          _item.versionCode = _stmt.isNull(_columnIndexOfVersionCode) ? null : _stmt.getText(_columnIndexOfVersionCode);
          _item.apkLength = _stmt.isNull(_columnIndexOfApkLength) ? null : _stmt.getText(_columnIndexOfApkLength);
          _item.installDate = _stmt.isNull(_columnIndexOfInstallDate) ? null : _stmt.getText(_columnIndexOfInstallDate);
          _item.uninstallDate = _stmt.isNull(_columnIndexOfUninstallDate) ? null : _stmt.getText(_columnIndexOfUninstallDate);
          _item.iconPath = _stmt.isNull(_columnIndexOfIconPath) ? null : _stmt.getText(_columnIndexOfIconPath);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsChecked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsChecked));
          }
          _item.isChecked = _tmp == null ? null : _tmp != 0;
          _item.rowIndex = (int) (_stmt.getLong(_columnIndexOfRowIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same query as getAppsByPackage but reads only the first matching row. Later matches
  // are skipped, and no match returns null.
  @Override
  public PredefinedApps getAppByPackage(final String preData) {
    final String _sql = "select * from PredefinedApps where pkgName=?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (preData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, preData);
        }
        final int _columnIndexOfPkgName = 0;
        final int _columnIndexOfAppName = 1;
        final int _columnIndexOfVersionCode = 2;
        final int _columnIndexOfApkLength = 3;
        final int _columnIndexOfInstallDate = 4;
        final int _columnIndexOfUninstallDate = 5;
        final int _columnIndexOfIconPath = 6;
        final int _columnIndexOfIsChecked = 7;
        final int _columnIndexOfRowIndex = 8;
        final PredefinedApps _result;
        // step is called once: true means a row is available to read, false means nothing matched.
        if (_stmt.step()) {
          _result = new PredefinedApps();
          _result.pkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          _result.appName = _stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName);
          _result.versionCode = _stmt.isNull(_columnIndexOfVersionCode) ? null : _stmt.getText(_columnIndexOfVersionCode);
          _result.apkLength = _stmt.isNull(_columnIndexOfApkLength) ? null : _stmt.getText(_columnIndexOfApkLength);
          _result.installDate = _stmt.isNull(_columnIndexOfInstallDate) ? null : _stmt.getText(_columnIndexOfInstallDate);
          _result.uninstallDate = _stmt.isNull(_columnIndexOfUninstallDate) ? null : _stmt.getText(_columnIndexOfUninstallDate);
          _result.iconPath = _stmt.isNull(_columnIndexOfIconPath) ? null : _stmt.getText(_columnIndexOfIconPath);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsChecked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsChecked));
          }
          _result.isChecked = _tmp == null ? null : _tmp != 0;
          _result.rowIndex = (int) (_stmt.getLong(_columnIndexOfRowIndex));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns LiveData whose value is the whole table as a list. The query runs when the LiveData is
  // observed and again after the invalidation tracker reports a change to PredefinedApps.
  @Override
  public LiveData observeAppList() {
    final String _sql = "select * from PredefinedApps";
    // The table-name array ties refreshes to PredefinedApps alone, so writes to other tables do
    // not re-run this query. The false argument runs the query outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"PredefinedApps"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPkgName = 0;
        final int _columnIndexOfAppName = 1;
        final int _columnIndexOfVersionCode = 2;
        final int _columnIndexOfApkLength = 3;
        final int _columnIndexOfInstallDate = 4;
        final int _columnIndexOfUninstallDate = 5;
        final int _columnIndexOfIconPath = 6;
        final int _columnIndexOfIsChecked = 7;
        final int _columnIndexOfRowIndex = 8;
        final @NonNull List _result = new ArrayList();
        while (_stmt.step()) {
          final PredefinedApps _item;
          _item = new PredefinedApps();
          _item.pkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          _item.appName = _stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName);
          _item.versionCode = _stmt.isNull(_columnIndexOfVersionCode) ? null : _stmt.getText(_columnIndexOfVersionCode);
          _item.apkLength = _stmt.isNull(_columnIndexOfApkLength) ? null : _stmt.getText(_columnIndexOfApkLength);
          _item.installDate = _stmt.isNull(_columnIndexOfInstallDate) ? null : _stmt.getText(_columnIndexOfInstallDate);
          _item.uninstallDate = _stmt.isNull(_columnIndexOfUninstallDate) ? null : _stmt.getText(_columnIndexOfUninstallDate);
          _item.iconPath = _stmt.isNull(_columnIndexOfIconPath) ? null : _stmt.getText(_columnIndexOfIconPath);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsChecked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsChecked));
          }
          _item.isChecked = _tmp == null ? null : _tmp != 0;
          _item.rowIndex = (int) (_stmt.getLong(_columnIndexOfRowIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same query as observeAppList, but each call builds a new LiveData instance with its
  // own refreshes.
  @Override
  public LiveData observeApps() {
    final String _sql = "select * from PredefinedApps";
    return database.getInvalidationTracker().createLiveData(new String[] {"PredefinedApps"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPkgName = 0;
        final int _columnIndexOfAppName = 1;
        final int _columnIndexOfVersionCode = 2;
        final int _columnIndexOfApkLength = 3;
        final int _columnIndexOfInstallDate = 4;
        final int _columnIndexOfUninstallDate = 5;
        final int _columnIndexOfIconPath = 6;
        final int _columnIndexOfIsChecked = 7;
        final int _columnIndexOfRowIndex = 8;
        final @NonNull List _result = new ArrayList();
        while (_stmt.step()) {
          final PredefinedApps _item;
          _item = new PredefinedApps();
          _item.pkgName = _stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName);
          _item.appName = _stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName);
          _item.versionCode = _stmt.isNull(_columnIndexOfVersionCode) ? null : _stmt.getText(_columnIndexOfVersionCode);
          _item.apkLength = _stmt.isNull(_columnIndexOfApkLength) ? null : _stmt.getText(_columnIndexOfApkLength);
          _item.installDate = _stmt.isNull(_columnIndexOfInstallDate) ? null : _stmt.getText(_columnIndexOfInstallDate);
          _item.uninstallDate = _stmt.isNull(_columnIndexOfUninstallDate) ? null : _stmt.getText(_columnIndexOfUninstallDate);
          _item.iconPath = _stmt.isNull(_columnIndexOfIconPath) ? null : _stmt.getText(_columnIndexOfIconPath);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsChecked)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsChecked));
          }
          _item.isChecked = _tmp == null ? null : _tmp != 0;
          _item.rowIndex = (int) (_stmt.getLong(_columnIndexOfRowIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertApp(final PredefinedApps app) {
    // The flags ask for a writable connection inside a transaction, so the insert commits or rolls
    // back as a unit. The lambda returns Unit because performBlocking expects a value.
    DBUtil.performBlocking(database, false, true, _connection -> {
      insertAdapter.insert(_connection, app);
      return Unit.INSTANCE;
    });
  }

  // Deletes by id alone through deleteAdapter. Passing an entity obtained from one of the reads
  // keeps its rowIndex equal to the stored id.
  @Override
  public void deleteApp(final PredefinedApps app) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      deleteAdapter.handle(_connection, app);
      return Unit.INSTANCE;
    });
  }

  // Writes every column of the matching row from app, so a field left null in app becomes NULL in
  // the table instead of keeping its old value.
  @Override
  public void updateApp(final PredefinedApps app) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      updateAdapter.handle(_connection, app);
      return Unit.INSTANCE;
    });
  }
}
