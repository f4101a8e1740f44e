/*
 * Lists the stored notification groups and lets the user create an empty named group, delete one,
 * or open one in AppsGroupActivity, passing its name as the "GroupName" extra. The adapter reports
 * row and button taps through the RecyclerViewClickListener callbacks. onResume observes the
 * repository's group list, and each emission builds a new adapter from a copy of the groups.
 * Full-screen ads show when the screen is created and when a group is opened.
 */
package com.app.batterysaver.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R
import com.app.batterysaver.adapter.CreateGroupAdapter
import com.app.batterysaver.battery_module.BaseActivity
import com.app.batterysaver.room.entity.AppsGroup
import com.app.batterysaver.room.repository.NotificationRepo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import engine.app.adshandler.AHandler

class CreateGroupActivity : BaseActivity(), CreateGroupAdapter.RecyclerViewClickListener {
    var recyclerView: RecyclerView? = null
    var repository: NotificationRepo? = null
    var adapter: CreateGroupAdapter? = null

    override fun onButtonClick(position: Int) {
        if (adapter != null) {
            // position indexes the adapter's groups; a null list or a null entry throws here.
            val appsGroup: AppsGroup = adapter!!.groups?.get(position)!!
            if (repository != null) {
                this.repository!!.deleteAppsGroup(appsGroup)
            }
        }
        // Runs onResume directly so the list is observed again after the delete.
        onResume()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onItemClick(position: Int, view: View) {
        val i = Intent(this, AppsGroupActivity::class.java)
        // The name extra is null when no adapter exists, and AppsGroupActivity then fails on its
        // !! of that extra.
        startActivity(i.putExtra("GroupName", adapter?.let { it.groups?.get(position)!!.groupName }))
        AHandler.getInstance().showFullAds(this, "CreateGroupActivity", "", false)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_create_group)
        AHandler.getInstance().showFullAds(this, "Manage_group_page", "", false)
        val toolbar = findViewById<Toolbar>(R.id.config_ans_toolbar)
        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.manage_groups)
        toolbar.setTitleTextColor(resources.getColor(R.color.white))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.rv_apps_list)
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLayoutManager
        // A new, empty group under the name typed in the dialog.
        findViewById<FloatingActionButton>(R.id.add_more_group).setOnClickListener {
            val nameInput = EditText(this)
            AlertDialog.Builder(this)
                .setTitle(R.string.create_group)
                .setView(nameInput)
                .setPositiveButton(R.string.create_group) { _, _ ->
                    val name = nameInput.text.toString().trim()
                    // The name is trimmed, and blank input creates nothing; for example, "  Work "
                    // is saved as "Work" with an empty app list.
                    if (name.isNotEmpty()) repository!!.insertAppsGroup(AppsGroup(0, name, ArrayList()))
                }
                .setNegativeButton(R.string.cleaner_cancel, null)
                .show()
        }
        // This is set before any dialog can be confirmed and before onResume, which both
        // dereference it with !!.
        repository = NotificationRepo(this)
        findViewById<LinearLayout>(R.id.layoutBannerAdd).addView(
            AHandler.getInstance().getBannerView(this, "CreateGroupActivity")
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 16908332) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each emission replaces the adapter, so the list is rebuilt from the newest groups after
        // any insert or delete.
        repository!!.all.observe(this) { groups ->
            adapter = CreateGroupAdapter(this, ArrayList(groups), this)
            recyclerView!!.adapter = adapter
        }
    }
}
