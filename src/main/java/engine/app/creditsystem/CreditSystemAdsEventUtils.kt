/*
 * Decides, per page and title, how a user gets past a gated action: by continuing at once,
 * watching a rewarded video, using a limited quota, following an in-house promotion, opening the
 * billing screen or confirming a coin deduction. showRemoveAdsDialog reads the page events from
 * SlavePrefs and copies the matched event's settings into shared Slave fields. It then picks a
 * branch by event type. The branch either finishes through the caller's RewardedContinueCallback
 * or hands the outcome to a dialog or activity. Per-title counters in GCMPreferences cap each
 * route, and ImageCacheListener fills the in-house prompt with its media. After the branch, a
 * full-screen ad is requested for the same page and title.
 */
package engine.app.creditsystem

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import engine.app.R

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingListActivitytheme4
import engine.app.listener.DialogEventListner
import engine.app.listener.OnRewardedEarnedItem
import engine.app.listener.ViewVisibilityListener
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import engine.app.server.v4.PageEvents
import engine.app.serviceprovider.Utils
import engine.app.utils.EngineConstant
import engine.app.utils.UrlCacheManager

import java.io.File
import java.io.FileInputStream

/**
 * Holds the activity that the dialogs, toasts, intents and ad calls here are bound to.
 * showAdForContinue uses the activity passed to it instead.
 */
class CreditSystemAdsEventUtils(private val activity: Activity) {

    /**
     * Counter store for the per-title rewarded, limited, deeplink and iap4 quotas.
     * showRemoveAdsDialog both reads and increments it, so counts carry over between calls and
     * decide when a route is used up.
     */
    private val preferences = GCMPreferences(activity)

    /**
     * Outcome of a gated action. In this file onContinue follows a dismissed rewarded video, a
     * free event, a confirmed in-house link, closing the coin-deduction dialog or any default
     * fallback. onCancel follows the prompt's cancel, confirming the coin dialog or leaving for
     * the iap4 billing screen. onFailed is raised only by the in-house prompt's close buttons, and
     * it receives the event type.
     */
    interface RewardedContinueCallback {
        fun onCancel()
        fun onContinue()
        fun onFailed(eventType: String)
    }

    companion object {

        /**
         * Returns true only when every gate passes, checked in this order: no purchase, a
         * rewarded-video status of exactly "true", a current date that is not before the
         * configured start date, and a configured count that parses to an int other than -1. Any
         * exception along the way yields false. For example, status "true", a start at or before
         * today and count "3" give true, while count "abc" or "-1" gives false.
         */
        fun isRewardedEnabled(activity: Activity): Boolean {
            if (Slave.hasPurchased(activity)) {
                return false
            }
            try {
                if (SlavePrefs.getRewardedVideoStatus() != "true") {
                    return false
                }
                val currentDate = Utils.getCurrentDate(activity)
                val startDate = Utils.parseInt(SlavePrefs.prefs.getString("REWARDED_VIDEO_start_date", ""))
                // Both dates are compared as plain integers, so they must order the same way
                // numerically as they do in time.
                if (currentDate < startDate) {
                    return false
                }
                val limitCount = SlavePrefs.getRewardedVideoCount()
                // -1 marks a count that could not be parsed. A configured count of "0" still
                // enables rewarded videos here.
                var count = -1
                try {
                    count = limitCount.toInt()
                } catch (e: Exception) {
                }

                if (count != -1) {
                    return true
                } else {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

    /**
     * Shows a rewarded video for the placement; the caller continues once it is dismissed (see
     * RewardedContinueListener). With no fill nothing continues.
     */
    fun showAdForContinue(activity: Activity, placement: String, callback: RewardedContinueCallback) {
        Log.d("CreditSystemAdsEventUtils", "showAdForContinue: $placement")
        AHandler.getInstance().showRewardedVideo(activity, RewardedContinueListener(callback))
    }

    /**
     * Gates the action identified by pageName and pageTitle. The first page event whose pageEvent
     * equals pageTitle sets the event type, and a purchase or an unknown type continues at once.
     * Otherwise a full-screen prompt is built and configured for that type, or replaced by the
     * coin dialog, the in-house prompt or the billing screen. A non-zero dImage replaces the
     * prompt's watch-ad image. In every case, showFullAds is requested for the same page and title
     * once the prompt logic ends.
     */
    fun showRemoveAdsDialog(
        pageName: String,
        pageTitle: String,
        dImage: Int,
        callback: RewardedContinueCallback
    ) {
        // True means the caller is continued right after the block. Each branch that leaves the
        // outcome to the prompt, the coin dialog, the in-house prompt or the billing screen sets
        // it to false, so onContinue is not also called here.
        var defaultRC=true
        try {
            // Leaving this block early still runs the fallback callback (if defaultRC) and the full ads below
            run showDialog@{
                // Stays "NA" when the page has no events, no event matches pageTitle or the lookup
                // throws. "NA" then fails every showInApp test, so the caller is continued.
                var eventType = "NA"
                try {
                    // Looks up this page's event list and walks it in order. Because of the break,
                    // only the first event whose pageEvent equals pageTitle is used, and a later
                    // duplicate for the same title is ignored.
                    val hashMap = SlavePrefs.getPageEvents()
                    val pageEventList = if (hashMap.containsKey(pageName)) hashMap[pageName] else null
                    if (pageEventList != null) {
                        // The list is cast without a check, so an element of another type throws
                        // when it is read. The catch below swallows that error along with any
                        // other lookup error.
                        @Suppress("UNCHECKED_CAST") val pageEvents =
                            pageEventList as List<PageEvents>
                        for (pageEvent in pageEvents) {
                            Log.d(
                                "Utils",
                                "getFullAdsEventType A15 : " + pageEvent.eventType + " " + pageEvent.pageEvent + " " + pageTitle
                            )
                            // On a match, the event's settings are written into Slave fields,
                            // which are shared and outlive this call. A type that sets only some
                            // of these fields leaves the rest as an earlier call left them, and
                            // the dialog branches below read them.
                            if (pageEvent.pageEvent == pageTitle) {

                                System.out.println("oioioioioio masdkjfhgajkshdsakj "+pageEvent.pageEvent+pageTitle+" "+pageEvent.eventCount+" "+pageEvent.eventType)

                                // A limited event sets only eventLimitCount. The in-house and
                                // backup fields are not touched.
                                if (pageEvent.eventType != null && !pageEvent.eventType.isNullOrEmpty()
                                    && pageEvent.eventType == "limited"
                                ) {
                                    // A missing or non-numeric limit leaves no limited quota (-1).
                                    Slave.eventLimitCount = try {
                                        pageEvent.limitCount.toInt()
                                    } catch (e: Exception) {
                                        -1
                                    }
                                }
                                if (pageEvent.eventType != null && !pageEvent.eventType.isNullOrEmpty()
                                    && pageEvent.eventType == "iap4"
                                ) {
                                    // With an empty limitCount nothing is assigned, so
                                    // eventLimitCount and the backup fields keep their earlier
                                    // values.
                                    if (!pageEvent.limitCount.isNullOrEmpty()) {
                                        try {

                                            // All fields are set first; a non-numeric limitCount
                                            // such as "abc" leaves no quota (-1).
                                            Slave.inhouseType = pageEvent.inhouse_type
                                            Slave.inhouseImage = pageEvent.inhouse_image
                                            Slave.inhouseUrl = pageEvent.inhouse_url
                                            Slave.inhousePageId = pageEvent.inhouse_pageid
                                            Slave.backupEventType = pageEvent.backup_eventType
                                            Slave.backupLimitCount = pageEvent.backup_limitCount
                                            Slave.eventLimitCount = pageEvent.limitCount.toInt()

                                        } catch (e: Exception) {
                                            Slave.eventLimitCount = -1
                                        }
                                    }
                                }
                                if (pageEvent.eventType != null && !pageEvent.eventType.isNullOrEmpty()
                                    && pageEvent.eventType == "rewarded"
                                ) {
                                    // This copies the same fields as the iap4 case. An empty
                                    // limitCount again leaves every Slave field as it was.
                                    if (!pageEvent.limitCount.isNullOrEmpty()) {
                                        try {

                                            Slave.inhouseType = pageEvent.inhouse_type
                                            Slave.inhouseImage = pageEvent.inhouse_image
                                            Slave.inhouseUrl = pageEvent.inhouse_url
                                            Slave.inhousePageId = pageEvent.inhouse_pageid
                                            Slave.backupEventType = pageEvent.backup_eventType
                                            Slave.backupLimitCount = pageEvent.backup_limitCount
                                            Slave.eventLimitCount = pageEvent.limitCount.toInt()

                                        } catch (e: Exception) {
                                            Slave.eventLimitCount = -1
                                        }
                                    }
                                }
                                if (pageEvent.eventType != null && !pageEvent.eventType.isNullOrEmpty()
                                    && pageEvent.eventType == "inhouse"
                                ) {
                                    // limitCount is not checked here. A null or non-numeric value
                                    // leaves no in-house quota (-1).
                                    try {
                                        Slave.inhouseType = pageEvent.inhouse_type
                                        Slave.inhouseImage = pageEvent.inhouse_image
                                        Slave.inhouseUrl = pageEvent.inhouse_url
                                        Slave.inhousePageId = pageEvent.inhouse_pageid
                                        Slave.backupEventType = pageEvent.backup_eventType
                                        Slave.backupLimitCount = pageEvent.backup_limitCount
                                        Slave.eventLimitCount = pageEvent.limitCount.toInt()
                                    } catch (e: Exception) {
                                        Slave.eventLimitCount = -1
                                    }
                                }
                                // A deduction event stores only the coin amount and ignores any
                                // error. Its eventLimitCount stays from before.
                                if (pageEvent.eventType != null && !pageEvent.eventType.isNullOrEmpty()
                                    && pageEvent.eventType == "deduction"
                                ) {
                                    try {
                                        Slave.deductedCoin = pageEvent.deducted_coin
                                    } catch (e: Exception) {
                                    }
                                }
                                // The matched type is kept even when none of the blocks above
                                // handled it, for example a numeric type such as "5".
                                eventType = pageEvent.eventType
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // The purchase check comes after the lookup, so the Slave fields are refreshed
                // even for a buyer. A buyer is then continued without a dialog.
                if (Slave.hasPurchased(activity)) {
                    defaultRC=true
                    return@showDialog
                }

                System.out.println("RewardedUtils.isShowIAPPrompt "+eventType)

                // Decides whether the event gates the action at all. "rewarded" needs
                // isRewardedEnabled. "limited", "free", "paid", "inhouse", "deduction", "iap4" and
                // any integer-looking type such as "5" all pass. Anything else, including "NA",
                // fails and leads to the default continue. A numeric type matches none of the
                // branches below, so the prompt shows its layout unchanged.
                val showInApp = if (eventType == "rewarded") {
                    isRewardedEnabled(activity)
                } else if (eventType == "limited") {
                    true
                } else {
                    val defaultInt = try {
                        eventType.toInt()
                    } catch (e: Exception) {
                        -1
                    }
                    if (defaultInt != -1) true
                    else if (eventType == "free" || eventType == "paid" || eventType == "inhouse" || eventType == "deduction" || eventType=="iap4") true

                    else false
                }

                if (showInApp) {
                    // m is the limit copied from the matched event, or the earlier value if the
                    // match did not set one. A value of -1 means the limit could not be parsed.
                    val m = Slave.eventLimitCount
                    val prefs = preferences

                    // These are the actions that the click listeners on the main prompt can
                    // trigger. Each action that completes reports through callback.
                    val inAppDialog = object : InAppDialog {
                        override fun onCancel() {
                            callback.onCancel()
                        }

                        override fun onAdWatched() {
                            val editor = prefs.editor
                            // Writes the limited count read for this title, plus one, back under
                            // the title's Limited key, then continues the caller. The limited
                            // branches compare this counter against their limit.
                            val count = prefs.getLimitedCount(pageTitle) + 1
                            editor?.putInt("${pageTitle}Limited", count)
                            editor?.apply()
                            callback.onContinue()
                        }

                        override fun onWatchAd(dialog: Dialog) {
                            // Only a dismissed rewarded video closes the prompt, counts a rewarded
                            // watch for this title and continues. A failure is only logged, and
                            // the prompt stays open for another try. When offline, only a toast is
                            // shown.
                            if (Utils.isNetworkConnected(activity)) {
                                AHandler.getInstance().showRewardedVideo(activity,object :
                                    OnRewardedEarnedItem {
                                    override fun onRewardedFailed(s: String) {
                                        Log.d("RewardedUtils", "onRewardedFailed: $s")
                                    }

                                    override fun onRewardedDismiss() {
                                        Log.d("RewardedUtils", "onRewardedDismiss: ")
                                        dialog.dismiss()
                                        val editor = prefs.editor
                                        val count = prefs.getRewardedCount(pageTitle) + 1
                                        editor?.putInt("${pageTitle}rewarded", count)
                                        editor?.apply()
                                        callback.onContinue()
                                    }

                                    override fun onRewardedLoaded() {
                                        Log.d("RewardedUtils", "onRewardedLoaded: ")
                                    }

                                    override fun onUserEarnedReward() {
                                        Log.d("RewardedUtils", "onUserEarnedReward: ")
                                    }
                                })
                            } else {
                                Utils.showToast(
                                    activity,
                                    activity.resources.getString(R.string.str_no_internet_connection)
                                )
                            }
                        }

                        // The deeplink id pageName + pageTitle is the same one the in-house branch
                        // uses for its counter.
                        override fun onOpenDeeplink() {
                            AHandler.getInstance().openDeeplink(activity, pageName + pageTitle)
                        }
                    }

                    // The prompt is built before the type is examined, so every branch can adjust
                    // its views. setCancelable(false) keeps back presses and outside touches from
                    // dismissing it, so it closes only through its own listeners.
                    val mUnlockEvent = Dialog(activity)
                    mUnlockEvent.setContentView(R.layout.dialog_rewarded)
                    mUnlockEvent.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
                    mUnlockEvent.window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    mUnlockEvent.window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    mUnlockEvent.setCancelable(false)

                    val rlRewardedLayout: RelativeLayout =
                        mUnlockEvent.findViewById(R.id.rlRewardedLayout)
                    val watchAdYoutube: View = mUnlockEvent.findViewById(R.id.watchAdYoutube)
                    val rlLimitedLayout: RelativeLayout =
                        mUnlockEvent.findViewById(R.id.rlLimitedLayout)
                    val llRemoveAdsLayout: LinearLayout =
                        mUnlockEvent.findViewById(R.id.llRemoveAdsLayout)
                    val llPaidLayout: LinearLayout = mUnlockEvent.findViewById(R.id.llPaidLayout)
                    val ivClose: ImageView = mUnlockEvent.findViewById(R.id.ivClose)
                    val ivWatchAd: ImageView = mUnlockEvent.findViewById(R.id.ivWatchAd)

                    val tvTitleText: TextView = mUnlockEvent.findViewById(R.id.tvTitleText)

                    val tvCountRv: TextView = mUnlockEvent.findViewById(R.id.tvCountRv)
                    val tvCountLimited: TextView = mUnlockEvent.findViewById(R.id.tvCountLimited)
                    val tvPrUnlockRv: ProgressBar = mUnlockEvent.findViewById(R.id.tvPrUnlockRv)
                    val tvPrUnlockLimited: ProgressBar = mUnlockEvent.findViewById(R.id.tvPrUnlockLimited)

                    Log.d("TAG", "showRemoveAdsDialog eeee: "+eventType)


                    // A zero drawable id keeps the image set in the layout.
                    if(dImage != 0 && ivWatchAd!=null) {
                        ivWatchAd.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, dImage
                            )
                        )
                    }

                    // The banner for the INAPP_PROMPT_ placement is added as soon as the prompt is
                    // built, before any branch decides whether the prompt is shown.
                    mUnlockEvent.findViewById<LinearLayout>(R.id.adView1).addView(
                        AHandler.getInstance().getBannerView(activity,
                            "INAPP_PROMPT_"
                        )
                    )

                    // A free event never shows the prompt. The caller continues, the unshown
                    // dialog is dismissed and defaultRC is cleared, so onContinue is not called
                    // twice.
                    if(eventType=="free") {
                        callback.onContinue()
                        mUnlockEvent.dismiss()
                        defaultRC=false
                        return@showDialog
                    }

                    // Rewarded route: the rewarded layout replaces the limited one.
                    // isRewardedVideoLoaded decides whether watchAdYoutube is hidden at once or
                    // left to the visibility listener while loading starts. When no video is
                    // ready, the backup settings decide what the prompt offers instead.
                    if (eventType == "rewarded" && isRewardedEnabled(activity)) {
                        rlLimitedLayout.gone()
                        rlRewardedLayout.visible()
                        if (AHandler.getInstance().isRewardedVideoLoaded(activity, 0)) {
                            watchAdYoutube.gone()
                        } else {
                            AHandler.getInstance().loadRewardedVideo(activity,object : ViewVisibilityListener{
                                override fun changeVisibility(vi: Int) {
                                    watchAdYoutube.visibility=vi
                                }
                            })

                            val editor = prefs.editor
                            val count = prefs.getRewardedCount(pageTitle) + 1
                            editor?.putInt("${pageTitle}rewarded", count)
                            editor?.apply()

                            // If there is no backup type or limit, the dialog is dropped and the
                            // caller continues by default, and a backup of "free" does the same. A
                            // "limited" backup switches the prompt to a quota of backupLimitCount,
                            // and "paid" leaves only the paid message. "deduction" hands over to
                            // the coin dialog, and any other type leaves the prompt as configured.
                            if(Slave.backupEventType==null || Slave.backupLimitCount==null || Slave.backupEventType.isNullOrEmpty()) {
                                defaultRC=true
                                mUnlockEvent.dismiss()
                                return@showDialog
                            }

                            try {
                                var rvLimit: Int
                                try {
                                    // A non-numeric backup limit becomes -1. With -1, the check
                                    // count >= rvLimit holds for any count of zero or more, so a
                                    // limited backup shows the paid message.
                                    rvLimit = Slave.backupLimitCount.toInt()
                                } catch (e: Exception) {
                                    rvLimit = -1
                                }

                                if(Slave.backupEventType=="free") {

                                    defaultRC=true
                                    mUnlockEvent.dismiss()
                                    return@showDialog
                                }

                                // Backup limited example: rvLimit 3 with 1 stored use shows the
                                // limited layout, a bar at 1 of 3 and "1/3". With 3 uses, or with
                                // a limit of 0, the paid and limited layouts are both hidden and
                                // only the paid message remains.
                                if(Slave.backupEventType=="limited"){
                                    rlRewardedLayout.gone()

                                    if(rvLimit==0){
                                        llPaidLayout.gone()
                                        rlLimitedLayout.gone()
                                        tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                    }else if (prefs.getLimitedCount(pageTitle) >= rvLimit) {
                                        llPaidLayout.gone()
                                        rlLimitedLayout.gone()
                                        tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                    } else {
                                        rlLimitedLayout.visible()
                                        tvTitleText.text =
                                            activity.resources.getString(R.string.str_remove_ads_title3, rvLimit)
                                        tvPrUnlockLimited.max = rvLimit
                                        tvPrUnlockLimited.progress = prefs.getLimitedCount(pageTitle)
                                        tvCountLimited.text = "${prefs.getLimitedCount(pageTitle)}/${rvLimit}"
                                    }
                                }else if(Slave.backupEventType=="paid"){
                                    llPaidLayout.gone()
                                    rlLimitedLayout.gone()
                                    rlRewardedLayout.gone()
                                    tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                }else if (Slave.backupEventType == "deduction") {
                                    // Closing the coin dialog continues the caller and confirming
                                    // it cancels. The prompt itself is not shown.
                                    EngineConstant.showCoinDeductionDialog(activity, object : DialogEventListner {
                                        override fun onClose() {
                                            callback.onContinue()
                                        }

                                        override fun onConfirm() {
                                            callback.onCancel()
                                        }
                                    })
                                    defaultRC=false
                                    return@showDialog
                                }

                            } catch (e: Exception) {
                                // Any error while applying the backup drops the prompt and
                                // continues by default.
                                defaultRC=true
                                mUnlockEvent.dismiss()
                                return@showDialog
                            }

                        }
                        // Rewarded quota check against m, which is also reached after the backup
                        // handling. With m 0, or -1 from an unparsable limit, the check holds for
                        // any count of zero or more and only the paid message is left. With m 3
                        // and 1 recorded watch, it falls through to the progress bar.
                        if (prefs.getRewardedCount(pageTitle) >= m) {
                            llPaidLayout.gone()
                            rlRewardedLayout.gone()
                            tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                        } else {
                            // The title shows the configured rewarded count while the bar uses m.
                            // For example, m 3 with 1 watch shows "1/3". When the backup branch
                            // hid the rewarded layout, the title it set stays.
                            if (rlRewardedLayout.visibility == View.VISIBLE) {
                                tvTitleText.text = activity.resources.getString(R.string.str_remove_ads_title5)+Utils.parseInt(SlavePrefs.getRewardedVideoCount())
                            }
                            tvPrUnlockRv.max = m
                            tvPrUnlockRv.progress = prefs.getRewardedCount(pageTitle)
                            tvCountRv.text = "${prefs.getRewardedCount(pageTitle)}/$m"
                        }

                    } else if (eventType == "limited") {
                        // Limited route: an m of 0 or a used-up quota leaves only the paid
                        // message. For example, m 2 with 0 uses shows the limited layout and
                        // "0/2". After two watches through onAdWatched, the next call shows the
                        // paid message.
                        rlRewardedLayout.gone()
                        if (m == 0) {
                            llPaidLayout.gone()
                            rlLimitedLayout.gone()
                            tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                        } else if (prefs.getLimitedCount(pageTitle) >= m) {
                            llPaidLayout.gone()
                            rlLimitedLayout.gone()
                            tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                        } else {
                            rlLimitedLayout.visible()
                            tvTitleText.text =
                                activity.resources.getString(R.string.str_remove_ads_title3, m)
                            tvPrUnlockLimited.max = m
                            tvPrUnlockLimited.progress = prefs.getLimitedCount(pageTitle)
                            tvCountLimited.text = "${prefs.getLimitedCount(pageTitle)}/$m"
                        }
                    } else if (eventType == "paid") {
                        // The paid route hides the paid, limited and rewarded layouts, leaving the
                        // message with the remove-ads and close controls.
                        llPaidLayout.gone()
                        rlLimitedLayout.gone()
                        rlRewardedLayout.gone()
                        tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))

                    } else if (eventType == "inhouse") {

                        // An in-house event without a positive limit is skipped, and the caller
                        // continues.
                        if (m <= 0) {
                            defaultRC=true
                            mUnlockEvent.dismiss()
                            return@showDialog
                        }

                        // The in-house quota is counted per pageName + pageTitle, unlike the
                        // rewarded and limited quotas, which use pageTitle alone. For example,
                        // with m 2 the promotion is offered while the deeplink count is 0 or 1.
                        // After two confirmed opens, the backup settings take over.
                        if (m > preferences.getDeeplinkCount(pageName + pageTitle)) {

                            // Closing the in-house prompt reports onFailed with "inhouse".
                            // Confirming records one more deeplink use for this id and then
                            // continues.
                            val diListener = object : DialogEventListner {
                                override fun onClose() {
                                    callback.onFailed(eventType)
                                }

                                override fun onConfirm() {
                                    val dialgId = pageName + pageTitle
                                    val count = preferences.getDeeplinkCount(dialgId) + 1
                                    val editor = preferences.editor
                                    editor?.putInt("deeplink_${dialgId}", count)
                                    editor?.apply()

                                    callback.onContinue()
                                }

                            }

                            // A separate, transparent in-house prompt is shown in place of the
                            // main one, which is left unshown. defaultRC is cleared below, so the
                            // outcome comes only from this prompt's listeners.
                            val mUnlockEvent1 = Dialog(activity)
                            mUnlockEvent1.setContentView(R.layout.dialog_rewarded_event)
                            mUnlockEvent1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            mUnlockEvent1.window!!.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                            mUnlockEvent1.window!!.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                            mUnlockEvent1.setCancelable(false)


                            val llWatchAd: ImageView = mUnlockEvent1.findViewById(R.id.ivWatchAdEvent)
                            val llWatchAdLayout: RelativeLayout =
                                mUnlockEvent1.findViewById(R.id.llWatchAdLayout)
                            val ivCloseEvent: AppCompatImageView =
                                mUnlockEvent1.findViewById(R.id.ivCloseEvent)
                            val lottie: LottieAnimationView =
                                mUnlockEvent1.findViewById(R.id.animationView)
                            val videoView: VideoView = mUnlockEvent1.findViewById(R.id.video_view)
                            // Both exit buttons close the prompt and report onFailed through
                            // diListener.
                            val ivWatchExit = mUnlockEvent1.findViewById<ImageView>(R.id.ivWatchExit)
                            ivWatchExit.setOnClickListener {
                                mUnlockEvent1.dismiss()
                                diListener.onClose()
                            }
                            // The promotion media is fetched asynchronously from
                            // Slave.inhouseImage. A blank URL, or a failure to start caching,
                            // leaves the layout's default image in place.
                            val cacheManager = UrlCacheManager(activity)
                            val urlString = Slave.inhouseImage
                            if (!urlString.isNullOrBlank()) {
                                try {
                                    cacheManager.cacheUrlAsync(
                                        urlString,
                                        ImageCacheListener(
                                            urlString = urlString,
                                            imageView = llWatchAd,
                                            videoView = videoView,
                                            activity = activity,
                                            lottie = lottie,
                                            dialog = mUnlockEvent1
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e("Banner", "Error starting cache process", e)
                                }

                            }

                            ivCloseEvent.setOnClickListener {
                                mUnlockEvent1.dismiss()
                                diListener.onClose()
                            }
                            // The promoted media opens the event's link and counts as taken.
                            llWatchAdLayout.setOnClickListener {
                                // The prompt closes before the link opens, and the use is counted
                                // only after that.
                                mUnlockEvent1.dismiss()
                                AHandler.getInstance().openDeeplink(activity, pageName + pageTitle)
                                diListener.onConfirm()
                            }

                            mUnlockEvent1.show()

                            defaultRC=false
                            return@showDialog
                        }

                        // Once the in-house quota is used, the same backup rules as the rewarded
                        // route decide the prompt.
                        var rvLimit = -1
                        if(Slave.backupEventType==null || Slave.backupLimitCount==null || Slave.backupEventType.isNullOrEmpty()) {
                            defaultRC=true
                            mUnlockEvent.dismiss()
                            return@showDialog
                        }

                        try {
                            try {
                                rvLimit = Slave.backupLimitCount.toInt()
                            } catch (e: Exception) {
                                rvLimit = -1
                            }

                            if(Slave.backupEventType=="free") {
                                defaultRC=true
                                mUnlockEvent.dismiss()
                                return@showDialog
                            }

                            if(Slave.backupEventType=="limited"){
                                rlRewardedLayout.gone()

                                if(rvLimit==0){
                                    llPaidLayout.gone()
                                    rlLimitedLayout.gone()
                                    tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                }else if (prefs.getLimitedCount(pageTitle) >= rvLimit) {
                                    llPaidLayout.gone()
                                    rlLimitedLayout.gone()
                                    tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                } else {
                                    rlLimitedLayout.visible()
                                    tvTitleText.text =
                                        activity.resources.getString(R.string.str_remove_ads_title3, rvLimit)
                                    tvPrUnlockLimited.max = rvLimit
                                    tvPrUnlockLimited.progress = prefs.getLimitedCount(pageTitle)
                                    tvCountLimited.text = "${prefs.getLimitedCount(pageTitle)}/${rvLimit}"
                                }
                            }else if(Slave.backupEventType=="paid"){
                                llPaidLayout.gone()
                                rlLimitedLayout.gone()
                                rlRewardedLayout.gone()
                                tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                            }else if (Slave.backupEventType == "deduction") {
                                EngineConstant.showCoinDeductionDialog(activity, object : DialogEventListner {
                                    override fun onClose() {
                                        callback.onContinue()
                                    }

                                    override fun onConfirm() {
                                        callback.onCancel()
                                    }
                                })
                                defaultRC=false
                                return@showDialog
                            }

                        } catch (e: Exception) {
                            defaultRC=true
                            mUnlockEvent.dismiss()
                            return@showDialog
                        }
                    } else if (eventType == "deduction") {

                        // A deduction event goes straight to the coin dialog, and the main prompt
                        // is never shown.
                        EngineConstant.showCoinDeductionDialog(activity, object : DialogEventListner {
                            override fun onClose() {
                                callback.onContinue()
                            }

                            override fun onConfirm() {
                                callback.onCancel()
                            }
                        })

                        defaultRC=false
                        return@showDialog
                    }else if (eventType == "iap4") {

                        System.out.println("CreditSystemAdsEventUtils.showRemoveAdsDialog sfdgsdkljg"+preferences.getIap4Count(pageName+pageTitle)+" "+eventType+" "+Slave.eventLimitCount)

                        // iap4 uses the limit from the matched event. A limit of zero or below
                        // skips the route and continues.
                        if (Slave.eventLimitCount <= 0) {
                            defaultRC=true
                            mUnlockEvent.dismiss()
                            return@showDialog
                        }

                        // While the launches for pageName + pageTitle are under the limit, the
                        // caller is cancelled and the billing list opens for pageName. The counter
                        // rises on each launch whatever the user does there, so with a limit of 2
                        // the third call falls to the backup settings.
                        if (Slave.eventLimitCount > preferences.getIap4Count(pageName + pageTitle)) {
                            callback.onCancel()
                            System.out.println("CreditSystemAdsEventUtils.showRemoveAdsDialog"+eventType)
                            activity.startActivity(
                                Intent(
                                    activity,
                                    BillingListActivitytheme4::class.java
                                ).putExtra("FromSplash", false)
                                    .putExtra("Billing_PageId", pageName)
                            )

                            val dialgId = pageName + pageTitle
                            val count = preferences.getIap4Count(dialgId) + 1
                            val editor = preferences.editor
                            editor?.putInt("iap4_${dialgId}", count)
                            editor?.apply()

                            defaultRC=false
                            return@showDialog
                        }else {

                            // After the billing quota is used, the backup rules apply as in the
                            // rewarded route.
                            if(Slave.backupEventType==null || Slave.backupLimitCount==null || Slave.backupEventType.isNullOrEmpty()) {
                                defaultRC=true
                                mUnlockEvent.dismiss()
                                return@showDialog
                            }

                            try {
                                var rvLimit: Int
                                try {
                                    rvLimit = Slave.backupLimitCount.toInt()
                                } catch (e: Exception) {
                                    rvLimit = -1
                                }

                                if(Slave.backupEventType=="free") {
                                    defaultRC=true
                                    mUnlockEvent.dismiss()
                                    return@showDialog
                                }

                                if(Slave.backupEventType=="limited"){
                                    rlRewardedLayout.gone()

                                    if(rvLimit==0){
                                        llPaidLayout.gone()
                                        rlLimitedLayout.gone()
                                        tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                    }else if (prefs.getLimitedCount(pageTitle) >= rvLimit) {
                                        llPaidLayout.gone()
                                        rlLimitedLayout.gone()
                                        tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                    } else {
                                        rlLimitedLayout.visible()
                                        tvTitleText.text =
                                            activity.resources.getString(R.string.str_remove_ads_title3, rvLimit)
                                        tvPrUnlockLimited.max = rvLimit
                                        tvPrUnlockLimited.progress = prefs.getLimitedCount(pageTitle)
                                        tvCountLimited.text = "${prefs.getLimitedCount(pageTitle)}/${rvLimit}"
                                    }
                                }else if(Slave.backupEventType=="paid"){
                                    llPaidLayout.gone()
                                    rlLimitedLayout.gone()
                                    rlRewardedLayout.gone()
                                    tvTitleText.setText(activity.resources.getString(R.string.str_paid_event_msg))
                                }else if (Slave.backupEventType == "deduction") {
                                    EngineConstant.showCoinDeductionDialog(activity, object : DialogEventListner {
                                        override fun onClose() {
                                            callback.onContinue()
                                        }

                                        override fun onConfirm() {
                                            callback.onCancel()
                                        }
                                    })
                                    defaultRC=false
                                    return@showDialog
                                }

                            } catch (e: Exception) {
                                defaultRC=true
                                mUnlockEvent.dismiss()
                                return@showDialog
                            }
                        }
                    }

                    // Clicks on the rewarded, limited, close and remove-ads views all go to
                    // ChatDeleteCheckListener with this dialog and inAppDialog. The rewarded view
                    // passes no code, and the others pass 1, 2 and 3.
                    rlRewardedLayout.setOnClickListener(
                        ChatDeleteCheckListener(
                            inAppDialog = inAppDialog,
                            dialog = mUnlockEvent
                        )
                    )
                    rlLimitedLayout.setOnClickListener(
                        ChatDeleteCheckListener(
                            dialog = mUnlockEvent,
                            inAppDialog = inAppDialog,
                            1
                        )
                    )
                    ivClose.setOnClickListener(
                        ChatDeleteCheckListener(
                            dialog = mUnlockEvent,
                            inAppDialog = inAppDialog,
                            2
                        )
                    )
                    llRemoveAdsLayout.setOnClickListener(
                        ChatDeleteCheckListener(
                            dialog = mUnlockEvent,
                            inAppDialog = inAppDialog,
                            3
                        )
                    )

                    // When offline, a toast is shown but the prompt still opens.
                    if (!Utils.isNetworkConnected(activity)) {
                        Utils.showToast(
                            activity,
                            activity.resources.getString(R.string.str_no_internet_connection)
                        )
                    }
                    System.out.println("CreditSystemAdsEventUtils.showRemoveAdsDialog Showing"+mUnlockEvent.isShowing)
                    mUnlockEvent.show()

                    // The visible prompt now owns the outcome, so no default continue follows.
                    defaultRC=false

                } else {
                    // When showInApp is false, the event does not gate the action.
                    defaultRC=true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any error while building the prompt falls back to continuing the caller.
            defaultRC=true
        }
        if(defaultRC) {
            callback.onContinue()
        }
        Log.d("TAG", "showRemoveAdsDialog full ads: " + pageName + "  " + pageTitle)
        // The full-screen ad is requested after the prompt logic however it ended, including after
        // a continue or while a prompt is open.
        AHandler.getInstance().showFullAds(activity, pageName, pageTitle, false)
    }

    /**
     * These are the actions a prompt's controls can trigger: cancelling, recording a limited
     * watch, playing a rewarded video for the given dialog and opening the event's deeplink.
     */
    interface InAppDialog {
        fun onCancel()
        fun onAdWatched()
        fun onWatchAd(dialog: Dialog)
        fun onOpenDeeplink()
    }

}

/**
 * Shows the in-house event's media once it is cached: a Lottie file (.json), a video (.mp4) or
 * an image. A failed download, or a prompt already closed, leaves the prompt as it is.
 */
private class ImageCacheListener(
    private val urlString: String,
    private val imageView: ImageView,
    private val videoView: VideoView,
    private val activity: Activity,
    private val lottie: LottieAnimationView,
    private val dialog: Dialog,
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (path == null || !dialog.isShowing) return
        // The media kind is chosen from the URL's ending, ignoring case. "promo.JSON" plays as
        // Lottie and "clip.Mp4" as a looping video, while "clip.mp4?x=1" falls through to the
        // image loader.
        if (urlString.endsWith(".json", true)) {
            imageView.gone()
            lottie.visible()
            // The URL also serves as Lottie's cache key for the animation read from the cached
            // file.
            lottie.setAnimation(FileInputStream(path), urlString)
            lottie.playAnimation()
        } else if (urlString.endsWith(".mp4", true)) {
            imageView.gone()
            videoView.visible()
            videoView.setVideoPath(path)
            // Playback starts only once the video is prepared, and it then loops.
            videoView.setOnPreparedListener {
                it.isLooping = true
                videoView.start()
            }
        } else {
            // Any other URL loads the cached file into the image view, which stays visible.
            Glide.with(activity).load(File(path)).into(imageView)
        }
    }
}
