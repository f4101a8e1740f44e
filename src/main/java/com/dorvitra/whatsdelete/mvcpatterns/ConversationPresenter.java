package com.dorvitra.whatsdelete.mvcpatterns;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.repository.Repository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.LogHelper;

public class ConversationPresenter implements ConversationContracts.Presenter {
    public final ConversationContracts.View view;
    /**
     * Nothing in this class sets context; callers must assign it before loadConversations, which
     * hands it to Repository.getInstance.
     */
    public Context context;
    public Disposable disposable;

    public ConversationPresenter(@NonNull ConversationContracts.View view) {
        this.view = view;
    }

    public final void loadConversations(String chatId) {
        Observable.fromCallable(Repository.getInstance(this.context).getConversations(chatId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Chat>() {
            public void onSubscribe(Disposable d) {
                // Each call overwrites disposable, so only the latest load is held.
                disposable = d;
            }

            public void onNext(Chat chat) {
                int count = chat.conversations.size();
                System.out.println("ConversationPresenter.onNext total message count=" + count);
                for (int i = 0; i < count; i++) {
                    System.out.println(LogHelper.buildLine(i, "ConversationPresenter.onNext msg ", " : ").append(chat.conversations.get(i).message).toString());
                }
                // The chat's own list is passed to the view after every message is logged.
                view.showMessages(chat.conversations);
            }

            // Errors are dropped; the view gets no call on failure.
            public void onError(Throwable e) {

            }

            public void onComplete() {
            }
        });
    }
}
