/*
 * Package-private marker interface with no methods, extended by ScanContract.Presenter.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract;

interface BasePresenter {
}
