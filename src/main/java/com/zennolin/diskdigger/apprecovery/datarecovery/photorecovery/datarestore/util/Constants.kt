package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util

import android.os.Environment
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import java.io.File

/** Argument keys of the recovered-files screens and the folders recovered files go to. */
object Constants {
    const val IMAGE_LIST = "image_list"
    const val VIDEO_LIST = "video_list"
    const val IS_GALLERY_IMAGES = "is_gallery_images"
    const val IS_GALLERY_VIDEOS = "is_gallery_videos"
    const val TITLE = "title"
    const val RECOVERED_DELETED_IMAGES = "recovered_deleted_images"
    const val RECOVERED_DELETED_VIDEOS = "recovered_deleted_videos"

    /** The trash watcher's copies, in the app's external files. */
    const val OBSERVER_FOLDER = "All Files Recovery"

    /** One output folder per kind, under the shared storage root. */
    fun recoveryDir(type: MediaType): File = File(
        Environment.getExternalStorageDirectory(),
        "All File Recovery/" + when (type) {
            MediaType.IMAGE -> "Images"
            MediaType.VIDEO -> "Videos"
            MediaType.AUDIO -> "Audios"
            MediaType.APP -> "Apps"
        }
    )
}
