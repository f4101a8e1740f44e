/*
 * Checks how CreditSystemAdsEventUtils handles each page event type in the PAGE_EVENTS config:
 * free, limited, rewarded with a backup type, paid, inhouse, deduction and iap4. The init block
 * writes one entry per type before any test runs. show opens an event for page Page with the given
 * title and returns the dialog only if a new one appeared. Each callback appends a word to events,
 * so the order of continue, cancel and failed calls is checked as a list. Event data kept in
 * static Slave fields is cleared by reset after each test.
 */
package engine.app.creditsystem

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import engine.app.R
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreditSystemAdsEventUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val callback = object : CreditSystemAdsEventUtils.RewardedContinueCallback {
        override fun onCancel() {
            events += "cancel"
        }

        override fun onContinue() {
            events += "continue"
        }

        override fun onFailed(eventType: String) {
            events += "failed $eventType"
        }
    }

    init {
        GCMPreferences(activity)
        // The title passed to show is matched against pageEvent; a title absent from the list,
        // such as Other, continues like Free in the first test.
        SlavePrefs.prefs.edit().putString("PAGE_EVENTS", """{"Page":[
            {"pageEvent":"Free","eventType":"free"},
            {"pageEvent":"Limited","eventType":"limited","limitCount":"1"},
            {"pageEvent":"Rewarded","eventType":"rewarded","limitCount":"2","backup_eventType":"limited","backup_limitCount":"1"},
            {"pageEvent":"Paid","eventType":"paid"},
            {"pageEvent":"Inhouse","eventType":"inhouse","limitCount":"1","inhouse_url":"https://inhouse.example/offer"},
            {"pageEvent":"Deduction","eventType":"deduction","deducted_coin":"5"},
            {"pageEvent":"Iap4","eventType":"iap4","limitCount":"1"}]}""").commit()
    }

    @After
    fun reset() {
        Slave.IS_PRO = false
        // These static fields hold limit, backup, inhouse and deduction data from an opened event;
        // left set, one test's event could shape the next.
        Slave.eventLimitCount = 0
        Slave.backupEventType = null
        Slave.backupLimitCount = null
        Slave.inhouseType = null
        Slave.inhouseImage = null
        Slave.inhouseUrl = null
        Slave.inhousePageId = null
        Slave.deductedCoin = null
    }

    /** Opens the page event as the app does; the prompt shown, if any. */
    private fun show(title: String): Dialog? {
        val shown = ShadowDialog.getShownDialogs().size
        CreditSystemAdsEventUtils(activity).showRemoveAdsDialog("Page", title, 0, callback)
        shadowOf(Looper.getMainLooper()).idle()
        return if (ShadowDialog.getShownDialogs().size > shown) ShadowDialog.getLatestDialog() else null
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Dialog.visibility(id: Int) = findViewById<View>(id)!!.visibility
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private val paidMsg get() = activity.getString(R.string.str_paid_event_msg)

    @Test
    fun freeLimitedPaidAndUnknownEventsThenTheFullAdWithNoFill() {
        // Free and unknown titles both continue with no dialog.
        assertNull(show("Free"))
        assertNull(show("Other"))
        assertEquals(listOf("continue", "continue"), events)
        // the full-screen ad found no fill and opened nothing
        assertNull(shadowOf(activity).nextStartedActivity)

        val limited = show("Limited")!!
        assertEquals(View.VISIBLE, limited.visibility(R.id.rlLimitedLayout))
        assertEquals(View.GONE, limited.visibility(R.id.rlRewardedLayout))
        // limitCount 1 gives 0/1 before the first use, and clicking the limited row spends it and
        // continues.
        assertEquals("0/1", limited.text(R.id.tvCountLimited))
        limited.click(R.id.rlLimitedLayout)
        assertFalse(limited.isShowing)
        val usedUp = show("Limited")!!
        assertEquals(View.GONE, usedUp.visibility(R.id.rlLimitedLayout))
        // With the one use spent, the limited option is hidden and the title switches to the paid
        // message; closing then cancels.
        assertEquals(paidMsg, usedUp.text(R.id.tvTitleText))
        usedUp.click(R.id.ivClose)

        val paid = show("Paid")!!
        assertEquals(View.GONE, paid.visibility(R.id.llPaidLayout))
        assertEquals(paidMsg, paid.text(R.id.tvTitleText))
        // Paid adds no event of its own, so the list ends with the cancel from the closed used-up
        // prompt.
        assertEquals(listOf("continue", "continue", "continue", "cancel"), events)
    }

    @Test
    fun rewardedWithNoAdFallsBackToItsBackupType() {
        assertNull(show("Rewarded")) // rewarded video not enabled
        SlavePrefs.prefs.edit().putString("REWARDED_VIDEO_status", "true")
            .putString("REWARDED_VIDEO_count", "2").commit()
        val first = show("Rewarded")!!
        assertEquals(View.GONE, first.visibility(R.id.rlRewardedLayout))
        assertEquals(View.VISIBLE, first.visibility(R.id.rlLimitedLayout))
        // The rewarded slot is hidden and the backup limited row shown, with tvCountRv reading 1/2
        // against the REWARDED_VIDEO_count of 2.
        assertEquals("1/2", first.text(R.id.tvCountRv))
        first.click(R.id.rlLimitedLayout)
        val second = show("Rewarded")!!
        assertEquals(View.GONE, second.visibility(R.id.rlLimitedLayout))
        // One click spends the backup limit of 1, so the second prompt offers only the paid
        // message.
        assertEquals(paidMsg, second.text(R.id.tvTitleText))
        assertEquals(listOf("continue", "continue"), events)
    }

    @Test
    fun removeAdsWithoutTheEventsOwnLinkOpensThePlanPageNotAnEarlierEventsLink() {
        // Opening Inhouse first leaves that event's link behind; the Limited event's remove-ads
        // button must still open the theme2 plan page with page id Page plus the title.
        show("Inhouse")!!.click(R.id.ivCloseEvent)
        show("Limited")!!.click(R.id.llRemoveAdsLayout)
        val plan = shadowOf(activity).nextStartedActivity
        assertEquals("engine.app.inapp.BillingListActivitytheme2", plan.component!!.className)
        assertEquals("PageLimited", plan.getStringExtra("Billing_PageId"))
    }

    @Test
    fun inhouseDeductionAndIap4() {
        show("Inhouse")!!.click(R.id.ivCloseEvent)
        show("Inhouse")!!.click(R.id.llWatchAdLayout)
        // The watch button opens the configured inhouse_url.
        assertEquals("https://inhouse.example/offer", shadowOf(activity).nextStartedActivity.dataString)
        assertNull(show("Inhouse")) // quota taken, no backup
        assertEquals(listOf("failed inhouse", "continue", "continue"), events)

        events.clear()
        val deduction = show("Deduction")!!
        // The message is formatted with deducted_coin 5; closing cancels and confirming continues,
        // as the event list shows.
        assertEquals(activity.getString(R.string.str_coin_deduction_msg, "5"), deduction.text(R.id.tvDeductionMsg))
        deduction.click(R.id.tvDeductionClose)
        show("Deduction")!!.click(R.id.tvDeductionConfirm)
        assertEquals(listOf("continue", "cancel"), events)

        events.clear()
        assertNull(show("Iap4"))
        // iap4 shows no dialog but opens the theme4 plan page with page id Page and cancels; the
        // second call, past the limit of 1, continues.
        val plan = shadowOf(activity).nextStartedActivity
        assertEquals("engine.app.inapp.BillingListActivitytheme4", plan.component!!.className)
        assertEquals("Page", plan.getStringExtra("Billing_PageId"))
        assertNull(show("Iap4")) // shown once, no backup
        assertEquals(listOf("cancel", "continue"), events)

        events.clear()
        Slave.IS_PRO = true
        // A paid user skips even the limited prompt and continues at once.
        assertNull(show("Limited"))
        assertEquals(listOf("continue"), events)
    }
}
