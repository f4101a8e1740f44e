/*
 * Loads the chat room list from the Room repository and passes it to the view in reverse of the
 * order the repository returns it. start stores the context and loads the list, and
 * refreshChatRooms simply loads it again. clear destroys the repository and cancels every
 * subscription made so far. start must run first, because refreshChatRooms and clear both open the
 * repository with the stored context.
 */
package com.q4u.vewdeletedmessage.presenter;

import android.content.Context;

import com.q4u.vewdeletedmessage.contracts.ChatContracts;
import com.q4u.vewdeletedmessage.room.entity.Chat;
import com.q4u.vewdeletedmessage.room.repository.Repository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPresenter implements ChatContracts.ChatPresenter {

    private final ChatContracts.ChatView mChatView;
    private Context mContext;
    /**
     * Collects every subscription made by loadChatRooms so clear can cancel them together; once
     * disposed, any subscription added later is disposed at once.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public ChatPresenter(ChatContracts.ChatView chatView) {
        this.mChatView = chatView;
    }

    @Override
    public void start(Context context) {
        this.mContext = context;
        loadChatRooms();
    }

    @Override
    public void refreshChatRooms() {
        loadChatRooms();
    }

    private void loadChatRooms() {
        Repository.openRepository(mContext)
                .loadChatRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> {
                    // Reverses the list in place before it reaches the view, e.g. rooms [a, b, c]
                    // arrive at loadChatRooms as [c, b, a].
                    Collections.reverse(r);
                    return r;
                })
                .subscribe(new Observer<List<Chat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<Chat> chats) {
                        mChatView.loadChatRooms(chats);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still receives a list, just an empty one, so
                        // loadChatRooms is given a list on both success and error.
                        mChatView.loadChatRooms(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clear() {
        Repository.openRepository(mContext).destroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
