/*
 * Pairs a presenter contract and a view contract. The presenter starts a scan from a set of names,
 * a scan type and a folder. The view receives the results as a total size and a list of MediaData
 * items.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract;

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils;
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData;

import java.io.File;
import java.util.ArrayList;

public class ScanContract {

    public interface Presenter extends BasePresenter {
        void startScan(String[] names, AppUtils.SCAN_TYPE scanType, File folder);
    }

    public interface View extends BaseView {
        void showResults(long size, ArrayList<MediaData> items);
    }
}
