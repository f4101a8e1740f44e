/*
 * Pager item binding whose constructor accepts eight child views besides the root but keeps only
 * the root, so this object reaches no other view.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemViewMainPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemViewMainPagerBinding(ConstraintLayout rootView,
      TextView btContinue, TextView tvDesc, ImageView imgArrow,
      ConstraintLayout layout, ConstraintLayout layoutFooter,
      TextView tvDescMsg, ImageView tvImg, TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
