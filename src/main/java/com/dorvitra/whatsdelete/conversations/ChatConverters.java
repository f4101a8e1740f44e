/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.dorvitra.whatsdelete.conversations;

public class ChatConverters {

}
