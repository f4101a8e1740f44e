/*
 * Declares an empty public class with no fields or methods.
 */
package com.app.batterysaver.util;

public class FirebaseUtils {
}
