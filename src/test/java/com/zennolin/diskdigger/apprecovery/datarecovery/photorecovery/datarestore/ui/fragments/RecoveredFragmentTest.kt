/*
 * Covers the recovered-files hub and the lists it leads to. Before each test, two recovered
 * pictures with fixed timestamps and one video are written, and the preferences get new-counts of
 * 2 images, 1 video and 3 in total. open() starts the main activity with type "fetch_recover" and
 * returns its NavHostFragment; each test then reaches a list through a hub card or by navigating
 * to a destination. The tests check newest-first order and that opening a category zeroes its own
 * count and subtracts it from the total. They also check that share sends the chosen files in one
 * intent and that delete removes them from disk and from the list.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.batterysaver.TestScreens
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewImageActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.MainViewAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import engine.app.fcm.GCMPreferences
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
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

@RunWith(RobolectricTestRunner::class)
class RecoveredFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var older: File
    private lateinit var newer: File

    /** Two recovered pictures and one video, all new. */
    @Before
    fun layOut() {
        TestScreens.forgetFileProviderRoots()
        val images = Constants.recoveryDir(MediaType.IMAGE).apply { mkdirs() }
        // The fixed times set the expected order: newer (2,000,000 ms) must list before older
        // (1,000,000 ms).
        older = File(images, "Recovered_1.jpg").apply { writeBytes(ByteArray(3)); setLastModified(1_000_000L) }
        newer = File(images, "Recovered_2.png").apply { writeBytes(ByteArray(3)); setLastModified(2_000_000L) }
        // This video keeps its real write time, which is far later than the 1,000,000 ms given to
        // Recovered_0.mp4 in the videos test, so it lists first there.
        File(Constants.recoveryDir(MediaType.VIDEO).apply { mkdirs() }, "Recovered_3.mp4").writeBytes(ByteArray(3))
        // The total equals the sum of the parts, 2 + 1 = 3, so the totals asserted later are 3 - 2
        // = 1 after the pictures and 3 - 1 = 2 after the videos.
        GCMPreferences(context).editor.putInt("IMAGE_REC_COUNT", 2).putInt("VIDEO_REC_COUNT", 1).putInt("TOTAL_REC_COUNT", 3).commit()
    }

    /**
     * setup() drives the activity to resumed; idling the main looper then lets the nav host attach
     * its start destination before callers read primaryNavigationFragment.
     */
    private fun open(): NavHostFragment {
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_recover")
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        val host = router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /**
     * Lays the viewer list out at 1080x1920 so every position has a bound view holder, then reads
     * each row's name; both pictures fit in that height, and a position without a holder would
     * throw on `!!`.
     */
    private fun ImageViewerFragment.rows(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.viewerList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.rowName).text.toString() }
    }

    @Test
    fun hubShowsBadgesAndPicturesOpenNewestFirstWithShareAndDelete() {
        val host = open()
        val hub = host.childFragmentManager.primaryNavigationFragment as RecoveredFragment
        val badge = { id: Int -> hub.requireView().findViewById<TextView>(id) }
        // Counts are phrased with their number: 2 reads "pictures" and 1 reads "video"; the audio
        // count was not seeded, and its badge is GONE.
        assertEquals("2 new pictures", badge(R.id.newRecoveredImages).text.toString())
        assertEquals("1 new video", badge(R.id.newRecoveredVideos).text.toString())
        assertEquals(View.GONE, badge(R.id.newRecoveredAudios).visibility)

        hub.requireView().findViewById<View>(R.id.cardViewImageHeader).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picture viewer is a child fragment of the hub, found by its class name used as tag,
        // not a navigation destination.
        val viewer = hub.childFragmentManager.findFragmentByTag(ImageViewerFragment::class.java.name) as ImageViewerFragment
        idleUntil { viewer.rows().size == 2 }
        assertEquals(listOf(newer.name, older.name), viewer.rows())
        // Opening the pictures zeroes their new-count and takes it off the total.
        assertEquals(0, GCMPreferences(context).getImageRecCount())
        // 3 total minus the 2 pictures just opened leaves 1.
        assertEquals(1, GCMPreferences(context).getTotalRecCount())

        val list = viewer.requireView().findViewById<RecyclerView>(R.id.viewerList)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rowShare).performClick()
        // Share starts a chooser whose EXTRA_INTENT is the actual ACTION_SEND.
        val chooser = shadowOf(viewer.requireActivity().application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)

        // Position 0 is the newer picture; deleting it leaves only the older row and removes the
        // file.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rowDelete).performClick()
        idleUntil { viewer.rows() == listOf(older.name) }
        assertFalse(newer.exists())
    }

    /**
     * Re-read after every navigation, since the primary navigation fragment changes with the
     * destination.
     */
    private fun NavHostFragment.screen() = childFragmentManager.primaryNavigationFragment!!.requireView()

    @Suppress("UNCHECKED_CAST")
    private fun NavHostFragment.rows() = (screen().findViewById<RecyclerView?>(R.id.recyclerView)?.adapter as MainViewAdapter<RecoveredModel>?)?.items

    /**
     * Waits for a started activity to be queued, takes it (which removes it from the queue),
     * unwraps the chooser's EXTRA_INTENT and counts its EXTRA_STREAM Uris: the number of files
     * sent in one share.
     */
    private fun sharedUris(host: NavHostFragment): Int {
        idleUntil { shadowOf(host.requireActivity().application).peekNextStartedActivity() != null }
        val shared = shadowOf(host.requireActivity().application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        return shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size
    }

    @Test
    fun videosCardOpensTheRecoveredVideosNewestFirstWithShareAndDelete() {
        // A second video, older than Recovered_3.mp4, so the list has two rows in a known order.
        val first = File(Constants.recoveryDir(MediaType.VIDEO), "Recovered_0.mp4").apply { writeBytes(ByteArray(3)); setLastModified(1_000_000L) }
        val host = open()
        host.screen().findViewById<View>(R.id.cardViewVideos).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videoViewerFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RecoveredVideos)
        // Both the row count and an attached adapter are awaited, since the buttons below act on
        // the laid-out screen.
        idleUntil { host.rows()?.size == 2 && host.screen().findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        assertEquals(listOf("Recovered_3.mp4", first.name), host.rows()!!.map { File(it.filePath).name })
        assertEquals(0, GCMPreferences(context).getVideoRecCount())
        // 3 total minus the 1 video count leaves 2.
        assertEquals(2, GCMPreferences(context).getTotalRecCount())

        host.screen().findViewById<View>(R.id.select).performClick()
        host.screen().findViewById<View>(R.id.shareButton).performClick()
        // Select followed by share sends both videos, so two Uris travel in the one intent.
        assertEquals(2, sharedUris(host))
        host.screen().findViewById<View>(R.id.deleteButton).performClick()
        // The empty-state view appears only once every listed video has been deleted.
        idleUntil { host.screen().findViewById<View>(R.id.noItems).visibility == View.VISIBLE }
        assertFalse(first.exists())
    }

    /** Nothing in the module opens the recovered photos list; the test goes to its destination. */
    @Test
    fun recoveredPhotosListNewestFirstThenShareAndDeleteTheSelection() {
        val host = open()
        host.navController.navigate(R.id.recoveredImages)
        idleUntil { host.rows()?.size == 2 }
        // Rows are compared by full path, newest first.
        assertEquals(listOf(newer.path, older.path), host.rows()!!.map { it.filePath })
        assertEquals(0, GCMPreferences(context).getImageRecCount())
        assertEquals(1, GCMPreferences(context).getTotalRecCount())

        host.screen().findViewById<View>(R.id.selectAll).performClick()
        host.screen().findViewById<View>(R.id.shareSelectedBtn).performClick()
        // Select-all covers both pictures, so the share carries two Uris.
        assertEquals(2, sharedUris(host))
        host.screen().findViewById<View>(R.id.deleteSelectedBtn).performClick()
        idleUntil { host.screen().findViewById<View>(R.id.noItems).visibility == View.VISIBLE }
        assertFalse(older.exists() || newer.exists())
    }

    /** A tapped picture opens in the gallery viewer; deleting it there takes it off the list. */
    @Test
    fun aTappedRecoveredPhotoOpensInTheViewerAndItsDeletionLeavesTheList() {
        val host = open()
        host.navController.navigate(R.id.recoveredImages)
        idleUntil { host.rows()?.size == 2 }
        val list = host.screen().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the newer picture; tapping it starts the image viewer for a result, with the
        // path in "filepath_for_View".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val launch = shadowOf(host.requireActivity()).nextStartedActivityForResult
        assertEquals(newer.path, launch.intent.getStringExtra("filepath_for_View"))

        // The viewer is built from the captured intent; its result code and intent are then handed
        // back to the router with receiveResult, as a real return would do.
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, launch.intent).setup().get()
        viewer.binding.galleryDeleteButton.performClick()
        // The yes button confirms the delete dialog the gallery delete opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        shadowOf(host.requireActivity()).receiveResult(launch.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        idleUntil { host.rows()?.size == 1 }
        assertEquals(listOf(older.path), host.rows()!!.map { it.filePath })
        assertFalse(newer.exists())
    }

    /** Nothing in the module opens the recovered audios list; the test goes to its destination. */
    @Test
    fun recoveredAudiosGetAnAdRowAfterEveryTwelfthForAnUnpaidUserAndDeleteTheOneOpened() {
        val audios = Constants.recoveryDir(MediaType.AUDIO).apply { mkdirs() }
        // Thirteen audios with times 1,000,000 × (i + 1) ms, so a12 is the newest and a0 the
        // oldest.
        val files = (0 until 13).map { i -> File(audios, "a$i.mp3").apply { writeBytes(ByteArray(5)); setLastModified(1_000_000L * (i + 1)) } }
        // Only audios are seeded here: 5 total minus 2 audios gives the 3 asserted after opening.
        GCMPreferences(context).editor.putInt("AUDIO_REC_COUNT", 2).putInt("TOTAL_REC_COUNT", 5).commit()
        val host = open()
        host.navController.navigate(R.id.recoveredAudios)
        // 14 rows: 13 audios plus one ad row.
        idleUntil { host.rows()?.size == 14 }
        val rows = host.rows()!!
        // Newest first, the ad placed after the twelfth of the oldest-first order.
        assertEquals(files[12].path, rows[0].filePath)
        // Oldest first the rows are a0..a11, ad, a12; reversed they become a12, ad, a11..a0, which
        // puts the ad at index 1.
        assertEquals(listOf(1), rows.indices.filter { rows[it].isTypeAds })
        assertEquals(0, GCMPreferences(context).getAudioRecCount())
        assertEquals(3, GCMPreferences(context).getTotalRecCount())

        // A tapped audio opens in a player; delete then removes that one, after asking.
        val list = host.screen().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is a12; tapping it starts an ACTION_VIEW activity rather than an in-app
        // screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.requireActivity().application).nextStartedActivity.action)
        host.screen().findViewById<View>(R.id.select).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !files[12].exists() }
        // 13 rows remain: the twelve older audios plus the ad, which still follows the twelfth.
        assertEquals(13, host.rows()!!.size)
        assertTrue(files.take(12).all { it.exists() })
    }
}
