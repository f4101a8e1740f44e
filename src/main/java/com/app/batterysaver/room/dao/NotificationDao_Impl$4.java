package com.app.batterysaver.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.AppsGroup;

/**
 * Only the id is bound, so the other fields of the entity play no part in the delete.
 */
class NotificationDao_Impl$4 extends EntityDeleteOrUpdateAdapter {
    public NotificationDao_Impl$4() {
    }
    
    @Override
    public final String createQuery() {
        return "DELETE FROM `AppsGroup` WHERE `id` = ?";
    }

    @Override
    public final void bind(final SQLiteStatement statement, final Object o) {
        statement.bindLong(1, ((AppsGroup) o).getGroupId());
    }
}
