/*
 * Tests the folder watcher singleton through its private state and its events. Opening the main
 * screen's tab 3 registers a watcher for DCIM, and the "Refresh_File_Observer" broadcast adds
 * folders made since. A MOVED_FROM followed by a MOVED_TO onto a ".trashed-" name is read as a
 * deletion: the file is copied under its first name into the app's "All Files Recovery" folder and
 * a notice is posted. Renames with no MOVED_FROM, files of no media kind and a repeat of the same
 * name are not kept.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.observer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.app.batterysaver.battery_module.MainScreenTest
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import java.io.File
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

@RunWith(RobolectricTestRunner::class)
class MultipleFileObserverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Runs around each test, so one test's watchers and folders never carry into the next.
     */
    @Before
    @After
    fun forget() {
        MultipleFileObserver.instance = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun watched(): Set<String> {
        // The private "observers" map is keyed by watched folder path; with no instance yet,
        // nothing is watched.
        val field = MultipleFileObserver::class.java.getDeclaredField("observers").apply { isAccessible = true }
        return (field.get(MultipleFileObserver.instance ?: return emptySet()) as Map<String, Any>).keys.toSet()
    }

    @Test
    fun recoveryTabWatchesTheFoldersAndTheRefreshBroadcastAddsNewOnes() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val main = Robolectric.buildActivity(New_MainAcitivity::class.java).setup().get()
        MainScreenTest.tab(main, 3)
        idleUntil { dcim.path in watched() }

        val music = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        // Music is made before the broadcast, so only the refresh can have added it to the watched
        // set.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("Refresh_File_Observer"))
        idleUntil { music.path in watched() }
    }

    @Test
    fun fileMovedToATrashNameIsCopiedAndNotified() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        // Seven bytes, so the copy's length shows that it holds this file's content.
        val trashed = File(dcim, ".trashed-1700000000-a.jpg").apply { writeBytes(ByteArray(7)) }
        val owner = MultipleFileObserver.getInstance(WeakReference(context))
        val watcher = MultipleFileObserver.SingleFileObserver(dcim.path, owner)
        // The name from MOVED_FROM is the one the copy takes: the copy is "a.jpg", not the trashed
        // name.
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, trashed.name)

        val copy = File(context.getExternalFilesDir("All Files Recovery"), "a.jpg")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        idleUntil { copy.exists() && notifications.allNotifications.isNotEmpty() }
        assertEquals(7L, copy.length())
        // Tapping the notice must open MainDiskDiggerActivity.
        val open = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(MainDiskDiggerActivity::class.java.name, open.component!!.className)
        // The trashed file is copied, not moved away.
        assertTrue(trashed.exists())
    }

    @Test
    fun onlyAMediaFileMovedToATrashNameIsCapturedAndOnlyOnce() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val watcher = MultipleFileObserver.SingleFileObserver(dcim.path, MultipleFileObserver.getInstance(WeakReference(context)))
        val folder = context.getExternalFilesDir("All Files Recovery")!!
        File(dcim, "b.jpg").writeBytes(ByteArray(3))
        File(dcim, ".trashed-1-notes.txt").writeBytes(ByteArray(3))
        // Two trashed versions of a.jpg (10 and 4 bytes): the final length of 10 shows that the
        // second capture did not overwrite the first.
        File(dcim, ".trashed-1700000000-a.jpg").writeBytes(ByteArray(10))
        File(dcim, ".trashed-1700000001-a.jpg").writeBytes(ByteArray(4))
        val notices = { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications }

        // A download finishing (created, then renamed) is no deletion.
        watcher.onEvent(FileObserver.CREATE, ".pending-b.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, "b.jpg")
        // A trashed file of no media kind is not kept.
        watcher.onEvent(FileObserver.MOVED_FROM, "notes.txt")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1-notes.txt")
        // The same photo trashed twice is kept and told once.
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1700000000-a.jpg")
        // The first capture is awaited before the second one starts.
        idleUntil { notices().size == 1 }
        watcher.onEvent(FileObserver.MOVED_FROM, "a.jpg")
        watcher.onEvent(FileObserver.MOVED_TO, ".trashed-1700000001-a.jpg")
        // A second notice has no event to wait for, so the test sleeps and then drains the looper
        // before counting.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notices().size)
        assertEquals(listOf("a.jpg"), folder.list()!!.toList())
        assertEquals(10L, File(folder, "a.jpg").length())
    }
}
