/*
 * Drives the status-image tab of the main screen from the request for a folder, through a granted
 * folder, to the listing and reminder scheduling. A fake documents provider is registered under
 * the external-storage authority and answers queries from a temporary directory, so the tree URI
 * handed to the fragment resolves to real files. The shared companion `folder` must be assigned
 * before the provider is queried, which is why it is created before the activity is built. Listing
 * and scheduling finish off the main thread, so each check polls with `idleUntil` until the
 * adapter or WorkManager reaches the expected state.
 */
package com.app.batterysaver.status

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.batterysaver.R
import com.app.batterysaver.battery_module.MainScreenTest
import com.app.batterysaver.battery_module.New_MainAcitivity
import com.app.batterysaver.status.fragments.StoryImageFragment
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StoryImageFragmentTest {

    /** The messenger's status folder as the system's document tree serves it, over a real directory. */
    class StatusTreeProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Serves two kinds of query: a URI ending in "children" yields one row per folder entry,
         * with id "<parent id>/<name>", and any other URI yields one row for the document itself.
         * Only the id and display-name columns are filled, and the display name is the text after
         * the last '/'. With a.jpg, b.mp4 and .nomedia present, three child rows come back, so the
         * later check for two names relies on the fragment dropping ".nomedia".
         */
        override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val id = DocumentsContract.getDocumentId(uri)
            // The names come in the order `File.list` gives them, which is why the test sorts them
            // before comparing; `!!` fails the test if the folder is missing.
            val ids = if (uri.lastPathSegment == "children") folder.list()!!.map { "$id/$it" } else listOf(id)
            ids.forEach { cursor.newRow().add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, it).add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, it.substringAfterLast('/')) }
            return cursor
        }
        /**
         * Only reads are served: type lookup and every write return null or zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * The test and the provider instance that Robolectric creates both read this, so it must
         * be assigned before the first "children" query.
         */
        lateinit var folder: File
        /**
         * Tree URIs built with this authority are routed to StatusTreeProvider once it is
         * registered under it.
         */
        const val AUTHORITY = "com.android.externalstorage.documents"
    }

    /**
     * Checks the condition, drains the main looper and sleeps 20 ms between checks so background
     * threads can post results, and fails with "timed out" once 10 seconds have passed.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun grantedFolderIsListedByTabAndStartsTheReminders() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Gives the app a WorkManager with default configuration, so the fragment's scheduling and
        // the later `WorkManager.getInstance` call reach the same instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        folder = Files.createTempDirectory(".Statuses").toFile()
        // The hidden ".nomedia" entry sits beside one image and one video; only the two media
        // files should appear.
        listOf("a.jpg", "b.mp4", ".nomedia").forEach { File(folder, it).writeText("x") }
        Robolectric.setupContentProvider(StatusTreeProvider::class.java, AUTHORITY)

        val main = Robolectric.buildActivity(New_MainAcitivity::class.java).setup().get()
        // The cast fails the test unless tab 0 of the main screen holds a StoryImageFragment.
        val fragment = MainScreenTest.tab(main, 0) as StoryImageFragment
        val root = fragment.requireView()
        // no folder granted yet: the tab asks for it
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.permission_layout).visibility)

        val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
        // Feeds the picker's answer straight in: request code 1001, RESULT_OK and the tree URI as
        // data.
        fragment.onActivityResult(1001, Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(View.GONE, root.findViewById<View>(R.id.permission_layout).visibility)

        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the adapter's items; `!!` fails if any item lacks a name.
        fun names(): List<String> = (list.adapter as com.app.batterysaver.status.adapter.WAStatusWith11ListAdapter).items.map { it.name!! }
        idleUntil { names().size == 2 }
        assertEquals(listOf("a.jpg", "b.mp4"), names().sorted())

        // As asserted, the second tab narrows the list to the image and the third tab to the
        // video.
        root.findViewById<View>(R.id.second_tab).performClick()
        idleUntil { names() == listOf("a.jpg") }
        root.findViewById<View>(R.id.third_tab).performClick()
        idleUntil { names() == listOf("b.mp4") }

        val workManager = WorkManager.getInstance(app)
        // Expected periods: 24 hours is 86,400,000 ms and 7 days is 604,800,000 ms.
        val periods = mapOf("newStatusNotificationReminder" to TimeUnit.HOURS.toMillis(24),
            "newStatusNotificationReminderWeekly" to TimeUnit.DAYS.toMillis(7))
        for ((name, period) in periods) {
            // Waits for each unique work to be enqueued, because scheduling can finish after the
            // list is shown.
            idleUntil { workManager.getWorkInfosForUniqueWork(name).get().isNotEmpty() }
            // the first reminder comes a full period after the folder is granted, not at once
            assertEquals(period, workManager.getWorkInfosForUniqueWork(name).get()[0].initialDelayMillis)
        }
    }
}
