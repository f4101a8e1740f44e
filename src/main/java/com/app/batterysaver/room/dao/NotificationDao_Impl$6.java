package com.app.batterysaver.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.AppsGroup;

/**
 * Binds the id twice: once as the new value and once as the WHERE key.
 */
class NotificationDao_Impl$6 extends EntityDeleteOrUpdateAdapter {
    public final NotificationDao_Impl dao;

    public NotificationDao_Impl$6(final NotificationDao_Impl dao) {
        super();
        this.dao = dao;
    }
    
    @Override
    public final String createQuery() {
        // Because the SET and WHERE ids are equal, an update never changes a group's id. An id
        // with no stored row changes nothing.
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
        final String fromListString = this.dao.__stringListConverter.fromListString(entity.getAllApps());
        if (fromListString == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindText(3, fromListString);
        }
        // This must stay the same id bound at position 1, or the update would move the row to a
        // different key.
        statement.bindLong(4, entity.getGroupId());
    }
}
