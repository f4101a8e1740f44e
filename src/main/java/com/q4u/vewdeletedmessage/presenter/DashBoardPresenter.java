/*
 * Loads chat rooms for a fixed package name from a separate repository and gives them to the view
 * reversed, on the main thread. start builds a one-shot observable whose body runs the repository
 * call on an io thread, emits one list and completes. The subscription handle is kept only so
 * onComplete can dispose it afterwards.
 */
package com.q4u.vewdeletedmessage.presenter;

import android.content.Context;

import com.q4u.vewdeletedmessage.contracts.DashBoardContracts;
import com.dorvitra.whatsdelete.model.Chat;
import com.dorvitra.whatsdelete.repository.Repository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Loads WhatsApp's saved chats through the app's chat Repository.
 */
@Deprecated
public class DashBoardPresenter implements DashBoardContracts.Presenter {

    private final DashBoardContracts.View mView;
    private Disposable mDisposable;

    public DashBoardPresenter(final DashBoardContracts.View view) {
        this.mView = view;
    }

    @Override
    public void start(Context context) {

        Observable.create((ObservableEmitter<List<Chat>> emitter) -> {
            // call() runs synchronously inside the emitter. If it throws, Observable.create routes
            // the exception to onError, which only prints a line, and the view gets nothing.
            emitter.onNext(Repository.getInstance(context).getChatRooms("com.whatsapp").call());
            emitter.onComplete();
        }).map(r -> {
            // Reverses the list in place before delivery, e.g. [x, y, z] becomes [z, y, x].
            Collections.reverse(r);
            return r;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Chat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<Chat> chats) {
                        mView.onAllChatListLoad(chats);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("DashBoardPresenter.onError");
                    }

                    @Override
                    public void onComplete() {
                        // Completion has already ended delivery here; disposing just marks the
                        // kept handle as disposed.
                        if (!mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }

                });
    }
}
