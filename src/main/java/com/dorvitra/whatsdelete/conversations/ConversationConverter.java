/*
 * Converts a list of Conversation objects to a Gson JSON string and back, using a captured generic
 * type each way; a null input gives null in both directions.
 */
package com.dorvitra.whatsdelete.conversations;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ConversationConverter {
    public static String fromConversations(List list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list, new ConversationConverter$1().getType());
    }

    public static ArrayList toConversations(String json) {
        if (json == null) {
            return null;
        }
        return (ArrayList) new Gson().fromJson(json, new ConversationConverter$2().getType());
    }
}
