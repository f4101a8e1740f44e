/*
 * Holds the views of popup_filter_list: a root LinearLayout and two radio buttons, each with its
 * own LinearLayout. inflate builds the layout with no parent and checks six required ids in a
 * fixed order. It then either constructs the binding or throws an exception naming the first id
 * whose ViewBindings.a result was null.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R;

public final class PopupFilterListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton rbSwitchOff;

  public final LinearLayout rbSwitchOffLayout;

  public final RadioButton rbSwitchOn;

  public final LinearLayout rbSwitchOnLayout;

  public PopupFilterListBinding(LinearLayout rootView, RadioButton rbSwitchOff,
      LinearLayout rbSwitchOffLayout, RadioButton rbSwitchOn,
      LinearLayout rbSwitchOnLayout) {
    this.rootView = rootView;
    this.rbSwitchOff = rbSwitchOff;
    this.rbSwitchOffLayout = rbSwitchOffLayout;
    this.rbSwitchOn = rbSwitchOn;
    this.rbSwitchOnLayout = rbSwitchOnLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The popup is inflated with no parent, so any layout params set on the root in XML have no
   * parent to be built against.
   */
  public static PopupFilterListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.popup_filter_list, null, false);
    int id;
    // id is updated before each check, so when a break leaves the block it still holds the failing
    // id; e.g. a null tvOn leaves id at R.id.tvOn for the message.
    missingId: {
      id = R.id.rb_switchOff;
      RadioButton rbSwitchOff = (RadioButton) ViewBindings.a(id, rootView);
      if (rbSwitchOff == null) {
        break missingId;
      }

      id = R.id.rb_switchOff_layout;
      LinearLayout rbSwitchOffLayout = (LinearLayout) ViewBindings.a(id, rootView);
      if (rbSwitchOffLayout == null) {
        break missingId;
      }

      id = R.id.rb_switchOn;
      RadioButton rbSwitchOn = (RadioButton) ViewBindings.a(id, rootView);
      if (rbSwitchOn == null) {
        break missingId;
      }

      id = R.id.rb_switchOn_layout;
      LinearLayout rbSwitchOnLayout = (LinearLayout) ViewBindings.a(id, rootView);
      if (rbSwitchOnLayout == null) {
        break missingId;
      }

      // tvOff and tvOn must be present, but neither is kept in the binding.
      id = R.id.tvOff;
      TextView tvOff = (TextView) ViewBindings.a(id, rootView);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvOn;
      TextView tvOn = (TextView) ViewBindings.a(id, rootView);
      if (tvOn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupFilterListBinding((LinearLayout) rootView, rbSwitchOff, rbSwitchOffLayout,
          rbSwitchOn, rbSwitchOnLayout);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
