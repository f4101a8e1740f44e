/*
 * Shows a list of stored notification records, passed in through the launching Intent under
 * "JunkDetailList", in a RecyclerView with a back-enabled toolbar. When a "JunkDetailTitle" extra
 * is present, onCreate inflates a custom toolbar header with that title and with an icon taken
 * from the first record. The search callbacks send the query to the adapter's filter. An empty
 * query refills the adapter from the full junkItems list that the activity keeps. A banner view is
 * added at the end of onCreate.
 */
package com.app.batterysaver.activity

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.batterysaver.R
import com.app.batterysaver.adapter.JunkDetailConversationAdapter
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.room.entity.AppsNotifications

import engine.app.adshandler.AHandler

class JunkDetailConversationActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: JunkDetailConversationAdapter? = null
    private var emptyView: TextView? = null
    /**
     * Full list as received from the Intent, kept as the source for restoring the adapter's
     * contents when the search query becomes empty.
     */
    private var junkItems: ArrayList<AppsNotifications>? = null

    var toolbar2: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_junk_detail_conversation)
        toolbar2 = findViewById(R.id.toolbar2)
        setSupportActionBar(toolbar2)
        // The cast is to a non-null list type, so a missing extra throws here; every caller must
        // supply this extra.
        junkItems =
            intent.getSerializableExtra("JunkDetailList") as ArrayList<AppsNotifications>
        val toolbarTitle = intent.getStringExtra("JunkDetailTitle")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        emptyView = findViewById(R.id.emptyView)

        // RecyclerView
        recyclerView = findViewById(R.id.rv_junk)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.searchButton).visibility = View.GONE

        // Setup Adapter
        adapter = JunkDetailConversationAdapter(this, junkItems)
        recyclerView?.adapter = adapter

        // The custom header with title and icon is only added when a title extra was passed;
        // otherwise the toolbar keeps its default title.
        if (toolbarTitle != null) {
            val inflater = layoutInflater
            val view2 = inflater.inflate(R.layout.toolbar_custom_extrapage, null)
            // The default title is blanked so it is not drawn next to the inflated header's own
            // title text.
            toolbar2?.title = ""
            toolbar2?.addView(view2)
            val title = view2.findViewById<TextView>(R.id.tv_toolbar_title)
            title.text = toolbarTitle
            val appIcon = view2.findViewById<ImageView>(R.id.app_icon)
            val jsize = junkItems?.size
            // Only the first record supplies the icon; with an empty list the header shows the
            // title and the icon view is left untouched.
            if (jsize!! > 0) {
                val icondraw = junkItems!![0].largeIcon
                val packagename = junkItems!![0].packageName
                // A stored largeIcon byte array is preferred; only when it is null is the icon
                // looked up from the installed package, and any exception, such as the package no
                // longer being installed, falls back to the launcher drawable.
                try {
                    if (icondraw != null) {
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // so such bytes leave the view without a bitmap instead of reaching the
                        // catch block.
                        val decodedByte = BitmapFactory.decodeByteArray(icondraw, 0, icondraw.size)
                        appIcon.setImageBitmap(decodedByte)
                    } else {
                        // No stored icon: load it from the installed package
                        val mPackageName: String = packagename
                        val res: PackageInfo = packageManager.getPackageInfo(
                            mPackageName,
                            PackageManager.GET_PERMISSIONS
                        )
                        // PackageInfo.applicationInfo can be null, in which case a null drawable
                        // is set and the icon view is cleared.
                        val appInfo: ApplicationInfo? = res.applicationInfo
                        val dr: Drawable? =
                            if (appInfo != null) packageManager.getApplicationIcon(
                                appInfo
                            ) else null
                        appIcon.setImageDrawable(dr)
                    }
                } catch (e: Exception) {
                    appIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_launcher))
                }
            }
        }

        val banner_container = findViewById<LinearLayout>(R.id.adsPrimaryContainer)

        banner_container.addView(
            AHandler.getInstance().getBannerView(
                this@JunkDetailConversationActivity,
                "Notiblocker_DetailsPage"
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes back through onBackPressed; the item is then also passed to the
            // superclass.
            android.R.id.home -> {
                super.onBackPressed()
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (adapter != null) {
            // Submit uses the same filter as typing; returning false lets the SearchView carry out
            // its default submit handling.
            adapter!!.filter.filter(query)
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // An empty query skips the filter. Instead it hides the keyboard and the empty view, shows
        // the list and copies junkItems back into the adapter.
        if (newText!!.isEmpty()) {
            com.dorvitra.whatsdelete.activities.BaseActivity.hideKeyboard(this)
            emptyView?.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            if (adapter != null) {
                // The list is cleared and refilled in place, and notifyDataSetChanged then redraws
                // every row.
                adapter!!.notifications?.clear()
                adapter!!.notifications?.addAll(junkItems!!)
                adapter!!.notifyDataSetChanged()
            }
        } else {
            if (adapter != null) {
                adapter!!.filter.filter(newText)
            }
        }
        return false
    }

    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                run {
                }
            }
        }
}
