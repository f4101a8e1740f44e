package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.observer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.FileObserver
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.RecentFileDeletedFragment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import draderel.storageutil.library.StorageUtil
import java.io.File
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
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class MultipleFileObserverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var dcim: File

    /** A photo already moved to its trash name in DCIM, under the first storage root (also the shared root). */
    @Before
    fun layOut() {
        val storage = File(StorageUtil.getStorageDirectories(context)[0])
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        dcim = File(storage, "DCIM").apply { mkdirs() }
        File(dcim, ".trashed-1700000000-a.jpg").writeBytes(ByteArray(10) { 7 })
        MultipleFileObserver.instance = null
    }

    /** The watcher's notices: those opening the router (other parts of the app post their own). */
    private fun notices() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { shadowOf(it.contentIntent).savedIntent.component?.className == MainDiskDiggerActivity::class.java.name }

    /** The folders the watcher watches (Android/ and others are watched too). */
    @Suppress("UNCHECKED_CAST")
    private fun watching() = MultipleFileObserver::class.java.getDeclaredField("observers").apply { isAccessible = true }
        .get(MultipleFileObserver.instance!!) as Map<String, MultipleFileObserver.SingleFileObserver>

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun leavingTheModuleWatchesTheFoldersAndATrashedPhotoIsCapturedNotifiedAndRecovered() {
        // The router's onStop sends the refresh that starts the watcher on the storage folders.
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java,
            Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_recover")).setup()
        router.pause().stop()
        idleUntil { runCatching { watching()[dcim.absolutePath] }.getOrNull() != null }
        val watcher = watching()[dcim.absolutePath]!!

        // The gallery moves a.jpg to its trash name: the watcher keeps a copy and says so.
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1700000000-a.jpg")
        val captured = File(context.getExternalFilesDir(Constants.OBSERVER_FOLDER), "a.jpg")
        idleUntil { notices().isNotEmpty() }
        assertEquals(10, captured.length())

        // The recently deleted screen lists it; recover moves it to the photos' recovery folder.
        val host = Robolectric.buildActivity(MainDiskDiggerActivity::class.java,
            Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_recover")).setup().get()
        val screen = RecentFileDeletedFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val count = screen.requireView().findViewById<TextView>(R.id.imageCountText)
        idleUntil { count.text.toString() == "1 Images" }
        val all = screen.requireView().findViewById<RecyclerView>(R.id.allRecyclerView)
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        all.layout(0, 0, 1080, 400)
        all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemContainer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionRecover).performClick()
        idleUntil { count.text.toString() == "0 Images" }
        assertFalse(captured.exists())
        val recovered = Constants.recoveryDir(MediaType.IMAGE).listFiles()!!.single()
        assertTrue(recovered.name.startsWith("Recovered_") && recovered.name.endsWith(".jpg"))
    }

    @Test
    fun onlyAMediaFileMovedToATrashNameIsCapturedAndOnlyOnce() {
        val watcher = MultipleFileObserver.SingleFileObserver(dcim.path, MultipleFileObserver.getInstance(java.lang.ref.WeakReference(context)))
        val folder = context.getExternalFilesDir(Constants.OBSERVER_FOLDER)!!
        File(dcim, "b.jpg").writeBytes(ByteArray(3))
        File(dcim, ".trashed-1-notes.txt").writeBytes(ByteArray(3))
        File(dcim, ".trashed-1700000001-a.jpg").writeBytes(ByteArray(4))

        // A download finishing (created, then renamed) is no deletion.
        watcher.onEvent(FileObserver.CREATE, ".pending-b.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, "b.jpg")
        // A trashed file of no media kind is not kept.
        watcher.onEvent(FileObserver.MOVED_FROM, "notes.txt")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1-notes.txt")
        // The same photo trashed twice is kept and told once.
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1700000000-a.jpg")
        idleUntil { notices().size == 1 }
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1700000001-a.jpg")
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notices().size)
        assertEquals(listOf("a.jpg"), folder.list()!!.toList())
        assertEquals(10, File(folder, "a.jpg").length())
    }
}
