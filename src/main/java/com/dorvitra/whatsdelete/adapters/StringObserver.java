/*
 * RxJava observer of String values; its subscription, error and completion callbacks do nothing,
 * so the Disposable is not kept and errors are ignored.
 */
package com.dorvitra.whatsdelete.adapters;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StringObserver implements Observer<String> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        throw null;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
