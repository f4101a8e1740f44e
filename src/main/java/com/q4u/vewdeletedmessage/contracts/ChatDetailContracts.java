/*
 * Deprecated contract in which a presenter fetches all chats for one user name using a Context,
 * and its view receives them as plain strings.
 */
package com.q4u.vewdeletedmessage.contracts;

import android.content.Context;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.dorvitra.whatsdelete.mvcpatterns.BaseView;

import java.util.List;

@Deprecated
public interface ChatDetailContracts {

    interface Presenter extends BasePresenter {
        void fetchAllChats(Context context, String userName);
    }

    interface View extends BaseView<Presenter> {
        void loadAllChats(List<String> models);
    }
}
