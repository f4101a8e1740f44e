/*
 * Shows the files kept in the app's "All Files Recovery" external files folder as image, video and
 * audio lists plus one combined list, each bound to its own RecyclerView. loadData rebuilds all
 * four lists each time the fragment resumes. Tapping an item in a typed list opens a preview
 * activity with that list and the item's position. Tapping an item in the combined list opens an
 * action sheet. Its recover and delete choices work through the shared selectedItem field:
 * recovery copies the file to a public folder, has the media scanner index it, then calls
 * deletedFile, which drops the item from its lists and refreshes the adapter and count.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentRecentFileDeletedBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecentFileDeletedData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.RecentFileDeleteAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.audioExtensions
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.imageExtensions
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.videoExtensions

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentFileDeletedFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later use goes through a safe call,
     * so coroutines that finish after the view is gone skip the UI work.
     */
    private var binding: FragmentRecentFileDeletedBinding? = null
    /**
     * The four lists are vals that are only cleared and refilled, never reassigned, so the same
     * list objects passed to the adapters stay in use.
     */
    private val imageList = arrayListOf<RecentFileDeletedData>()
    private val videoList = arrayListOf<RecentFileDeletedData>()
    private val audioList = arrayListOf<RecentFileDeletedData>()
    private val allList = arrayListOf<RecentFileDeletedData>()
    /**
     * The adapters are lazy because they read scanListener and refreshListener, which are declared
     * further down. They are first touched in onViewCreated, after every property initializer has
     * run.
     */
    private val imageAdapter by lazy {
        RecentFileDeleteAdapter(
            imageList,
            scanListener
        ) {}
    }
    private val videoAdapter by lazy {
        RecentFileDeleteAdapter(
            videoList,
            scanListener
        ) {}
    }
    private val audioAdapter by lazy {
        RecentFileDeleteAdapter(
            audioList,
            scanListener
        ) {}
    }
    private val allAdapter by lazy {
        RecentFileDeleteAdapter(
            allList,
            refreshListener
        ) {}
    }
    /**
     * Keeps the item as selectedItem and passes its position within the list of its own media
     * type. A type other than the three falls back to position 0 with the image list.
     */
    private val scanListener = { selectedItem: RecentFileDeletedData ->
        run {
            this@RecentFileDeletedFragment.selectedItem = selectedItem
            val index = when (selectedItem.mediaType) {
                MediaType.IMAGE -> imageList.indexOf(selectedItem)
                MediaType.VIDEO -> videoList.indexOf(selectedItem)
                MediaType.AUDIO -> audioList.indexOf(selectedItem)
                else -> 0
            }
            startActivity(
                Intent(
                    requireActivity(),
                    AllFilesRecoverPreviewActivity::class.java
                ).apply {
                    // The whole typed list is sent, not just the tapped item, so the preview can
                    // move between neighbours starting from "position".
                    putParcelableArrayListExtra(
                        "africa_data",
                        when (selectedItem.mediaType) {
                            MediaType.IMAGE -> imageList
                            MediaType.VIDEO -> videoList
                            MediaType.AUDIO -> audioList
                            else -> imageList
                        }
                    )
                    putExtra("position", index)
                    putExtra("fileFrom", "RecentFileDeletedFragment")
                }
            )
        }
    }
    /**
     * Used only by the combined list. Choice 1 recovers the item and choice 4 deletes it; the
     * other choices do nothing.
     */
    private val refreshListener = { selectedItem: RecentFileDeletedData ->
        run {
            // selectedItem is set only inside the chosen branch, so opening the sheet and
            // dismissing it leaves the previous selection untouched.
            val actionSheet = DeleteOptionBottomSheet(requireActivity()) {
                when (it) {
                    1 -> {
                        // Like delete, recover works from selectedItem.
                        this@RecentFileDeletedFragment.selectedItem = selectedItem
                        recoverDeletedFile()
                    }

                    2 -> {}

                    3 -> {
                    }

                    4 -> {
                        this@RecentFileDeletedFragment.selectedItem = selectedItem
                        deletedFile()
                    }
                }
            }
            actionSheet.show()
        }
    }
    /**
     * Shared by the listeners, recoverDeletedFile and deletedFile. The coroutines read it when
     * they run, so they act on whichever item was assigned last.
     */
    private var selectedItem: RecentFileDeletedData? = null
    private var preferences: GCMPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created only once per fragment instance, so it survives the view being rebuilt.
        if (preferences == null)
            preferences = GCMPreferences(context)
        val fragmentBinding = FragmentRecentFileDeletedBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means files changed while the preview activity was open show
        // up when the user returns.
        loadData()

        binding?.primaryActionLayout?.setOnClickListener {

        }
        binding?.secondaryActionLayout?.setOnClickListener {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.imageRecyclerView.adapter = imageAdapter
            it.videoRecyclerView.adapter = videoAdapter
            it.audioRecyclerView.adapter = audioAdapter
            it.allRecyclerView.adapter = allAdapter
        }
        // Both containers get a banner for the same placement key.
        binding?.nativeAdContainer?.addView(
            AHandler.getInstance().getBannerView(
                activity, "RECENT_FILE_DELETED_PAGE"
            )
        )
        binding?.admobAdContainer?.addView(
            AHandler.getInstance().getBannerView(
                activity, "RECENT_FILE_DELETED_PAGE"
            )
        )
        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    // Lists the recovered files of the app folder, newest last entry first, grouped by media type
    private fun loadData() {
        // Each reload clears all four lists first, so entries from an earlier pass never pile up.
        // If the folder or activity is unavailable, files is null and every list stays empty.
        lifecycleScope.launch(Dispatchers.Main) {
            // The folder is listed on IO before the lists are touched, so they are cleared, refilled
            // and notified on Main with no suspension in between.
            val files = withContext(Dispatchers.IO) { activity?.getExternalFilesDir("All Files Recovery")?.listFiles()?.reversed() }
            imageList.clear()
            videoList.clear()
            audioList.clear()
            allList.clear()
            // A file whose extension is in none of the three sets is skipped and appears in no
            // list, the combined one included. The extension is compared as returned, for example
            // "jpg" for "a.jpg", with no case change.
            files
                ?.forEach { file ->
                    if (imageExtensions.contains(file.extension)) {
                        imageList.add(
                            RecentFileDeletedData(
                                mediaThumbnail = file.absolutePath,
                                filePath = file.absolutePath,
                                mediaType = MediaType.IMAGE
                            )
                        )
                    } else if (videoExtensions.contains(file.extension)) {
                        videoList.add(
                            RecentFileDeletedData(
                                mediaThumbnail = file.absolutePath,
                                filePath = file.absolutePath,
                                mediaType = MediaType.VIDEO
                            )
                        )
                    } else if (audioExtensions.contains(file.extension)) {
                        audioList.add(
                            RecentFileDeletedData(
                                mediaThumbnail = file.absolutePath,
                                filePath = file.absolutePath,
                                mediaType = MediaType.AUDIO
                            )
                        )
                    }
                }
            // The combined list is ordered as all images, then all videos, then all audios, not by
            // the order of the folder listing.
            allList.addAll(imageList + videoList + audioList)
            // Every adapter is notified before the counts are set, so the counts match the lists
            // just shown.
            withContext(Dispatchers.Main) {
                allAdapter.notifyDataSetChanged()
                imageAdapter.notifyDataSetChanged()
                videoAdapter.notifyDataSetChanged()
                audioAdapter.notifyDataSetChanged()
                binding?.imageCountText?.setCountText(imageList.size, getString(R.string.images))
                binding?.videoCountText?.setCountText(videoList.size, getString(R.string.videos))
                binding?.audioCountText?.setCountText(audioList.size, getString(R.string.audios))
            }
        }
    }

    // Copies the selected file to a public folder for its media type, then removes the original
    private fun recoverDeletedFile() {
        // Runs on IO because it creates folders, copies the file and deletes the original.
        lifecycleScope.launch(Dispatchers.IO) {
            // The target is a subfolder of the public external storage root. For example, a video
            // goes to "All File Recovery/Videos" under that root.
            val folderPath = when (selectedItem?.mediaType) {
                MediaType.IMAGE -> "All File Recovery/Images"
                MediaType.VIDEO -> "All File Recovery/Videos"
                MediaType.AUDIO -> "All File Recovery/Audios"
                else -> "All File Recovery"
            }

            val rootDir = Environment.getExternalStorageDirectory()
            val folderDir = File(rootDir, folderPath)
            if (!folderDir.exists()) {
                // The result of mkdirs is not checked; if it fails, the copy below is what fails.
                folderDir.mkdirs()
            }

            selectedItem?.filePath?.let {
                val selected = File(it)
                // The copy's name is built from the current time in milliseconds plus the original
                // extension, for example "Recovered_1700000000000.mp4". This keeps repeated
                // recoveries of one file from overwriting each other. With no context attached,
                // recoverFile stays null.
                val recoverFile = context?.let { ctx -> copyFile(
                    ctx, selected.absolutePath, File(
                        folderDir, "Recovered_${System.currentTimeMillis()}.${
                            selected
                                .extension
                        }"
                    )
                ) }
                // The original is deleted only once the copy returned a non-empty path, so a
                // failed copy leaves the source in place.
                if (recoverFile?.absolutePath != null && recoverFile.absolutePath != "") {
                    // The media scanner is asked to index the new file so other apps can find it;
                    // the completion callback is ignored.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(recoverFile.absolutePath),
                        null
                    ) { _, _ -> }

                    deletedFile()
                }
            }
        }
    }

    /**
     * Deletes the file behind selectedItem and, only if the delete succeeds, removes the item from
     * the combined list and from the list of its media type.
     */
    private fun deletedFile() {
        lifecycleScope.launch(Dispatchers.IO) {
            selectedItem?.filePath?.let {
                val deletedFile = File(it)
                val exists = deletedFile.exists()
                Log.d(
                    "RecentFileDeletedFragment",
                    "deletedFile A15 : $exists ${selectedItem?.mediaType}"
                )
                // The item is removed from the lists only after delete() returns true. A file that
                // is already gone, or cannot be deleted, stays listed until the next loadData.
                if (deletedFile.exists() && deletedFile.delete()) {
                    allList.remove(selectedItem)
                    // Adapters and views are touched only on Main, so each refresh is posted there
                    // from this IO coroutine.
                    lifecycleScope.launch(Dispatchers.Main) { allAdapter.notifyDataSetChanged() }
                    // The three type checks are independent ifs. At most one matches, because
                    // mediaType holds a single value.
                    if (selectedItem?.mediaType == MediaType.IMAGE) {
                        imageList.remove(selectedItem)
                        removeImagesItem()
                    }
                    if (selectedItem?.mediaType == MediaType.VIDEO) {
                        videoList.remove(selectedItem)
                        removeVideosItem()
                    }
                    if (selectedItem?.mediaType == MediaType.AUDIO) {
                        audioList.remove(selectedItem)
                        removeAudiosItem()
                    }
                }
            }
        }
    }

    /**
     * Refreshes the image adapter and its count after a removal. The video and audio versions
     * below do the same for their own lists.
     */
    private fun removeImagesItem() {
        lifecycleScope.launch(Dispatchers.Main) {
            imageAdapter.notifyDataSetChanged()
            binding?.imageCountText?.setCountText(imageList.size, getString(R.string.images))
        }
    }

    private fun removeVideosItem() {
        lifecycleScope.launch(Dispatchers.Main) {
            videoAdapter.notifyDataSetChanged()
            binding?.videoCountText?.setCountText(videoList.size, getString(R.string.videos))
        }
    }

    private fun removeAudiosItem() {
        lifecycleScope.launch(Dispatchers.Main) {
            audioAdapter.notifyDataSetChanged()
            binding?.audioCountText?.setCountText(audioList.size, getString(R.string.audios))
        }
    }

    // Shows the count highlighted, followed by the label
    private fun AppCompatTextView.setCountText(count: Int, label: String) {
        // For a count of 12 and label L, the text becomes "12 L" with only "12" coloured.
        val builder = SpannableStringBuilder()
        builder.append(
            count.toString(),
            ForegroundColorSpan(Color.parseColor("#137DC2")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // EXCLUSIVE_EXCLUSIVE keeps the colour span from stretching over text appended at its end,
        // so the label keeps the default colour.
        builder.append(" $label")
        text = builder
    }

    private val recoverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->

        }

}
