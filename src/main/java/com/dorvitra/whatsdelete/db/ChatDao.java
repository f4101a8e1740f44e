/*
 * Declares the reads and writes on stored chat rooms that ChatDao_Impl carries out. getChat,
 * updateChatJson and deleteUser select by room name, while the other lookups, updates and
 * deleteChat select by packageName.
 */
package com.dorvitra.whatsdelete.db;

import androidx.room.Dao;

import com.dorvitra.whatsdelete.model.Chat;

import java.util.List;

@Dao
public interface ChatDao {

    List<Chat> getChatsByPackage(String packageName);

    Chat getChat(String name);

    void insertChat(Chat chat);


    String getLastMessage(String chatRoom);

    void deleteChat(String chatRoom);


    void updateLastMessage(String chatRoom, String lastMessage);

    void updateChatPackage(String chatRoom, String packageName);

    // These two address one room by its name.
    void updateChatJson(String allChats, String name);

    void deleteUser(String name);
}
