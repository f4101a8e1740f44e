/*
 * Binds the app_bar_wa_home layout: inflate builds it with no parent, checks seven child IDs in a
 * fixed order and keeps the ad container, tab layout, title and view pager alongside the
 * RelativeLayout root. As in AdapterWhatsDeleteBinding, i holds the ID under lookup, so the first
 * missing view is named in the thrown NullPointerException.
 */
package com.dorvitra.whatsdelete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvitra.whatsdelete.R;

public final class AppBarWaHomeBinding implements ViewBinding {

    public final RelativeLayout root;

    public final LinearLayout adLayout;

    public final TabLayout tabLayout;

    public final TextView tvTitle;

    public final ViewPager2 viewPager;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Stores the views without checks; inflate is the only path shown that verifies them first.
     */
    public AppBarWaHomeBinding(RelativeLayout root, LinearLayout adLayout, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.adLayout = adLayout;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public static AppBarWaHomeBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container to build layout parameters for, so the
        // root's own layout attributes are dropped until a caller sets new ones.
        View rootView = layoutInflater.inflate(R.layout.app_bar_wa_home, null, false);
        int i = R.id.waHomeAdLayout;
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (adLayout != null) {
            i = R.id.waHomeContainer;
            // waHomeContainer, waHomeAppBar and toolbar must exist but are not kept in fields.
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, i)) != null) {
                i = R.id.waHomeAppBar;
                if (((AppBarLayout) ViewBindings.findChildViewById(rootView, i)) != null) {
                    // The root is cast before the remaining lookups, so a root that is not a
                    // RelativeLayout throws ClassCastException even when later views are missing.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    i = R.id.waHomeTabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, i);
                    if (tabLayout != null) {
                        i = R.id.toolbar;
                        if (((Toolbar) ViewBindings.findChildViewById(rootView, i)) != null) {
                            i = R.id.waHomeTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvTitle != null) {
                                i = R.id.waHomeViewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
                                if (viewPager != null) {
                                    return new AppBarWaHomeBinding(relativeLayout, adLayout, tabLayout, tvTitle, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
