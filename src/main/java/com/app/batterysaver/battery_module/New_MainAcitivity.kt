package com.app.batterysaver.battery_module

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.app.batterysaver.R
import engine.app.adshandler.AHandler

/**
 * The main screen that onboarding and the notifications lead to; its menu button opens the menu. It
 * keeps the deep link it was opened with (click_type/click_value, or isNotification, or
 * FROM_PERMISSION) for its tabs.
 */
class New_MainAcitivity : BaseActivity() {
    var clickType: String? = null
    var clickValue: String? = null
    var isNotification: Boolean = false
    var fromPermission: Boolean = false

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
        findViewById<LinearLayout>(R.id.main_banner).addView(AHandler.getInstance().getBannerView(this, "MainActivity"))
    }

    /**
     * The ad view that a list of the main screen's tabs shows between its rows, for the list's tag.
     */
    fun notificationListenerChecker(tag: String): View = AHandler.getInstance().getBannerView(this, tag)
}
