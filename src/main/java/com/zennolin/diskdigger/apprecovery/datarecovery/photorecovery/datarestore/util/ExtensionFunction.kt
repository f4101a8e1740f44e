/*
 * Top-level helpers for a recovery screen: extension lists for sorting files by type, copying and
 * deleting files, formatting media durations, collecting folder paths under external storage,
 * toggling view visibility and sharing files through a chooser. The folder walk runs on an IO
 * coroutine and returns the collected paths to its callback on the main thread. The duration
 * formatter reads metadata off the main thread and sets the text on the main thread. Each
 * extension list holds only the all-lowercase and all-uppercase forms, so a mixed-case suffix such
 * as "Jpg" matches none of them.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.SlavePrefs
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the entries of the image, video and audio lists below plus "trashed" and "trash", each in
 * both cases.
 */
val allExtensions :ArrayList<String> = arrayListOf("jpg","JPG","png", "PNG","jpeg", "JPEG","heic", "HEIC","mp3", "MP3","wav", "WAV","aac", "AAC","ogg", "OGG","mp4", "MP4","3gp", "3GP","mov", "MOV","avi", "AVI","trashed", "TRASHED","trash", "TRASH")
val imageExtensions :ArrayList<String> = arrayListOf("jpg","JPG","png", "PNG","jpeg", "JPEG","heic", "HEIC")
val videoExtensions :ArrayList<String> = arrayListOf("mp4", "MP4","3gp", "3GP","avi", "AVI","mov", "MOV")
val audioExtensions :ArrayList<String> = arrayListOf("mp3", "MP3","wav", "WAV","aac", "AAC","ogg", "OGG")

/**
 * Returns the target on success and null if the target already exists or any step throws, so an
 * existing file is never overwritten.
 */
fun copyFile(context: Context, sourcePath: String, targetDestination: File): File? {
    var inputStream: InputStream? = null
    var output: OutputStream? = null

    try {

        // The source is read through the content resolver using a file Uri built from the plain
        // path.
        val originalUri: Uri = Uri.fromFile(File(sourcePath))
        inputStream = context.contentResolver.openInputStream(originalUri)


        // The input stream is already open at this point, and the finally block closes it on this
        // early return.
        if (targetDestination.exists()) {
            Log.d("TAG", "mycheck: +++++Exist++++ "+targetDestination.absolutePath)
            return null
        } else {
            output = FileOutputStream(targetDestination)
        }

        val buf = ByteArray(1024)
        var len: Int = 0
        // read returns -1 at end of stream, and len holds the byte count of the current chunk so
        // only those bytes are written.
        while ((inputStream?.read(buf).also {
                if (it != null) {
                    len = it
                }
            }) != -1) {
            output.write(buf, 0, len)
        }
        // The streams are closed here and again in finally, where runCatching absorbs any error
        // from a second close.
        inputStream?.close()
        output.close()
        return targetDestination
    } catch (e: java.lang.Exception) {
        Log.d("TAG", "myCheck >> " + e.message)
    } finally {
        runCatching { inputStream?.close() }
        runCatching { output?.close() }
    }

    return null
}

/**
 * The result of delete is ignored, and a missing file is a no-op.
 */
fun deleteItem(item: File) {
    Log.d("TAG", "deleteAllItems: >>> "+item.exists())
    if(item.exists()){
          item.delete()
    }
}

/**
 * A failed read or a missing duration key yields 0 ms, which shows as "00:00".
 */
fun TextView.formatDuration(filePath: String) {

    CoroutineScope(Dispatchers.Default).launch {
        val durationText =   MediaMetadataRetriever().run { try {
            setDataSource(filePath)
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {

            release()
        } }

       // Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, then 2 min and 5 s remain.
       val durationInSeconds = durationText / 1000
       val minutesCount = durationInSeconds / 60
       val hoursCount = minutesCount / 60
       val durationInMinutes = minutesCount % 60
       val durationInSec = durationInSeconds % 60

       // That example gives "01:02:05"; the hours field appears only when there is at least one
       // hour.
       val  textDuration = if (hoursCount >= 1) String.format("%02d:%02d:%02d", hoursCount, durationInMinutes, durationInSec) else String.format("%02d:%02d", durationInMinutes, durationInSec)
        withContext(Dispatchers.Main){
            text = textDuration
        }

    }
}

/**
 * Example: 3,725,000 ms gives "1:02:05" because hours are never zero-padded here, while 65,000 ms
 * gives "01:05".
 */
fun formatTime(millis: Long): String {
    val hours = millis / (60 * 60 * 1000)
    val minutes = millis % (60 * 60 * 1000) / (60 * 1000)
    val seconds = millis % (60 * 1000) / 1000

    val formattedHours =
        if (hours > 0) hours.toString() else "0$hours"
    val formattedSeconds =
        if (seconds < 10) "0$seconds" else "" + seconds
    val formattedMinutes =
        if (minutes < 10) "0$minutes" else "" + minutes
    val time =
        if (hours.toInt() != 0) "$formattedHours:$formattedMinutes:$formattedSeconds" else "$formattedMinutes:$formattedSeconds"
    return time
}

/**
 * If the root cannot be listed, the callback is never invoked.
 */
fun Context.getAllFolders(function : (ArrayList<String>) -> Unit) {
    val rootPath = Environment.getExternalStorageDirectory()
    val tempFolderPaths =ArrayList<String>()

    Log.d("TAGContext", "getAllFiles: rootPath " + rootPath.absolutePath)
    try {
        val listFiles = rootPath.listFiles()
        if (listFiles != null) {

            Log.d("TAGContext", "getAllFiles: list " + listFiles.size)

            CoroutineScope(Dispatchers.IO).launch {
                val asyncLoadData = async {

                    // Only top-level directories are walked, so the storage root itself and loose
                    // top-level files are never added.
                    for (folder in listFiles) {
                        if (folder.isDirectory) {
                            Log.d("TAGContext", "getAllFiles: folder >> " + folder)
                            getFolderInFolders(this@getAllFolders,folder, tempFolderPaths)

                        }

                    }
                }
                asyncLoadData.await()

                // The callback runs on the main thread only after the whole walk has finished.
                withContext(Dispatchers.Main) {
                    function(tempFolderPaths)
                }

            }
        }
    } catch (excep: Exception) {
        Log.d("TAGContext", "excep>>>>: " + excep.message)
    }

}

 /**
  * Walks the tree depth first and appends each folder's absolute path to the shared list.
  */
 suspend fun getFolderInFolders(context: Context , sourceFolder:File,folderPaths:ArrayList<String>) {

     Log.d("TAG", "getFolderInFolders: >>>>> "+"thread "+Thread.currentThread().threadGroup)
    val folderFiles = sourceFolder.listFiles()

     Log.d("TAGContext", "getAllFiles: folderName >++> "+sourceFolder.absolutePath)
     // A path is skipped if it is already listed or contains the app's package name,
     // "com.whatsapp" or the Android/media path. Descendants of a skipped folder contain the same
     // substring, so they are skipped too, but they are still visited.
     if(! folderPaths.contains(sourceFolder.absolutePath )&& ! sourceFolder.absolutePath.contains(context.packageName)  && ! sourceFolder.absolutePath.contains("com.whatsapp")  && ! (sourceFolder.absolutePath).contains("/storage/emulated/0/Android/media") ){
         Log.e("TAGContext", "+++list+++ new FolderPath >> "+"added > 1111" + " ${(sourceFolder.absolutePath)}" )
         folderPaths.add((sourceFolder.absolutePath))
     }

    // An empty or unreadable folder ends recursion after its own path has been considered.
    if (folderFiles.isNullOrEmpty()) {
        Log.d("TAGContext", "getAllFiles: fileList null")
        return
    }

    for (folder in folderFiles) {
        if (folder.isDirectory) {
            val list = folderFiles.size
            Log.d("TAGContext", "getAllFiles: folder > folder> " + folder+"  and size "+list)
            getFolderInFolders(context,folder, folderPaths)
        }

    }

}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun shareFiles(
    context: Context,
    filePathList: List<String>,
    type: String?
) {
    // This flag is cleared before the chooser opens and is not set back here.
    AppOpenAdsHandler.canShowAppOpenAd = false
    val arrayOfUri = java.util.ArrayList<Uri>()
    for (item in filePathList) {
        val fileWithinMyDir = File(item)
        // Each path becomes a content Uri under the authority of the package name plus
        // ".provider".
        val pdfUri: Uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            fileWithinMyDir
        )
        arrayOfUri.add(pdfUri)
    }
    val intent = Intent()
    // One file uses ACTION_SEND with a single stream, and any other count, including zero, uses
    // ACTION_SEND_MULTIPLE with the list.
    intent.action = if (filePathList.size==1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
    intent.setType(type)
    if (filePathList.size==1) intent.putExtra(Intent.EXTRA_STREAM, arrayOfUri[0]) else intent.putParcelableArrayListExtra(
        Intent.EXTRA_STREAM,
        arrayOfUri
    )
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "Just recovered my deleted image with All File Recovery! You can bring back your lost photos, videos, and audios too. Don't let memories slip away—recover them now!" + ":\n " + SlavePrefs.getShareLink()
    )
    // The read grant lets the receiving app open the content Uris.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the chooser.
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.app_name)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        Toast.makeText(
            context,
            "Cannot share the file",
            Toast.LENGTH_LONG
        ).show()
    }
}
