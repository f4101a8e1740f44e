/*
 * Watches a set of directories with one FileObserver per path, and when a watched directory
 * reports a file moved into it, copies that file into the app's "All Files Recovery" folder and
 * posts a notification about it. The companion keeps a single shared instance, asks getAllFolders
 * for the folder list and brings the observer map in line with it. It does this once at start and
 * again whenever a Refresh_File_Observer local broadcast arrives. Each SingleFileObserver reports
 * to its owner, whose fields lastEventPath, movedFromPath, createdPath and pendingCreate carry
 * state between events from all watched folders. Changes to the observer map happen under a lock
 * on that map, mostly in coroutines on Dispatchers.IO, though a new-subdirectory event adds its
 * observer directly on the event thread.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.observer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.FileObserver
import android.util.Log
import android.widget.RemoteViews
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.service.notification.NotificationService
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.MainDiskDiggerActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.allExtensions
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.getAllFolders
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds the observer map and the cross-event state that every SingleFileObserver reads and writes
 * through its owner reference; the context is held weakly, so work that needs it is skipped once
 * it has been collected.
 */
class MultipleFileObserver(private val contextRef: WeakReference<Context>) {

    // Stores our individual FileObservers so we can
    // start and stop them individually or together
    private val observers: MutableMap<String, SingleFileObserver> = LinkedHashMap()
    /**
     * Path of the previous event from any watched folder; onEvent drops an event whose path equals
     * it, unless the field is the empty string that startWatching2 sets.
     */
    private var lastEventPath: String? = ""
    /**
     * Name, relative to its folder, from the last MOVED_FROM event; the MOVED_TO branch uses it
     * both as the destination file name and for the extension check.
     */
    private var movedFromPath: String? = ""

    /**
     * A CREATE event sets this only while it is null. A MOVED_TO with no pending CREATE and a name
     * without ".trash" resets it to null and skips the copy. startWatching2 sets it to "", not
     * null, so a CREATE right after starting does not record its path.
     */
    private var createdPath: String? = null
    /**
     * True from a CREATE until the next MOVED_TO, which clears it and does nothing else.
     */
    private var pendingCreate = false

    /**
     * Last observer created or looked up; startWatching2, stopWatching and the directory-create
     * branch all reassign it, so it only means something inside the locked block that set it.
     */
    lateinit var singleFileObserver: SingleFileObserver

    //Start watching selected directories
    fun startWatching2(files: ArrayList<String>?) {

        Log.d("TAG", "startWatching: >>> watching size ${files?.size}")

        // Resetting these on each call stops state from earlier events from suppressing or
        // redirecting the next ones.
        lastEventPath = ""
        createdPath = ""
        pendingCreate = false
        // The work runs later on an IO thread, so the caller returns before any observer is
        // started; the lock on observers keeps it from interleaving with stopWatching, refresh and
        // the directory-create branch.
        CoroutineScope(Dispatchers.IO).launch { synchronized(observers) {
            files?.forEach { file ->
                Log.d("TAG", "startWatching: >>> watching $file")
                // A path watched meanwhile (a new subdirectory) has its observer stopped before it
                // is replaced, so none is left running unreferenced.
                observers[file]?.stopWatching()
                singleFileObserver = SingleFileObserver(file, this@MultipleFileObserver)
                singleFileObserver.startWatching()
                // The map keeps insertion order, and its keys are what refresh compares against
                // the folder list.
                observers.put(file, singleFileObserver)
            }
        } }

    }

    fun stopWatching(files: ArrayList<String>?) {
        // Like startWatching2, this runs asynchronously under the observers lock.
        CoroutineScope(Dispatchers.IO).launch { synchronized(observers) {
            Log.d(
                "TAG",
                "startWatching: >>>stopWatching size ${files?.size} " +
                        "and observers size = ${observers.size} and key ${observers.keys.size}" +
                        " and val ${observers.values.size}"
            )

            files?.forEach { file ->
                Log.d("TAG", "startWatching: >>> stopWatching $file")
                // A path missing from the map gets a fresh observer that was never started, and
                // the containsKey check below leaves the map unchanged for such a path.
                singleFileObserver = observers[file] ?: SingleFileObserver(file, this@MultipleFileObserver)
                singleFileObserver.stopWatching()
                if (observers.containsKey(file)) {
                    observers.remove(file)
                }
            }
        } }

    }

    /**
     * One FileObserver per directory; the filePath passed to onEvent is relative to path, so every
     * full path is built as "$path/$filePath".
     */
    class SingleFileObserver(
        filePath: String,
        multipleFileObserver: MultipleFileObserver,
    ) : FileObserver(filePath, FileObserver.ALL_EVENTS) {
        private val path: String
        private val owner: MultipleFileObserver = multipleFileObserver

        //event code that triggers a refresh broadcast
        private val refreshEvent = 32768

        //custom events fired for directory
        private val createDirEvent = FileObserver.CREATE or 0x40000000
        /**
         * Both directory constants are the plain event with one extra bit set, so they match only
         * when onEvent receives exactly that combined value.
         */
        private val deleteDirEvent = FileObserver.DELETE or 0x40000000
        /**
         * Runs on FileObserver's own thread. The when below matches by exact equality, so an event
         * value that carries bits beyond a branch's constant falls through every branch and only
         * updates lastEventPath.
         */
        override fun onEvent(event: Int, filePath: String?) {
            // Example: two events in a row for "a.jpg" mean the second returns here, while an
            // event for "b.jpg" in between lets a later "a.jpg" through. Because lastEventPath is
            // shared, the same name in two different folders also counts as a repeat.
            if (owner.lastEventPath != "" && owner.lastEventPath == filePath) {
                return
            }
            Log.e("TAG", "mycheck: 000000 and path $filePath event $event")

            // Set before dispatch, so events that no branch handles also count for the next
            // comparison.
            owner.lastEventPath = filePath

            when (event) {
                // ACCESS, DELETE_SELF, DELETE, MOVE_SELF and MODIFY are only logged and change no
                // state beyond lastEventPath.
                FileObserver.ACCESS -> {
                    Log.e("TAG", "mycheck: 11111111 access")
                }

                FileObserver.DELETE_SELF -> {
                    Log.d("TAG", "mycheck: 2222222 dleete")
                }

                FileObserver.DELETE -> {
                    Log.d("TAG", "mycheck: 333333 dleete file >> ${path}/${filePath}")
                }

                FileObserver.CREATE -> {
                    Log.d("TAG", "mycheck: 0010101010101 created >> ${path}/${filePath}")

                    // Only the first CREATE since the field was last null records its full path.
                    if (owner.createdPath == null) {
                        owner.createdPath = "$path/$filePath"
                    }
                    owner.pendingCreate = true
                }

                FileObserver.MOVE_SELF -> {
                    Log.d("TAG", "mycheck: 55555 moved self")
                }

                FileObserver.MODIFY -> {
                    Log.d(
                        "TAG",
                        "mycheck: 66666 moved MODIFY " + "filePath ${path}/${filePath}"
                    )
                }

                FileObserver.MOVED_FROM -> {
                    Log.d(
                        "TAG",
                        "mycheck: moved from >> ${path}/${filePath}"
                    )

                    // Only the name is kept, not the folder, and the next MOVED_FROM overwrites
                    // it.
                    owner.movedFromPath = filePath
                }

                FileObserver.MOVED_TO -> {
                    // A MOVED_TO that follows a CREATE is consumed here without any copy.
                    if (owner.pendingCreate) {
                        owner.pendingCreate = false // preceded by a CREATE event
                    } else {
                        // The copy runs only when no CREATE is pending and either createdPath is
                        // null, the name is null, or the name contains ".trash".
                        if (owner.createdPath != null && filePath != null && !filePath.contains(".trash")) {
                            owner.createdPath = null
                        } else {

                            // copy the moved file and notify about it; the name it was moved from is
                            // taken now, before the next event's MOVED_FROM replaces it
                            val movedFrom = owner.movedFromPath
                            // The copy and the notification run on Dispatchers.IO, so file I/O
                            // does not block the event thread; the async/await inside launch runs
                            // its block once within this coroutine.
                            CoroutineScope(Dispatchers.IO).launch {
                                async {
                                    val file = movedFrom?.let { File(it) }
                                    // The extension comes from the moved-from name, not the new
                                    // name; a null movedFrom gives a null extension, which is
                                    // checked against allExtensions as it is.
                                    if (allExtensions.contains(file?.extension)) {
                                        Log.d(
                                            "TAG",
                                            "mycheck: 777777 moved filePath > ${path}/${filePath}"
                                        )

                                        // Content is read from the new location "$path/$filePath"
                                        // and written under the old name. Example: MOVED_FROM
                                        // "a.jpg", then MOVED_TO "b.jpg" in /x, reads /x/b.jpg and
                                        // writes "All Files Recovery/a.jpg"; if that file already
                                        // exists the result is null.
                                        val savedFile = movedFrom?.let { fromPath ->
                                            owner.contextRef.get()?.let { context ->
                                                savePicFromINTERNALSTORAGE(
                                                    context,
                                                    "$path/$filePath",
                                                    fromPath
                                                )
                                            }
                                        }


                                        // The notification needs the context again; if it has been
                                        // collected by now, nothing is posted.
                                        owner.contextRef.get()?.let { context ->
                                            val createNotificationService =
                                                NotificationService(context)
                                            // nextInt(3540000) returns 0 to 3539999, so the ID
                                            // runs from 60000 to 3599999. It names a new channel
                                            // and is the PendingIntent request code, so separate
                                            // notifications get separate intents unless the
                                            // numbers collide.
                                            val notifyID = Random().nextInt(3540000) + 60000
                                            val channelID = "FILE_NOTIFICATION_${notifyID}"


                                            var notification: Notification? = null
                                            // A null savedFile (copy skipped, failed, or no
                                            // context) yields "", which skips building, so no
                                            // notification is posted in that case.
                                            val savedFilePath =
                                                if (savedFile == null) "" else savedFile.absolutePath ?: ""
                                            if (savedFilePath != "") {
                                                // The manager is stored on the NotificationService,
                                                // and the channel and notify calls below read it
                                                // from there.
                                                createNotificationService.notificationManager =
                                                    context.getSystemService(
                                                        Context.NOTIFICATION_SERVICE,
                                                    ) as NotificationManager

                                                val file = File(savedFilePath)
                                                val fileName = file.name
                                                createNotificationService.notificationManager =
                                                    context.getSystemService(
                                                        Context.NOTIFICATION_SERVICE
                                                    ) as NotificationManager

                                                val pendingIntent: PendingIntent
                                                val notificationIntent =
                                                    Intent(
                                                        context,
                                                        MainDiskDiggerActivity::class.java
                                                    )


                                                notificationIntent.addFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                )
                                                // Opens MainDiskDiggerActivity in a fresh task;
                                                // FLAG_UPDATE_CURRENT makes an existing
                                                // PendingIntent with the same request code take this
                                                // intent's extras.
                                                pendingIntent = PendingIntent.getActivity(
                                                    context,
                                                    notifyID,
                                                    notificationIntent,
                                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                                )
                                                val notificationChannel: NotificationChannel
                                                // From O (API 26) on a channel is required; older
                                                // versions take the else branch, which builds
                                                // without a channel id.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    // Every posted notification creates its own channel,
                                                    // titled with the recovered file's name, at high
                                                    // importance.
                                                    notificationChannel = NotificationChannel(
                                                        channelID,
                                                        file.name,
                                                        NotificationManager.IMPORTANCE_HIGH
                                                    ).apply {
                                                        setShowBadge(false)
                                                        enableLights(true)
                                                        lightColor = Color.RED
                                                    }
                                                    createNotificationService.notificationManager.createNotificationChannel(
                                                        notificationChannel,
                                                    )
                                                    // The custom layout shows a fixed title, the file
                                                    // name and the logo; the else branch fills the same
                                                    // views.
                                                    val card =
                                                        R.layout.custom_recovery_file_found_notification
                                                    val contentView = RemoteViews(
                                                        context.packageName,
                                                        card
                                                    )
                                                    contentView.setTextViewText(
                                                        R.id.notification_title,
                                                        "You have new File Recovered"
                                                    )
                                                    contentView.setTextViewText(
                                                        R.id.notification_txt,
                                                        fileName
                                                    )
                                                    contentView.setImageViewResource(
                                                        R.id.notification_img,
                                                        com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R.drawable.ic_notification_logo
                                                    )
                                                    val builder = Notification.Builder(
                                                        context,
                                                        channelID
                                                    )
                                                    notification =
                                                        builder.setCustomContentView(contentView)
                                                            .setSmallIcon(R.drawable.recovery_noti_icon)
                                                            .setAutoCancel(true)
                                                            .setContentIntent(pendingIntent)
                                                            .build()
                                                } else {
                                                    val card =
                                                        R.layout.custom_recovery_file_found_notification
                                                    val contentView = RemoteViews(
                                                        context.packageName,
                                                        card
                                                    )
                                                    contentView.setTextViewText(
                                                        R.id.notification_title,
                                                        "You have new File Recovered"
                                                    )
                                                    contentView.setTextViewText(
                                                        R.id.notification_txt,
                                                        fileName
                                                    )
                                                    contentView.setImageViewResource(
                                                        R.id.notification_img,
                                                        com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R.drawable.ic_notification_logo
                                                    )
                                                    // Built without a channel id for versions before O.
                                                    val builder = Notification.Builder(context)
                                                    notification =
                                                        builder.setCustomContentView(contentView)
                                                            .setSmallIcon(R.drawable.recovery_noti_icon)
                                                            .setAutoCancel(true)
                                                            .setContentIntent(pendingIntent)
                                                            .build()
                                                }
                                            }
                                            if (notification != null) {
                                                // The notify ID is a second random draw in the same
                                                // 60000 to 3599999 range, independent of notifyID,
                                                // so each post uses its own ID apart from chance
                                                // collisions.
                                                createNotificationService.notificationManager.notify(
                                                    Random().nextInt(
                                                        3540000
                                                    ) + 60000, notification
                                                )
                                            }


                                            // Used only for logging; it is null when nothing was
                                            // saved.
                                            val filePath2 = savedFile?.absolutePath
                                            Log.d(
                                                "TAG",
                                                "mycheck: new created and filePath > ${path}/${filePath} ++++ exsit > $filePath2"
                                            )
                                        }
                                    }


                                }.await()
                            }


                        }
                    }
                }


                // Sends the local broadcast that the companion's receiver turns into a refresh
                // call, which re-reads the folder list and brings the observers in line with it.
                refreshEvent -> {

                    owner.contextRef.get()?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(Intent("Refresh_File_Observer"))
                    }
                }

                // A new subdirectory gets its own observer at once, synchronously on this event
                // thread rather than in a coroutine.
                createDirEvent -> {
                    Log.d("TAG", "mycheck: 888888 create dir > ${path}/${filePath}")
                    val full_path = StringBuilder().append(path).append("/").append(filePath)
                        .toString()
                    Log.d("TAG", "mycheck: >>> watching")
                    // Uses the same lock as startWatching2 and stopWatching, so this cannot race
                    // their map updates; any old observer for the path is stopped before the
                    // replacement takes its key.
                    synchronized(owner.observers) {
                        owner.observers[full_path]?.stopWatching()
                        owner.singleFileObserver =
                            SingleFileObserver(full_path, owner)
                        owner.singleFileObserver.startWatching()
                        owner.observers[full_path] = owner.singleFileObserver
                    }
                }

                // Only logged; that directory's observer stays in the map until stopWatching
                // removes its path.
                deleteDirEvent -> {
                    Log.d("TAG", "mycheck: 999999 delete $filePath and dir > ${path}/${filePath}")
                }
            }

        }

        // Copies the file at filePath into the "All Files Recovery" folder as fileName;
        // returns null if it already exists there or the copy fails
        fun savePicFromINTERNALSTORAGE(context: Context, filePath: String, fileName: String): File? {
            // The streams are declared outside the try so that finally can close them on every
            // path; close errors there are ignored.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                // The source is opened through the ContentResolver with a file URI.
                val uri = Uri.fromFile(File(filePath))
                inputStream = context.contentResolver.openInputStream(uri)
                // getExternalFilesDir may return null, in which case File(directory, fileName)
                // treats fileName as a path on its own.
                val directory = context.getExternalFilesDir("All Files Recovery")
                if (directory != null && !directory.exists()) {
                    directory.mkdirs()
                }
                val file = File(directory, fileName)
                // An existing file of that name is not overwritten; the method returns null
                // instead, so the caller posts no notification for it.
                if (!file.exists()) {
                    outputStream = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var length = 0
                    // Copies 1024 bytes at a time; read returns -1 at the end of the stream, which
                    // breaks the loop before any write.
                    while (true) {
                        val read = inputStream?.read(buffer)
                        if (read != null) {
                            length = read
                        }
                        if (read == -1) {
                            break
                        }
                        outputStream.write(buffer, 0, length)
                    }
                    inputStream?.close()
                    outputStream.close()
                    // The caller treats this non-null file as a successful copy and builds its
                    // notification from it.
                    return file
                } else {
                    Log.d("TAG", " mycheck: +++++Exist++++ ${file.absolutePath}")
                    return null
                }
            } catch (e: Exception) {
                // Any exception, such as a missing source or an unwritable destination, is
                // reported as null.
                Log.d("TAG", "myCheck >> ${e.message}")
                return null
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                }
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * path is the directory this observer was built for and the base of every full path it
         * logs or copies.
         */
        init {
            this.path = filePath
        }
    }

    companion object {
        /**
         * Non-null once registered, so repeated startWatchingFolders calls do not register more
         * receivers.
         */
        private var refreshReceiver: BroadcastReceiver? = null

        /**
         * Watches the folders getAllFolders gives, and again on each Refresh_File_Observer
         * broadcast the module sends (folders that went away are dropped, new ones added).
         */
        @Synchronized
        fun startWatchingFolders(context: Context) {
            // The application context outlives activities, so both the receiver and the weak
            // reference hold a long-lived context.
            val app = context.applicationContext
            if (refreshReceiver == null) {
                refreshReceiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        refresh(app)
                    }
                }
                // Listens for the same action that the refreshEvent branch sends.
                LocalBroadcastManager.getInstance(app).registerReceiver(refreshReceiver!!, IntentFilter("Refresh_File_Observer"))
            }
            // Runs the first pass at once; later ones come from broadcasts.
            refresh(app)
        }

        private fun refresh(app: Context) {
            // getInstance keeps the first instance ever created, so the reference passed here
            // matters only on the first call.
            val observer = getInstance(WeakReference(app))
            app.getAllFolders { folders ->
                synchronized(observer.observers) {
                    // Both calls only queue coroutines on Dispatchers.IO that take this same lock,
                    // so their changes land after this block releases it. Example: with {A, B}
                    // watched and folders [B, C], A is stopped, C is started, and B keeps its
                    // observer.
                    observer.stopWatching(ArrayList(observer.observers.keys.filter { it !in folders }))
                    observer.startWatching2(ArrayList(folders.filter { it !in observer.observers.keys }))
                }
            }
        }

        /**
         * Shared singleton; its contextRef is whatever the first getInstance caller passed.
         */
        var instance: MultipleFileObserver? = null

        @Synchronized
        fun getInstance(contextRef: WeakReference<Context>): MultipleFileObserver {
            if (instance == null) {
                instance = MultipleFileObserver(contextRef)

            }
            // Non-null here because the synchronized block above has set it.
            return instance as MultipleFileObserver
        }
    }
}
