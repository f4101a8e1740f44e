/*
 * Runs the SQL for the chatRooms table through Room. One insert-or-replace adapter and three
 * shared prepared statements are built once in the constructor and reused by every call. Each
 * write runs in a transaction that commits only if the statement finishes without throwing. Each
 * read acquires a pooled query, maps cursor rows to Chat objects, and closes the cursor and
 * releases the query in finally. The message list is stored as one text column, converted by
 * ConversationConverter on insert and on the single-user read.
 */
package com.q4u.vewdeletedmessage.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.q4u.vewdeletedmessage.room.entity.Chat;
import com.q4u.vewdeletedmessage.room.entity.Conversation;
import com.q4u.vewdeletedmessage.room.typeconverters.ConversationConverter;

import java.util.ArrayList;
import java.util.List;

public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChat;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversations;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * One converter instance turns a message list into the stored text and back; insert and
   * fetchChatsOfUser both use it.
   */
  private final ConversationConverter __conversationConverter = new ConversationConverter();

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing row on a unique key replaces it
        // whole. The five values are bound in the listed column order, 1 to 5.
        return "INSERT OR REPLACE INTO `chatRooms`(`name`,`last_message`,`time`,`allChats`,`dp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastMessage());
        }
        // time is a primitive long, so it has no null case and is always bound.
        stmt.bindLong(3, value.getTime());
        final String _tmp;
        // The message list is serialized into one string; if the converter returns null, the
        // column is stored as NULL.
        _tmp = __conversationConverter.fromConversationList(value.getAllMessages());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getDp());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire. Each acquire must be paired
    // with release in finally, or the next acquire compiles a fresh copy instead of reusing this
    // one.
    this.__preparedStmtOfUpdateConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites the whole stored message text of every row with this name; a name with no row
        // changes nothing.
        final String _query = "UPDATE chatRooms SET allChats=? WHERE name=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chatRooms SET last_message=? WHERE name=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatRooms WHERE name=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(Chat chat) {
    // endTransaction rolls back unless setTransactionSuccessful was reached, so an insert that
    // throws leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConversations(String conversations, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversations.acquire();
    __db.beginTransaction();
    try {
      // Placeholders are 1-based: argument 1 is the new text and argument 2 the name. A null name
      // binds NULL, and in SQL name=NULL matches no row, so nothing is updated.
      int _argIndex = 1;
      if (conversations == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conversations);
      }
      _argIndex = 2;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      // executeUpdateDelete returns the number of changed rows, but the count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the pool only after the transaction has ended, whether it
      // committed or rolled back.
      __preparedStmtOfUpdateConversations.release(_stmt);
    }
  }

  @Override
  public void updateLastMessage(String lastMessage, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (lastMessage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastMessage);
      }
      _argIndex = 2;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastMessage.release(_stmt);
    }
  }

  @Override
  public void deleteUser(String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      // Deletes every row with a matching name; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public List<Chat> fetchChatRooms() {
    // The list query leaves out allChats and setAllMessages is never called here, so these Chats
    // carry no parsed messages; only fetchChatsOfUser fills them.
    final String _sql = "SELECT name, last_message, time, dp FROM chatRooms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDp = _cursor.getColumnIndexOrThrow("dp");
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final byte[] _tmpDp;
        // A NULL dp cell comes back from getBlob as null.
        _tmpDp = _cursor.getBlob(_cursorIndexOfDp);
        _item = new Chat();
        _item.setName(_tmpName);
        _item.setLastMessage(_tmpLastMessage);
        _item.setTime(_tmpTime);
        _item.setDp(_tmpDp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor first, then releasing the query, returns the query object to Room's
      // pool for reuse.
      _statement.release();
    }
  }

  @Override
  public Chat fetchChatsOfUser(String name) {
    final String _sql = "SELECT * FROM chatRooms WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfAllMessages = _cursor.getColumnIndexOrThrow("allChats");
      final int _cursorIndexOfDp = _cursor.getColumnIndexOrThrow("dp");
      final Chat _result;
      // Only the first row is read. If several rows share the name the rest are ignored, and if
      // none match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final List<Conversation> _tmpAllMessages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAllMessages);
        // The stored text is parsed back into Conversation objects; a NULL allChats cell passes
        // null to the converter.
        _tmpAllMessages = __conversationConverter.toConversationList(_tmp);
        final byte[] _tmpDp;
        _tmpDp = _cursor.getBlob(_cursorIndexOfDp);
        _result = new Chat();
        _result.setName(_tmpName);
        _result.setLastMessage(_tmpLastMessage);
        _result.setTime(_tmpTime);
        _result.setAllMessages(_tmpAllMessages);
        _result.setDp(_tmpDp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String allConversationsOfUser(String name) {
    final String _sql = "SELECT allChats FROM chatRooms WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Reads column 0, the only column selected. null comes back both when no row matches and
        // when allChats is NULL, so a caller cannot tell the two apart.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
