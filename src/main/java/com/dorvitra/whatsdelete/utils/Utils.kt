/*
 * Provides helpers for the app's sharing and upsell flows. It exposes a fixed list of messenger
 * package ids and a counter check that fires on 1, 7 and later multiples of 7. It also shares an
 * image to one target package with a Play Store fallback, and shows a non-cancelable premium
 * prompt whose buttons all hand the dialog to one callback.
 */
package com.dorvitra.whatsdelete.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider

import com.dorvitra.whatsdelete.R
import com.dorvitra.whatsdelete.activities.BaseActivity

import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.SlavePrefs

import java.io.File

object Utils {
    /**
     * A new array is built on each call, and each entry is an application id of the kind
     * Intent.setPackage accepts.
     */
    fun getMessengerPackages() = arrayOf(
        "com.whatsapp",
        "com.whatsapp.w4b",
        "com.facebook.orca",
        "com.tencent.mm",
        "com.snapchat.android",
        "com.instagram.android",
        "com.instagram.lite",
        "com.viber.voip",
        "jp.naver.line.android",
        "com.twitter.android",
        "org.telegram.messenger",
        "com.discord",
        "com.Slack",
        "com.skype.raider",
        "com.linkedin.android",
        "com.imo.android.imoim",
        "com.michatapp.im",
        "com.video.welive",
        "org.thoughtcrime.securesms",
        "com.tinder",
        "com.instagram.barcelona"

    )

    interface InAppDialog {}

    fun isSpecialCount(count: Int): Boolean {
        // This is true for 1 and 7, then for each multiple of 7 above 7. For example, 14 and 21
        // pass but 8 and 13 do not, and 0 fails because it is not above 7.
        return count == 1 || count == 7 || (count % 7 == 0 && count > 7)
    }

    fun shareImageToPackage(activity: Activity, file: String, packageName: String?) {
        // The flag is cleared before leaving the app so no app-open ad shows on return, and the
        // catch branch clears it again.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val msg = "${SlavePrefs.getShareMessage()}\n${SlavePrefs.getShareLink()}"
        // The authority must match this app's FileProvider declared as "<applicationId>.provider",
        // and a file outside its configured paths makes getUriForFile throw.
        val image = FileProvider.getUriForFile(
            activity,
            "${activity.applicationContext.packageName}.provider",
            File(file)
        )
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, image)
            putExtra(Intent.EXTRA_TEXT, msg)
            // This limits delivery to that one app, while a null packageName leaves the intent
            // open to any matching share target.
            `package` = packageName
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            activity.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            // App not installed, open Play Store
            AppOpenAdsHandler.canShowAppOpenAd = false
            val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
            activity.startActivity(playStoreIntent)
        }
    }

    fun showUnlimitedPrompt(
        mContext: Context,

        onGoPremiumB: ((Dialog?) -> Unit)?
    ) {

        val builder = AlertDialog.Builder(
            mContext, R.style.FullScreenDialog
        )
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_unlimited_prompt, null)
        builder.setView(dialogView)
        builder.setCancelable(false)

        val alertDialog = builder.create()
        val layAd = dialogView.findViewById<LinearLayout>(R.id.layAd)
        // mContext must be a BaseActivity, because any other Context makes this cast throw.
        layAd.addView((mContext as BaseActivity).createAdView("IAPUnLimitedPrompt"))

        dialogView.findViewById<AppCompatImageView>(R.id.imgClose).setOnClickListener {
            // Close, go-premium and cancel all run the same callback. Since the dialog is
            // non-cancelable, it stays up until that callback dismisses the Dialog it receives.
            onGoPremiumB?.invoke(alertDialog)
        }

        dialogView.findViewById<AppCompatButton>(R.id.btnGoPremium).setOnClickListener {
            onGoPremiumB?.invoke(alertDialog)
        }

        dialogView.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            onGoPremiumB?.invoke(alertDialog)
        }


        alertDialog.show()
    }
}
