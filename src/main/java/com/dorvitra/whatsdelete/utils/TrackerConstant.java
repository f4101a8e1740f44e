/*
 * Holds only an empty static nested ImageUtils class.
 */
package com.dorvitra.whatsdelete.utils;

public class TrackerConstant {


    public static class ImageUtils {

    }
}
