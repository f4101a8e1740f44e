package com.q4u.vewdeletedmessage.base;

import android.content.Context;

/**
 * A presenter that its view starts with a context once the screen is shown.
 */
public interface BasePresenter extends com.dorvitra.whatsdelete.mvcpatterns.BasePresenter {
    void start(Context context);
}
