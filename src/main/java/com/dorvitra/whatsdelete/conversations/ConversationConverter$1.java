/*
 * Captures List<Conversation> as a full generic Type so Gson serializes each element as a
 * Conversation.
 */
package com.dorvitra.whatsdelete.conversations;

import com.google.gson.reflect.TypeToken;
import com.dorvitra.whatsdelete.model.Conversation;

import java.util.List;

class ConversationConverter$1 extends TypeToken<List<Conversation>> {
    public ConversationConverter$1() {
    }
}
