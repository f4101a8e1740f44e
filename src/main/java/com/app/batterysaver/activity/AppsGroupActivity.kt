/*
 * Shows the installed apps, sorted by name, for one notification group, lets the user search them,
 * and writes the switched-on package names back to that group. onCreate loads the apps, builds the
 * adapter from a copy, then observes the stored group so that the adapter's savedPackages mirror
 * the group's apps. The add-more button copies savedPackages into the group, saves it and closes
 * the screen. The search view filters the adapter, and an empty query restores the full
 * installedApps list.
 */
package com.app.batterysaver.activity

import android.app.SearchManager
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R
import com.app.batterysaver.adapter.AppsGroupAdapter
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.room.entity.AppsGroup
import com.app.batterysaver.room.repository.NotificationRepo
import com.app.batterysaver.util.AppInfo
import com.app.batterysaver.util.AppCacheDBHelper
import engine.app.adshandler.AHandler
import java.lang.ref.WeakReference
import java.util.Collections

class AppsGroupActivity : BaseActivity(), SearchView.OnQueryTextListener {
    var adapter: AppsGroupAdapter? = null
    var recyclerView: RecyclerView? = null
    var searchExpanded: Boolean = false

    var repository: NotificationRepo? = null
    var groupName: String? = null
    var emptyView: TextView? = null
    var installedApps: MutableList<AppInfo?>? = null
    var group: AppsGroup? = null
    var searchMenuItem: MenuItem? = null
    var searchView: SearchView? = null
    var groupCount: Int = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_apps_group)

        val tb = findViewById<Toolbar>(R.id.config_ans_toolbar)
        setSupportActionBar(tb)

        tb.setTitle(resources.getString(R.string.install_apps))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        emptyView = findViewById(R.id.text_view_apps)
        recyclerView = findViewById(R.id.rv_apps_list)
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLayoutManager
        val intent = intent
        groupName = intent.getStringExtra("GroupName")
        // execute().get() blocks onCreate until the background query returns, so installedApps is
        // filled before the adapter is built from it.
        installedApps = LoadInstalled(this).execute().get()
        if (installedApps!!.isNotEmpty()) {
            // Sorts case-insensitively by appName, with a missing entry or name sorting as an
            // empty string. For example, "zoom", "Alarm" and null become null, "Alarm", "zoom".
            Collections.sort(installedApps, compareBy(String.CASE_INSENSITIVE_ORDER) { it: AppInfo? -> it?.appName ?: "" })
        }
        // The adapter gets its own copy, so filtering its list leaves installedApps whole for the
        // reset on an empty query.
        adapter = AppsGroupAdapter(this, ArrayList(installedApps!!), groupName)
        if (recyclerView != null) recyclerView!!.adapter = adapter
        repository = NotificationRepo(this)
        // Requires the "GroupName" extra; without it, the !! here throws during onCreate.
        // The group's stored apps are the ones switched on.
        repository!!.allNotificationGroupName(groupName!!).observe(this) { stored ->
            group = stored
            // A missing group or a null app list gives an empty selection. The list is copied, so
            // the adapter's changes stay apart from the stored entity until the button saves them.
            adapter!!.savedPackages = ArrayList(stored?.allApps ?: ArrayList())
            adapter!!.notifyDataSetChanged()
        }
        // Saves the switched-on apps as the group's apps.
        findViewById<LinearLayout>(R.id.add_more_apps).setOnClickListener {
            // If no group has been delivered yet, nothing is written, but the activity still
            // finishes.
            group?.let {
                @Suppress("UNCHECKED_CAST")
                it.allApps = ArrayList(adapter!!.savedPackages as List<String>)
                repository!!.updateAppsGroup(it)
            }
            finish()
        }
        findViewById<LinearLayout>(R.id.layoutBannerAdd).addView(
            AHandler.getInstance().getBannerView(this, "AppGroupActivity")
        )


    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Reads the installed-app list from the cache helper off the main thread. The activity is held
     * only through a weak reference.
     */
    class LoadInstalled(activity: AppsGroupActivity) : AsyncTask<Void, Void, MutableList<AppInfo?>>() {

        val activityRef: WeakReference<AppsGroupActivity> = WeakReference(activity)
        override fun doInBackground(vararg params: Void): MutableList<AppInfo?>? {
            @Suppress("UNCHECKED_CAST")
            return AppCacheDBHelper.getInstance(activityRef.get()).getInstalledApps() as MutableList<AppInfo?>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchMenuItem = searchItem
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val item = searchMenuItem
        // The non-null cast throws if menu_search has no action view.
        searchView = item?.actionView as SearchView
        searchView!!.setPadding(16, 0, 0, 0)
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView!!.setOnQueryTextListener(this)
        // The close button clears the search and restores the full list.
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            ?.setOnClickListener {
                searchView!!.setQuery("", false)
                onQueryTextChange("")
            }
        // Both callbacks return true, so the search item expands and collapses normally.
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        adapter?.filter?.filter(query)
        // Returning false leaves the SearchView to finish the submit in its default way after the
        // filter starts.
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // The query is assumed non-null. An empty query hides the keyboard and the empty view, and
        // gives the adapter a fresh copy of the full list instead of filtering.
        if (query!!.isEmpty()) {
            com.dorvitra.whatsdelete.activities.BaseActivity.hideKeyboard(this)
            emptyView?.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            adapter?.apply {
                apps = ArrayList(installedApps!!)
                notifyDataSetChanged()
            }

        } else {
            adapter?.filter?.filter(query)
        }
        return false
    }

    override fun onBackPressed() {
        // Back first collapses an open search; only a second press leaves the screen.
        if (searchView != null && !searchView!!.isIconified) {
            searchView!!.setIconified(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // This id check sends that item through onBackPressed, so an expanded search collapses
        // first; super still runs for every item.
        if (itemId == 16908332) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
