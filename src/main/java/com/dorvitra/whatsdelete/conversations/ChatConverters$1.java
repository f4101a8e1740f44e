/*
 * Captures ArrayList<String> as a full generic Type that Gson can read at runtime.
 */
package com.dorvitra.whatsdelete.conversations;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChatConverters$1 extends TypeToken<ArrayList<String>> {
    public ChatConverters$1() {
    }
}
