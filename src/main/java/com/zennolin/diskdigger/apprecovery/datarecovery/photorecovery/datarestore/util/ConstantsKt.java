/*
 * An empty final class; it declares no constants or other members.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util;

public final class ConstantsKt {
}
