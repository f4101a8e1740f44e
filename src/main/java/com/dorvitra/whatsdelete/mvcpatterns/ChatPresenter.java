/*
 * Loads the chat rooms of a directory off the main thread and hands them to the view, newest
 * first. start stores the context and must run before loadChatRooms, because the repository is
 * fetched with that context. The repository's callable runs on the io scheduler, and sorting and
 * delivery then run on the main thread. Each subscription's Disposable is collected in
 * disposables.
 */
package com.dorvitra.whatsdelete.mvcpatterns;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.repository.Repository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class ChatPresenter implements ChatContracts.ChatPresenter {

    public final ChatContracts.ChatView view;
    public Context context;
    /**
     * Gathers the Disposable of every load so they can be disposed together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ChatPresenter(@NonNull ChatContracts.ChatView view) {
        this.view = view;

    }

    public final void start(Context context, String dirctory) {
        this.context = context;
        loadChatRooms(dirctory);

    }

    public final void loadChatRooms(String directoryName) {
        Log.d("ChatFragment","Hello loadChatRooms update issue 001");
        // getChatRooms runs right here, on the calling thread, and must return a Callable. Only
        // that Callable's call runs on the io thread.
        Observable.fromCallable(Repository.getInstance(context).getChatRooms(directoryName)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(chats -> {
                    // Newest chat first.
                    Collections.sort(chats, (a, b) -> Long.compare(b.timestamp, a.timestamp));
                    // Example: timestamps 100, 300, 200 come out as 300, 200, 100. Long.compare
                    // avoids the overflow that subtracting two longs could hit.
                    return chats;
                })
                .subscribe(new Observer<List<Chat>>() {
                    public void onSubscribe(Disposable disposable) {
                        Log.d("ChatFragment","Hello loadChatRooms update issue 003");
                        disposables.add(disposable);
                    }

                    public void onNext( List<Chat> chatrooms) {
                        Log.d("ChatFragment","Hello loadChatRooms update issue 004");

                        // Runs on the main thread because of observeOn, so the view may update its
                        // widgets directly.
                        view.showChats(chatrooms);
                    }

                    // Errors are logged and the view is given an empty chat list for this load.
                    public void onError(Throwable throwable) {
                        Log.d("ChatFragment","Hello loadChatRooms update issue 005 "+throwable.getMessage());
                        view.showChats(new ArrayList<Chat>());
                    }

                    // fromCallable emits one value and then completes, so this follows the single
                    // onNext. After an error it does not run.
                    public void onComplete() {
                        Log.d("ChatFragment","Hello loadChatRooms update issue 006");
                    }
                });
    }

}
