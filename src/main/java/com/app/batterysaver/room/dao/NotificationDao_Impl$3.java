package com.app.batterysaver.room.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.app.batterysaver.room.entity.HistoryNotification;

/**
 * Binds a HistoryNotification to the insert. Placeholders 1 to 4 follow the column list order.
 */
class NotificationDao_Impl$3 extends EntityInsertAdapter {
    public final NotificationDao_Impl dao;

    public NotificationDao_Impl$3(final NotificationDao_Impl dao) {
        super();
        this.dao = dao;
    }
    
    @Override
    public final String createQuery() {
        // OR REPLACE means a new entry with an existing key replaces the earlier one instead of
        // adding a row.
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
        // Time is a primitive long, so it is never bound as NULL.
        statement.bindLong(3, entity.getTime());
        // The notification list is stored as text. A null conversion is stored as NULL.
        final String fromConversationList = this.dao.__conversationConverter.fromConversationList(entity.getAllNotifications());
        if (fromConversationList == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindText(4, fromConversationList);
        }
    }
}
