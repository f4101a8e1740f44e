/*
 * Declares the presenter and view pair for a status screen: the presenter can be cleared, and the
 * view receives status files to show.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.q4u.vewdeletedmessage.base.BaseView;

import java.io.File;
import java.util.ArrayList;

public interface StatusFragmentContracts {


    interface StatusPresenter extends BasePresenter {
        void clear();
    }

    interface StatusView extends BaseView<StatusPresenter> {

        void loadStatus(ArrayList<File> list);

    }
}
