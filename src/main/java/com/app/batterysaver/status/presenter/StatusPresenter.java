/*
 * Lists the directory from AppUtils.getStatusesDir on an io thread and keeps the entries that
 * match the tab chosen by pageSize. The kept list is then passed to the view on the main thread.
 * loadStatuses builds the Rx chain, and filter decides on each file by its name. The observer's
 * onSubscribe stores each subscription in disposables.
 */
package com.app.batterysaver.status.presenter;

import android.content.Context;

import com.app.batterysaver.status.contracts.StatusFragmentContracts;
import com.dorvitra.whatsdelete.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class StatusPresenter implements StatusFragmentContracts.StatusPresenter {
    /**
     * Holds the subscriptions that the observer's onSubscribe passes in.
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
     * here. Results reach the view only through the observer's onNext.
     */
    public void loadStatuses(Context context, String url) {

        // Listing waits until subscription and runs on the io scheduler. listFiles returns null
        // when the path is not a readable directory; that null becomes an empty array, so the view
        // still receives an empty list.
        Observable<File[]> callable = Observable.fromCallable(() -> {
            File[] files = new File(AppUtils.getStatusesDir()).listFiles();
            return files != null ? files : new File[0];
        });
        Observable<ArrayList<File>> observable = callable.map(this::filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<ArrayList<File>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(ArrayList<File> arrayList) {
                // Runs once per loadStatuses call. Errors reach only the empty onError, which
                // leaves the view unchanged.
                view.showStatusList(arrayList);
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // pageSize is the tab's filter: 0 everything but .nomedia, 1 jpg/jpeg/png images, 2 mp4 videos
    private ArrayList<File> filter(File[] files) {
        ArrayList<File> list = new ArrayList<>();
        for (File file : files) {
            // Lower-cased with Locale.ROOT, so "Clip.MP4" matches whatever the device language is.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // Any other pageSize keeps nothing. For 0, subdirectories are kept too, because
            // listFiles returns them as well.
            if (pageSize == 0 ? !name.equals(".nomedia")
                    : pageSize == 1 ? name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    : pageSize == 2 && name.endsWith(".mp4")) {
                list.add(file);
            }
        }
        return list;
    }

}
