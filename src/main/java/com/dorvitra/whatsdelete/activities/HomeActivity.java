/*
 * Runs the home screen for one messaging app package, taken from the "mPackageName" extra or
 * defaulting to "com.whatsapp". For that default package it shows two ViewPager2 pages, chat and
 * saved media, linked to a TabLayout. Any other package gets a single page with the tabs hidden.
 * onCreate also starts MediaDetectorService, sets up notification interception for the resolved
 * package, registers finishReceiver and adds a banner ad. onActivityResult either passes a result
 * on to the chat page or stores a picked document URI in docPreferences, and "ChatDeleteCount" is
 * reset to 0 on every resume and on destroy.
 */
package com.dorvitra.whatsdelete.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvitra.whatsdelete.R;
import com.dorvitra.whatsdelete.adapters.HomeViewPagerAdapter;
import com.dorvitra.whatsdelete.databinding.AppBarWaHomeBinding;
import com.dorvitra.whatsdelete.fragments.ChatFragment;
import com.dorvitra.whatsdelete.fragments.MediaFragment;
import com.dorvitra.whatsdelete.helper.Interceptor;
import com.dorvitra.whatsdelete.service.MediaDetectorService;
import com.dorvitra.whatsdelete.utils.MediaPreferences;
import com.dorvitra.whatsdelete.utils.Utility;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.creditsystem.CreditSystemAdsEventUtils;

import io.reactivex.disposables.CompositeDisposable;


public class HomeActivity extends BaseActivity {
    public static final int ZERO = 0;
    public Toolbar toolbar4;
    /**
     * Request code whose RESULT_OK results are passed on to the fragment at page 0, and only while
     * that page is showing.
     */
    public final int requestCode = 199;
    public AppBarWaHomeBinding binding;
    public MediaPreferences chatPreferences;
    public MediaPreferences docPreferences;
    /**
     * onCreate overwrites this from the "isNotification" extra, so it can become null there; only
     * the exact string "true" opens the saved tab.
     */
    public String openedFromNotification = "false";
    public String packageName = "";
    public HomeViewPagerAdapter pagerAdapter;
    /**
     * Disposed in onDestroy; CompositeDisposable disposes anything added after that at once
     * instead of holding it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The fragment at position 0 is cast to ChatFragment, so this path assumes the chat page
        // sits at index 0 of the adapter.
        if (i == this.requestCode && i2 == -1 && this.binding.viewPager.getCurrentItem() == 0) {
            ((ChatFragment) this.pagerAdapter.getFragment(0)).onActivityResult(i, i2, intent);
        }
        // Request 9090 returns a picked URI; flag value 3 is the read (1) and write (2) grants
        // combined, made persistable so access outlasts this process.
        if (i == 9090 && i2 == -1 && intent != null) {
            Uri data = intent.getData();
            getContentResolver().takePersistableUriPermission(data, 3);
            getContentResolver().takePersistableUriPermission(data, 3);
            MediaPreferences mediaPreferences = docPreferences;
            String uri = data.toString();
            SharedPreferences.Editor editor = mediaPreferences.editor;
            // Stored as a string under "DOC_FILE_PATH"; commit writes synchronously, so the value
            // is saved before the notification is cleared.
            editor.putString("DOC_FILE_PATH", uri);
            editor.commit();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Clears the notification posted with id 3 once the URI is stored; the null check
                // covers a missing system service.
                notificationManager.cancel(3);
            }
        }
    }

    public final void onBackPressed() {
        // Back from the saved page returns to page 0 first, so it takes a second Back from the
        // chat page to close the screen.
        if (this.binding.viewPager.getCurrentItem() == 0) {
            finish();
        } else {
            this.binding.viewPager.setCurrentItem(0);
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = AppBarWaHomeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        packageName = getIntent().getStringExtra("mPackageName");
        // A missing or empty extra falls back to the default package, so packageName is non-null
        // for the rest of onCreate and for interception.
        if (packageName == null || packageName.isEmpty()) {
            packageName = "com.whatsapp";
        }
        this.chatPreferences = new MediaPreferences(this);
        // Started on every creation of this screen; if the service is already running, the call
        // reaches that instance rather than creating another.
        startService(new Intent(this, MediaDetectorService.class));
        this.toolbar4 = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar4);
        this.docPreferences = new MediaPreferences(this);
        this.openedFromNotification = getIntent().getStringExtra("isNotification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.ic_back2));
        // Any exception while looking up the package's app label falls back to the generic home
        // title.
        try {
            toolbar4.setTitle(Utility.getAppName(this, packageName));
        } catch (Exception e) {
            e.printStackTrace();
            toolbar4.setTitle(getResources().getString(R.string.home));
        }
        // Only the default package gets the two-page adapter and visible tabs, and only it
        // registers the page callback and tab listener below.
        if (packageName.equals("com.whatsapp")) {
            this.binding.tabLayout.setVisibility(View.VISIBLE);
            pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), 2);
            // Keeps tab labels and selection in step with swipes, and closes the selection state
            // of the page being left.
            this.binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                public final void onPageScrolled(int i, float f, int i2) {
                }

                public final void onPageSelected(int i) {
                    System.out.println("HomeActivity.onPageSelected" + i);
                    new Bundle().putInt("dashboard_select_tab", i);
                    // Returning to chat ends any multi-select on the media fragment at index 1.
                    if (i == 0) {
                        binding.tabLayout.getTabAt(0).setText(R.string.chat);
                        binding.tabLayout.getTabAt(1).setText(R.string.saved);
                        binding.tabLayout.getTabAt(0).select();
                        ((MediaFragment) pagerAdapter.getFragment(1)).endMultiSelect();
                    } else if (i == 1) {
                        AppAnalyticsKt.logEvent(HomeActivity.this, "FBAN_WD_WhatsApp_Media");
                        binding.tabLayout.getTabAt(0).setText(R.string.chat);
                        binding.tabLayout.getTabAt(1).setText(R.string.saved);
                        binding.tabLayout.getTabAt(1).select();
                        // Leaving chat finishes its contextual action mode if one is open, shows
                        // this screen's toolbar again and redraws the chat list.
                        ChatFragment chatFragment = (ChatFragment) pagerAdapter.getFragment(0);
                        ActionMode actionMode = chatFragment.actionMode;
                        if (actionMode != null) {
                            actionMode.finish();
                            ((HomeActivity) chatFragment.getActivity()).toolbar4.setVisibility(View.VISIBLE);
                            chatFragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            this.binding.viewPager.setAdapter(this.pagerAdapter);
            // The mediator labels position 0 as chat and every other position as saved, and links
            // tab taps to pager moves.
            new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, (tab, position) -> tab.setText(position == 0 ? R.string.chat : R.string.saved)).attach();
            String str = this.openedFromNotification;
            // Null or any value other than "true" selects the chat tab; "true" opens directly on
            // saved media.
            if (str == null || !str.equals("true")) {
                this.binding.tabLayout.selectTab(this.binding.tabLayout.getTabAt(0));
            } else {
                this.binding.tabLayout.selectTab(this.binding.tabLayout.getTabAt(1));
            }
            // Added after the initial tab selection above, so that first selection does not pass
            // through this listener or log the media event.
            this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public final void onTabReselected(TabLayout.Tab tab) {
                }

                public final void onTabSelected(TabLayout.Tab tab) {
                    // Each selection rewrites both labels and re-selects the chosen tab; only a
                    // non-zero position logs the media analytics event.
                    if (tab.getPosition() == 0) {
                        binding.tabLayout.getTabAt(0).setText(R.string.chat);
                        binding.tabLayout.getTabAt(1).setText(R.string.saved);
                        binding.tabLayout.getTabAt(0).select();
                        return;
                    }
                    AppAnalyticsKt.logEvent(HomeActivity.this, "FBAN_WD_WhatsApp_Media");
                    binding.tabLayout.getTabAt(0).setText(R.string.chat);
                    binding.tabLayout.getTabAt(1).setText(R.string.saved);
                    binding.tabLayout.getTabAt(1).select();
                }

                public final void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // Other packages get a one-page adapter with no tabs; the page callback is never
            // registered, so its casts to the two fragment types do not run.
            this.pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), 1);
            this.binding.viewPager.setAdapter(this.pagerAdapter);
            this.binding.tabLayout.setVisibility(View.GONE);
        }
        this.binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppAnalyticsKt.logEvent(HomeActivity.this, "FIREBASE_ENABLE_APPS_CLICK");
                // Only onContinue goes on to EnableAppsActivity; failure and cancel leave the user
                // on this screen.
                new CreditSystemAdsEventUtils(HomeActivity.this).showRemoveAdsDialog("Whatsdelet", "addapplist", 0, new CreditSystemAdsEventUtils.RewardedContinueCallback() {
                    public final void onFailed(String str) {
                    }

                    public final void onContinue() {
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, EnableAppsActivity.class));
                    }

                    public final void onCancel() {
                    }
                });
            }
        });
        // Notification interception is set up for the resolved packageName, after the fallback
        // has been applied.
        Interceptor.interceptNotification(this, packageName);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.q4u.settings.notification.action");
        // From API 33 a receiver needs an export flag; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out of finishReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter);
        }
        // The banner is requested under this class's simple name and appended to adLayout.
        this.binding.adLayout.addView(AHandler.getInstance().getBannerView(this, getClass().getSimpleName()));
    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wa_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void onDestroy() {
        super.onDestroy();
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        // Resets the chat delete counter when the screen is destroyed, as onResume also does on
        // each return.
        SharedPreferences.Editor editor = this.chatPreferences.editor;
        editor.putInt("ChatDeleteCount", 0);
        editor.commit();
    }

    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("MenuItem", menuItem.getItemId());
        // 16908332 is the platform's home item id, which the up arrow enabled in onCreate sends,
        // so that arrow behaves like Back.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        // Opens settings, then asks the ad handler for a full-screen ad.
        if (menuItem.getItemId() == R.id.menu_setting) {
            startActivity(new Intent(this, ActivitySetting.class));
            AHandler.getInstance().showFullAds(this, getClass().getSimpleName(), "", false);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void onResume() {
        super.onResume();
        // Each resume sets "ChatDeleteCount" back to 0 with a synchronous commit.
        SharedPreferences.Editor editor = this.chatPreferences.editor;
        editor.putInt("ChatDeleteCount", 0);
        editor.commit();
    }
}
