/*
 * Screen listing saved stories: a white-titled toolbar above a two-tab pager whose tabs are
 * labelled "Image" and "Video". The tabs are created by setupWithViewPager from the adapter, so
 * the adapter must be set before that call.
 */
package com.q4u.vewdeletedmessage.whatsappstatus;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.q4u.vewdeletedmessage.R;
import com.app.batterysaver.status.fragments.VideoFragment;

public class OwnGallary extends AppCompatActivity {

    ViewPager viewPager;
    PagerAdapter mPagerAdapter;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle(getResources().getString(R.string.saved_story));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.pager);

        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(mPagerAdapter);


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Builds one tab per adapter page and names each tab from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);


    }


    /**
     * Serves a fixed number of pages. The count passed in must not exceed the titles array,
     * because getPageTitle indexes that array directly.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount = 0;
        String[] titles = new String[]{"Image", "Video"};

        ViewPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        /**
         * Positions 0 and 1 each build a new VideoFragment. FragmentPagerAdapter calls this only
         * when no fragment is cached for that position, and any other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new VideoFragment();

            } else if (position == 1) {
                return new VideoFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
