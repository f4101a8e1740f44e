/*
 * Drives the three plan-list screens, theme1, theme2 and theme4, through three stages. Each lists
 * plans from the BILLING_LIST and PREMIUM_FEATURE_LIST config, then makes a buy attempt that fails
 * because Play Billing cannot connect in the sandbox. A purchase is then reported through
 * InAppBillingManager.onPurchasesUpdated, which marks the user paid and closes the screen with
 * RESULT_OK. The Before step registers Picasso's provider, points clients at RestServerFixture and
 * writes the config; After clears every Slave plan flag. Analytics and billing outcomes are read
 * back from ShadowLog.
 */
package engine.app.inapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.squareup.picasso.PicassoProvider
import engine.app.R
import engine.app.fcm.GCMPreferences
import engine.app.rest.RestServerFixture
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingListActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun storeRemoteConfig() {
        // Android creates the library's provider at start; Robolectric only on demand
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        RestServerFixture.use()
        GCMPreferences(context)
        SlavePrefs.prefs.edit()
            .putString("BILLING_LIST", """[
                {"billing_type":"monthly","product_id":"m1","product_price":"1.99","product_offer_text":"Monthly","button_text":"Buy monthly","iap_trial_des":"","iap_product_trial_des":"","credit_coin":"10","product_offer_sub_text":"/month","p_is_trial":true},
                {"billing_type":"yearly","product_id":"y1","product_price":"9.99","product_offer_text":"Yearly","button_text":"Buy yearly","iap_trial_des":"","iap_product_trial_des":"","credit_coin":"50","product_offer_sub_text":"/year","p_is_trial":false}]""")
            .putString("PREMIUM_FEATURE_LIST", """[{"feature_text":"No ads","free_text":"-","premium_text":"yes"}]""")
            .commit()
    }

    @After
    fun unpay() {
        // The plan flags are static, so without this a purchase in one test would make the next
        // start paid.
        Slave.IS_PRO = false; Slave.IS_WEEKLY = false; Slave.IS_MONTHLY = false
        Slave.IS_QUARTERLY = false; Slave.IS_HALF_YEARLY = false; Slave.IS_YEARLY = false
    }

    /**
     * idleFor moves the looper clock forward, so posts delayed by up to three seconds also run,
     * unlike a plain idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    private fun analytics() = ShadowLog.getLogsForTag("AppAnalytics").map { it.msg }

    /** Play Billing reports the purchase of this product as bought. */
    private fun playBillingBuys(activity: Activity, productId: String) =
        InAppBillingManager(activity, activity as engine.app.listener.InAppBillingListener).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"productIds":["$productId"],"purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "")))

    @Test
    fun theme2ListsPlansBuysThroughPlayBillingUnpaidAndTheSuccessCallbackUpgrades() {
        val activity = Robolectric.buildActivity(BillingListActivitytheme2::class.java,
            Intent(context, BillingListActivitytheme2::class.java).putExtra("FromSplash", "true")).setup().get()
        idle()
        // Two plans come from BILLING_LIST and one premium row from PREMIUM_FEATURE_LIST; the
        // first plan starts selected, so the button shows its button_text.
        assertEquals(2, rows(activity, R.id.rv_items))
        assertEquals(1, rows(activity, R.id.rv_premium_items))
        val buy = activity.findViewById<Button>(R.id.btnAction)
        assertEquals("Buy monthly", buy.text.toString())

        // Tapping the second row selects the yearly plan, and the button text follows the
        // selection.
        activity.findViewById<RecyclerView>(R.id.rv_items).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("Buy yearly", buy.text.toString())
        buy.performClick()
        idle()
        // No Play Store here: the client cannot connect and the purchase fails
        assertTrue(analytics().any { it.endsWith("PURCHASE_Attempt_y1") })
        assertTrue(analytics().any { it.endsWith("PURCHASE_Failed_y1") })
        assertTrue(ShadowLog.getLogsForTag("InAppBillingManager").any { it.msg.startsWith("purchase of y1 failed: setup") })
        // The failed attempt leaves the user unpaid, so only the purchase reported below can make
        // hasPurchased true.
        assertFalse(Slave.hasPurchased(activity))

        playBillingBuys(activity, "y1")
        // The success path must set both the static flag and the stored preference for the bought
        // plan type.
        assertTrue(Slave.IS_YEARLY && BillingPreference(activity).isYearly())
        // the plan's coins are booked on the credit server, whose total is stored
        RestServerFixture.await { GCMPreferences(activity).preferences.getInt("credit_system_coin", 0) == 50 }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.description).text.contains("Yearly"))
        dialog.findViewById<View>(R.id.ok_button).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theme4ClicksByRawIdsBuysUnpaidAndTheSuccessCallbackUpgrades() {
        // These pin the R.id values that are clicked below as raw ints, so a change in generated
        // ids fails here rather than as a click on the wrong view.
        assertEquals(0x7F0A075B, R.id.button_Subscribe)
        assertEquals(0x7F0A040D, R.id.iv_back)
        assertEquals(0x7F0A04C6, R.id.manage_subscriptions)
        assertEquals(0x7F0A0245, R.id.continueWithAdsText)
        val activity = Robolectric.buildActivity(BillingListActivitytheme4::class.java,
            Intent(context, BillingListActivitytheme4::class.java).putExtra("FromSplash", false)
                .putExtra("Billing_PageId", "Recover")).setup().get()
        idle()
        assertEquals(2, rows(activity, R.id.recycler_view))
        assertEquals("Buy monthly", activity.findViewById<Button>(R.id.button_Subscribe).text.toString())

        activity.findViewById<View>(0x7F0A075B).performClick()
        idle()
        assertTrue(analytics().any { it.endsWith("PURCHASE_Failed_m1") })
        assertFalse(Slave.hasPurchased(activity))

        playBillingBuys(activity, "m1")
        assertTrue(Slave.IS_MONTHLY && BillingPreference(activity).isMonthly())
        // Theme4's success dialog is closed through btnAction, after which the screen finishes
        // with RESULT_OK and sends the com.exit.in.app.4 broadcast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("com.exit.in.app.4", shadowOf(activity.application).broadcastIntents.last().action)
    }

    @Test
    fun theme1AsTheLaunchOpensItListsPlansBuysUnpaidAndTheSuccessCallbackUpgrades() {
        val activity = Robolectric.buildActivity(BillingListActivitytheme1::class.java,
            Intent(context, BillingListActivitytheme1::class.java).putExtra("FromSplash", "true")).setup().get()
        idle()
        assertEquals(2, rows(activity, R.id.rv_items))
        // Opened from splash, theme1 shows tvCloseDescription.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvCloseDescription).visibility)
        val buy = activity.findViewById<Button>(R.id.btnAction)
        assertEquals("Buy monthly", buy.text.toString())

        buy.performClick()
        idle()
        assertTrue(analytics().any { it.endsWith("PURCHASE_Failed_m1") })
        assertFalse(Slave.hasPurchased(activity))
        assertFalse(activity.isFinishing)

        playBillingBuys(activity, "m1")
        assertTrue(Slave.IS_MONTHLY && BillingPreference(activity).isMonthly())
        // No dialog is clicked here: theme1 is already finishing with RESULT_OK right after the
        // reported purchase.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // a restart: the engine's start-up reads the stored plan back into the paid check
        unpay()
        (context as android.app.Application).onCreate()
        assertTrue(Slave.IS_MONTHLY && Slave.hasPurchased(context))
    }

    @Test
    fun offlineScreensFinish() {
        // With no active network each theme finishes during setup and still returns RESULT_OK.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        for (screen in listOf(BillingListActivitytheme1::class.java, BillingListActivitytheme2::class.java, BillingListActivitytheme4::class.java)) {
            val activity = Robolectric.buildActivity(screen, Intent(context, screen)).setup().get()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }
}
