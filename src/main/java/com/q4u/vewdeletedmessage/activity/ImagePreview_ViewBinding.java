/*
 * Connects ImagePreview's fields and click handlers to its views. image, del_option and adsbanner
 * are fields only; download and delete are fields and also click targets; pri_back, share and
 * set_as_status are click targets only. Each click goes through a DebouncingOnClickListener to the
 * matching ImagePreview method. The view-holder fields keep every clickable view so unbind can
 * detach the listeners and drop the references.
 */
package com.q4u.vewdeletedmessage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.q4u.vewdeletedmessage.R;

public class ImagePreview_ViewBinding implements Unbinder {
  private ImagePreview target;

  /**
   * The five view-holder fields are read only by unbind, which removes each view's listener.
   */
  private View view7f0a038a;

  private View view7f0a042c;

  private View view7f0a0426;

  private View view7f0a0174;

  private View view7f0a0191;

  @UiThread
  public ImagePreview_ViewBinding(ImagePreview target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreview_ViewBinding(ImagePreview target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XuanImageView.class);
    target.del_option = Utils.findRequiredViewAsType(source, R.id.del_option, "field 'del_option'", RelativeLayout.class);
    target.adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);
    // A single lookup gives both the download field and its click target. castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onDownload'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    view7f0a0191 = view;
    // The debouncing listener filters quick repeated clicks before forwarding to onDownload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0a0174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
    // Back, share and set-as-status are not stored as fields on ImagePreview, so the holder field
    // is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.pri_back, "method 'onBackClick'");
    view7f0a038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view7f0a042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_as_status, "method 'onSetAsStatus'");
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAsStatus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreview target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.del_option = null;
    target.adsbanner = null;
    target.download = null;
    target.delete = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the ImagePreview.
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
    view7f0a0174.setOnClickListener(null);
    view7f0a0174 = null;
    view7f0a038a.setOnClickListener(null);
    view7f0a038a = null;
    view7f0a042c.setOnClickListener(null);
    view7f0a042c = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
  }
}
