/*
 * Holds an empty nested Companion class; neither class declares members.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.analytics;

public final class AnalyticsConstant {

    public static final class Companion {

    }
}
