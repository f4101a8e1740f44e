package com.app.batterysaver.room.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.AppsGroup;

/**
 * Binds an AppsGroup to the insert, with the id first, then name and app list.
 */
class NotificationDao_Impl$2 extends EntityInsertAdapter {
    public final NotificationDao_Impl dao;

    public NotificationDao_Impl$2(final NotificationDao_Impl dao) {
        super();
        this.dao = dao;
    }
    
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so 0 means the key is not yet assigned. Any
        // other id is inserted as given, and a clash aborts.
        return "INSERT OR ABORT INTO `AppsGroup` (`id`,`groupName`,`allApps`) VALUES (nullif(?, 0),?,?)";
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
        // The app list is stored as text; a null conversion becomes NULL.
        final String fromListString = this.dao.__stringListConverter.fromListString(entity.getAllApps());
        if (fromListString == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindText(3, fromListString);
        }
    }
}
