/*
 * Sends a failed credit-system action to an in-house target chosen by remote config, and only an
 * action name of exactly "inhouse" does anything. Slave.inhouseType then selects the mode. With
 * "deeplink", the name held in Slave.inhouseUrl picks an app screen or utility. With "url", that
 * same value is opened as a web page in a Custom Tab.
 */
package com.app.batterysaver.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.app.batterysaver.R
import com.app.batterysaver.activity.DNDActivity
import com.dorvitra.whatsdelete.activities.EnableAppsActivity
import com.dorvitra.whatsdelete.activities.HomeActivity
import engine.app.adshandler.AHandler
import engine.app.creditsystem.RateUsActivity
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

fun handleDeepLink(context: Context, actionName: String?) {
    val deepLinkName: String? =
        Slave.inhouseUrl
    // contentEquals with ignoreCase false makes the match case-sensitive; a null actionName never
    // matches, so the function returns without effect.
    if (actionName.contentEquals(
            "inhouse",
            false
        )
    ) {
        // Compared exactly here, while "url" below ignores case; names the when does not list do
        // nothing.
        if (Slave.inhouseType == "deeplink") {
            if (deepLinkName != null
                && deepLinkName != ""
            ) {
                when (deepLinkName) {
                    "gcm_force_appUpdate" -> {
                        // This branch needs context to be an Activity, since it is cast before the
                        // update screen is opened.
                        Utils.openAppUpdate(
                            context as Activity?
                        )
                    }


                    "gcm_shareapp" -> {
                        Utils().shareApp(
                            context
                        )
                    }

                    "gcm_feedback" -> {
                        Utils.sendFeedback(context)
                    }



                    "DEEPLINK_ENABLE_CHAT_NOTIFICATION" -> {
                    context.startActivity(Intent(context, EnableAppsActivity::class.java))
                    }

                    "whats_delete_media" -> {
                        val intent = Intent(context, HomeActivity::class.java)
                        // Both extras are passed as strings, including isNotification.
                        intent.putExtra("isNotification", "true")
                        intent.putExtra("mPackageName", "com.whatsapp")
                        context.startActivity(intent)
                    }

                    "gcm_rateapp" -> {
                        context.startActivity(
                            Intent(context, RateUsActivity::class.java)
                        )
                    }

                    "gcm_removeads" -> {
                        AHandler.getInstance()
                        AHandler.getInstance().showPremiumPage(context, "Demo")
                    }

                    "settings" -> {
                        context.startActivity(Intent(context, DNDActivity::class.java))
                    }

                    "gcm_moreapp" -> {
                        Utils.openMoreApps(context)
                    }
                }
            }
        }
        // Checked independently of the deeplink branch; the tab's toolbar is white and uses the
        // light colour scheme.
        if (Slave.inhouseType.contentEquals(
                "url",
                true
            ) === true
        ) {
            val builder = CustomTabsIntent.Builder()
            val color: Int = ContextCompat.getColor(context, R.color.white)
            builder.setToolbarColor(color)
            builder.setColorScheme(
                CustomTabsIntent.COLOR_SCHEME_LIGHT
            )
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(Slave.inhouseUrl))
        }
    }
}
