/*
 * Captures List<Conversation> as a full generic Type so Gson builds Conversation elements when
 * parsing JSON.
 */
package com.dorvitra.whatsdelete.conversations;

import com.google.gson.reflect.TypeToken;
import com.dorvitra.whatsdelete.model.Conversation;

import java.util.List;

class ConversationConverter$2 extends TypeToken<List<Conversation>> {
    public ConversationConverter$2() {
    }
}
