/*
 * Declares an empty common supertype that each presenter contract extends.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

public interface BasePresenter {
}
