package com.q4u.vewdeletedmessage.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.mvcpatterns.BaseView;

import java.util.List;

/**
 * The presenter declares nothing of its own; the view receives the saved chats.
 */
@Deprecated
public interface DashBoardContracts {

    interface Presenter extends BasePresenter {

    }
    interface View extends BaseView<Presenter> {
        void onAllChatListLoad(List<Chat> chats);
    }
}
