package com.app.batterysaver.room.typeconverters;

import com.app.batterysaver.room.entity.AppsNotifications;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the generic element type, which erasure would otherwise drop at
 * runtime.
 */
public final class ConversationConverter$fromConversationList$type$1 extends TypeToken<List<? extends AppsNotifications>> {
}
