/*
 * Base class for tests of one trash-scan screen. Before each test it writes four files into a
 * folder under the first storage root returned by StorageUtil. The first two get fixed sizes and
 * times (10 bytes at 1,000,000 ms, 20 bytes at 2,000,000 ms), and the other two only get content.
 * open() starts the main activity with the subclass's type and waits until the expected fragment
 * is the primary destination with exactly two media rows. The screen, adapter, media and press
 * helpers then read and drive that list through the subclass's list and row ids.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import draderel.storageutil.library.StorageUtil
import java.io.File
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

/**
 * The router opened on one scan screen (its `type`) over the files a test of that screen lays out in
 * one folder of the first storage root: two trashed files of its kind (`first`, older and smaller,
 * then `second`), a kept one and a trashed one of another kind, named in that order by `names`.
 */
abstract class TrashedScanScreen(
    private val folder: String,
    private val names: List<String>,
    private val type: String,
    private val screenClass: Class<out Fragment>,
    private val listId: Int,
    private val rowId: Int,
) {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected lateinit var first: File
    protected lateinit var second: File

    @Before
    fun layOut() {
        // Index 0 is the first root; StorageUtil returns each root as a path ending in "/".
        val root = File(StorageUtil.getStorageDirectories(context)[0], folder)
        root.mkdirs()
        first = File(root, names[0]).apply { writeBytes(ByteArray(10)); setLastModified(1_000_000L) }
        second = File(root, names[1]).apply { writeBytes(ByteArray(20)); setLastModified(2_000_000L) }
        // The last two files get no fixed time; open() expects only two media rows, so the scan
        // must leave both of them out.
        File(root, names[2]).writeBytes(ByteArray(5))
        File(root, names[3]).writeBytes(ByteArray(5))
    }

    protected fun open(): Pair<MainDiskDiggerActivity, NavHostFragment> {
        val intent = Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", type)
        val router = Robolectric.buildActivity(MainDiskDiggerActivity::class.java, intent).setup().get()
        val host = router.supportFragmentManager.findFragmentById(R.id.fcv_main_fragment) as NavHostFragment
        // Both conditions are awaited: the right fragment on top and exactly two media rows, so
        // tests start after the scan has listed its files.
        idleUntil { screenClass.isInstance(host.childFragmentManager.primaryNavigationFragment) && host.media().size == 2 }
        // The activity is returned too, because the viewer tests read activities it started for a
        // result.
        return router to host
    }

    protected fun NavHostFragment.screen(): View = childFragmentManager.primaryNavigationFragment!!.requireView()
    protected fun NavHostFragment.adapter() = screen().findViewById<RecyclerView>(listId).adapter as ItemAdapter
    /**
     * Leaves out items whose type is 5, so sizes count only file rows; adapter positions still
     * come from the unfiltered items.
     */
    protected fun NavHostFragment.media() = adapter().items.filter { it.type != 5 }

    /**
     * Lays the list out at 1080x1920 so the position has a view holder, clicks or long-clicks that
     * row's rowId view, then idles the main looper so the click's posted work has run before the
     * caller asserts.
     */
    protected fun NavHostFragment.press(position: Int, long: Boolean) {
        val list = screen().findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(rowId)
        if (long) row.performLongClick() else row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
