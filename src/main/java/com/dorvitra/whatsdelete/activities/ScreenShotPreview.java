/*
 * Shows a screen built from the preview_screen_shot layout, whose only required child is the
 * toolbar1 toolbar. onCreate binds the root and the toolbar and installs the toolbar as the action
 * bar and as BaseActivity's toolbar field. It then gives the toolbar the ic_back navigation icon
 * tinted with colorAppSpeedtest.
 */
package com.dorvitra.whatsdelete.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.databinding.PreviewScreenShotBinding;

public final class ScreenShotPreview extends BaseActivity {
    public PreviewScreenShotBinding binding;

    public ScreenShotPreview() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.preview_screen_shot, null, false);
        Toolbar previewToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar1);
        // A missing toolbar aborts onCreate before any content view is set, with the toolbar's
        // full resource name in the message.
        if (previewToolbar == null) {
            String resourceName = view.getResources().getResourceName(R.id.toolbar1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        binding = new PreviewScreenShotBinding(rootLayout, previewToolbar);
        this.setContentView(rootLayout);
        setSupportActionBar(this.binding != null ? binding.toolbar : null);
        // The toolbar field of BaseActivity holds the binding's toolbar; its icon is set here and
        // tinted below.
        this.toolbar = binding.toolbar;
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back));
        }

        Drawable drawable;
        // toolbar is non-null here, since a missing one already threw above.
        drawable = this.toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable.setTint(getColor(R.color.colorAppSpeedtest));
        }
    }
}
