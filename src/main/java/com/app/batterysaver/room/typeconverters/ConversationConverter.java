/*
 * Room type converters that turn a list of AppsNotifications into a Gson JSON string and back. In
 * both directions null passes through as null, and no exception is caught here.
 */
package com.app.batterysaver.room.typeconverters;

import androidx.room.TypeConverter;

import com.app.batterysaver.room.entity.AppsNotifications;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ConversationConverter {

    @TypeConverter
    public static String fromConversationList(List list) {
        if (list != null) {
            List whatsapp = list;
            // The TypeToken gives Gson the declared element type to serialize the list with.
            final Type type = new TypeToken<List<? extends AppsNotifications>>() {
            }.getType();

            final Gson gson = new Gson();
            return gson.toJson(whatsapp, type);
        }
        return null;
    }

    @TypeConverter
    public static ArrayList toConversationList(String stringUrl) {
        if (stringUrl == null) {
            return null;
        }
        final Gson gson = new Gson();
        // Gson needs the generic type to rebuild AppsNotifications objects; for a List type it
        // creates an ArrayList, which is what this method returns.
        final Type type = new TypeToken<List<AppsNotifications>>() {
        }.getType();
        return gson.fromJson(stringUrl, type);
    }
}
