/*
 * Tutorial item binding whose constructor takes a ScrollView root plus four child views but stores
 * only the root, which getRoot returns.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemViewTutorialBinding implements ViewBinding {
  public final ScrollView rootView;

  public ItemViewTutorialBinding(ScrollView rootView,
      TextView tvInstructions, ImageView tvLostFile,
      ScrollView layoutContent, TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
