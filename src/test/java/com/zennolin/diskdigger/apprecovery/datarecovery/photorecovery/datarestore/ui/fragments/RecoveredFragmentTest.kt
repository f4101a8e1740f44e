package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.MainViewAdapter
import draderel.storageutil.library.StorageUtil
import engine.app.fcm.GCMPreferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class RecoveredFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var older: File
    private lateinit var newer: File
    private lateinit var video: File

    /**
     * Two recovered photos and a recovered video under the first storage root, which is also the
     * shared storage root, as on a device.
     */
    @Before
    fun layOut() {
        val storage = File(StorageUtil.getStorageDirectories(context)[0])
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        forgetProviderRoots()
        val root = File(storage, "All File Recovery")
        File(root, "Images").mkdirs()
        File(root, "Videos").mkdirs()
        older = File(root, "Images/a.jpg").apply { writeBytes(ByteArray(10)); setLastModified(1_000_000L) }
        newer = File(root, "Images/b.png").apply { writeBytes(ByteArray(20)); setLastModified(2_000_000L) }
        video = File(root, "Videos/c.mp4").apply { writeBytes(ByteArray(30)) }
        GCMPreferences(context).editor.putInt("IMAGE_REC_COUNT", 2).putInt("VIDEO_REC_COUNT", 1).putInt("TOTAL_REC_COUNT", 3).commit()
    }

    /** The file provider keeps the roots it resolved for the whole JVM; each test starts and ends without them. */
    @After
    fun forgetProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(): NavHostFragment {
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_recover")
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        return router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
    }

    private fun NavHostFragment.screen() = childFragmentManager.primaryNavigationFragment!!.requireView()

    @Suppress("UNCHECKED_CAST")
    private fun NavHostFragment.adapter() = screen().findViewById<RecyclerView?>(R.id.recyclerView)?.adapter as MainViewAdapter<RecoveredModel>?

    @Test
    fun recoveredPhotosListNewestFirstThenShareAndDeleteTheSelection() {
        val host = open()
        val badge = host.screen().findViewById<TextView>(R.id.newRecoveredImages)
        assertEquals("2 new recovered photos", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        host.screen().findViewById<View>(R.id.cardViewImageHeader).performClick()
        idleUntil { host.adapter()?.itemCount == 2 }
        assertEquals(listOf(newer.path, older.path), host.adapter()!!.items!!.map { it.filePath })
        // Opening the photos zeroes their new-count and takes it off the total.
        val prefs = GCMPreferences(context).preferences
        assertEquals(0, prefs.getInt("IMAGE_REC_COUNT", -1))
        assertEquals(1, prefs.getInt("TOTAL_REC_COUNT", -1))

        host.screen().findViewById<View>(R.id.selectAll).performClick()
        host.screen().findViewById<View>(R.id.shareSelectedBtn).performClick()
        idleUntil { shadowOf(host.requireActivity().application).peekNextStartedActivity() != null }
        val shared = shadowOf(host.requireActivity().application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        assertEquals(2, shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

        host.screen().findViewById<View>(R.id.deleteSelectedBtn).performClick()
        idleUntil { host.screen().findViewById<View>(R.id.noItems).visibility == View.VISIBLE }
        assertFalse(older.exists() || newer.exists())
        assertEquals(0, host.adapter()!!.itemCount)
        assert(video.exists())
    }

    @Test
    fun recoveredAudiosGetAnAdRowAfterEveryTwelfthForAnUnpaidUserAndDeleteTheOneOpened() {
        val audios = File(StorageUtil.getStorageDirectories(context)[0], "All File Recovery/Audios").apply { mkdirs() }
        val files = (0 until 13).map { i -> File(audios, "a$i.mp3").apply { writeBytes(ByteArray(5)); setLastModified(1_000_000L * (i + 1)) } }
        GCMPreferences(context).editor.putInt("AUDIO_REC_COUNT", 2).commit()
        val host = open()
        host.screen().findViewById<View>(R.id.cardViewAudios).performClick()
        idleUntil { host.adapter()?.itemCount == 14 }
        val rows = host.adapter()!!.items!!
        // Newest first, the ad placed after the twelfth of the oldest-first order.
        assertEquals(files[12].path, rows[0].filePath)
        assertEquals(listOf(1), rows.indices.filter { rows[it].isTypeAds })
        assertEquals(0, GCMPreferences(context).preferences.getInt("AUDIO_REC_COUNT", -1))
        assertEquals(1, GCMPreferences(context).preferences.getInt("TOTAL_REC_COUNT", -1))

        // A tapped audio opens in a player; delete then removes that one, after asking.
        val list = host.screen().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.requireActivity().application).nextStartedActivity.action)
        host.screen().findViewById<View>(R.id.select).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !files[12].exists() }
        assertEquals(13, host.adapter()!!.itemCount)
        assert(files.take(12).all { it.exists() })
    }
}
