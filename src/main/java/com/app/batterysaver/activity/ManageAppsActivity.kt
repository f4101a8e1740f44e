/*
 * Hosts a NotificationCleanerActivity fragment in contentContainer, below a toolbar with back
 * navigation, a search bar and a banner view. The activity sets itself as the fragment's
 * permissionListener, both when it creates the fragment and when it finds one restored after
 * recreation. Its listener methods setProgressVisible and setSubtitle update the progress overlay
 * and the subtitle text. Each edit in searchInput is sent to the fragment's applyFilter, and
 * clearSearch hides the bar and resets the filter with an empty string.
 */
package com.app.batterysaver.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.batterysaver.R
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.noticleaner.NotificationCleanerActivity
import com.app.batterysaver.util.PermissionAskListner
import com.dorvitra.whatsdelete.databinding.ActivityNotiManageBinding
import com.dorvitra.whatsdelete.interfaces.RecyclerViewClickListenerlanguage

import engine.app.adshandler.AHandler

class ManageAppsActivity : BaseActivity(), RecyclerViewClickListenerlanguage,
    PermissionAskListner {

    private var binding: ActivityNotiManageBinding? = null
    private var searchButton: ImageView? = null
    private var searchContainer: RelativeLayout? = null
    private var clearButton: ImageView? = null
    private var searchInput: EditText? = null
    private  var searchTrigger: TextView? = null
    private var progressContainer: RelativeLayout? = null
    private var subtitleView: TextView? = null

    /**
     * Reference to the hosted fragment. It stays null if the restored fragment in contentContainer
     * is of another type, so every use is null-safe.
     */
    private var cleanerFragment: NotificationCleanerActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotiManageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setSupportActionBar(binding!!.toolbar2)
        binding?.toolbar2?.setNavigationIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_ab_back_material_dark
            )
        )
        binding?.toolbar2?.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // A new fragment is added only on first creation, because after recreation the
        // FragmentManager has already restored one and adding again would stack a duplicate. The
        // listener is set again on the restored instance so that it points at this new activity.
        if (savedInstanceState == null) {
            cleanerFragment = NotificationCleanerActivity()
            cleanerFragment!!.permissionListener = this
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, cleanerFragment!!, null)
                .commit()
        } else {
            cleanerFragment = supportFragmentManager
                .findFragmentById(R.id.contentContainer) as? NotificationCleanerActivity
            cleanerFragment?.permissionListener = this
        }

        searchButton = findViewById(R.id.searchButton)
        searchContainer = findViewById(R.id.searchContainer)
        clearButton = findViewById(R.id.clearButton)
        searchInput = findViewById(R.id.searchInput)
        searchTrigger = findViewById(R.id.searchText)
        progressContainer = findViewById(R.id.progressContainer)
        subtitleView = findViewById(R.id.subtitle)

        // Manual listeners
        searchButton?.setOnClickListener {
            searchContainer?.visibility = View.VISIBLE
            searchInput?.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
        }

        clearButton?.setOnClickListener {
            clearSearch()
        }

        searchTrigger?.setOnClickListener {
            searchContainer?.visibility = View.VISIBLE
            searchInput?.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
        }

        // Add listener to search input
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The filter runs on every text change, including the change made by setText("") in
            // clearSearch.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val query = s.toString()
                cleanerFragment?.applyFilter(query)
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding?.adsPrimaryContainer?.addView(
            AHandler.getInstance().getBannerView(
                this, "Noti_Mng_I"
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        return true
    }



    /**
     * Null and false both hide the overlay; only true shows it.
     */
    override fun setProgressVisible(visible: Boolean?) {
        if (visible == true) {
            progressContainer?.visibility = View.VISIBLE
        } else {
            progressContainer?.visibility = View.GONE
        }
    }

    override fun setSubtitle(text: String?) {
        subtitleView?.text = text
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()

    }

    /**
     * Hides the search bar and the keyboard and empties the input, then applies an empty filter so
     * the fragment goes back to its unfiltered state.
     */
    fun clearSearch() {
        searchContainer?.visibility = View.GONE

        com.dorvitra.whatsdelete.activities.BaseActivity.hideKeyboard(this)

        // Clear text
        searchInput?.setText("")

        // setText("") above has already fired onTextChanged with an empty query, so this call runs
        // the empty filter a second time.
        cleanerFragment?.applyFilter(searchInput?.text.toString())

        // Hide keyboard
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput?.windowToken, 0)


    }

    override fun onFinished() {
    }


    /**
     * Drops the fragment reference once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cleanerFragment = null
    }

}
