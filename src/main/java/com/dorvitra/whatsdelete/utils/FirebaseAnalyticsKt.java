/*
 * Declares an empty final class with no members.
 */
package com.dorvitra.whatsdelete.utils;

public final class FirebaseAnalyticsKt {
}
