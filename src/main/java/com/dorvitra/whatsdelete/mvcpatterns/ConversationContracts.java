package com.dorvitra.whatsdelete.mvcpatterns;

import com.dorvitra.whatsdelete.model.Conversation;

import java.io.File;
import java.util.List;

/**
 * The view takes both message lists and files; Presenter adds no methods.
 */
public interface ConversationContracts {
    interface View extends BaseView<Presenter> {
        void showMessages(List<Conversation> conversations);
        public void showFile(File file);
    }

    interface Presenter extends BasePresenter {

    }
}
