/*
 * Room type converters that store an ArrayList of strings as one comma-joined string and split it
 * back, keeping null as null. For example, ["a","b"] is written as "a,b" and read back as the same
 * two strings. An element that itself contains a comma reads back as two elements.
 */
package com.app.batterysaver.room.typeconverters;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StringListConverter {
    @Nullable
    @TypeConverter
    public static ArrayList toListString(@Nullable String commaList) {
        if (commaList != null) {
            // An empty list is stored as "", which split would read back as one empty name.
            if (commaList.isEmpty()) return new ArrayList();
            // Kotlin split with ignoreCase false and limit 0 splits at every comma, so "a,,b"
            // gives "a", "" and "b".
            Iterable parts = (Iterable) StringsKt.split(commaList, new String[]{","}, false, 0);
            // The initial capacity is the part count when it is known, otherwise 10.
            Collection result = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10)));
            Iterator iterator = parts.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    String part = (String) item;
                    result.add(part);
                }
            return (ArrayList) result;
        } else {
            return null;
        }
    }

    @Nullable
    @TypeConverter
    public static String fromListString(@Nullable ArrayList list) {
        // String.join writes an empty list as "", which toListString turns back into an empty
        // list, and it writes a null element as the text null.
        return list != null ? String.join(",", list) : null;
    }
}
