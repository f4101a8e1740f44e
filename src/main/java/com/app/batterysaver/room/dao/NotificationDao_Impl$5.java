package com.app.batterysaver.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.JunkNotification;

/**
 * Binds five placeholders: the four new column values, then pkgName again for the WHERE clause.
 */
class NotificationDao_Impl$5 extends EntityDeleteOrUpdateAdapter {
    public final NotificationDao_Impl dao;

    public NotificationDao_Impl$5(final NotificationDao_Impl dao) {
        super();
        this.dao = dao;
    }
    
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing rows.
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
        final String fromConversationList = this.dao.__conversationConverter.fromConversationList(entity.getAllNotifications());
        if (fromConversationList == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindText(4, fromConversationList);
        }
        // Both pkgName bindings come from the same getter, so the row is found by its current
        // pkgName. A null pkgName matches no row.
        if (entity.getPkgName() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindText(5, entity.getPkgName());
        }
    }
}
