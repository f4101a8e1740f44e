/*
 * Checks that the recently deleted list shows files from the app's observer folder and that its
 * recover and delete options act on them. Two files are written into that folder, the main
 * activity is opened with type "fetch_recover", and RecentFileDeletedFragment is added over its
 * content. The test waits for the count label to read "2 Images" and then taps the first row
 * twice. The first tap chooses recover in the options dialog and the second chooses delete.
 * Afterwards one "Recovered_*.jpg" must sit in the image recovery folder, and neither captured
 * file may remain.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.idleUntil

/** Nothing in the module opens the recently deleted list; the test hosts it in the router. */
@RunWith(RobolectricTestRunner::class)
class RecentFileDeletedFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun listsTheCapturedFilesAndRecoversOneAndDeletesAnother() {
        // The trash watcher's copies of two trashed photos.
        val captured = context.getExternalFilesDir(Constants.OBSERVER_FOLDER)!!
        val a = File(captured, "a.jpg").apply { writeBytes(ByteArray(10)) }
        val b = File(captured, "b.jpg").apply { writeBytes(ByteArray(5)) }
        val host = Robolectric.buildActivity(MainDiskDiggerActivity::class.java,
            Intent(context, MainDiskDiggerActivity::class.java).putExtra("type", "fetch_recover")).setup().get()
        val screen = RecentFileDeletedFragment()
        // commitNow adds the fragment synchronously, so requireView on the next line already has a
        // view; android.R.id.content places it over the activity's own layout.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val count = screen.requireView().findViewById<TextView>(R.id.imageCountText)
        // The rows arrive after the commit, so nothing touches the list until the label counts
        // both files.
        idleUntil { count.text.toString() == "2 Images" }

        val all = screen.requireView().findViewById<RecyclerView>(R.id.allRecyclerView)
        // Each call measures and lays out the list again at 1080x800, because its contents change
        // between the two taps; a position with no laid-out view holder makes the `!!` throw.
        val first = {
            all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            all.layout(0, 0, 1080, 800)
            all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemContainer)
        }
        // Recover moves the copy into the photos' recovery folder.
        first().performClick()
        // The latest dialog is the options sheet opened by the row tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionRecover).performClick()
        idleUntil { count.text.toString() == "1 Images" }
        // single() also fails on zero or several files, so exactly one file must have reached the
        // recovery folder.
        val recovered = Constants.recoveryDir(MediaType.IMAGE).listFiles()!!.single()
        assertTrue(recovered.name.startsWith("Recovered_") && recovered.name.endsWith(".jpg"))

        // Delete removes the other copy for good.
        first().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionDelete).performClick()
        idleUntil { count.text.toString() == "0 Images" }
        // Both captured copies must be gone: one was recovered, the other deleted, while the
        // recovered file itself stays.
        assertFalse(a.exists() || b.exists())
        assertTrue(recovered.exists())
    }
}
