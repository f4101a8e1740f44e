/*
 * Pager adapter with two pages that supplies a title for each tab.
 */
package com.app.batterysaver.status.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class StoryViewPagerAdapter extends FragmentPagerAdapter {

    protected StoryViewPagerAdapter() {
        super(null, 0);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 and 1 match the two pages from getCount; any other position gets an empty
        // title.
        if (position == 0) {
            return "WhatsApp Stories";
        } else if (position == 1) {
            return "Saved Gallery";
        }
        return "";
    }
}
