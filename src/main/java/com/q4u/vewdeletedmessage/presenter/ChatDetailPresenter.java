/*
 * Reads one user's stored chats through the deprecated repository and hands each chat's message
 * list to the view. The repository stream is subscribed on an io thread, and each list it emits is
 * split into single items. The view's loadAllChats is then called once per item on the main
 * thread, so one emission can update the view several times.
 */
package com.q4u.vewdeletedmessage.presenter;

import android.content.Context;

import com.q4u.vewdeletedmessage.contracts.ChatDetailContracts;
import com.qsoft.whatsdelete.roomdeprecated.repository.RepositoryDeprecated;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class ChatDetailPresenter implements ChatDetailContracts.Presenter {

    private final ChatDetailContracts.View mView;

    public ChatDetailPresenter(ChatDetailContracts.View view) {
        this.mView = view;
    }

    @Override
    public void start(Context context) {

    }

    @Override
    public void fetchAllChats(Context context, String userName) {
        RepositoryDeprecated.openRepository(context).fetchMessageByUserWithSubscription(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(f -> {
                    // Each emitted list starts a second stream over its elements, so the view call
                    // moves to the main thread item by item rather than once for the whole list.
                    Observable.fromIterable(f)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                mView.loadAllChats(s.getAllMessages());
                            });
                });

    }
}
