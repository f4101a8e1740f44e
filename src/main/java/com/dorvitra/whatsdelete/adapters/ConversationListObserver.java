/*
 * RxJava observer for a single conversation list; its subscription and error callbacks do nothing,
 * so the Disposable is not kept and errors are ignored.
 */
package com.dorvitra.whatsdelete.adapters;

import com.dorvitra.whatsdelete.model.Conversation;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ConversationListObserver implements SingleObserver<List<Conversation>> {

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onSuccess(List<Conversation> conversations) {

        throw null;
    }

    @Override
    public void onError(Throwable e) {}
}
