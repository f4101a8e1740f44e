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
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ListenAudioActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudiosFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var first: File
    private lateinit var second: File

    /** Two trashed audios, a kept one and a trashed video under the first storage root. */
    @Before
    fun layOut() {
        val root = File(StorageUtil.getStorageDirectories(context)[0], "Music")
        root.mkdirs()
        first = File(root, ".trashed-1700000000-a.mp3").apply { writeBytes(ByteArray(10)); setLastModified(1_000_000L) }
        second = File(root, ".trashed-1700000001-b.wav").apply { writeBytes(ByteArray(20)); setLastModified(2_000_000L) }
        File(root, "kept.mp3").writeBytes(ByteArray(5))
        File(root, ".trashed-1700000002-c.mp4").writeBytes(ByteArray(5))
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
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_audio")
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        val host = router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is AudiosFragment && host.media().size == 2 }
        return router to host
    }

    private fun NavHostFragment.screen(): View = childFragmentManager.primaryNavigationFragment!!.requireView()
    private fun NavHostFragment.adapter() = screen().findViewById<RecyclerView>(R.id.rvMainDeviceItems).adapter as ItemAdapter
    private fun NavHostFragment.media() = adapter().items.filter { it.type != 5 }

    private fun NavHostFragment.press(position: Int, long: Boolean) {
        val list = screen().findViewById<RecyclerView>(R.id.rvMainDeviceItems)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.container)
        if (long) row.performLongClick() else row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scanListsTrashedAudiosThenRecoversTheSelectedOnes() {
        val (_, host) = open()
        assertEquals(listOf(second.path, first.path), host.media().map { it.path })
        assertEquals("2 audios", host.screen().findViewById<TextView>(R.id.itemsSummary).text.split(" /")[0])
        assertTrue(GCMPreferences(context).getAudiosSummary()!!.startsWith("2 | "))

        host.press(0, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        host.press(1, long = false)
        idleUntil { host.media().count { it.isSelected } == 2 }
        host.screen().findViewById<View>(R.id.tvRecover1).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("2 audios recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(setOf(first.name, second.name), Constants.recoveryDir(MediaType.AUDIO).list()!!.toSet())
        assertEquals(2, GCMPreferences(context).getAudioRecCount())
        // Restoring takes the audios out of the trash.
        assertFalse(first.exists() || second.exists())
    }

    @Test
    fun selectAllTogglesAndDeleteRemovesTheFiles() {
        val (_, host) = open()
        host.screen().findViewById<View>(R.id.ivSelectAll).performClick()
        assertEquals(2, host.media().count { it.isSelected })
        host.screen().findViewById<View>(R.id.ivSelectAll).performClick()
        assertEquals(0, host.media().count { it.isSelected })
        host.screen().findViewById<View>(R.id.ivSelectAll).performClick()
        host.screen().findViewById<View>(R.id.tvDeleteAll).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.recoveryHomeFragment }
        assertFalse(first.exists() || second.exists())
        assertEquals(null, Constants.recoveryDir(MediaType.AUDIO).list()?.firstOrNull())
    }

    @Test
    fun playerRecoverComesBackAndRecoversThatAudio() {
        val (router, host) = open()
        host.press(host.adapter().items.indexOfFirst { it.path == first.path }, long = false)
        val launch = shadowOf(router).nextStartedActivityForResult
        assertEquals(ListenAudioActivity::class.java.name, launch.intent.component!!.className)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val player = Robolectric.buildActivity(ListenAudioActivity::class.java, launch.intent).setup().get()
        assertEquals(View.VISIBLE, player.binding.viewRecover.visibility)
        player.binding.playToggle.performClick()
        player.binding.btnRecover.performClick()
        val result = shadowOf(player).resultIntent
        assertTrue(result.getBooleanExtra("RECOVER", false) && player.isFinishing)
        shadowOf(router).receiveResult(launch.intent, Activity.RESULT_OK, result)
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("1 audio recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())
        assertTrue(File(Constants.recoveryDir(MediaType.AUDIO), first.name).exists())
    }
}
