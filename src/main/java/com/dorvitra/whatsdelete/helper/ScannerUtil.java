/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorvitra.whatsdelete.helper;

public class ScannerUtil {
}
