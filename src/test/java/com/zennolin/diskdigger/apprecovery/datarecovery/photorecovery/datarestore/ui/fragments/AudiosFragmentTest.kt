package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ListenAudioActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil
import com.app.batterysaver.TestScreens

@RunWith(RobolectricTestRunner::class)
class AudiosFragmentTest : TrashedScanScreen("Music",
    listOf(".trashed-1700000000-a.mp3", ".trashed-1700000001-b.wav", "kept.mp3", ".trashed-1700000002-c.mp4"),
    "fetch_audio", AudiosFragment::class.java, R.id.rvMainDeviceItems, R.id.container) {

    @Test
    fun scanListsTrashedAudiosThenRecoversTheSelectedOnes() {
        val (_, host) = open()
        assertEquals(listOf(second.path, first.path), host.media().map { it.path })
        assertEquals("2 audios", host.screen().findViewById<TextView>(R.id.itemsSummary).text.split(" /")[0])
        assertTrue(GCMPreferences(context).getAudiosSummary()!!.startsWith("2 | "))

        host.press(0, long = true)
        idleUntil { host.adapter().selectionMode && host.media().count { it.isSelected } == 1 }
        // The drag selection (SelectionHandler) and a press (updateItemSelection) title the toolbar.
        idleUntil { host.screen().findViewById<Toolbar>(R.id.toolbar).title.toString() == "1 selected" }
        host.press(1, long = false)
        idleUntil { host.media().count { it.isSelected } == 2 }
        idleUntil { host.screen().findViewById<Toolbar>(R.id.toolbar).title.toString() == "2 selected" }
        host.screen().findViewById<View>(R.id.tvRecover1).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.recoveredSuccessfully }
        assertEquals("2 audios recovered", host.screen().findViewById<TextView>(R.id.title).text.toString())
        // Copies are named Recovered_<millis>, not the hidden .trashed name the next scan would list.
        assertEquals(listOf("mp3", "wav"), Constants.recoveryDir(MediaType.AUDIO).list()!!
            .map { assertTrue(it, it.matches(Regex("Recovered_\\d+\\.\\w+"))); it.substringAfterLast('.') }.sorted())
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
        // The player's delete (isDeleted) deletes the played audio and shows the rest.
        host.press(host.adapter().items.indexOfFirst { it.path == second.path }, long = false)
        val deleted = shadowOf(router).nextStartedActivityForResult
        shadowOf(router).receiveResult(deleted.intent, Activity.RESULT_OK, Intent().putExtra("isDeleted", true))
        idleUntil { host.media().size == 1 }
        assertFalse(second.exists())
        assertEquals(first.path, host.media()[0].path)
        assertEquals("1 audios", host.screen().findViewById<TextView>(R.id.itemsSummary).text.split(" /")[0])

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
        // The copy is named Recovered_<millis> with the audio's extension.
        val copy = Constants.recoveryDir(MediaType.AUDIO).listFiles()!!.single()
        assertTrue(copy.name.matches(Regex("Recovered_\\d+\\.mp3")))

        // Played from the recovered list, its open-with dialog counts the one file and hands it
        // over through the file provider.
        TestScreens.forgetFileProviderRoots()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val recovered = Robolectric.buildActivity(ListenAudioActivity::class.java, Intent(context, ListenAudioActivity::class.java)
            .putExtra("filepath_for_View", copy.path).putExtra("is_from_gallery", true)).setup().get()
        recovered.binding.btnOpenWithDiskdigger.performClick()
        val openWith = ShadowDialog.getLatestDialog()
        assertEquals("1 file recovered", openWith.findViewById<TextView>(R.id.txt_title).text.toString())
        openWith.findViewById<View>(R.id.btn_open_with_diskdigger).performClick()
        assertEquals("content", shadowOf(recovered).nextStartedActivity.data!!.scheme)
    }

    // An audio the player cannot read opens the player with an empty bar instead of crashing it.
    @Test
    fun anUnreadableAudioOpensThePlayerWithoutCrashing() {
        val bad = java.io.File(context.filesDir, "bad.mp3").apply { writeBytes(ByteArray(3)) }
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.path), java.io.IOException("unsupported"))
        val player = Robolectric.buildActivity(ListenAudioActivity::class.java,
            Intent(context, ListenAudioActivity::class.java).putExtra("filepath_for_View", bad.path)).setup().get()
        assertEquals(0, player.binding.seekBar.max)
    }
}
