package com.app.batterysaver.battery_module

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.batterysaver.R
import com.app.batterysaver.adapter.TabsPageAdapter
import com.app.batterysaver.engine.handleDeepLink
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

/**
 * The main screen that onboarding and the notifications lead to: its four tabs (status saver,
 * messenger apps, notification cleaner, disk recovery) and its menu button. A deep link it is opened
 * with (click_type/click_value) opens the tab its sender implies, else goes through the deep-link
 * router; FROM_PERMISSION (the cleaner's access return) opens the cleaner tab.
 */
class New_MainAcitivity : BaseActivity() {
    var clickType: String? = null
    var clickValue: String? = null
    var isNotification: Boolean = false
    var fromPermission: Boolean = false
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        clickType = intent.getStringExtra("click_type")
        clickValue = intent.getStringExtra("click_value")
        isNotification = intent.getBooleanExtra("isNotification", false)
        fromPermission = intent.getBooleanExtra("FROM_PERMISSION", false)
        findViewById<View>(R.id.main_menu).setOnClickListener {
            startActivity(Intent(this, DrawerMenuActivity::class.java))
        }
        viewPager = findViewById(R.id.main_pager)
        viewPager.adapter = TabsPageAdapter(supportFragmentManager, lifecycle)
        val titles = resources.getStringArray(R.array.main_tabs)
        TabLayoutMediator(findViewById<TabLayout>(R.id.main_tabs), viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        findViewById<LinearLayout>(R.id.main_banner).addView(AHandler.getInstance().getBannerView(this, "MainActivity"))
        if (savedInstanceState == null) {
            openDeepLink()
        }
    }

    private fun openDeepLink() {
        val tab = if (fromPermission) 2 else when (clickValue) {
            "DEEPLINK_NEW_STATUS_NOTIFICATION", "DEEPLINK_NEW_STATUS_WEEKLY_NOTIFICATION",
            "DEEPLINK_ASK_WA_STATUS_PERMISSION" -> 0
            "whats_delete" -> 1
            "notificationcleaner", "DEEPLINK_ASK_NOTIFICATION_PERMISSION" -> 2
            else -> -1
        }
        if (tab >= 0) {
            viewPager.setCurrentItem(tab, false)
        } else if (clickValue != null) {
            Slave.inhouseType = clickType
            Slave.inhouseUrl = clickValue
            handleDeepLink(this, "inhouse")
        }
    }

    /**
     * The ad view that a list of the main screen's tabs shows between its rows, for the list's tag.
     */
    fun notificationListenerChecker(tag: String): View = AHandler.getInstance().getBannerView(this, tag)
}
