/*
 * Lists the recovery folder for each media type on the IO dispatcher, keeps the files whose
 * extension is in that type's extension set, and publishes them as RecoveredModel lists through
 * read-only LiveData. Each fetch also recomputes a byte total for its type. The three fetches
 * share no state, so they can be called in any order from any coroutine, and observers get a list
 * only once it has been posted.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.audioExtensions
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.imageExtensions
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.videoExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RecoveryViewModel : ViewModel() {

    private val mutableImages = MutableLiveData<ArrayList<RecoveredModel>>()
    val images: LiveData<ArrayList<RecoveredModel>>
        get() = mutableImages
    /**
     * Total length in bytes of the images found by the last fetch. For example, files of 1000 and
     * 2500 bytes give 3500.
     */
    public var imagesSize = 0L

    suspend fun fetchRecoveredImages(context: Context) {
        withContext(Dispatchers.IO) {
            // Sorts ascending by modification time, so the oldest file comes first.
            val files = Constants.recoveryDir(MediaType.IMAGE).listFiles()?.sortedBy { it.lastModified() }
            val imagesList = ArrayList<RecoveredModel>()
            // Reset before summing, so that calling the fetch again does not add to the previous
            // total.
            imagesSize = 0L
            // The list is posted only after await returns, so observers never see a half-filled
            // list.
            async {
                // listFiles returns null when the folder is missing or unreadable, so an empty
                // list is posted. Oldest first; the screens reverse it to show the newest first.
                files?.forEach {
                    if (it.extension in imageExtensions) {
                        // Every item is created with false as its second argument.
                        imagesList.add(RecoveredModel(it.absolutePath,false))
                        imagesSize += it.length()
                        Log.d("TAG", "images recovered: >> added $imagesSize")
                    }
                }
            }.await()
            // postValue is used instead of setValue because this code runs on an IO thread, not
            // the main thread.
            mutableImages.postValue(imagesList)
        }
    }

    private val mutableVideos = MutableLiveData<ArrayList<RecoveredModel>>()
    val videos: LiveData<ArrayList<RecoveredModel>>
        get() = mutableVideos
    /**
     * Byte total of the videos from the last fetch, reset and summed the same way as imagesSize.
     */
    public var videosSize = 0L

    suspend fun fetchRecoveredVideos(context: Context) {
        withContext(Dispatchers.IO) {
            val files = Constants.recoveryDir(MediaType.VIDEO).listFiles()?.sortedBy { it.lastModified() }
            val videosList = ArrayList<RecoveredModel>()
            videosSize = 0L
            async {
                files?.forEach {
                    if (it.extension in videoExtensions) {
                        videosList.add(RecoveredModel(it.absolutePath,false))
                        videosSize += it.length()
                        Log.d("TAG", "videos recovered: >> added $videosSize")
                    }
                }
            }.await()
            mutableVideos.postValue(videosList)
        }
    }

    private val mutableAudios = MutableLiveData<ArrayList<RecoveredModel>>()
    val audios: LiveData<ArrayList<RecoveredModel>>
        get() = mutableAudios
    /**
     * Byte total of the audios from the last fetch.
     */
    public var audiosSize = 0L

    /**
     * Unlike the other two fetches, this one takes no Context.
     */
    suspend fun fetchRecoveredAudios() {
        withContext(Dispatchers.IO) {
            val files = Constants.recoveryDir(MediaType.AUDIO).listFiles()?.sortedBy { it.lastModified() }
            val audiosList = ArrayList<RecoveredModel>()
            audiosSize = 0L
            async {
                files?.forEach {
                    if (it.extension in audioExtensions) {
                        audiosList.add(RecoveredModel(it.absolutePath,false))
                        audiosSize += it.length()
                        Log.d("TAG", "audios recovered: >> added $audiosSize")
                    }
                }
            }.await()
            mutableAudios.postValue(audiosList)
        }
    }



}
