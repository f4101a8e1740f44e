/*
 * ViewModel that exposes a LiveData holding a boolean, starting as false.
 */
package com.app.batterysaver.status.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ImageDetail_appViewModel extends ViewModel {
    public MutableLiveData secondaryLiveData;
    public final MutableLiveData backingLiveData = new MutableLiveData();
    /**
     * Both names point to the same object, so a value set through either one reaches observers of
     * both.
     */
    public final MutableLiveData liveData = this.backingLiveData;

    {
        // Runs after the field initializers above. setValue must be called on the main thread, so
        // the model has to be created there.
        liveData.setValue(false);
    }
}
