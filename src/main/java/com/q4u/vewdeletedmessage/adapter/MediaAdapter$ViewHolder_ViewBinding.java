/*
 * Attaches the item views of a media list row to a MediaAdapter.ViewHolder and wires three of them
 * to the holder's click handlers. The constructor looks up each view by id inside the row, stores
 * it in the holder's field and remembers the clickable views. unbind() reverses this once: it
 * nulls the holder fields and detaches the listeners, and a second call throws.
 */
package com.q4u.vewdeletedmessage.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

public class MediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.ViewHolder target;

  /**
   * The three click views are kept here only so unbind() can remove their listeners later.
   */
  private View mediaClickView;

  private View docClickView;

  private View voiceClickView;

  @UiThread
  public MediaAdapter$ViewHolder_ViewBinding(final MediaAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.mParent, "field 'rootView'", FrameLayout.class);
    // The string names the field and method, so it appears in the error if the id is absent from
    // the row layout.
    view = Utils.findRequiredView(source, R.id.ivMedia, "field 'mediaView' and method 'onMediaClick'");
    target.mediaView = Utils.castView(view, R.id.ivMedia, "field 'mediaView'", ImageView.class);
    mediaClickView = view;
    // The debouncing listener drops further clicks until the main thread has handled the pending
    // one, so a double tap opens the media once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    target.layoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_Selected, "field 'layoutSelected'", LinearLayout.class);
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.tv_MediaName, "field 'mediaName'", TextView.class);
    target.waterMarkVideo = Utils.findRequiredViewAsType(source, R.id.ll_watermark_video, "field 'waterMarkVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_watermark_doc, "field 'waterMarkDoc' and method 'onDocClick'");
    target.waterMarkDoc = Utils.castView(view, R.id.ll_watermark_doc, "field 'waterMarkDoc'", LinearLayout.class);
    docClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watermark_voice, "field 'watermarkVoice' and method 'onVoiceClick'");
    target.watermarkVoice = Utils.castView(view, R.id.ll_watermark_voice, "field 'watermarkVoice'", LinearLayout.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick(p0);
      }
    });
    target.main_parent_click = Utils.findRequiredViewAsType(source, R.id.rl, "field 'main_parent_click'", RelativeLayout.class);
    target.ads_layout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'ads_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.ViewHolder target = this.target;
    // Target is cleared first, so the holder is detached only once and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mediaView = null;
    target.layoutSelected = null;
    target.mediaName = null;
    target.waterMarkVideo = null;
    target.waterMarkDoc = null;
    target.watermarkVoice = null;
    target.main_parent_click = null;
    target.ads_layout = null;

    // Removing the listeners stops the views from keeping the released holder reachable through
    // the anonymous callbacks.
    mediaClickView.setOnClickListener(null);
    mediaClickView = null;
    docClickView.setOnClickListener(null);
    docClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
  }
}
