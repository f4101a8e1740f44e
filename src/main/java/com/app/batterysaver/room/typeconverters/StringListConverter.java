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
    public static ArrayList splitCommaList(@Nullable String commaList) {
        if (commaList != null) {
            Iterable parts = (Iterable) StringsKt.I(commaList, new String[]{","});
            Collection result = (Collection) (new ArrayList(CollectionsKt.q(parts, 10)));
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
}
