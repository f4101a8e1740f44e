package com.app.batterysaver.status.presenter;

import android.content.Context;

import com.app.batterysaver.status.contracts.StatusFragmentContracts;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import unnamed.StatusFileCallable;
import unnamed.ListMapper;

public class StatusPresenter implements StatusFragmentContracts.StatusPresenter {
    /**
     * Holds the subscriptions that StatusPresenter$1.onSubscribe passes in.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final StatusFragmentContracts.StatusView view;
    public final int pageSize;

    public StatusPresenter(StatusFragmentContracts.StatusView view, int pageSize) {
        this.view = view;
        this.pageSize = pageSize;
    }


    /**
     * Each call builds and subscribes a new chain. The context and url arguments are not read
     * here. Results reach the view only through StatusPresenter$1.onNext.
     */
    public void loadStatuses(Context context, String url) {

        ObservableFromCallable callable = new ObservableFromCallable(new StatusFileCallable(this, 7));
        Observable observable = new ObservableMap(callable, new ListMapper(9))
                .f(Schedulers.b)
                .a(AndroidSchedulers.mainThread());
        observable.subscribe(new StatusPresenter$1(this));
    }

}
