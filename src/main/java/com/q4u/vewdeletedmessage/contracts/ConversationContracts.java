/*
 * Contract for one user's conversation screen: the presenter loads chats for a user name, takes a
 * screenshot and clears itself, while the view receives conversations and the screenshot file.
 */
package com.q4u.vewdeletedmessage.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.q4u.vewdeletedmessage.base.BaseView;
import com.q4u.vewdeletedmessage.room.entity.Conversation;

import java.io.File;
import java.util.List;

public interface ConversationContracts {

    interface Presenter extends BasePresenter {
        void clear();
        void chatsOf(String userName);
        void takeScreenShot();
    }

    interface View extends BaseView<Presenter>{
        void loadConversations(List<Conversation> conversations);
        void onScreenShotTaken(File file);
    }
}
