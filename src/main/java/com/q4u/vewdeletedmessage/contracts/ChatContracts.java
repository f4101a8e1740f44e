/*
 * Pairs a chat-list presenter, which refreshes chat rooms and clears itself, with a view that
 * receives the loaded Chat entities to display.
 */
package com.q4u.vewdeletedmessage.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.q4u.vewdeletedmessage.base.BaseView;
import com.q4u.vewdeletedmessage.room.entity.Chat;

import java.util.List;

public interface ChatContracts {

    interface ChatPresenter extends BasePresenter {
        void refreshChatRooms();
        void clear();
    }

    interface ChatView extends BaseView<ChatPresenter> {
        void loadChatRooms(List<Chat> models);
    }
}
