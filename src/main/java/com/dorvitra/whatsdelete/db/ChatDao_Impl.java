/*
 * Stores and queries chat rooms in the chatRooms table for ChatDao. Chat fields map to columns in
 * order: id to name, title to last_message, timestamp to time, conversations to allChats, avatar
 * to dp and jid to packageName. The conversations list passes through ConversationConverter to
 * text on insert and back on every read. updateChatJson writes the allChats text as given. Reads
 * block on a read-only connection and writes run inside a transaction. getChat, updateChatJson and
 * deleteUser pick one room by name, while the other lookups and changes pick every room with a
 * given packageName.
 */
package com.dorvitra.whatsdelete.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.dorvitra.whatsdelete.conversations.ConversationConverter;
import com.dorvitra.whatsdelete.model.Chat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ChatDao_Impl implements ChatDao {
  // Database shared by every statement this DAO runs.
  public final @NonNull RoomDatabase database;

  public final @NonNull EntityInsertAdapter<Chat> insertAdapter;

  // One converter instance serves both the insert adapter and every read, so the text written for
  // conversations is the same form that is parsed back.
  public final @NonNull ConversationConverter __conversationConverter = new ConversationConverter();

  public ChatDao_Impl(@NonNull RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapter<Chat>() {
      @Override
      public final void bind(@NonNull SQLiteStatement statement, Chat entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.title);
        }
        // timestamp is a primitive long and time is declared NOT NULL, so this value is always
        // bound.
        statement.bindLong(3, entity.timestamp);
        // The converter's text is bound as is, or as NULL when the converter returns null.
        final String _tmp = __conversationConverter.fromConversations(entity.conversations);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.avatar == null) {
          statement.bindNull(5);
        } else {
          // The avatar bytes are stored unchanged as a BLOB in dp.
          statement.bindBlob(5, entity.avatar);
        }
        if (entity.jid == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.jid);
        }
      }

      @Override
      public final @NonNull String createQuery() {
        // name is the primary key, so inserting a Chat whose id matches an existing room replaces
        // that whole row, including its conversations and avatar.
        return "INSERT OR REPLACE INTO `chatRooms` (`name`,`last_message`,`time`,`allChats`,`dp`,`packageName`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public List<Chat> getChatsByPackage(final String packageName) {
    final String _sql = "select * from chatRooms where packageName=?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null packageName binds SQL NULL, and packageName=NULL never matches, so rooms stored
        // with a NULL packageName are not returned here.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        // These positions follow select * over the declared order: name, last_message, time,
        // allChats, dp, packageName.
        final int _columnIndexOfId = 0;
        final int _columnIndexOfTitle = 1;
        final int _columnIndexOfTimestamp = 2;
        final int _columnIndexOfConversations = 3;
        final int _columnIndexOfAvatar = 4;
        final int _columnIndexOfJid = 5;
        final @NonNull List<Chat> _result = new ArrayList<Chat>();
        while (_stmt.step()) {
          final Chat _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final ArrayList _tmpConversations;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfConversations)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfConversations);
          }
          // The converter is called even when allChats is NULL, so what a room without
          // conversations receives depends on toConversations(null).
          _tmpConversations = __conversationConverter.toConversations(_tmp);
          final byte[] _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getBlob(_columnIndexOfAvatar);
          }
          final String _tmpJid;
          if (_stmt.isNull(_columnIndexOfJid)) {
            _tmpJid = null;
          } else {
            _tmpJid = _stmt.getText(_columnIndexOfJid);
          }
          // Builds the Chat through its six-argument constructor, in column order.
          _item = new Chat(_tmpId,_tmpTitle,_tmpTimestamp,_tmpConversations,_tmpAvatar,_tmpJid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Chat getChat(final String name) {
    final String _sql = "select * from chatRooms where name=?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfId = 0;
        final int _columnIndexOfTitle = 1;
        final int _columnIndexOfTimestamp = 2;
        final int _columnIndexOfConversations = 3;
        final int _columnIndexOfAvatar = 4;
        final int _columnIndexOfJid = 5;
        final Chat _result;
        // Only the first row is read. Because name is the primary key there is at most one row,
        // and no match returns null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final ArrayList _tmpConversations;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfConversations)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfConversations);
          }
          _tmpConversations = __conversationConverter.toConversations(_tmp);
          final byte[] _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getBlob(_columnIndexOfAvatar);
          }
          final String _tmpJid;
          if (_stmt.isNull(_columnIndexOfJid)) {
            _tmpJid = null;
          } else {
            _tmpJid = _stmt.getText(_columnIndexOfJid);
          }
          _result = new Chat(_tmpId,_tmpTitle,_tmpTimestamp,_tmpConversations,_tmpAvatar,_tmpJid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertChat(final Chat chat) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      insertAdapter.insert(_connection, chat);
      return Unit.INSTANCE;
    });
  }

  // The argument is matched against packageName. With several rooms under one package, the result
  // is last_message from whichever row SQLite yields first. It is null both when no row matches
  // and when that row's value is NULL.
  @Override
  public String getLastMessage(final String chatRoom) {
    final String _sql = "select last_message from chatRooms where packageName=?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (chatRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chatRoom);
        }
        final String _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteChat(final String chatRoom) {
    // Removes every room whose packageName equals the argument. A null argument removes nothing.
    final String _sql = "delete from chatRooms where packageName=?";
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (chatRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chatRoom);
        }
        // step runs the statement once. A write returns no rows, so its result is unused, and the
        // lambda returns null to satisfy performBlocking.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateLastMessage(final String chatRoom, final String lastMessage) {
    // Sets last_message on every room with the given packageName. The SQL binds lastMessage first
    // and chatRoom second, the reverse of the parameter order.
    final String _sql = "update chatRooms set last_message=? where packageName=?";
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lastMessage);
        }
        _argIndex = 2;
        if (chatRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chatRoom);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateChatPackage(final String chatRoom, final String packageName) {
    // Moves rooms from the packageName passed as chatRoom to the new packageName. For example,
    // ("a", "b") rewrites every row whose packageName is "a" to "b".
    final String _sql = "update chatRooms set packageName =? where packageName=?";
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        if (chatRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chatRoom);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateChatJson(final String allChats, final String name) {
    // allChats is written as given, without ConversationConverter. For getChat and
    // getChatsByPackage to parse it, the text must be in the form toConversations reads back.
    final String _sql = "update chatRooms set allChats=? where name=?";
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (allChats == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, allChats);
        }
        if (name == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, name);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteUser(final String name) {
    // Deletes at most one room, since name is the primary key.
    final String _sql = "delete from chatRooms where name=?";
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, name);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
