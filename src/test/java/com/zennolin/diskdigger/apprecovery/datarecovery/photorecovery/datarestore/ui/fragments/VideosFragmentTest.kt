/*
 * Runs the trash-scan tests on the videos screen over "Movies". The folder holds a trashed .mp4 as
 * first, a trashed .3gp as second, a kept .mp4 and a trashed .jpg. The tests check newest-first
 * listing, the count label and the stored summary, and selecting by long-press then tap. They also
 * cover cancelling a selection, restoring to the video recovery folder with a success screen, and
 * deleting the selection followed by a rescan. ViewVideoActivity is checked for the RECOVER and
 * isDeleted results it hands back and for the zero resolution it shows when a file cannot be read.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewVideoActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import engine.app.fcm.GCMPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest : TrashedScanScreen("Movies",
    listOf(".trashed-1700000000-a.mp4", ".trashed-1700000001-b.3gp", "kept.mp4", ".trashed-1700000002-c.jpg"),
    "fetch_video", VideosFragment::class.java, R.id.rvMediaFiles, R.id.thumbnail) {

    @Test
    fun scanListsTrashedVideosThenRestoresTheSelectedOnes() {
        val (_, host) = open()
        // second (2,000,000 ms) lists before first (1,000,000 ms); kept.mp4 and the trashed .jpg
        // do not appear.
        assertEquals(listOf(second.path, first.path), host.media().map { it.path })
        // Only the text before " /" is the count; the rest of the label is dropped by the split.
        assertEquals("2 videos", host.screen().findViewById<TextView>(R.id.tvPhotoSize).text.split(" /")[0])
        // The stored summary begins with the same count, followed by " | ".
        assertTrue(GCMPreferences(context).getVideosSummary()!!.startsWith("2 | "))

        // A long press starts selection mode with that one row selected and raises the bottom bar.
        host.press(0, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        assertEquals(View.VISIBLE, host.screen().findViewById<View>(R.id.viewBottom).visibility)
        // Cancel clears the selection and brings the default toolbar back; then select again.
        host.screen().findViewById<View>(R.id.toolbarLeft).performClick()
        idleUntil { host.screen().findViewById<View>(R.id.viewBottom).visibility == View.GONE }
        assertTrue(!host.adapter().selectionMode && host.media().none { it.isSelected })
        assertEquals("Deleted videos", host.screen().findViewById<Toolbar>(R.id.toolbarToggler).title.toString())
        host.press(0, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        // Once in selection mode, a plain tap adds a row to the selection instead of opening the
        // viewer.
        host.press(1, long = false)
        idleUntil { host.media().count { it.isSelected } == 2 }

        // The right toolbar button restores the two selected videos: both land in the recovery
        // folder, the video new-count becomes 2, and the success screen shows the plural.
        host.screen().findViewById<View>(R.id.toolbarRight).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("2 videos recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(2, Constants.recoveryDir(MediaType.VIDEO).listFiles()!!.size)
        assertEquals(2, GCMPreferences(context).getVideoRecCount())
    }

    @Test
    fun deleteSelectedRemovesTheFilesAndRescanShowsTheRest() {
        val (_, host) = open()
        // The index comes from the unfiltered items, so it matches the adapter position press
        // needs.
        host.press(host.adapter().items.indexOfFirst { it.path == first.path }, long = true)
        idleUntil { host.media().count { it.isSelected } == 1 }
        // Clicking recoveredItems deletes the selection: the wait needs first gone from disk and
        // one media row left.
        host.screen().findViewById<View>(R.id.recoveredItems).performClick()
        idleUntil { host.media().size == 1 && !first.exists() }
        assertTrue(second.exists())
        // The delete ends selection mode: the selection bar is down and Rescan is back.
        assertEquals(View.GONE, host.screen().findViewById<View>(R.id.viewBottom).visibility)
        assertEquals(View.VISIBLE, host.screen().findViewById<View>(R.id.filter).visibility)
        // Rescan lists the folder again; with one file left the label starts with "1 videos", so
        // this label does not switch to the singular.
        host.screen().findViewById<View>(R.id.filter).performClick()
        idleUntil { host.screen().findViewById<TextView>(R.id.tvPhotoSize).text.startsWith("1 videos") }
        assertEquals(listOf(second.path), host.media().map { it.path })
    }

    @Test
    fun viewerRecoverAndGalleryDeleteComeBackAsResults() {
        val (router, host) = open()
        // A plain tap outside selection mode opens ViewVideoActivity for a result.
        host.press(host.adapter().items.indexOfFirst { it.path == first.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        assertEquals(ViewVideoActivity::class.java.name, launch.intent.component!!.className)
        val viewer = Robolectric.buildActivity(ViewVideoActivity::class.java, launch.intent).setup().get()
        assertEquals(View.VISIBLE, viewer.binding.viewGallery.visibility)
        viewer.binding.recover.performClick()
        val result = shadowOf(viewer).resultIntent
        // Recover finishes the viewer with RECOVER=true; handing that result back makes the router
        // restore the one video and show the singular "1 video recovered".
        assertTrue(result.getBooleanExtra("RECOVER", false) && viewer.isFinishing)
        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, result)
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("1 video recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())

        // From the gallery the viewer deletes the file itself and answers isDeleted.
        val gallery = Robolectric.buildActivity(ViewVideoActivity::class.java,
            Intent(context, ViewVideoActivity::class.java).putExtra("filepath_for_View", second.path).putExtra("is_from_gallery", true)).setup().get()
        gallery.binding.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        assertFalse(second.exists())
        assertTrue(shadowOf(gallery).resultIntent.getBooleanExtra("isDeleted", false))
    }

    @Test
    fun viewerIsDeletedResultDeletesTheViewedVideo() {
        val (router, host) = open()
        host.press(host.adapter().items.indexOfFirst { it.path == second.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        // No viewer runs here; an OK result carrying isDeleted=true alone makes the scan screen
        // delete the video it opened.
        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("isDeleted", true))
        idleUntil { host.media().size == 1 && !second.exists() }
        assertEquals(listOf(first.path), host.media().map { it.path })
    }

    // File info of a video that cannot be read shows a zero resolution instead of crashing.
    @Test
    fun fileInfoOfAnUnreadableVideoShowsZeroResolution() {
        val bad = java.io.File(context.filesDir, "bad.mp4").apply { writeBytes(ByteArray(3)) }
        // The metadata reader throws for this path, so the info dialog must fall back to "0*0".
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(bad.path), IllegalArgumentException("unreadable"))
        val viewer = Robolectric.buildActivity(ViewVideoActivity::class.java, Intent(context, ViewVideoActivity::class.java)
            .putExtra("filepath_for_View", bad.path).putExtra("is_from_gallery", true)).setup().get()
        viewer.binding.showInfoBtn.performClick()
        assertEquals("0*0", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.resolutionTv).text.toString())
    }
}
