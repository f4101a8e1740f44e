/*
 * Declares an empty interface with no methods to implement.
 */
package com.dorvitra.whatsdelete.interfaces;

public interface RecyclerViewClickListenerlanguage {
}
