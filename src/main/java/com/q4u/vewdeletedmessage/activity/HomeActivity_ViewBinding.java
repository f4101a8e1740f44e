/*
 * Fills HomeActivity's pager, drawer, tab layout, navigation view and banner container from the
 * view tree, and loads two string arrays from resources. unbind sets only the five view fields to
 * null and keeps the arrays, which hold strings rather than views. A second unbind call throws
 * because the target has already been cleared.
 */
package com.q4u.vewdeletedmessage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.q4u.vewdeletedmessage.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so HomeActivity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);
        // The arrays are read from the source view's context, so they follow that context's
        // current configuration, such as its language.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.languages_arr = res.getStringArray(R.array.languages_arr);
        target.mFragmentTitles = res.getStringArray(R.array.tabTitles);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null first, so a repeated call hits the exception above.
        this.target = null;

        target.viewPager = null;
        target.drawer = null;
        target.tabLayout = null;
        target.navigationView = null;
        target.adsbanner = null;

    }
}
