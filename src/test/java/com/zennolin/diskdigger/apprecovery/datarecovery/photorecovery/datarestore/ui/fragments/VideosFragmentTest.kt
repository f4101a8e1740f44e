package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewVideoActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import draderel.storageutil.library.StorageUtil
import engine.app.fcm.GCMPreferences
import java.io.File
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var first: File
    private lateinit var second: File

    /** Two trashed videos, a kept one and a trashed photo under the first storage root. */
    @Before
    fun layOut() {
        val root = File(StorageUtil.getStorageDirectories(context)[0], "Movies")
        root.mkdirs()
        first = File(root, ".trashed-1700000000-a.mp4").apply { writeBytes(ByteArray(10)); setLastModified(1_000_000L) }
        second = File(root, ".trashed-1700000001-b.3gp").apply { writeBytes(ByteArray(20)); setLastModified(2_000_000L) }
        File(root, "kept.mp4").writeBytes(ByteArray(5))
        File(root, ".trashed-1700000002-c.jpg").writeBytes(ByteArray(5))
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun open(): Pair<MainDiskDiggerActivity, NavHostFragment> {
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_video")
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        val host = router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is VideosFragment && host.media().size == 2 }
        return router to host
    }

    private fun NavHostFragment.screen(): View = childFragmentManager.primaryNavigationFragment!!.requireView()
    private fun NavHostFragment.adapter() = screen().findViewById<RecyclerView>(R.id.rvMediaFiles).adapter as ItemAdapter
    private fun NavHostFragment.media() = adapter().items.filter { it.type != 5 }

    private fun NavHostFragment.press(position: Int, long: Boolean) {
        val list = screen().findViewById<RecyclerView>(R.id.rvMediaFiles)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.thumbnail)
        if (long) row.performLongClick() else row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scanListsTrashedVideosThenRestoresTheSelectedOnes() {
        val (_, host) = open()
        assertEquals(listOf(second.path, first.path), host.media().map { it.path })
        assertEquals("2 videos", host.screen().findViewById<TextView>(R.id.tvPhotoSize).text.split(" /")[0])
        assertTrue(GCMPreferences(context).getVideosSummary()!!.startsWith("2 | "))

        host.press(0, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        assertEquals(View.VISIBLE, host.screen().findViewById<View>(R.id.viewBottom).visibility)
        host.press(1, long = false)
        idleUntil { host.media().count { it.isSelected } == 2 }

        host.screen().findViewById<View>(R.id.toolbarRight).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("2 videos recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(2, Constants.recoveryDir(MediaType.VIDEO).listFiles()!!.size)
        assertEquals(2, GCMPreferences(context).getVideoRecCount())
    }

    @Test
    fun deleteSelectedRemovesTheFilesAndRescanShowsTheRest() {
        val (_, host) = open()
        host.press(host.adapter().items.indexOfFirst { it.path == first.path }, long = true)
        idleUntil { host.media().count { it.isSelected } == 1 }
        host.screen().findViewById<View>(R.id.recoveredItems).performClick()
        idleUntil { host.media().size == 1 && !first.exists() }
        assertTrue(second.exists())
        host.screen().findViewById<View>(R.id.filter).performClick()
        idleUntil { host.screen().findViewById<TextView>(R.id.tvPhotoSize).text.startsWith("1 videos") }
        assertEquals(listOf(second.path), host.media().map { it.path })
    }

    @Test
    fun viewerRecoverAndGalleryDeleteComeBackAsResults() {
        val (router, host) = open()
        host.press(host.adapter().items.indexOfFirst { it.path == first.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        assertEquals(ViewVideoActivity::class.java.name, launch.intent.component!!.className)
        val viewer = Robolectric.buildActivity(ViewVideoActivity::class.java, launch.intent).setup().get()
        assertEquals(View.VISIBLE, viewer.binding.viewGallery.visibility)
        viewer.binding.recover.performClick()
        val result = shadowOf(viewer).resultIntent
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
        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("isDeleted", true))
        idleUntil { host.media().size == 1 && !second.exists() }
        assertEquals(listOf(first.path), host.media().map { it.path })
    }
}
