/*
 * Hosts a two-page ViewPager2 with a tab strip and keeps the tab labels in step with the visible
 * page. When the view is created it stores the binding in a static field, starts
 * MediaDetectorService, builds the pager adapter and registers a page callback. It then hands the
 * host activity's launching intent to Interceptor, which may switch the pager to page 1. On a page
 * change it clears the label of the shown tab and ends selection mode on the other page. Results
 * for request code 199 are passed to the chat page only while that page is shown.
 */
package com.dorvitra.whatsdelete.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.activities.HomeActivity;
import com.dorvitra.whatsdelete.adapters.HomeViewPagerAdapter;
import com.dorvitra.whatsdelete.databinding.AppBarWaHomeBinding;
import com.dorvitra.whatsdelete.helper.Interceptor;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;

import io.reactivex.disposables.CompositeDisposable;

public class WAFragment extends BaseFragment {
    /**
     * Same value that Interceptor passes to startActivityForResult when it opens
     * ConversationActivity.
     */
    public final int requestCode = 199;
    public HomeViewPagerAdapter pagerAdapter;
    @SuppressLint("StaticFieldLeak")
    public static AppBarWaHomeBinding binding;
    /**
     * Re-created on every initialize, so it always wraps the context of the latest view.
     */
    public static MediaPreferences preferences;

    /**
     * Disposed once in onDestroy; with RxJava, anything added after that is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) disposables.dispose();
    }


    public WAFragment() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only while the chat page (index 0) is current; otherwise only super handles the
                // result.
                if (binding.viewPager.getCurrentItem() == 0)
                    ((ChatFragment) pagerAdapter.getFragment(0)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and without a parent, so the container is not
        // used here.
        binding = AppBarWaHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the static binding already points at this view.
        initialize(view);
    }

    protected void initialize(View v) {
        Log.d("TAG", "initialize: " + binding);
        preferences = new MediaPreferences(getContext());
        getActivity().startService(new Intent(getContext(), MediaDetectorService.class));
        RelativeLayout relativeLayout = v.findViewById(R.id.main_view_container_section);
        this.getResources().getStringArray(R.array.tab_titles);
        // Created before the callback below because the callback reads pages from it by index.
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), 2);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int pPosition) {
                System.out.println("HomeActivity.onPageSelected" + pPosition);
                Bundle bundle = new Bundle();
                bundle.putInt("dashboard_select_tab", pPosition);
                // On page 0, the chat tab loses its text, the other tab shows the saved label, and
                // tab 0 is selected so the strip matches swipes and programmatic moves.
                if (pPosition == 0) {
                    binding.tabLayout.getTabAt(0).setText("");
                    binding.tabLayout.getTabAt(1).setIcon(null);
                    binding.tabLayout.getTabAt(1).setText(R.string.saved);
                    binding.tabLayout.getTabAt(0).select();
                    ((MediaFragment) pagerAdapter.getFragment(1)).endMultiSelect();
                } else if (pPosition == 1) {
                    binding.tabLayout.getTabAt(0).setIcon(null);
                    binding.tabLayout.getTabAt(0).setText(R.string.chat);
                    binding.tabLayout.getTabAt(1).setText("");
                    binding.tabLayout.getTabAt(1).select();
                    // Close the chat list's action mode, if one is open
                    ChatFragment chatFragment = (ChatFragment) pagerAdapter.getFragment(0);
                    ActionMode actionMode = chatFragment.actionMode;
                    // Only when the chat list is in selection mode: end it, show the activity
                    // toolbar again and rebind the list so selection marks go away.
                    if (actionMode != null) {
                        actionMode.finish();
                        ((HomeActivity) chatFragment.getActivity()).toolbar4.setVisibility(View.VISIBLE);
                        chatFragment.adapter.notifyDataSetChanged();
                    }

                }


            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {

            }

        });
        binding.viewPager.setAdapter(pagerAdapter);
        // The mediator's tab callback is empty, so tab text comes only from onPageSelected above.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
        }).attach();
        // Called last so that the adapter is set before Interceptor may move the pager.
        Interceptor.interceptNotification(getActivity(), "com.whatsapp");
    }


}
