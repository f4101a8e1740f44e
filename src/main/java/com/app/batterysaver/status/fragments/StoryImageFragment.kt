/*
 * Shows status media files in a three-column grid with three filter tabs, and asks for folder
 * access when it is not yet granted. On API 30 and above it reads the children of a document-tree
 * URI kept in MediaPreferences. It streams them through a Flow on the IO dispatcher into a fresh
 * WAStatusWith11ListAdapter. Below API 30 it hands loading to StatusPresenter, which reports back
 * through showStatusList. requestStorageAccess opens the folder picker with request code 1001, and
 * onActivityResult matches that code. It then stores the picked URI, takes persistable access,
 * loads the list and schedules the daily and weekly reminder workers.
 */
package com.app.batterysaver.status.fragments

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.app.batterysaver.R
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.app.batterysaver.engine.handleDeepLink
import com.app.batterysaver.notifications.NewStatusNotiWorker
import com.app.batterysaver.notifications.NewStatusNotiWorkerWeekly
import com.app.batterysaver.status.adapter.DashboardStoriesAdapter
import com.app.batterysaver.status.adapter.WAStatusWith11ListAdapter
import com.app.batterysaver.status.contracts.StatusFragmentContracts
import com.app.batterysaver.status.helper.GridSpacingItemDecoration
import com.app.batterysaver.status.presenter.StatusPresenter
import com.dorvitra.whatsdelete.fragments.BaseFragment
import com.dorvitra.whatsdelete.utils.MediaPreferences
import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent
import engine.app.creditsystem.CreditSystemAdsEventUtils
import engine.app.openads.AppOpenAdsHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Acts as the StatusView for StatusPresenter, so showStatusList is its entry point for presenter
 * results. All view fields are null until onCreateView runs.
 */
class StoryImageFragment : BaseFragment(), StatusFragmentContracts.StatusView {

    var adContainer: LinearLayout? = null

    var preferences: MediaPreferences? = null
    var mainActivity: New_MainAcitivity? = null


    var recyclerView: RecyclerView? = null
    var emptyLayout: RelativeLayout? = null
    var firstTab: TextView? = null
    var secondTab: TextView? = null
    var thirdTab: TextView? = null
    var permissionLayout: RelativeLayout? = null
    var permissionButton: TextView? = null
    var adapter: DashboardStoriesAdapter? = null
    companion object {

    }


    /**
     * The nullable cast gives null when there is no activity yet, and throws when the host is some
     * other type. That exception is rethrown with a message naming IMarkStatusImpl.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainActivity = activity as New_MainAcitivity?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement IMarkStatusImpl")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, preferences survive configuration changes. The adapter is
        // built again in onViewCreated for each new view and activity.
        retainInstance = true
        if (activity != null) {
            val context = context ?: return
            preferences = MediaPreferences(context)
        }
        StatusPresenter(this, 0)

        adapter = DashboardStoriesAdapter(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.activity_status_listing, container, false)

        firstTab = v.findViewById<View>(R.id.first_tab) as TextView
        secondTab = v.findViewById<View>(R.id.second_tab) as TextView
        thirdTab = v.findViewById<View>(R.id.third_tab) as TextView
        permissionButton = v.findViewById(R.id.permission_button)
        permissionLayout = v.findViewById(R.id.permission_layout)
        recyclerView = v.findViewById(R.id.recyclerView)
        emptyLayout = v.findViewById(R.id.emptyLayout)
        adContainer = v.findViewById(R.id.adContainer)

        val settingsButton = v.findViewById<RelativeLayout>(R.id.settingsButton)
        // The first tab starts highlighted to match onViewCreated, which loads with filter 0.
        setTabSelected(firstTab, true)
        setTabSelected(secondTab, false)
        setTabSelected(thirdTab, false)

        // helpbutton
        v.findViewById<TextView>(R.id.helpbutton).setOnClickListener {
            AlertDialog.Builder(v.context).setMessage(R.string.status_help_text).setPositiveButton(android.R.string.ok, null).show()
        }

        return v
    }

    override fun onResume() {
        super.onResume()
        if (mainActivity != null) {
            preferences?.preferences?.getBoolean("NewStatusSeen", false)
        }
    }

    /**
     * Sets up the grid and the adapter for each new view, then picks a loading path by API level.
     * On API 30 and above, fetchFile later swaps in its own layout manager and adapter, so the
     * setup made here only holds until then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 3)
        recyclerView?.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.padding_bwn_status)
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(spacing))
        adapter = DashboardStoriesAdapter(activity)
        recyclerView?.adapter = adapter

        // on api 30 or above read statuses from the saved document tree, else start presenter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // Any stored path other than "NA" counts as a picked folder, so the files are listed
            // straight away. Otherwise the permission panel is shown.
            if (preferences != null && preferences!!.docFilePath != "NA") {

                // permission is granted show ui
                permissionLayout?.visibility = View.GONE
                fetchFile(0)
            } else {

                // show permission ui
                println("vsmfv49i59fncsidf945435439  001")
                permissionLayout?.visibility = View.VISIBLE
                permissionButton?.setOnClickListener { requestStorageAccess() }
            }
        } else {
            StatusPresenter(this, 0).loadStatuses(activity, "com.whatsapp")
        }
        // The first tab passes isFirst as true. The second and third pass filter 1 and 2, and
        // selectTab uses those values to decide which tab to highlight.
        firstTab?.setOnClickListener { selectTab(0, true) }
        secondTab?.setOnClickListener { selectTab(1, false) }
        thirdTab?.setOnClickListener { selectTab(2, false) }
    }

    /**
     * Stores counts in preferences before filling the adapter, but only for a non-empty list. An
     * empty list leaves every stored count unchanged and just shows the empty layout.
     */
    override fun showStatusList(status: ArrayList<Any?>) {
        println("StoryImageFragment.loadStatus...$status")

        if (status.size > 0) {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            if (preferences != null) {
                // For example, if "newstatus_image" holds 5 and 7 items arrive, isSame is false,
                // so "gallerybool_image" becomes false and the stored count becomes 7.
                val isSame = preferences!!.preferences.getInt("newstatus_image", 0) == status.size

                // remember whether the image status count is unchanged since the last load
                if (isSame) {
                    preferences!!.editor?.apply {
                        putBoolean("gallerybool_image", true)
                        commit()
                    }

                } else {
                    preferences!!.editor?.apply {
                        putBoolean("gallerybool_image", false)
                        commit()
                    }

                }
            }
            preferences?.editor?.apply {
                putInt("newstatus_image", status.size)
                commit()
            }
            // "_selected_pos" must be read here, before the line that overwrites it with the new
            // size. Reading it afterwards would make the comparison below always false. With 5
            // stored and 7 arriving, 7 > 5 sets "NewStatusSeen" to true, and the next call only
            // sets it again if the count rises above 7.
            val oldStatusCount = preferences?.preferences?.getInt("_selected_pos", 0) ?: 0

            // more statuses than last time: set the new status flag
            if (status.size > oldStatusCount) {
                preferences?.editor?.apply {
                    putBoolean("NewStatusSeen", true)
                    commit()
                }
                preferences?.preferences?.getBoolean("NewStatusSeen", false)
            }
            preferences?.editor?.apply {
                putInt("_selected_pos", status.size)
                commit()
            }
            // The whole item list is replaced, so a full refresh is needed rather than item-level
            // notifications.
            adapter?.apply {
                items = status
                notifyDataSetChanged()
            }
        } else {
            recyclerView?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Each observer is bound to the fragment's lifecycle. It only enqueues work when WorkManager
     * has no entry under that unique name. Together with the KEEP policy, this means calling the
     * method again does not restart a schedule that already exists.
     */
    fun observeReminders() {
        val context1 = context ?: return

        val workManager = WorkManager.getInstance(context1)

        val call = workManager.getWorkInfosForUniqueWorkLiveData("newStatusNotificationReminder")
        call.observe(this, Observer { infos ->
            // Not scheduled yet: the daily new-status reminder starts under its unique name and
            // first runs a day later.
            if (infos.isNullOrEmpty()) {
                workManager.enqueueUniquePeriodicWork("newStatusNotificationReminder", ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(NewStatusNotiWorker::class.java, 24, TimeUnit.HOURS)
                        .setInitialDelay(24, TimeUnit.HOURS).build())
            }
        })

        // Same pattern for the weekly reminder: it repeats every 7 days and first runs 7 days
        // after it is enqueued.
        val reminderWork = workManager.getWorkInfosForUniqueWorkLiveData("newStatusNotificationReminderWeekly")
        reminderWork.observe(this, Observer { infos ->
            if (infos.isNullOrEmpty()) {
                workManager.enqueueUniquePeriodicWork("newStatusNotificationReminderWeekly", ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(NewStatusNotiWorkerWeekly::class.java, 7, TimeUnit.DAYS)
                        .setInitialDelay(7, TimeUnit.DAYS).build())
            }
        })
    }



    /**
     * Each call builds a new list and adapter, so switching tabs starts from an empty grid instead
     * of adding to the old one. The grid is hidden first and revealed once the first item has been
     * inserted. It returns quietly if the fragment has no context or activity.
     */
    fun fetchFile(filterType: Int) {
        val docFilePath = preferences?.docFilePath
        println("23425346gdggsdfsdf34443$docFilePath")
        val uri = Uri.parse(docFilePath)
        val resolver = context ?: return
        val documentFile = DocumentFile.fromTreeUri(resolver, uri)


        val list = ArrayList<DocumentFile?>()
        val activityContext = activity ?: return
        val adapter = WAStatusWith11ListAdapter(activityContext, list)

        recyclerView?.apply {
            layoutManager = GridLayoutManager(this@StoryImageFragment.activity, 3)
            setHasFixedSize(true)
            setAdapter(adapter)
        }

        setListVisible(false)

        // Running in lifecycleScope cancels the listing when the fragment's lifecycle ends. flowOn
        // moves the listFiles call and the filtering onto the IO dispatcher, while each insert and
        // its notifyItemInserted run on the main thread.
        lifecycleScope.launch {

            getFilteredFiles(documentFile, filterType)
                .flowOn(Dispatchers.IO)
                .collect {
                    withContext(Dispatchers.Main) {
                        adapter.items.add(it)
                        adapter.notifyItemInserted(adapter.items.size - 1)
                        // Checking for exactly one entry runs setListVisible(true) once per load,
                        // so the banner is not rebuilt for every later item.
                        if (list.size == 1)
                            setListVisible(true)
                    }
                }
        }
    }

    // 0: everything but .nomedia, 1: jpg/jpeg/png images, 2: mp4 videos
    private fun getFilteredFiles(file: DocumentFile?, filterType: Int): Flow<DocumentFile> = flow {
        // A null tree gives an empty flow, so nothing is emitted and the grid stays hidden. Suffix
        // checks ignore case, so "A.JPG" passes filter 1 and "clip.MP4" passes filter 2. A child
        // with no name passes filter 0 and fails filters 1 and 2. A filterType outside 0 to 2
        // emits nothing.
        val files = file?.listFiles() ?: return@flow
        for (child in files) {
            when (filterType) {
                0 -> if (!child.name.equals(".nomedia", true)) emit(child)
                1 -> {
                    val name = child.name
                    if (name != null && (name.endsWith(".jpg", true) || name.endsWith(".jpeg", true) || name.endsWith(".png", true)))
                        emit(child)
                }
                2 -> if (child.name?.endsWith(".mp4", true) == true) emit(child)
            }
        }
    }


    /**
     * The first tab is selected when isFirst is set, otherwise the tab matching filterType.
     */
    fun selectTab(filterType: Int, isFirst : Boolean){
        // select the first tab or the tab for filterType
        if (isFirst){
            // This branch is used by the first tab's listener, which also passes filter 0, so the
            // highlight and the loaded filter agree.
            setTabSelected(firstTab, true)
            setTabSelected(secondTab, false)
            setTabSelected(thirdTab, false)
        }
        else{
            setTabSelected(firstTab, false)
            // Any filterType other than 2 highlights the second tab, so filter 1 from the second
            // tab's listener highlights that tab.
            setTabSelected(secondTab, filterType != 2)
            setTabSelected(thirdTab, filterType == 2)
        }

        // on api 30 or above read statuses from the saved document tree, else start presenter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (preferences != null && preferences!!.docFilePath != "NA") {
                // permission is granted show ui
                permissionLayout?.visibility = View.GONE
                fetchFile(filterType)
            } else {
                // show permission ui
                println("vsmfv49i59fncsidf945435439  02")
                permissionLayout?.visibility = View.VISIBLE
                permissionButton?.setOnClickListener { requestStorageAccess() }
            }
        } else {
            // A new presenter is made for each tab change, carrying the filter it should load.
            StatusPresenter(this, filterType).loadStatuses(activity, "com.whatsapp")
        }

    }

    /**
     * The selected state is always applied, but without a context the method returns before the
     * text colour is changed.
     */
    fun setTabSelected(v: TextView?, isSelected: Boolean) {
        v?.isSelected = isSelected
        if (isSelected){
            val context = this.context ?: return
            v?.setTextColor(ContextCompat.getColor(context, R.color.white_text))
        }
        else{
            val context = this.context ?: return
            v?.setTextColor(ContextCompat.getColor(context, R.color.right_card_text))
        }
    }

    /**
     * Opens the system folder picker from the primary storage volume, with an initial location
     * that points below the volume root. The app-open ad flag is cleared before the picker
     * activity starts. The result is delivered to onActivityResult under code 1001.
     */
    fun requestStorageAccess() {
        logEvent(requireContext(), "FBAN_Status_Allow Permission Click")
        AppOpenAdsHandler.canShowAppOpenAd = false
        val sm = context?.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        // check for api 30 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            var uri = intent.getParcelableExtra<Uri?>("android.provider.extra.INITIAL_URI").toString()
            // The initial URI from the volume is turned into a document URI by swapping "/root/"
            // for "/document/", then a fixed encoded folder path is appended. For example,
            // "…/root/primary" becomes "…/document/primary" followed by that suffix.
            val scheme = uri.replace("/root/", "/document/") + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
            uri = scheme
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri))
            println("FindPathActivity.onActivityResult fileUri0022bbb: ${Uri.parse(uri)}")
            println("FindPathActivity.onActivityResult fileUri00helloooo123: ${Uri.parse("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")}")

            startActivityForResult(intent, 1001)
        } else {
            var intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"))
        }
    }


    /**
     * Only a successful result for request code 1001 is handled. The picked tree URI is saved as a
     * string, which is the value later compared with "NA" before listing files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("WAStatusFragment", "Hello onActivityResult hi test result 001 $requestCode $resultCode")

        // check for permsion code
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (preferences != null) {
                // set permission data url by shared preference
                preferences!!.editor?.apply {
                    putString("DOC_FILE_PATH", data?.data.toString())
                    commit()
                }
            }
            // take persistable read and write access to the picked uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (context?.contentResolver != null) {
                    // If the result carries no URI, the method returns here, so no list is loaded
                    // and no reminders are scheduled.
                    val uri = data?.data ?: return
                    context!!.contentResolver.takePersistableUriPermission(uri, 3)
                }
            }

            // permission is granted show ui
            permissionLayout?.visibility = View.GONE
            fetchFile(0)

            val apiLevel = Build.VERSION.SDK_INT
            // Only API 31 and above checks the stored path before scheduling reminders. API 30
            // itself goes to the else branch and schedules them unconditionally.
            if (apiLevel > Build.VERSION_CODES.R) {
                if (preferences != null && preferences!!.docFilePath != "NA") {
                    observeReminders()
                }

            } else {
                observeReminders()
            }

            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(3)
        }
    }

    /**
     * Shows or hides the grid, the empty layout and the banner as one unit. Old banner views are
     * removed before a new one is added, so repeated calls keep a single banner. INVISIBLE keeps
     * the banner's space in the layout while it is hidden.
     */
    fun setListVisible(isVisible: Boolean) {
        if (isVisible) {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE

            adContainer?.visibility = View.VISIBLE
            adContainer?.removeAllViews()
            adContainer?.addView(AHandler.getInstance().getBannerView(activity, "Status"))
        } else {
            adContainer?.removeAllViews()

            adContainer?.visibility = View.INVISIBLE
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }
    }

    interface IMarkStatusImpl


    /**
     * Called by the credit-system rewarded-ad flow with the fragment it was made for. Continuing
     * opens SavedImageStory, and a failure hands its message to handleDeepLink. Both use
     * activity!!, which throws if the fragment is no longer attached.
     */
    class RewardedCallback(activity: StoryImageFragment) : CreditSystemAdsEventUtils.RewardedContinueCallback {

        private val frg = activity


        override fun onContinue() {
            val activity: Context = frg.activity!!
            activity.startActivity(Intent(activity, SavedImageStory::class.java))
        }

        override fun onCancel() {}

        override fun onFailed(message: String) {
            handleDeepLink(frg.activity!!, message)
        }
    }


}
