/*
 * ViewBinding with no fields or constructor; getRoot returns null, so no view is exposed.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogRecoveredFilesBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }

}
