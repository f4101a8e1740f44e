/*
 * Runs the notification cleaner screen inside ManageAppsActivity. The screen has an on/off switch,
 * a permission banner and a list of installed apps, each marked by whether its package is in the
 * apps_list table. When the notification listener is enabled, onCreateView starts LoadInstalled.
 * It scans installed apps off the main thread, marks each one, and in onPostExecute builds
 * NotificationAdapter, seeds app groups once and may turn the switch on. The switch listener saves
 * the choice in NotificationPreference and either broadcasts or clears junk. Until the
 * once-enabled flag is set, it also launches NotificationBlockerPrompt, whose result can turn the
 * switch back off.
 */
package com.app.batterysaver.noticleaner;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.batterysaver.R;
import com.app.batterysaver.activity.ManageAppsActivity;
import com.app.batterysaver.battery_module.BaseFragment;
import com.app.batterysaver.preference.BatteryPreference;
import com.app.batterysaver.room.entity.AppsGroup;
import com.app.batterysaver.room.repository.NotificationRepo;
import com.app.batterysaver.util.AppCacheDBHelper;
import com.app.batterysaver.util.AppInfo;
import com.app.batterysaver.util.PermissionAskListner;
import com.google.gson.Gson;
import com.dorvitra.whatsdelete.activities.NotificationBlockerPrompt;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.openads.AppOpenAdsHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Although named an activity, it is a BaseFragment; context is the host activity from
 * getContext(), and it is cast to ManageAppsActivity whenever a toast is shown.
 */
public class NotificationCleanerActivity extends BaseFragment {
    /**
     * Null until LoadInstalled.onPostExecute creates it, which is why applyFilter checks it before
     * use.
     */
    public NotificationAdapter adapter;
    public NotificationDB db;
    /**
     * Set true when the switch is turned off and junk is cleared; onOptionsItemSelected returns it
     * to the calling activity under key_update_data_clear.
     */
    public boolean dataCleared;
    public SwitchCompat switchView;
    public TextView emptyText, countText;
    public NotificationPreference preference;
    public RecyclerView recyclerView;
    public NotificationCleanerReceiver receiver;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Raw list of AppInfo; doInBackground replaces it with the installed-app list, marks and sorts
     * it, and the same list goes to NotificationAdapter and back to updateItems on refresh.
     */
    public ArrayList apps = new ArrayList();
    /**
     * Result of the last LoadInstalled scan: how many installed apps have packages absent from
     * apps_list. Sent to NotificationBlockerPrompt as BLockListCount.
     */
    public int blockedCount = 0;
    /**
     * Created with the fragment, so it posts to the looper of the thread that created it;
     * checkRunnable runs on it.
     */
    public final Handler handler = new Handler();
    public NotificationRepo repo;
    public RelativeLayout permissionLayout;

    /**
     * Optional host callback; progress and subtitle calls reach it only while the once-enabled
     * flag is false.
     */
    public PermissionAskListner permissionListener;
    /**
     * Polling started by a tap on the permission banner, checking listener access once per second.
     */
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // If access is granted, it cancels notification id 1 and restarts ManageAppsActivity.
            // Otherwise it reposts itself, so the loop runs until access appears or onDestroy
            // removes it.
            if (NLService.isListenerEnabled(getActivity())) {
                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(1);
                }

                Intent intent1 = new Intent(context, ManageAppsActivity.class);
                // NEW_TASK with CLEAR_TASK finishes the existing task, so the host activity is
                // replaced by a fresh instance that sees the permission.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_notificaiton_cleaner_main, container, false);
        context = getContext();
        countText = v.findViewById(R.id.tv_count);
        emptyText = v.findViewById(R.id.emptytext);
        recyclerView = v.findViewById(R.id.recylerView);
        permissionLayout = v.findViewById(R.id.permissionLay);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyclerView.setHasFixedSize(true);
        preference = new NotificationPreference(context);
        switchView = v.findViewById(R.id.switcher);

        System.out.println("NotificationCleanerActivity.onCheckedChanged..." + preference.isNotificationEnabled());
        // The saved state is applied before the listener is attached further down, so restoring it
        // does not trigger the broadcast, clearing or prompt logic.
        switchView.setChecked(preference.isNotificationEnabled());
        // If the view is created again for the same fragment, the previous receiver is
        // unregistered first so two are not registered at once.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = new NotificationCleanerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTIVITY_NPTIFICATION_ACTION");

        // From Android 13 on, the receiver is registered as not exported. Either way, onDestroy
        // unregisters the receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else context.registerReceiver(receiver, filter);
        repo = new NotificationRepo(context);
        // Without listener access no scan runs, the list stays empty and the permission banner is
        // shown instead.
        if (NLService.isListenerEnabled(context)) {
            new LoadInstalled(this).execute();
            permissionLayout.setVisibility(View.GONE);
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout layout = v.findViewById(R.id.toastLay);
        // toastLay is visible only while the cleaner is off; the switch listener toggles it to
        // match.
        if (preference.isNotificationEnabled()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        permissionLayout.setOnClickListener(view -> {


            AppOpenAdsHandler.canShowAppOpenAd = false;
            Intent intent1 = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            Bundle bundle = new Bundle();
            // The component string has the form
            // <package>/com.app.batterysaver.noticleaner.NLService and is passed under the
            // settings fragment-argument keys, both as a plain extra and inside a bundle.
            String str = context.getPackageName() + "/" + NLService.class.getName();
            bundle.putString(":settings:fragment_args_key", str);
            intent1.putExtra(":settings:fragment_args_key", str);
            intent1.putExtra(":settings:show_fragment_args", bundle);
            // This secure setting holds the enabled listener components joined by colons. A plain
            // contains check on the package name decides whether settings opens, and a null value
            // (no listeners) opens it.
            String last = android.provider.Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            String last2 = context.getPackageName();

            // Open the listener settings only while this app is not yet an enabled listener
            if (last == null || !last.contains(last2)) {
                try {
                    context.startActivity(intent1);
                } catch (Exception e) {
                }
            }


            // A guide once the settings screen is up.
            new Handler().postDelayed(() -> Toast.makeText(context, R.string.cleaner_access_guide, Toast.LENGTH_LONG).show(), 500);

            // Removing before posting keeps repeated taps from starting several parallel polling
            // loops.
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 1000);

        });


        // Toggles made without listener access are undone at once; setChecked(false) may run this
        // listener again, which lands in the same branch.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!NLService.isListenerEnabled(context)) {
                switchView.setChecked(false);
                Toast.makeText(context, "Please allow Notification permission first!!", Toast.LENGTH_SHORT).show();
            } else {
                if (isChecked) {
                    AppAnalyticsKt.logEvent(context, "FIREBASE_NOTIFICATION_CLEAN_SWITCH_ON");
                    layout.setVisibility(View.GONE);
                    // Switching on broadcasts the add_existing command on the notification action.
                    Intent intent1 = new Intent("com.quantum.android.NOTIFICATION_ACTION");
                    intent1.putExtra("command", "add_existing");
                    context.sendBroadcast(intent1);

                    ((ManageAppsActivity) context).showToast(getActivity().getResources().getString(R.string.notification_cleaner_on));
                } else {
                    AppAnalyticsKt.logEvent(context, "FIREBASE_NOTIFICATION_CLEAN_SWITCH_OFF");
                    layout.setVisibility(View.VISIBLE);
                    // Turning the cleaner off empties the junk that NLService stores (Room junkRooms)
                    // and cancels notification 9090. dataCleared is later reported to the caller
                    // when Home is pressed.
                    dataCleared = true;
                    // AsyncTask.execute runs clearJunk on AsyncTask's serial background executor,
                    // keeping the Room call off the main thread.
                    AsyncTask.execute(() -> repo.getDatabase().notificationDao().clearJunk());
                    NotificationManager mNotificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(9090);

                    ((ManageAppsActivity) context).showToast(getActivity().getResources().getString(R.string.notification_clean_data_delete));
                }


                // Both branches save the new state under IS_NOTIFICATION_ENABLED, the key that
                // NotificationPreference.isNotificationEnabled reads; apply writes asynchronously.
                SharedPreferences.Editor editor = preference.preferences.edit();
                editor.putBoolean(NotificationPreference.IS_NOTIFICATION_ENABLED, isChecked);

                editor.apply();
                // While the once-enabled flag is false, each accepted toggle, on or off, opens
                // NotificationBlockerPrompt with the last scan's blockedCount; settingsLauncher
                // handles its result.
                if (!preference.isNotificationOnceEnabled()) {
                    Intent view1 = new Intent(getActivity(), NotificationBlockerPrompt.class);
                    view1.putExtra("BLockListCount", blockedCount);
                    settingsLauncher.launch(view1);


                }
            }


        });


        // Default packages are seeded on each view creation until the once-enabled flag is set;
        // apps_list replaces rows on conflict, so repeats add no duplicates.
        db = new NotificationDB(context);
        if (!(preference.isNotificationOnceEnabled())) {
            System.out.println("PermissionActivity.onResume hello check crash >>>> 005 aaa NotificationCleanerActivty ");
            db.insertDefaultPackages();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the permission polling so checkRunnable cannot start an activity after the
        // fragment is destroyed.
        try {
            if (handler != null && checkRunnable != null)
                handler.removeCallbacks(checkRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with the registration in onCreateView.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        var i = item.getItemId();
        // Only the Home/up item sets the result; the call still falls through to super.
        if (i == android.R.id.home) {
            Intent data = new Intent().putExtra("key_update_data_clear", dataCleared);
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        return super.onOptionsItemSelected(item);
    }


    public class LoadInstalledScanned extends AsyncTask<String, String, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            throw null;
        }

        @Override
        protected Integer doInBackground(String... strings) {
            ArrayList<String> unblockedPacakgesList = new ArrayList<>();
            throw null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            throw null;
        }

        @Override
        protected void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);
            throw null;
        }
    }

    /**
     * Scans installed apps on AsyncTask's background thread, marks each by apps_list membership,
     * and applies the result to the UI in onPostExecute. It writes apps, appPackages and
     * blockedCount, which are fields of the outer fragment.
     */
    public class LoadInstalled extends AsyncTask<String, String, Integer> {
        /**
         * Counts apps whose packages are missing from apps_list; doInBackground returns it and
         * onPostExecute stores it as blockedCount.
         */
        int unselectedCount = 0;

        public LoadInstalled(NotificationCleanerActivity notificationCleanerActivity) {
            new WeakReference<>(notificationCleanerActivity);
        }


        @Override
        protected Integer doInBackground(String... strings) {
            // Collects the same missing packages by name for the saved JSON list.
            ArrayList<String> unblockedPacakgesList = new ArrayList<>();
            apps.clear();

            apps = AppCacheDBHelper.getInstance(context).getInstalledApps();

            // On the first scan (key_is_first_time unset, so it defaults to true), every installed
            // package is added to apps_list. With 120 installed apps, all 120 start checked and
            // unselectedCount ends at 0.
            if (preference.preferences.getBoolean("key_is_first_time", true)) {
                SharedPreferences.Editor editor = preference.preferences.edit();
                editor.putBoolean("key_is_first_time", false);
                editor.apply();
                for (int i = 0; i < apps.size(); i++) {
                    String pack = ((AppInfo) apps.get(i)).packageName;
                    db.insertPackage(pack);
                }
            }

            int count = 0;
            // apps_list is read once up front, and each app is looked up in that in-memory list.
            ArrayList<String> packages = db.getPackageNames();
            for (Iterator it = apps.iterator(); it.hasNext(); ) {
                AppInfo info = (AppInfo) it.next();
                int i2 = count + 1;
                // Progress is reported as position over total, e.g. 3/120 for the third of 120
                // apps; onProgressUpdate forwards it as the listener's subtitle.
                publishProgress(i2 + "" + "/" + apps.size());
                // Every scanned package is appended to appPackages, which onPostExecute uses to
                // build the app groups.
                appPackages.add(info.packageName);
                String packageName = info.packageName;
                boolean available = packages.contains(packageName);
                // checked is true exactly when the package is in apps_list.
                info.checked = available;

                if (!available) {
                    unblockedPacakgesList.add(packageName);
                    unselectedCount++;
                }

                count = i2;
            }
            if (apps.size() > 0) {
                // String.compareTo is case-sensitive, so names starting in uppercase sort before
                // lowercase ones.
                Collections.sort(apps, (p1, p2) -> {
                    String a = ((AppInfo) p1).appName;
                    String b = ((AppInfo) p2).appName;
                    return a.compareTo(b);
                });
            }
            Collections.sort(apps);

            // The missing packages are saved as a JSON string array under PREF_SAVE_LIST in
            // prefs_NotiBlockerPREF_SAVE_LIST; commit writes synchronously, which suits this
            // background thread.
            SharedPreferences.Editor editor = context.getSharedPreferences("prefs_NotiBlockerPREF_SAVE_LIST", 0).edit();
            editor.putString("PREF_SAVE_LIST", new Gson().toJson(unblockedPacakgesList));
            editor.commit();
            return unselectedCount;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the scan: during the first-time flow, progress is
            // shown through permissionListener, and the list stays hidden until results arrive.
            super.onPreExecute();
            if (permissionListener != null && !preference.isNotificationOnceEnabled()) {
                permissionListener.setProgressVisible(true);
            }
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The returned count becomes blockedCount, later sent to the prompt as BLockListCount.
            blockedCount = integer;
            recyclerView.setVisibility(View.VISIBLE);

            Log.d("TAG", "onPostExecute243423333: 001" + apps);
            // The adapter gets the sorted apps list itself; the receiver and applyFilter later
            // pass the same list back to updateItems.
            adapter = new NotificationAdapter(NotificationCleanerActivity.this, context, apps);
            recyclerView.setAdapter(adapter);

            // The label reads x/y Apps Blocked, where x comes from the adapter's unselectedApps
            // and y is the number of scanned apps.
            countText.setText((adapter.unselectedApps.size() + "/" + apps.size()) + " Apps Blocked");
            if (apps.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            if (permissionListener != null && (!preference.isNotificationOnceEnabled())) {
                permissionListener.setProgressVisible(false);
            }
            // If access was revoked meanwhile, the switch is forced off; otherwise group seeding
            // and the switch logic follow.
            if (!NLService.isListenerEnabled(context)) {
                switchView.setChecked(false);
                Toast.makeText(context, "Please allow Notification permission first!!", Toast.LENGTH_SHORT).show();
            } else {
                BatteryPreference batteryPreference = new BatteryPreference(context);
                // misssmsValue in BatteryPreference gates a one-time seeding of four AppsGroup
                // rows: all scanned apps, plus social media, email and shopping subsets picked
                // from fixed package lists.
                if (!batteryPreference.preferences.getBoolean("misssmsValue", false)) {
                    ArrayList appPackagesSocial = new ArrayList();
                    ArrayList appPackagesEmail = new ArrayList();
                    ArrayList appPackagesShopping = new ArrayList();
                    // Each scanned package is tested against the email, social and shopping lists
                    // and copied into each bucket it matches, keeping scan order.
                    for (int i = 0; i < appPackages.size(); i++) {
                        ArrayList ids2 = new ArrayList();
                        ids2.add("com.android.email");
                        ids2.add("com.google.android.gm");
                        ids2.add("com.samsung.android.email.provider");
                        ids2.add("com.microsoft.office.outlook");
                        ids2.add("com.yahoo.mobile.client.android.mail");
                        if (ids2.contains(appPackages.get(i))) {
                            appPackagesEmail.add(appPackages.get(i));
                        }
                        ArrayList ids3 = new ArrayList();
                        ids3.add("com.google.android.youtube");
                        ids3.add("com.google.android.apps.youtube.music");
                        ids3.add("com.whatsapp");
                        ids3.add("com.facebook.katana");
                        ids3.add("com.facebook.lite");
                        ids3.add("com.facebook.orca");
                        ids3.add("com.instagram.android");
                        ids3.add("com.twitter.android");
                        ids3.add("org.telegram.messenger");
                        ids3.add("com.snapchat.android");
                        ids3.add("com.tumblr");
                        ids3.add("com.koo.app");
                        ids3.add("com.linkedin.android");
                        ids3.add("com.reddit.frontpage");
                        ids3.add("com.pepul.socialnetworking");
                        ids3.add("com.mewe");
                        ids3.add("com.minds.mobile");
                        ids3.add("com.justunfollow.android");
                        ids3.add("com.sproutsocial.android");
                        if (ids3.contains(appPackages.get(i))) {
                            appPackagesSocial.add(appPackages.get(i));
                        }
                        ArrayList ids4 = new ArrayList();
                        ids4.add("com.flipkart.android");
                        ids4.add("com.myntra.android");
                        ids4.add("com.snapdeal.main");
                        ids4.add("in.amazon.mShop.android.shopping");
                        ids4.add("com.fsn.nykaa");
                        ids4.add("com.alibaba.intl.android.apps.poseidon");
                        ids4.add("com.bigbasket.mobileapp");
                        ids4.add("com.ril.ajio");
                        ids4.add("com.jpl.jiomart");
                        ids4.add("com.shopclues");
                        ids4.add("com.hm.goe");
                        ids4.add("com.ebay.mobile");
                        ids4.add("ingka.ikea.app");
                        ids4.add("com.bigbasket.mobileapp");
                        ids4.add("com.applications.max");
                        ids4.add("com.manash.purplle");
                        ids4.add("shoppersstop.shoppersstop");
                        ids4.add("com.shopping.limeroad");
                        ids4.add("com.bewakoof.bewakoof");
                        ids4.add("com.tatadigital.tcp");
                        ids4.add("com.meesho.supply");
                        if (ids4.contains(appPackages.get(i))) {
                            appPackagesShopping.add(appPackages.get(i));
                        }
                    }
                    // A bucket with no matches leaves allApps at AppsGroup's default, but the
                    // group is still inserted with its name, so each of the four groups is
                    // written.
                    AppsGroup appsGroup = new AppsGroup();
                    if (appPackages.size() > 0) {
                        appsGroup.allApps = appPackages;
                    }
                    appsGroup.groupName = context.getResources().getString(R.string.app_group);
                    repo.insertAppsGroup(appsGroup);

                    AppsGroup appsGroupsSocial = new AppsGroup();
                    if (appPackagesSocial.size() > 0) {
                        appsGroupsSocial.allApps = appPackagesSocial;
                    }
                    appsGroupsSocial.groupName = context.getResources().getString(R.string.social_media);
                    repo.insertAppsGroup(appsGroupsSocial);

                    AppsGroup appsGroupsEmail = new AppsGroup();
                    if (appPackagesEmail.size() > 0) {
                        appsGroupsEmail.allApps = appPackagesEmail;
                    }
                    appsGroupsEmail.groupName = context.getResources().getString(R.string.ad_cat_p_email);
                    repo.insertAppsGroup(appsGroupsEmail);

                    AppsGroup appsGroupsShopping = new AppsGroup();
                    if (appPackagesShopping.size() > 0) {
                        appsGroupsShopping.allApps = appPackagesShopping;
                    }
                    appsGroupsShopping.groupName = context.getResources().getString(R.string.ad_cat_p_shopping);
                    repo.insertAppsGroup(appsGroupsShopping);

                    // Setting misssmsValue after the inserts keeps the seeding from repeating on
                    // later scans.
                    BatteryPreference batteryPreference1 = new BatteryPreference(context);
                    SharedPreferences.Editor editor2 = batteryPreference1.editor;
                    editor2.putBoolean("misssmsValue", true);
                    editor2.commit();
                }
                // After the first-time flow, the host is told the scan finished. During it,
                // setChecked(true) runs the switch listener's on branch if the switch was off,
                // which broadcasts, saves the state and opens the prompt.
                if (preference.isNotificationOnceEnabled()) {
                    if (permissionListener != null) {
                        permissionListener.onFinished();
                    }
                } else {
                    switchView.setChecked(true);
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);
            if (permissionListener != null && !preference.isNotificationOnceEnabled()) {
                permissionListener.setSubtitle(strings[0]);
            }

        }
    }

    /**
     * Registered in onCreateView for ACTIVITY_NPTIFICATION_ACTION; on that action it refreshes the
     * adapter with the current apps list.
     */
    public class NotificationCleanerReceiver extends BroadcastReceiver {

        public NotificationCleanerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("NotificationReceiver.onReceive " + intent);
            String action = intent.getAction();
            if (action.equals("ACTIVITY_NPTIFICATION_ACTION")) {
                adapter.updateItems(apps);
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created. Running it as a
     * field initializer meets that rule. Declining NotificationBlockerPrompt turns the cleaner
     * back off.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // When the switch was on, setChecked(false) runs the switch listener's off branch,
                // so declining also clears junk and stores the disabled state.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    switchView.setChecked(false);
                }
            });
    /**
     * Package names from every scan, in scan order; filled in doInBackground and read in
     * onPostExecute.
     */
    public final ArrayList appPackages = new ArrayList();

    /**
     * Empty text hides the keyboard and restores the full apps list; any other text goes to the
     * adapter's Filter.
     */
    public final void applyFilter(String text) {
        if (text.length() == 0) {
            Activity activity = getActivity();
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = activity.getCurrentFocus();
                // When nothing has focus, a detached View stands in so there is a view to take a
                // window token from.
                if (view == null) {
                    view = new View(activity);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.updateItems(apps);
            }

        } else {
            if (adapter != null) {
                // Filter.filter runs the filtering on a worker thread and publishes results later,
                // so the list changes after this method returns.
                adapter.getFilter().filter(text);
            }
        }
    }


}
