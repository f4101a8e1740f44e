/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvitra.whatsdelete.model;

public class ImagesDetails {
}
