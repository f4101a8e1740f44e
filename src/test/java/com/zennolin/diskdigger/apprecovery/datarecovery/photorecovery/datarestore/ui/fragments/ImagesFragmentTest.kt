package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.batterysaver.TestScreens
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewImageActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import draderel.storageutil.library.StorageUtil
import engine.app.fcm.GCMPreferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

@RunWith(RobolectricTestRunner::class)
class ImagesFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var older: File
    private lateinit var newer: File

    /** Two trashed photos, a kept photo and a trashed video under the first storage root. */
    @Before
    fun layOut() {
        // On a phone the storage root is the platform's external storage, which the file provider shares.
        val storage = File(StorageUtil.getStorageDirectories(context)[0])
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        TestScreens.forgetFileProviderRoots()
        TestScreens.checkFileUrisLeavingTheApp(true)
        val root = File(storage, "DCIM")
        root.mkdirs()
        older = File(root, ".trashed-1700000000-a.jpg").apply { writeBytes(ByteArray(10)); setLastModified(1_000_000L) }
        newer = File(root, ".trashed-1700000001-b.png").apply { writeBytes(ByteArray(20)); setLastModified(2_000_000L) }
        File(root, "kept.jpg").writeBytes(ByteArray(5))
        File(root, ".trashed-1700000002-c.mp4").writeBytes(ByteArray(5))
    }

    /** Another app gets a content Uri that the provider serves, with leave to read it. */
    private fun assertOpensThroughFileProvider(view: Intent, file: File) {
        assertEquals("content", view.data!!.scheme)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        context.contentResolver.query(view.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(file.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
        }
    }

    @After
    fun stopCheckingFileUris() = TestScreens.checkFileUrisLeavingTheApp(false)

    private fun open(): Pair<MainDiskDiggerActivity, NavHostFragment> {
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_image")
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        val host = router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
        return router to host
    }

    private fun NavHostFragment.list(): RecyclerView = childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.recyclerView)
    private fun NavHostFragment.adapter() = list().adapter as ItemAdapter
    private fun NavHostFragment.media() = adapter().items.filter { it.type != 5 }
    private fun NavHostFragment.click(id: Int) = childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id).performClick()

    /** Lays the rows out and presses (long or short) the row at position. */
    private fun NavHostFragment.press(position: Int, long: Boolean) {
        val list = list()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.preview)
        if (long) row.performLongClick() else row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scanListsTrashedPhotosThenRecoversTheSelectedOnes() {
        val (_, host) = open()
        idleUntil { host.adapter().items.isNotEmpty() }
        // Newest first, the kept photo and the video left out.
        assertEquals(listOf(newer.path, older.path), host.media().map { it.path })
        val count = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.countText)
        assertTrue(count.text.toString(), count.text.startsWith("2 files"))
        assertTrue(GCMPreferences(context).getImagesSummary()!!.startsWith("2 | "))

        // Long-press selects the first photo; a tap in selection mode adds the second.
        val items = host.adapter().items
        host.press(items.indexOfFirst { it.path == newer.path }, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        host.press(items.indexOfFirst { it.path == older.path }, long = false)
        idleUntil { host.media().count { it.isSelected } == 2 }

        // The selection bar is up; once recovered, it is down again.
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recoveredItems).visibility)
        host.click(R.id.recoveredItems)
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recoveredItems).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.viewBottom).visibility)
        val title = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.title)
        assertEquals("2 files recovered", title.text.toString())
        assertEquals(2, Constants.recoveryDir(MediaType.IMAGE).listFiles()!!.size)
        assertEquals(2, GCMPreferences(context).getImageRecCount())
        assertEquals(2, GCMPreferences(context).getTotalRecCount())
        // Recovery copies: the trashed files stay where they are.
        assertTrue(older.exists() && newer.exists())
        // A recovered PNG keeps its own bytes.
        val png = Constants.recoveryDir(MediaType.IMAGE).listFiles()!!.single { it.extension == "png" }
        assertTrue(newer.readBytes().contentEquals(png.readBytes()))
    }

    @Test
    fun selectAllThenDeleteRemovesTheFilesAndRescanShowsNone() {
        val (_, host) = open()
        idleUntil { host.media().size == 2 }
        // A long press brings the selection bar up, then select all.
        host.press(host.adapter().items.indexOfFirst { it.path == newer.path }, long = true)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recoveredItems).visibility)
        host.click(R.id.actionButton)
        assertTrue(host.media().all { it.isSelected })
        assertFalse(host.adapter().items.filter { it.type == 5 }.any { it.isSelected })
        host.click(R.id.deleteButton)
        idleUntil { host.media().isEmpty() }
        assertFalse(older.exists() || newer.exists())
        assertTrue(GCMPreferences(context).getImagesSummary()!!.startsWith("0 | "))
        // After the delete the screen has left selection mode: the selection bar is down.
        assertFalse(host.adapter().selectionMode)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recoveredItems).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.viewBottom).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyState).visibility)

        val (_, again) = open()
        idleUntil { again.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        assertTrue(again.media().isEmpty())
    }

    @Test
    fun sortByDateShowsOldestFirst() {
        val (_, host) = open()
        idleUntil { host.media().size == 2 }
        // The sort menu's "by date" shows the oldest first, each time it is picked.
        val sort = {
            host.click(R.id.filter)
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sort_by_date))
        }
        sort()
        idleUntil { host.media().first().path == older.path }
        sort()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(older.path, newer.path), host.media().map { it.path })
    }
    /** A tap opens the viewer after the ad; its recover comes back with RECOVER and that one file is recovered. */
    @Test
    fun tappedPhotoOpensTheViewerWhoseRecoverRecoversIt() {
        val (router, host) = open()
        idleUntil { host.media().size == 2 }
        host.press(host.adapter().items.indexOfFirst { it.path == older.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        assertEquals(ViewImageActivity::class.java.name, launch.intent.component!!.className)
        assertEquals(older.path, launch.intent.getStringExtra("filepath_for_View"))

        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, launch.intent).setup().get()
        assertEquals(View.VISIBLE, viewer.binding.viewRecover.visibility)
        viewer.binding.recoverOpenButton.performClick()
        assertOpensThroughFileProvider(shadowOf(viewer).nextStartedActivity, older)
        viewer.binding.recoverButton.performClick()
        // No rewarded setting is served, so the gate lets the user go on at once.
        assertTrue(viewer.isFinishing)
        val result = shadowOf(viewer).resultIntent
        assertTrue(result.getBooleanExtra("RECOVER", false))

        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, result)
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        val title = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.title)
        assertEquals("1 file recovered", title.text.toString())
        assertEquals(1, Constants.recoveryDir(MediaType.IMAGE).listFiles()!!.size)
    }

    @Test
    fun viewerResultIsDeletedDeletesTheViewedPhoto() {
        val (router, host) = open()
        idleUntil { host.media().size == 2 }
        host.press(host.adapter().items.indexOfFirst { it.path == newer.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, Intent().putExtra("isDeleted", true))
        idleUntil { host.media().size == 1 && !newer.exists() }
        assertEquals(listOf(older.path), host.media().map { it.path })
        // The count shown and stored follow the delete.
        val count = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.countText)
        idleUntil { count.text.startsWith("1 files") }
        assertTrue(GCMPreferences(context).getImagesSummary()!!.startsWith("1 | "))
    }

    @Test
    fun galleryViewerDeletesTheFileAfterYes() {
        val intent = Intent(context, ViewImageActivity::class.java)
            .putExtra("filepath_for_View", older.path).putExtra("is_from_gallery", true)
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, viewer.binding.viewGallery.visibility)
        viewer.binding.galleryOpenButton.performClick()
        assertOpensThroughFileProvider(shadowOf(viewer).nextStartedActivity, older)
        viewer.binding.galleryDeleteButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.noButton).performClick()
        assertTrue(older.exists())
        viewer.binding.galleryDeleteButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        assertFalse(older.exists())
        assertTrue(viewer.isFinishing)
    }
    /** With three photos the first ad row is drawn before one of them, so an unpaid user always gets one. */
    @Test
    fun unpaidListGetsOneAdRowAmongThreePhotos() {
        File(older.parentFile, ".trashed-1700000003-d.webp").apply { writeBytes(ByteArray(4)); setLastModified(3_000_000L) }
        val (_, host) = open()
        idleUntil { host.media().size == 3 }
        val items = host.adapter().items
        assertEquals(1, items.count { it.type == 5 })
        // Each photo's position is its slot in the list shown with the ad row.
        items.forEachIndexed { slot, item -> if (item.type != 5) assertEquals(slot, item.position) }
    }
}
