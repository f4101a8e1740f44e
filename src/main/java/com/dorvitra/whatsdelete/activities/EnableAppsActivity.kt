/*
 * Shows a list of predefined apps read from a database, with a search bar that filters the list
 * and a prompt for notification-listener access. Each emission from the DAO's LiveData rebuilds
 * the adapter through showAppList, and the current search text is then filtered again. When access
 * is missing, tapping the prompt opens the system settings screen and starts the checkSetting
 * poll, which relaunches this screen with its click extras once access is granted. On leaving,
 * navigateBack reads the ALLOW_PERMISSION flag to choose between opening another activity and just
 * finishing.
 */
package com.dorvitra.whatsdelete.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvitra.whatsdelete.R
import com.dorvitra.whatsdelete.adapters.EnableAppsAdapter
import com.dorvitra.whatsdelete.databinding.ActivityEnableAppsBinding
import com.dorvitra.whatsdelete.model.PredefinedApps
import com.dorvitra.whatsdelete.repository.PredefinedAppRepository
import com.dorvitra.whatsdelete.utils.MediaPreferences
import com.dorvitra.whatsdelete.utils.Prefs
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler

class EnableAppsActivity : BaseActivity() {
    companion object {
        const val index: Int = 0

        @JvmStatic
        fun isNotificationListenerEnabled(context: Context?): Boolean {
            if (context != null) {
                val str = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName = context.packageName

                if (str != null && str.contains(packageName, false)) {
                    return true
                }
            }

            return false
        }

    }
    var binding: ActivityEnableAppsBinding? = null
    var prefs: Prefs? = null
    var mediaPreferences: MediaPreferences? = null
    var gcmPreferences: GCMPreferences? = null
    var adapter: EnableAppsAdapter? = null
    var allApps: ArrayList<PredefinedApps>? = null
    var clickType: String? = null
    var clickValue: String? = null
    /**
     * Created while the activity is constructed, so its runnables run on that thread's looper.
     */
    val handler = Handler()

    // Polls every second until notification access is granted, then restarts this screen.
    val checkSetting = object : Runnable {
        override fun run() {
             println("EnableAppsActivity.run3435433434 004")
            if (isNotificationListenerEnabled(this@EnableAppsActivity)) {
                val manager =
                    this@EnableAppsActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Removes this app's posted notification with id 1 before the screen is
                // relaunched.
                manager.cancel(1)

                val intent = Intent(this@EnableAppsActivity, EnableAppsActivity::class.java)
                intent.putExtra("click_type", clickType)
                intent.putExtra("click_value", clickValue)
                // CLEAR_TASK with NEW_TASK replaces the current task, so this instance is
                // destroyed and its onDestroy stops the poll. The click extras are carried over so
                // that navigateBack in the new instance still has them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                println("EnableAppsActivity.run3435433434 002")

                startActivity(intent)
                println("EnableAppsActivity.run3435433434 003")

            } else {
                println("EnableAppsActivity.run3435433434 001")

                // The loop reposts itself every 1000 ms. It ends only when access is found or when
                // onDestroy removes the callback.
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops a pending poll so it cannot relaunch the screen after this instance is gone.
            handler.removeCallbacks(checkSetting)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val intent = Intent("custom-event-social-media-recovery")
            // Sent on every destroy, including the one caused by the relaunch in checkSetting.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } catch (unused: Exception) {
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button runs the same path as the action button, and the event is
        // still passed on to super.
        if (item.itemId == android.R.id.home) {
            navigateBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // When ALLOW_PERMISSION is true, the flag is reset with commit, which writes it
        // synchronously before the next activity starts. That activity is then opened by class
        // name with the click extras. In every other case the screen just finishes.
        if(gcmPreferences!=null  && gcmPreferences?.preferences?.getBoolean("ALLOW_PERMISSION", false) == true) {
            println("EnableAppsActivity.initialize24523984 001")

            if (gcmPreferences != null) {
                val sharedPreferences = gcmPreferences!!.editor
                sharedPreferences!!.putBoolean("ALLOW_PERMISSION", false)
                sharedPreferences.commit()
            }
            val manageAppsIntent = Intent()

            // The class name is resolved inside this app's package, taken from the context passed
            // here.
            manageAppsIntent.setClassName(
                this@EnableAppsActivity,
                "com.app.batterysaver.battery_module.New_MainAcitivity"
            )
            manageAppsIntent.putExtra(
                "click_type",
                clickType
            )
            manageAppsIntent.putExtra(
                "click_value",
                clickValue
            )
            startActivity(manageAppsIntent)
            finish()
        }
        else{
            println("EnableAppsActivity.initialize24523984 002")

            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnableAppsBinding.inflate(layoutInflater)
        println("dfsusdusdfjiosrjewrwefd 023212e325 2222")
        setContentView(binding!!.root)

        setSupportActionBar(binding!!.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }


        prefs  = Prefs(this)
        mediaPreferences = MediaPreferences(this)
        // Sets a global static flag that stops app-open ads while backup is allowed.
        if ((mediaPreferences != null) && (mediaPreferences!!.isAllowBackup)) {
            AppOpenAdsHandler.canShowAppOpenAd = false
        }
        gcmPreferences = GCMPreferences(this)
        // Writes the flag only when it is currently false, which marks that this screen has been
        // opened.
        if (prefs?.prefs?.getBoolean("PREF_MANAGE_APPS", false) == false) {
            prefs?.editor?.let {
                it.putBoolean("PREF_MANAGE_APPS", true)
                it.apply()
            }
        }
        allApps = ArrayList()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val predefinedAppRepository = PredefinedAppRepository(this)

        val db = predefinedAppRepository.database

        // Either the database or the DAO may be null. In that case nothing is observed,
        // showAppList never runs, and the loading text and progress bar stay visible.
        val all_apps: LiveData<List<PredefinedApps>>? = db?.appsDao?.observeApps()
        // The observer is bound to this activity's lifecycle. Each new list replaces allApps and
        // builds a fresh, unfiltered adapter, so a non-empty query is applied again. For example,
        // typing "wha" and then a database change still leaves only the matching rows.
        all_apps?.observe(this) { list ->
            allApps = ArrayList(list)
            showAppList(allApps!!)
            val query = binding?.searchBar?.searchInput?.text?.toString()
            if (!query.isNullOrEmpty()) {
                adapter?.filter?.filter(query)
            }
        }


        clickType = intent.getStringExtra("click_type")
        clickValue = intent.getStringExtra("click_value")

        binding?.actionButton?.setOnClickListener { navigateBack() }
        println("EnableAppsActivity.initialize ${gcmPreferences?.preferences?.getBoolean("ALLOW_PERMISSION", false)}")
        // The ad placement depends on the same ALLOW_PERMISSION flag that navigateBack checks.
        if ((gcmPreferences != null) && (gcmPreferences!!.preferences?.getBoolean("ALLOW_PERMISSION", false) == true)) {
            binding!!.adsContainer.addView(createAdView("Onboard_EnableChatRecovery"))
        } else {
            binding!!.adsContainer.addView(createAdView("WD_I_Mnage"))
        }
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_settings_white_24dp
            )
        )


        binding?.searchIcon?.setOnClickListener {
            binding?.searchBar?.searchLayout?.visibility = View.VISIBLE
            binding?.searchBar?.searchInput?.requestFocus()
        }
        binding?.searchBar?.searchBackButton?.setOnClickListener { hideSearchBar() }

        binding?.searchBar?.searchActionText?.setOnClickListener { binding?.searchBar?.searchInput?.setText("") }

        binding?.searchBar?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            // An empty allApps makes this return without changes. Empty text rebuilds the full
            // list instead of filtering, and any other text goes to the adapter's filter.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val charSequence2 = charSequence.toString()
                try {
                    if (allApps?.size == 0) {
                        return
                    }
                    if (charSequence2.length == 0) {
                        this@EnableAppsActivity.showAppList(this@EnableAppsActivity.allApps!!)
                        return
                    }
                    try {
                        this@EnableAppsActivity.adapter?.let { it.filter.filter(charSequence2) }
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                    }
                } catch (e22: java.lang.Exception) {
                    e22.printStackTrace()
                }
            }
        })

        // Access is checked only when the screen is created. After it is granted, the relaunch
        // from checkSetting runs onCreate again and hides the prompt.
        if (!isNotificationListenerEnabled(this)) {
            binding?.permissionLayout?.visibility  = View.VISIBLE
            binding?.allowText?.setOnClickListener {
                // Stops an app-open ad when the user returns from settings. Removing the callback
                // before posting keeps repeated taps from starting several parallel polls.
                AppOpenAdsHandler.canShowAppOpenAd = false
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                handler.removeCallbacks(checkSetting)
                handler.postDelayed(checkSetting, 1000)
            }


        } else {
            binding?.permissionLayout?.visibility  = View.GONE
        }
    }

    /**
     * Builds a new adapter on every call. It gets separate copies of the list for the displayed
     * and filtered rows and a reference to the activity's allApps. The loading views are hidden
     * and the list is shown.
     */
    fun showAppList(list: ArrayList<PredefinedApps>) {
        adapter = EnableAppsAdapter().apply {
            this.activity = this@EnableAppsActivity
            primaryPackageName = ""
            secondaryPackageName = ""
            displayedApps = ArrayList(list)
            filteredApps = ArrayList(list)
            allApps = this@EnableAppsActivity.allApps
            repository  = PredefinedAppRepository(this@EnableAppsActivity)
        }
        Prefs(this)
        try {
            adapter!!.primaryPackageName = ""
            adapter!!.secondaryPackageName = ""
        } catch (unused2: java.lang.Exception) {
        }
        binding?.loadingText?.visibility = View.GONE
        binding?.progressBar?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.recyclerView?.adapter  = adapter

    }
    fun hideSearchBar() {
        // Clearing the text calls onTextChanged with an empty string, which restores the full list
        // before the bar is hidden.
        binding?.searchBar?.searchInput?.setText("")
        binding?.searchBar?.searchLayout?.visibility = View.GONE
        // Hides the keyboard through the base class helper and then directly through the input
        // method manager, using the search field's window token.
        hideKeyboard(this)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.searchBar?.searchInput?.windowToken, 0)
    }
}
