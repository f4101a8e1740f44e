/*
 * Public marker interface with no methods, extended by ScanContract.View.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract;

public interface BaseView {
}
