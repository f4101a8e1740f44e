package com.app.batterysaver.status.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

/**
 * Forwards each loaded file list to the presenter's view.
 */
class StatusPresenter$1 implements Observer<ArrayList<File>> {
    public final StatusPresenter presenter;

    public StatusPresenter$1(StatusPresenter statusPresenter) {
        this.presenter = statusPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Hands this subscription's Disposable to the presenter.
        this.presenter.disposables.c(disposable);
    }

    @Override
    public void onNext(ArrayList<File> arrayList) {
        this.presenter.view.showStatusList(arrayList);
    }

    /**
     * On failure or completion, no view method is called.
     */
    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onComplete() {
    }
}
