/*
 * Holds the root ConstraintLayout of an ad row and the LinearLayout container inside it. getRoot
 * returns the root, and adContainer is a public final field.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout adContainer;

  public ItemAdBinding(ConstraintLayout rootView, LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
