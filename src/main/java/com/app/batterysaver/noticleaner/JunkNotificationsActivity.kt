/*
 * A fragment that lists the junk notification groups stored in the Room database, shown only once
 * notification-listener access is granted. onCreateView finds the views, registers a broadcast
 * receiver for the app's notification action, and then either shows the permission prompt or
 * starts a FilterAsyncTask. FilterAsyncTask reads every junk group off the main thread and sums
 * their notification counts. On the main thread it then shows the empty state, or fills the
 * adapter and shows a toast unless the fragment is paused. Added or removed notification
 * broadcasts start a new load, and so does returning from the listener settings with access on.
 * onDestroy stops the permission poll and unregisters the receiver.
 */
package com.app.batterysaver.noticleaner

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.batterysaver.R
import com.app.batterysaver.adapter.NotificationGroupsAdapter
import com.app.batterysaver.battery_module.BaseFragment
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.app.batterysaver.room.entity.JunkNotification
import com.app.batterysaver.room.repository.NotificationRepo
import com.app.batterysaver.tutorial.TutorialActivity
import com.dorvitra.whatsdelete.activities.HomeActivity
import com.dorvitra.whatsdelete.utils.MediaPreferences

import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

import java.lang.ref.WeakReference


class JunkNotificationsActivity : BaseFragment(),
    NotificationGroupsAdapter.RecyclerViewClickListener {
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until the first load that returns groups, or until the settings callback installs one;
     * scheduleReload dereferences it with !!, so it must be set before that call.
     */
    private var notificationAdapter: JunkNotificationAdapter? = null
    /**
     * Set to "All" in onCreateView; showEmptyState compares it without case to R.string.all to
     * choose between the generic and the per-filter empty message.
     */
    private var filterLabel = ""
    /**
     * Total notification count across all groups for the scan toast. FilterAsyncTask resets it to
     * zero and onPostExecute sets it to the count its doInBackground summed.
     */
    private var notificationCount = 0
    private lateinit var notificationRepo: NotificationRepo
    /**
     * Set in onPause and cleared in onResume; onPostExecute reads it only to skip the scan toast.
     */
    private var isPaused = false
    private lateinit var loadingLayout: LinearLayout
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyMessage: TextView
    private lateinit var contentLayout: LinearLayout
    private lateinit var progressLayout: RelativeLayout
    private lateinit var permissionPrompt: RelativeLayout
    private lateinit var enableButton: TextView
    private lateinit var appContext: Context
    /**
     * Assigned in onCreateView just before registration; receiverRegistered guards every
     * unregister call.
     */
    private lateinit var notificationReceiver: NotificationReceiver
    private var tutorialButton: TextView? = null

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * pollRunnable runs on that thread.
     */
    private val handler = Handler()
    private var receiverRegistered = false
    /**
     * Registered as a field initializer, so it happens before the fragment is created, which the
     * Activity Result API requires. The callback returns early while listener access is still off.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
            if (!NLService.isListenerEnabled(activity)) {
                return@ActivityResultCallback
            }
            permissionPrompt.setVisibility(View.GONE)
            progressLayout.setVisibility(View.GONE)

            val sampleNotifications = ArrayList<JunkNotification>()
            // A fresh adapter over an empty list is installed here, so the load below goes through
            // setItems rather than creating a new adapter.
            notificationAdapter = JunkNotificationAdapter(appContext, sampleNotifications)
            recyclerView.setAdapter(notificationAdapter)
            if (!Slave.hasPurchased(notificationAdapter!!.context)) {
                for (i in notificationAdapter!!.notifications.indices) {
                    // For users who have not purchased, a demo placeholder goes at index 1 and at
                    // every index above 8 with remainder 1 mod 8, for example 1, 17 and 25.
                    // Indices are taken once when the loop starts, so each insertion shifts later
                    // items without extending the loop.
                    if (i == 1 || (i % 8 == 1 && i > 8)) {
                        notificationAdapter!!.notifications.add(
                            i,
                            JunkNotification().apply {
                                pkgName = "demo"
                                lastMessage = "demo"
                                time = 0
                            },
                        )
                    }
                }
            }
            @Suppress("DEPRECATION")
            FilterAsyncTask(this, sampleNotifications).execute()
        })
    private var firstLoad = true
    /**
     * Checks access once per second. When access is granted it cancels notification id 1, opens
     * New_MainAcitivity with FROM_PERMISSION set and stops rescheduling. Otherwise it posts itself
     * again after 1000 ms.
     */
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (NLService.isListenerEnabled(activity)) {
                (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(
                    1
                )
                val intent: Intent = Intent(
                    appContext,
                    New_MainAcitivity::class.java
                ).putExtra("FROM_PERMISSION", true)
                intent.addFlags(268468224)
                startActivity(intent)
                return
            }
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_junk_notifications, container, false)
        // Kept in a field because the receiver, the poll and the background task all use this
        // context after onCreateView returns.
        appContext = context!!
        MediaPreferences(activity)

        // Initialize views
        loadingLayout = view.findViewById(R.id.loading_layout)
        contentLayout = view.findViewById(R.id.llProgressBar)
        permissionPrompt = view.findViewById(R.id.layNotificationPermission)
        enableButton = view.findViewById(R.id.btnEnableNotifications)
        emptyMessage = view.findViewById(R.id.tvNoNotifications)
        progressLayout = view.findViewById(R.id.layLoading)
        emptyStateLayout = view.findViewById(R.id.noData)
        tutorialButton = view.findViewById(R.id.btnPopup)

        notificationRepo = NotificationRepo(appContext)
        recyclerView = view.findViewById(R.id.rcvNotificationList)
        recyclerView.setLayoutManager(LinearLayoutManager(appContext))
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(appContext))
        recyclerView.setHasFixedSize(true)
        filterLabel = "All"
        tutorialButton!!.setOnClickListener(View.OnClickListener {
            startActivity(Intent(
                activity,
                TutorialActivity::class.java
            ))
            AHandler.getInstance().showFullAds(activity, "How_it_work", "", false)
        })

        // Setup receiver
        if (receiverRegistered) {
            appContext.unregisterReceiver(notificationReceiver)
        }
        notificationReceiver = NotificationReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.quantum.android.NOTIFICATION_ACTION_ACTIVITY")
        // On API 33 and above the receiver is registered as not exported; NLService's broadcast
        // comes from this app. Older releases use the plain call.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(notificationReceiver, intentFilter)
        }
        receiverRegistered = true

        // Check permission
        Log.d(
            "TAG",
            "getNotifiacationServiceName1234565432: " + NLService::class.java.name
        )
        // Without access the list stays hidden behind the prompt; with access the list loads at
        // once in the else branch.
        if (!NLService.isListenerEnabled(appContext)) {
            permissionPrompt.setVisibility(View.VISIBLE)
            contentLayout.setVisibility(View.GONE)
            progressLayout.setVisibility(View.VISIBLE)
            // Opens the listener settings and polls until access is granted.
            enableButton.setOnClickListener {
                settingsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                // Removing before posting keeps a single poll chain even if the button is tapped
                // several times.
                handler.removeCallbacks(pollRunnable)
                handler.postDelayed(pollRunnable, 1000)
            }
        } else {
            permissionPrompt.setVisibility(View.GONE)
            progressLayout.setVisibility(View.GONE)
            @Suppress("DEPRECATION") FilterAsyncTask(
                this,
                ArrayList<Any?>()
            ).execute()
        }
        return view
    }

    /**
     * Clears the list with the adapter's delayed removal, then reloads after a delay that scales
     * with list size: 4 items give 1200 ms, and anything over 10 is capped at 3000 ms. Requires
     * notificationAdapter to be non-null.
     */
    private fun scheduleReload() {
        val delay: Long
        if (notificationAdapter!!.notifications.size > 10) {
            delay =
                3000 // fixed 3 second for long lists
        } else {
            delay = (notificationAdapter!!.notifications.size * 300).toLong()
        }

        notificationAdapter!!.removeItemsWithDelay()

        // A new Handler built on the calling thread runs the reload after the computed delay.
        Handler().postDelayed({ @Suppress("DEPRECATION") FilterAsyncTask(this, ArrayList<Any?>()).execute() }, delay)
    }

    /**
     * Hides the list and shows the empty layouts. When the filter label is not "All", for example
     * "Calls", the message becomes "No Notifications found into Calls"; otherwise the string
     * resource is used.
     */
    fun showEmptyState() {
        recyclerView.setVisibility(View.GONE)
        emptyStateLayout.setVisibility(View.VISIBLE)
        loadingLayout.setVisibility(View.VISIBLE)
        contentLayout.setVisibility(View.VISIBLE)
        progressLayout.setVisibility(View.GONE)
        if (!filterLabel.equals(
                resources.getString(R.string.all),
                ignoreCase = true
            )
        ) {
            emptyMessage.setText("No Notifications found into $filterLabel")
        } else {
            emptyMessage.setText(getString(R.string.no_notifications_found))
        }
    }

    /**
     * The two checks are independent. The data-clear flag triggers a reload for any request code,
     * and request 602 with RESULT_OK also opens HomeActivity. Failures to start it are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                "key_update_data_clear",
                false
            )
        ) {
            scheduleReload()
        }
        if (requestCode != 602 || resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            appContext.startActivity(
                Intent(
                    appContext,
                    HomeActivity::class.java
                ).putExtra("isNotification", "false")
            )
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops the poll so it cannot launch New_MainAcitivity after the fragment is
            // destroyed.
            handler?.removeCallbacks(pollRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (receiverRegistered) {
            appContext.unregisterReceiver(notificationReceiver)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            getActivity()!!.finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Holds the fragment only through a WeakReference, and each construction resets
     * notificationCount to zero. The list argument is not kept.
     */
    @Suppress("DEPRECATION")
    private class FilterAsyncTask(
        activity: JunkNotificationsActivity,
        notifications: ArrayList<*>
    ) :
        AsyncTask<Any?, Any?, Any?>() {
        private var scanCount = 0

        protected override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs off the main thread. It copies every group into the result and adds each group's
         * allNotifications size to scanCount; for groups holding 3 and 2 notifications it returns
         * 2 groups with scanCount 5.
         */
        protected override fun doInBackground(vararg params: Any?): ArrayList<JunkNotification?> {
            val junkNotificationArrayList = ArrayList<JunkNotification?>()
            val notificationGroups =
                activityRef.get()!!.notificationRepo.database!!.notificationDao()!!
                    .getAllJunk()
            // A null or empty query result gives an empty list, which onPostExecute turns into the
            // empty state.
            if (notificationGroups != null && notificationGroups.size > 0) {
                for (i in 0 until notificationGroups.size) {
                    junkNotificationArrayList.add(notificationGroups.get(i))
                    scanCount += notificationGroups.get(i)!!
                        .allNotifications
                        .size
                }
            }
            return junkNotificationArrayList
        }

        /**
         * Runs on the main thread. It does nothing when the result is null or the fragment has
         * been collected.
         */
        override fun onPostExecute(result: Any?) {
            val result = result as ArrayList<JunkNotification>?
            super.onPostExecute(result)
            println("FilterAsyncTask.doInBackground bvhf...111  $result")
            if (result != null && activityRef.get() != null) {
                activityRef.get()!!.notificationCount = scanCount
                if (result.size == 0) {
                    activityRef.get()!!.showEmptyState()
                } else {
                    if (!activityRef.get()!!.isPaused) {
                        //only toast message when app is on foreground
                        Toast.makeText(
                            activityRef.get()!!.appContext,
                            activityRef.get()!!.appContext.getString(
                                R.string.notification_scan_success,
                                activityRef.get()!!.notificationCount
                            ),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    activityRef.get()!!.recyclerView.setVisibility(View.VISIBLE)
                    activityRef.get()!!.emptyStateLayout.setVisibility(View.GONE)
                    activityRef.get()!!.loadingLayout.setVisibility(View.GONE)
                    activityRef.get()!!.contentLayout.setVisibility(View.GONE)
                    activityRef.get()!!.progressLayout.setVisibility(View.GONE)
                    // The first load with data creates and attaches the adapter; later loads only
                    // replace its items.
                    if (activityRef.get()!!.notificationAdapter == null) {
                        activityRef.get()!!.notificationAdapter =
                            JunkNotificationAdapter(activityRef.get()!!.appContext, result)
                        activityRef.get()!!.recyclerView.setAdapter(activityRef.get()!!.notificationAdapter)
                    } else {
                        activityRef.get()!!.notificationAdapter!!.setItems(result)
                    }
                }
            }
        }

        /**
         * Must stay above the init block, because Kotlin runs property initializers and init
         * blocks in textual order, and init reads this reference.
         */
        private val activityRef = WeakReference<JunkNotificationsActivity>(activity)

        init {
            ArrayList<Any?>(notifications)
            activityRef.get()!!.notificationCount = 0
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
        }
    }

    /**
     * Both the add and the remove event start a fresh full reload; any other event value, or a
     * missing one, is ignored.
     */
    private inner class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(contetx: Context, intent: Intent) {
            System.out.println("NotificationReceiver.onReceive $intent")
            if (intent.getAction() == "com.quantum.android.NOTIFICATION_ACTION_ACTIVITY") {
                val notificationEvent = intent.getStringExtra("notification_event")
                if (notificationEvent != null && notificationEvent == "add_notification") {
                    FilterAsyncTask(
                        this@JunkNotificationsActivity,
                        ArrayList<Any?>()
                    ).execute()
                } else if (notificationEvent != null && notificationEvent == "remove_notification") {
                    FilterAsyncTask(
                        this@JunkNotificationsActivity,
                        ArrayList<Any?>()
                    ).execute()
                }
            }
        }
    }
}
