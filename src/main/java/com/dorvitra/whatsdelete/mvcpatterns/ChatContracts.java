/*
 * Pairs a chat view that receives chat lists through showChats with an empty presenter contract.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

import com.dorvitra.whatsdelete.model.Chat;

import java.util.List;

public interface ChatContracts {
    interface ChatView extends BaseView<ChatPresenter> {
        void showChats(List<Chat> chats);
    }

    interface ChatPresenter extends BasePresenter {
    }
}
