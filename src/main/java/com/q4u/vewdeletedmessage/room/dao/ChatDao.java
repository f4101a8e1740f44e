/*
 * Declares the reads and writes on the chat room table, each keyed by a chat's name; ChatDao_Impl
 * runs them as SQLite statements.
 */
package com.q4u.vewdeletedmessage.room.dao;

import com.q4u.vewdeletedmessage.room.entity.Chat;

import java.util.List;

public interface ChatDao {

    void insertMessage(Chat chat);

    void updateConversations(String conversations, String name);

    void updateLastMessage(String lastMessage, String name);

    void deleteUser(String name);

    List<Chat> fetchChatRooms();

    Chat fetchChatsOfUser(String name);

    /**
     * Returns the stored message text as it is, without parsing it into a list.
     */
    String allConversationsOfUser(String name);


}
