/*
 * Holds two deprecated routines that each emit the DashboardActivity class once through an RxJava
 * Observable and deliver it, after a delay, to an observer. Neither routine starts an activity or
 * keeps its subscription, and the two differ only in how the source is built, which threads it
 * uses and how long it waits.
 */
package com.q4u.vewdeletedmessage.utils;

import com.q4u.vewdeletedmessage.activity.DashboardActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Deprecated
public class AxUtils {

    void launchDashboardFromSplash() {
        // The emitter sends one value and then completes. Because delay is chained after observeOn
        // and is given no scheduler, it re-emits on RxJava's computation scheduler, so the
        // callbacks below run about one second later off the main thread.
        Observable.<Class>create(emitter -> {
            emitter.onNext(DashboardActivity.class);
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Class>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Class aClass) {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }

                );
    }


    void launchDashboardFromSplash1() {
        // just emits its value when subscribed, and subscribeOn moves that onto the io scheduler.
        // The 1500 ms delay again uses the computation scheduler, so only onError, which prints a
        // line to standard output, could run elsewhere.
        Observable.just(DashboardActivity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Class<DashboardActivity>>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Class<DashboardActivity> dashboardActivityClass) {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   System.out.println("SplashActivity.onError");
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

}
