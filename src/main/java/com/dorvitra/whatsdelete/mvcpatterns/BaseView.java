/*
 * Declares an empty generic supertype for views, typed by their presenter contract.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

public interface BaseView<T> {
}
