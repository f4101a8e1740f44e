/*
 * A final class holding only an empty nested Companion class, with no state or behavior.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util;

public final class SingletonList {

    public static final class Companion {
    }
}
