/*
 * Lists groups of notification entries passed in the launching intent, lets the user filter them
 * through a search box, and opens a conversation screen for a tapped group. onCreate reads the
 * serialized nested list and the title from the intent and shows a credit-system dialog whose
 * cancel closes the screen. It then binds the search views and hands the list to
 * JunkDetailAdapter. Text typed in searchInput goes through onQueryTextChange, which either
 * restores the full junkList or passes the query to the adapter's filter. Taps come back through
 * onConversationClicked, which forwards the group via resultLauncher.
 */
package com.app.batterysaver.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.batterysaver.R
import com.app.batterysaver.adapter.JunkDetailAdapter
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.engine.handleDeepLink
import com.app.batterysaver.room.entity.AppsNotifications
import com.app.batterysaver.util.OnItemConversationClickListner

import engine.app.adshandler.AHandler
import engine.app.creditsystem.CreditSystemAdsEventUtils

class JunkDetailActivity : BaseActivity() , SearchView.OnQueryTextListener,
    OnItemConversationClickListner {
    companion object {
        const val defaultCode: Int = 0
    }
    /**
     * Each inner list is one group and one adapter row. This list is never filtered itself, which
     * lets an empty query restore every row.
     */
    lateinit var junkList: java.util.ArrayList<java.util.ArrayList<AppsNotifications>>
    var emptyView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: JunkDetailAdapter? = null

    val resultLauncher: ActivityResultLauncher<Intent>
    var backButton: ImageView? = null
    var searchContainer: RelativeLayout? = null
    var clearButton: ImageView? = null
    var searchInput: EditText? = null
    var deleteButton: TextView? = null

    /**
     * Launchers must be registered before the activity reaches STARTED; doing it in init meets
     * that rule. The conversation screen returns no data.
     */
    init {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * setText("") already fires the TextWatcher, so onQueryTextChange runs twice with an empty
     * string, and each run resets the adapter to the full list; the keyboard is likewise hidden
     * both by the helper and by InputMethodManager.
     */
    fun clearSearch() {
        searchContainer?.visibility = View.GONE
        com.dorvitra.whatsdelete.activities.BaseActivity.hideKeyboard(this)
        this.searchInput?.setText("")
        onQueryTextChange(this.searchInput?.text.toString())
        (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            this.searchInput?.windowToken,
            0
        )
    }

    /**
     * Sends the group and title under the same extra keys this activity reads from its own intent,
     * then shows a full-screen ad over the screen being opened.
     */
    override fun onConversationClicked(list: ArrayList<*>, title: String) {
        System.out.println("FilterAsyncTask.doInBackground bvhf dhfbjdhvjfd  ${list.size}")
        this.resultLauncher.launch(
            Intent(this, JunkDetailConversationActivity::class.java).putExtra(
                "JunkDetailList",
                list
            ).putExtra("JunkDetailTitle", title)
        )
        AHandler.getInstance().showFullAds(this, "Notification_detail_conversation","", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_junk_detail)
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar_junk)
        setSupportActionBar(toolbar)

        // onContinue keeps the screen open, onCancel closes it, and onFailed passes the given
        // source to handleDeepLink.
        CreditSystemAdsEventUtils(this).showRemoveAdsDialog("Notisave",
            "applistclick",
            0,
            object : CreditSystemAdsEventUtils.RewardedContinueCallback {
                override fun onContinue() {
                }

                override fun onCancel() {
                    finish()
                }

                override fun onFailed(source: String) {
                    handleDeepLink(this@JunkDetailActivity, source)
                }
            })

        // Unchecked cast: if the extra is missing, the null value fails the cast to a non-null
        // type and onCreate throws.
        junkList = intent.getSerializableExtra("JunkDetailList") as ArrayList<ArrayList<AppsNotifications>>

        toolbar.title = intent.getStringExtra("JunkDetailTitle")

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        emptyView = findViewById<TextView>(R.id.empty_view)
        recyclerView = findViewById<RecyclerView>(R.id.listviewNotification)

        backButton = findViewById<ImageView>(R.id.iv_back)
        searchContainer = findViewById<RelativeLayout>(R.id.container_search)
        clearButton = findViewById<ImageView>(R.id.iv_clear)
        searchInput = findViewById<EditText>(R.id.search_edittext)
        deleteButton= findViewById<TextView>(R.id.tv_count)

        backButton?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        clearButton?.setOnClickListener { clearSearch() }
        // Opens the search box.
        deleteButton?.setOnClickListener {
            searchContainer?.visibility = View.VISIBLE
            searchInput?.requestFocus()
        }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onQueryTextChange(s.toString())
            }
        })

        recyclerView!!.layoutManager = LinearLayoutManager(this)

        adapter = JunkDetailAdapter(this, junkList, this)
        recyclerView?.adapter = adapter

        findViewById<LinearLayout>(R.id.adView).addView(AHandler.getInstance().getBannerView(this, "AppGroupActivity"))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        // For the home item this goes back and still returns the superclass result instead of
        // true.
        if (id == android.R.id.home) {
            super.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The !! throws on a null query. An empty query hides the empty view, shows the list and
     * restores the full junkList; any other text goes to the adapter's filter. Returning false
     * leaves SearchView's default handling in place.
     */
    override fun onQueryTextChange(searched_word: String?): Boolean {
        System.out.println("djknfdkj..null  "+ adapter?.allItems)
        if (searched_word!!.length == 0) {
            com.dorvitra.whatsdelete.activities.BaseActivity.hideKeyboard(this)
            emptyView?.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            adapter?.setItems(this.junkList)
        } else {
            adapter?.filter?.filter(searched_word)
        }
        return false
    }

    /**
     * Submitting filters the same way as typing; returning false lets SearchView carry out its
     * default submit action.
     */
    override fun onQueryTextSubmit(searched_word: String?): Boolean {
        adapter?.filter?.filter(searched_word)
        return false
    }
}
