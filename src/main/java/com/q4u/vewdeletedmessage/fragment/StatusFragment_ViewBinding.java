/*
 * Binds StatusFragment's @BindView fields and its @OnClick handler for ButterKnife.bind. The
 * constructor fills every field from the given view and attaches one click listener; unbind nulls
 * the fields and detaches that listener, and may be called only once.
 */
package com.q4u.vewdeletedmessage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.q4u.vewdeletedmessage.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public class StatusFragment_ViewBinding implements Unbinder {

    private StatusFragment target;
    /**
     * Holds the clicked view so that unbind can remove its listener after the target's field has
     * been nulled.
     */
    private View circular9ClickView;

    @UiThread
    public StatusFragment_ViewBinding(StatusFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        target.tv_no_status = Utils.findRequiredViewAsType(source, R.id.tv_no_status, "field 'tv_no_status'", TextView.class);
        target.main_circular1 = Utils.findRequiredViewAsType(source, R.id.main_circular1, "field 'main_circular1'", CircleImageView.class);
        target.main_circular2 = Utils.findRequiredViewAsType(source, R.id.main_circular2, "field 'main_circular2'", CircleImageView.class);
        target.main_circular3 = Utils.findRequiredViewAsType(source, R.id.main_circular3, "field 'main_circular3'", CircleImageView.class);
        target.main_circular4 = Utils.findRequiredViewAsType(source, R.id.main_circular4, "field 'main_circular4'", CircleImageView.class);
        target.main_circular5 = Utils.findRequiredViewAsType(source, R.id.main_circular5, "field 'main_circular5'", CircleImageView.class);
        target.main_circular6 = Utils.findRequiredViewAsType(source, R.id.main_circular6, "field 'main_circular6'", CircleImageView.class);
        target.main_circular7 = Utils.findRequiredViewAsType(source, R.id.main_circular7, "field 'main_circular7'", CircleImageView.class);
        target.main_circular8 = Utils.findRequiredViewAsType(source, R.id.main_circular8, "field 'main_circular8'", CircleImageView.class);
        // The view is fetched first and cast separately, because the raw view is needed both for
        // the field and for the listener; the error text names the field and the method together.
        view = Utils.findRequiredView(source, R.id.main_circular9, "field 'main_circular9' and method 'main_circular9'");
        target.main_circular9 = Utils.castView(view, R.id.main_circular9, "field 'main_circular9'", CircleImageView.class);
        circular9ClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap calls main_circular9 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is a parameter that is never reassigned, so the listener still calls the
                // fragment even after unbind has nulled this.target.
                target.main_circular9(p0);
            }
        });
        target.tv_viewAll = Utils.findRequiredViewAsType(source, R.id.tv_viewAll, "field 'tv_viewAll'", TextView.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
        target.removeads = Utils.findRequiredViewAsType(source, R.id.removeads, "field 'removeads'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusFragment target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setting = null;
        target.tv_no_status = null;
        target.main_circular1 = null;
        target.main_circular2 = null;
        target.main_circular3 = null;
        target.main_circular4 = null;
        target.main_circular5 = null;
        target.main_circular6 = null;
        target.main_circular7 = null;
        target.main_circular8 = null;
        target.main_circular9 = null;
        target.tv_viewAll = null;
        target.mLinear = null;
        target.removeads = null;

        // Removing the listener releases its reference to the fragment, which the view would
        // otherwise keep.
        circular9ClickView.setOnClickListener(null);
        circular9ClickView = null;
    }
}
