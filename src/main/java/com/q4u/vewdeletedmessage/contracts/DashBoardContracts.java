package com.q4u.vewdeletedmessage.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.q4u.vewdeletedmessage.base.BaseView;
import com.qsoft.whatsdelete.roomdeprecated.entity.UserMessageDeprecated;

import java.util.List;

/**
 * The presenter declares nothing of its own; the view receives deprecated user message entities.
 */
@Deprecated
public interface DashBoardContracts {

    interface Presenter extends BasePresenter {

    }
    interface View extends BaseView<Presenter> {
        void onAllChatListLoad(List<UserMessageDeprecated> messageDeprecatedList);
    }
}
