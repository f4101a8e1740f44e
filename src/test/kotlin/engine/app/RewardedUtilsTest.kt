/*
 * Checks how RewardedUtils gates a feature behind a prompt driven by remote config in SlavePrefs:
 * free uses up to a count, a rewarded-video offer with a daily quota, and no prompt for a paid
 * user or an unconfigured feature. Each test calls showRewardedAndContinuePrompt, drains the main
 * looper and takes the newest dialog only if the number of shown dialogs grew. The callback just
 * counts onContinue calls, which is how each test tells whether the feature was let through.
 */
package engine.app

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardedUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var continued = 0
    private val callback = object : RewardedUtils.RewardedContinueCallback {
        override fun onContinue() {
            continued++
        }
    }

    @After
    fun unpay() {
        // IS_PRO is a static flag, so it is cleared after each test to keep a paid state from
        // leaking into the next.
        Slave.IS_PRO = false
    }

    private fun config(vararg values: Pair<String, String>) {
        // A GCMPreferences is constructed and discarded before SlavePrefs.prefs is touched, so
        // only its construction matters here.
        GCMPreferences(activity)
        val editor = SlavePrefs.prefs.edit()
        values.forEach { editor.putString(it.first, it.second) }
        editor.commit()
    }

    /** Asks for the feature as the app does; the prompt shown, if any. */
    private fun prompt(feature: String): Dialog? {
        val shown = ShadowDialog.getShownDialogs().size
        RewardedUtils(activity).showRewardedAndContinuePrompt(feature, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing counts rather than always taking the latest dialog returns null when this call
        // showed nothing, even if an earlier step left a dialog behind.
        return if (ShadowDialog.getShownDialogs().size > shown) ShadowDialog.getLatestDialog() else null
    }

    private fun Dialog.visibility(id: Int) = findViewById<View>(id)!!.visibility
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun freeUsesContinueNTimesThenThePromptOffersNoMore() {
        // With 2#R the prompt counts free uses out of 2, showing used/2 before each click.
        config("REWARDED_VIDEO_freeusecount" to "2#R")
        for (used in 0..1) {
            val dialog = prompt("REWARDED_FEATURE_1")!!
            assertEquals(View.VISIBLE, dialog.visibility(R.id.layWatchVideo))
            assertEquals("$used/2", dialog.text(R.id.txtFreeUsePer))
            dialog.findViewById<View>(R.id.layWatchVideo)!!.performClick()
            assertFalse(dialog.isShowing)
            assertEquals(used + 1, continued)
        }
        // Once both free uses are spent, the prompt hides the watch and premium options and only
        // tells the user to contact for a retry.
        val dialog = prompt("REWARDED_FEATURE_1")!!
        assertEquals(View.GONE, dialog.visibility(R.id.layWatchVideo))
        assertEquals(View.GONE, dialog.visibility(R.id.layGoPremium))
        assertEquals(activity.getString(R.string.desc_contact_for_retry), dialog.text(R.id.txtDesc))
        assertEquals(2, continued)
    }

    @Test
    fun rSlotOffersTheRewardedVideoAndNoFillLeavesThePromptToTheUser() {
        config("REWARDED_VIDEO_freeusecount" to "2#R", "REWARDED_VIDEO_status" to "true",
            "REWARDED_VIDEO_perdaycount" to "3")
        val dialog = prompt("REWARDED_FEATURE_2")!!
        assertEquals(View.VISIBLE, dialog.visibility(R.id.layProgressContainer))
        assertEquals(View.GONE, dialog.visibility(R.id.layWatchVideo))
        // With the rewarded video enabled, the progress row shows the daily count out of
        // perdaycount, 0/3 on a fresh day.
        assertEquals("0/3", dialog.text(R.id.txtProgressPer))
        // no fill: the loader stays, the prompt stays open and nothing continues
        assertEquals(View.VISIBLE, dialog.visibility(R.id.viewLoader))
        dialog.findViewById<View>(R.id.layProgressContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(0, continued)
        // left to the user: go premium opens the plan page, the close mark closes without continuing
        dialog.findViewById<View>(R.id.layFreeUsedCount)!!.performClick()
        assertEquals("engine.app.inapp.BillingListActivitytheme2",
            shadowOf(activity).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.imgVIcon)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, continued)

        // a dismissed video counts towards the daily quota; a full quota offers no more
        RewardedEarnedListener(RewardedInAppDialog(RewardedUtils(activity), "REWARDED_FEATURE_2", callback), dialog)
            .onRewardedDismiss()
        assertEquals(1, continued)
        // A per-day count of 3 fills the quota of 3 set above, so the next prompt drops the video
        // option.
        GCMPreferences(activity).setPerDaysCount(3)
        val full = prompt("REWARDED_FEATURE_2")!!
        assertEquals(View.GONE, full.visibility(R.id.layProgressContainer))
        assertEquals(activity.getString(R.string.desc_contact_for_retry), full.text(R.id.txtDesc))
    }

    @Test
    fun paidUserAndUnsetSlotContinueWithoutPrompt() {
        // With no freeusecount config the feature continues at once, and with config but IS_PRO
        // set it continues again: two continues and no dialog.
        assertNull(prompt("REWARDED_FEATURE_1"))
        config("REWARDED_VIDEO_freeusecount" to "2#R")
        Slave.IS_PRO = true
        assertNull(prompt("REWARDED_FEATURE_1"))
        assertEquals(2, continued)
    }
}
