package com.app.batterysaver.room.typeconverters;

import com.app.batterysaver.room.entity.AppsNotifications;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Deserializing needs the element type; without it Gson would produce generic maps instead of
 * AppsNotifications.
 */
public final class ConversationConverter$toConversationList$type$1 extends TypeToken<List<AppsNotifications>> {
}
