/*
 * Shows the videos found by a storage scan in a three-column grid and lets the user view, select,
 * recover (copy) or delete them. A scan starts through ScanPresenter, and its results come back in
 * showResults. scannedItems holds the scanned videos, and displayedItems holds the rows the
 * adapter shows. For a user without a purchase, displayedItems is a separate list with an ad
 * placeholder after every 12th video; otherwise it is the same list object as scannedItems. Each
 * change to scannedItems (delete, recover on the fetch_recover screen, sort) is followed by a
 * rebuild of displayedItems and a UI refresh that writes the count and total size to the screen
 * and to GCMPreferences. The nested action classes carry the steps of these flows and read and
 * write the fragment's internal fields and binding directly.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentVideosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewVideoActivity
import draderel.storageutil.library.StorageUtil
import engine.app.server.v2.Slave
import android.media.MediaScannerConnection
import com.google.android.material.progressindicator.LinearProgressIndicator
import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ScanContract.View so the presenter can hand back results through showResults, and
 * OnItemClickListener so the adapter can report taps and the start of drag selections.
 */
class VideosFragment : BaseFragment(), ScanContract.View, OnItemClickListener {
    /**
     * Opens the video viewer; the extras in its result decide whether the viewed video is
     * recovered or deleted.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: FragmentVideosBinding
    private lateinit var gcmPreferences: GCMPreferences
    /**
     * Internal, like the list and count fields below, so the nested action classes can read and
     * change it.
     */
    internal var itemAdapter: ItemAdapter? = null
    /**
     * The video last opened in the viewer. It is set by onItemClick and set back to null once that
     * video is recovered or deleted.
     */
    private var currentItem: MediaData? = null
    /**
     * Adapter position of currentItem, or -1 (the value of RecyclerView.NO_POSITION) when no video
     * is being viewed.
     */
    private var selectedPosition = -1

    private var presenter: ScanPresenter? = null
    /**
     * Every video the last scan returned, with no placeholder rows; the count shown on screen and
     * stored in the summary is this list's size.
     */
    internal var scannedItems: java.util.ArrayList<MediaData>? = null
    /**
     * Either the very same object as scannedItems or a new list with placeholders mixed in, so a
     * position in it can differ from the position of the same video in scannedItems.
     */
    internal var displayedItems: java.util.ArrayList<MediaData>? = null
    /**
     * Sum of the scanned file sizes in bytes. It is set by showResults and lowered by each file's
     * length as that file leaves the lists.
     */
    internal var totalSize = 0L
    /**
     * Copied from the size of the adapter's selectedSet after each toggle or drag range;
     * refreshViewedUi is the only place that lowers it by one.
     */
    internal var selectedCount = 0
    private var scanning = false
    private var scanCompleted = false
    private var pendingCount = 0
    /**
     * Raised by each showNewestItems call; a delayed stop request acts only if the id it captured
     * is still the latest.
     */
    private var scanId = 0
    private var dragSelectListener: DragSelectTouchListener? = null
    private var dragSelectionProcessor: DragSelectionProcessor? = null
    /**
     * Taken from the navigation argument type. The value "fetch_recover" scans the app's recovery
     * folder and makes recovered videos leave the lists.
     */
    private var sourceScreen: String? = null
    private val navArgs by NavArgsLazy(ImagesFragmentArgs::class, NavArgsProvider(this))

    private var pendingUri: Uri? = null

    /**
     * Enabled from creation, so every back press goes to unselectAll, which either clears a
     * selection or finishes the activity.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            unselectAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceScreen = navArgs.type
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the returned root is attached to the container by the
        // fragment itself.
        binding = FragmentVideosBinding.inflate(layoutInflater, null, false)
        // Registered with the view lifecycle, so the callback is removed with the view and added
        // again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        gcmPreferences = GCMPreferences(requireActivity())

        binding.run {
            // Fetches the banner view for the "VIDEOS_PAGE" placement and puts it in the banner
            // container.
            val view = AHandler.getInstance().getBannerView(requireActivity(), "VIDEOS_PAGE")
            layBanner.addView(view)
        }

        // The viewer comes back with RECOVER (recover the viewed video) or isDeleted (delete it).
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A result with no data fails both checks, so closing the viewer normally changes
            // nothing.
            if (data?.getBooleanExtra("RECOVER", false) == true) {
                binding.progressBarDelete.show()
                // The copy runs on IO; recoverViewedVideo switches to Main on its own to hide the
                // progress bar and navigate.
                lifecycleScope.launch(Dispatchers.IO) { recoverViewedVideo() }
            } else if (data?.getBooleanExtra("isDeleted", false) == true) {
                // The launched coroutine's own scope is passed in, so the rebuild of
                // displayedItems runs as a child of this job.
                lifecycleScope.launch(Dispatchers.IO) { DeleteViewedVideoAction(this@VideosFragment).run(this) }
            }
        }
        binding.run {
            rvMediaFiles
                .also {
                    // Three columns that scroll vertically.
                    it.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    itemAdapter = ItemAdapter(this@VideosFragment, requireActivity())
                    it.adapter = itemAdapter
                }

            // The processor turns the touch listener's drag ranges into updateSelection calls on
            // VideosFragmentSelectionHandler.
            dragSelectionProcessor = DragSelectionProcessor(VideosFragmentSelectionHandler(this@VideosFragment)).apply {
                mode = DragSelectionProcessor.Mode.ToggleAndUndo
            }
            dragSelectListener = DragSelectTouchListener().apply {
                selectListener = dragSelectionProcessor
            }

            dragSelectionProcessor?.mode = DragSelectionProcessor.Mode.ToggleAndUndo
            // Not null here, since it was assigned just above.
            rvMediaFiles.addOnItemTouchListener(dragSelectListener!!)

            // In selection mode the navigation icon is a close icon and this clears the selection;
            // with nothing to clear, unselectAll finishes the activity.
            toolbarToggler.setNavigationOnClickListener {
                unselectAll()
            }

            toolbarLeft.setOnClickListener {
                unselectAll()
            }

            // Deletes the video last opened in the viewer after the ad. The delete runs on IO and
            // hides this button when it is done.
            ivDeleteOne.setOnClickListener {
                lifecycleScope.launch {
                    showAd("VIDEO_PAGE", "default")
                    binding.progressBarDelete.show()
                    withContext(Dispatchers.IO) { DeleteViewedVideoAction(this@VideosFragment).run(this) }
                }
            }
            // Deletes every selected video, rebuilds the list, and leaves selection mode, in that
            // order.
            recoveredItems.setOnClickListener {
                binding.progressBarDelete.show()
                lifecycleScope.launch(Dispatchers.IO) { deleteSelectedAndRefresh(this) }
            }
            // Restores the selected rows of displayedItems after the ad; nothing happens while
            // displayedItems is null.
            toolbarRight.setOnClickListener {
                lifecycleScope.launch {
                    logEvent(requireContext(), "VIDEO_PAGE_RESTORE_CAP")
                    logEvent(requireContext(), "VIDEO_SELECT_FREE")
                    showAd("VIDEO_PAGE_28032023_N_37_RESTORE", "restore")
                    displayedItems?.let {
                        restoreSelected(it)
                    }
                }
            }

            // Rescan: the old results are emptied and displayedItems is dropped before
            // showNewestItems starts a fresh scan.
            filter.setOnClickListener {
                lifecycleScope.launch {
                    logEvent(requireContext(), "VIDEO_PAGE_RESCAN_CAP")
                    if (scannedItems != null) {
                        withContext(Dispatchers.IO) {
                            // Clears the list object in place, so anything still holding it sees
                            // it empty too, including displayedItems when that is the same object.
                            scannedItems!!.clear()
                        }

                        displayedItems = null

                    }
                    showNewestItems()
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // Tells local receivers of "Refresh_File_Observer" that this screen is closing.
        val context = context ?: return
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("Refresh_File_Observer"))
        super.onDestroy()
        scannedItems = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("TAG", "onViewCreated: ImagesFragment called >>> $sourceScreen")
        Log.d("TAG", "getDeviceAudios: >> ${displayedItems?.size} && ${scannedItems?.size}")

        // When the fragment kept both lists and only its view was rebuilt, the grid is refilled
        // from memory and no new scan starts.
        if (displayedItems != null && scannedItems != null) {

            when {
                displayedItems?.isEmpty() == true -> {
                    binding.listContainer.hide()
                    binding.noItems.show()
                    gcmPreferences.setVideosSummary("0 | ${Formatter.formatFileSize(context, 0)}")
                }
                else -> {
                    itemAdapter?.setItems(displayedItems!!)
                    binding.noItems.hide()
                    binding.listContainer.show()
                    // The count and size come from scannedItems and totalSize, so ad rows in
                    // displayedItems are not counted.
                    binding.tvPhotoSize.text = getString(
                        R.string.s_videos_6_2,
                        scannedItems?.size,
                        Formatter.formatFileSize(context, totalSize)
                    )

                    gcmPreferences.setVideosSummary(
                        "${scannedItems?.size} | ${Formatter.formatFileSize(
                            context,
                            totalSize
                        )}"
                    )
                }
            }
        } else {
            showNewestItems()
        }
    }

    private fun unselectAll() {
        // Clears the selection when there are scanned videos and at least one is selected, or when
        // selection mode is on with nothing selected. With neither, the back action finishes the
        // host activity.
        if ((scannedItems?.size ?: 0) > 0 && selectedCount > 0 || itemAdapter?.selectionMode == true) {
            Log.d("TAG", "deleteSelected: >> before == $totalSize")
            binding.progressBarDelete.show()

            lifecycleScope.launch(Dispatchers.Default) {
                UnselectAllCoroutine(this@VideosFragment).run(this)
            }
        } else {

            activity?.finish()
        }
    }

    /**
     * Each async is awaited at once. Deletion therefore finishes before the rebuild, and the
     * rebuild before the selection reset and the UI refresh on Main.
     */
    internal suspend fun deleteSelectedAndRefresh(scope: CoroutineScope) {
        val delete = scope.async { deleteSelectedFiles() }
        delete.await()
        val reload = scope.async { reloadDisplayedItems() }
        reload.await()
        Log.d("TAG", "deleteSelected: >> after == $totalSize")
        selectedCount = 0
        itemAdapter?.run {
            selectionMode = false
            clearSelection()
        }
        withContext(Dispatchers.Main) {
            refreshSelectionUi()
        }
    }

    /**
     * Walks displayedItems and removes each selected row from it and from scannedItems. The files
     * are then deleted in one batch, so Android 11 and later asks the user once for all of them.
     */
    internal fun deleteSelectedFiles() {
        val iterator = displayedItems?.iterator()
        val size = scannedItems?.size
        Log.d("TAG", "deleteSelected: >> iterator and size $size")
        val filesToDelete = mutableListOf<File>()
        while (iterator?.hasNext() == true) {
            val currentItem = iterator.next()
            if (currentItem.isSelected) {
                // Uses the iterator's own remove; removing through the list during the loop would
                // make the iterator throw ConcurrentModificationException.
                iterator.remove()
                scannedItems?.remove(currentItem)
                // The length is read before the file is deleted. Read afterwards it would be 0,
                // and totalSize would stay too high.
                totalSize -= File(currentItem.path).length()
                filesToDelete.add(File(currentItem.path))
            }
        }
        if (filesToDelete.isNotEmpty()) {
            // Skipped when nothing was selected, so no empty delete request is made.
            deleteFiles(requireContext(), filesToDelete)
        }
    }

    suspend fun loadDisplayedItems() {
        // When hasPurchased is true, displayedItems becomes scannedItems itself; otherwise
        // getListWithAds builds a new list with placeholders and assigns it.
        displayedItems = if (Slave.hasPurchased(context)) {
            scannedItems
        } else {
            getListWithAds(this, scannedItems)
        }
    }

    /**
     * The same rebuild as loadDisplayedItems, run after a delete has changed scannedItems.
     */
    internal suspend fun reloadDisplayedItems() {
        displayedItems = if (Slave.hasPurchased(context)) {
            scannedItems
        } else {
            getListWithAds(this, scannedItems)
        }
    }

    /**
     * A sortType of 0 puts the newest dateModified first; any other value puts the oldest first.
     * Each sort makes a new ArrayList, so displayedItems must be rebuilt afterwards to show the
     * new order.
     */
    fun sortScannedItems(sortType: Int) {
        if (sortType == 0) {
            scannedItems = scannedItems?.sortedByDescending { it.dateModified }?.let { ArrayList(it) }
        }
        else {
            scannedItems = scannedItems?.sortedBy { it.dateModified }?.let { ArrayList(it) }
        }
    }

    /**
     * Runs after a multi-selection delete. It shows the rebuilt rows, returns the toolbar to its
     * default look, and writes the new count and size, or shows the empty view when no videos
     * remain.
     */
    internal fun refreshSelectionUi() {
        displayedItems?.let { itemAdapter?.setItems(it) }
        binding.progressBarDelete.hide()
        showDefaultToolbar(this)
        binding.toolbarToggler.title = getString(R.string.menuVideos)
        if (scannedItems.isNullOrEmpty()) {
            binding.listContainer.hide()
            binding.noItems.show()
            binding.tvPhotoSize.text =
                getString(R.string.s_videos_6_2, 0, Formatter.formatFileSize(context, 0))
            gcmPreferences.setVideosSummary("0 | ${Formatter.formatFileSize(context, 0)}")
        } else {
            binding.tvPhotoSize.text = getString(
                R.string.s_videos_6_2,
                scannedItems?.size,
                Formatter.formatFileSize(context, totalSize)
            )
            gcmPreferences.setVideosSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
        }
    }

    /**
     * Runs after the viewed video is deleted. With a purchase, displayedItems is scannedItems
     * itself and the video is already gone, so one removal is announced at selectedPosition;
     * otherwise the list was rebuilt with new ad positions and is set whole.
     */
    internal fun refreshViewedUi() {
        if (Slave.hasPurchased(activity)) {
            itemAdapter?.notifyItemRemoved(selectedPosition)
        } else {
            displayedItems?.let { itemAdapter?.setItems(it) }
        }
        binding.progressBarDelete.hide()
        if (scannedItems?.isEmpty() == true) {
            binding.listContainer.hide()
            binding.noItems.show()
            binding.tvPhotoSize.text =
                getString(R.string.s_videos_6_2, 0, Formatter.formatFileSize(context, 0))
            gcmPreferences.setVideosSummary("0 | ${Formatter.formatFileSize(context, 0)}")
        } else {
            binding.tvPhotoSize.text = getString(
                R.string.s_videos_6_2,
                scannedItems?.size,
                Formatter.formatFileSize(context, totalSize)
            )
            gcmPreferences.setVideosSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
        }
        // If the deleted video was also selected, the count drops by one, for example from 3 to 2
        // with the title showing 2. When none remain, the toolbar goes back to its default look.
        if (selectedCount > 0 && currentItem?.isSelected == true) {
            selectedCount--
            if (selectedCount <= 0) {
                showDefaultToolbar(this)
                binding.toolbarToggler.title = getString(R.string.menuVideos)
            } else {
                binding.toolbarToggler.title =
                    getString(R.string.selected_items, selectedCount)
            }
        }
    }

    /**
     * Copies each selected row that has a path into the video recovery folder, or, with
     * returnPaths, only gathers the source paths. The rows' selection flags are cleared either
     * way. A row whose file is gone is still counted: with three selected and one missing, count
     * is 3 but only two copies are made. onComplete runs on Main.
     */
    suspend fun recoverSelected(
        returnPaths: Boolean,
        onComplete: (Int, ArrayList<String>?) -> Unit
    ) {
        var count = 0
        val paths: ArrayList<String>? = if (returnPaths) ArrayList() else null
        // The videos' recovery folder, which the recovered videos list reads (the first commit's
        // folder in the app's own files was listed by nothing).
        val recoveryDir = Constants.recoveryDir(MediaType.VIDEO)
        if (!recoveryDir.exists()) {
            recoveryDir.mkdirs()
        }

        val deletedFiles = ArrayList<File>()
        displayedItems?.iterator()?.let { iterator ->
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Rows without a path, such as the placeholders built by GetListWithAdsAction, are
                // skipped before the selection check.
                val sourcePath = item.path ?: continue
                if (item.isSelected) {
                    // The flag is cleared before the file check, so a row whose file is missing
                    // still ends up unselected.
                    item.isSelected = false
                    count++
                    val sourceFile = File(sourcePath)
                    if (sourceFile.exists()) {
                        if (returnPaths) {
                            // Only the source paths are collected; nothing is copied
                            paths?.add(sourceFile.absolutePath)
                        } else {
                            context?.let { ctx ->
                                // The count in the name keeps two copies made in the same
                                // millisecond apart (copyFile never overwrites a target).
                                val targetFile = File(recoveryDir, "Recovered_${System.currentTimeMillis()}_$count.${sourceFile.extension}")
                                val recoveredFile = copyFile(ctx, sourceFile.absolutePath, targetFile)
                                recoveredFile?.absolutePath?.let { path ->
                                    MediaScannerConnection.scanFile(ctx, arrayOf(path), null, null)
                                }
                            }
                            // On the recover screen the recovered items leave the lists
                            if (sourceScreen == "fetch_recover") {
                                iterator.remove()
                                scannedItems?.remove(item)
                                totalSize -= sourceFile.length()
                                // Source files are collected here and deleted together after the
                                // loop, once all copies are made.
                                deletedFiles.add(sourceFile)
                            }
                        }
                    }
                }
            }
        }

        if (deletedFiles.isNotEmpty()) deleteFiles(requireContext(), deletedFiles)

        // Only fetch_recover removes rows, so displayedItems is rebuilt only there.
        if (sourceScreen == "fetch_recover") {
            loadDisplayedItems()
        }
        // The selection is reset for every row, whether or not its file was copied.
        selectedCount = 0
        itemAdapter?.selectionMode = false
        itemAdapter?.clearSelection()
        // Raises VIDEO_REC_COUNT and TOTAL_REC_COUNT by this batch. (The first commit then stored
        // videos + images as the total, which dropped unseen recovered audios from it.)
        raiseRecoveredCount(count)

        withContext(Dispatchers.Main) {
            onComplete(count, paths)
        }
    }

    /**
     * Copies currentItem into the video recovery folder. The counters rise by 1 only when copyFile
     * returned a file with a non-empty path. The result screen then opens with a count of 1.
     * Nothing happens when scannedItems or currentItem is null.
     */
    suspend fun recoverViewedVideo() {
        scannedItems?.let { items ->
            currentItem?.let { item ->
                // The videos' recovery folder, which the recovered videos list reads.
                val recoveryDir = Constants.recoveryDir(MediaType.VIDEO)
                if (!recoveryDir.exists()) {
                    recoveryDir.mkdirs()
                }
                Log.d(
                    "TAG",
                    "recoverViewedVideo: >>>> ${scannedItems?.size} and path ${currentItem?.path} and pos $selectedPosition"
                )
                currentItem?.path?.let { File(it) }?.let { sourceFile ->
                    context?.let { ctx ->
                        val targetFile = File(recoveryDir, "Recovered_${System.currentTimeMillis()}.${sourceFile.extension}")
                        val recoveredFile = copyFile(ctx, sourceFile.absolutePath, targetFile)
                        val recoveredFilePath = recoveredFile?.absolutePath
                        if (recoveredFilePath != null && recoveredFilePath != "") {
                            MediaScannerConnection.scanFile(context, arrayOf(recoveredFilePath), null) { _, _ -> }
                            // Counted as new on the recovered-files hub, as a selected one is.
                            raiseRecoveredCount(1)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.progressBarDelete.hide()
                    NavHostFragment.findNavController(this@VideosFragment).navigate(
                        R.id.action_videosFragment_to_resultFragment,
                        buildResultBundle(this@VideosFragment, 1)
                    )
                }
                // Cleared only after the navigation is posted, so the viewed-video state does not
                // carry over to later clicks.
                currentItem = null
                selectedPosition = RecyclerView.NO_POSITION
            }
        }
    }

    /** Adds count to the recovered videos and to the total of new recovered files. */
    private fun raiseRecoveredCount(count: Int) {
        // Each key is read, raised and put back, and both go through the same editor and one
        // commit. A count of 0 leaves both values unchanged.
        gcmPreferences.editor.putInt("VIDEO_REC_COUNT", gcmPreferences.getVideoRecCount() + count)
        gcmPreferences.editor.putInt("TOTAL_REC_COUNT", gcmPreferences.getTotalRecCount() + count)
        gcmPreferences.editor.commit()
    }

    /**
     * Receives the user's answer to the system delete or permission request that deleteFiles
     * launched.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Approved: the files are gone, and a fresh scan rebuilds both lists from storage.
                scanCompleted = false
                showNewestItems()
            } else {
                // Declined: the files remain, so a rescan brings them back into the lists.
                scanCompleted = false
                showNewestItems()
            }
        }

    /**
     * On Android 10 (Q) and lower, each file is removed with File.delete and the method returns at
     * once.
     */
    private fun deleteFiles(context: Context, files: List<File>) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            files.forEach {
                it.delete()
            }
            return
        }

        val resolver = context.contentResolver

        // Each path is looked up in MediaStore to get its content URI. Paths with no matching row
        // are dropped by mapNotNull and not passed on.
        // Files with no MediaStore row (such as trashed files) are deleted directly.
        val imageUris = files.mapNotNull { file ->
            val projection = arrayOf(MediaStore.Video.Media._ID)
            val selection = "${MediaStore.Video.Media.DATA} = ?"
            val selectionArgs = arrayOf(file.absolutePath)
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            /**
             * Query to fetch _id column of video files using filepath
             * */
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first matching row is used.
                    val id = cursor.getLong(0)
                    ContentUris.withAppendedId(uri, id)
                } else null
            } ?: run {
                file.delete()
                null
            }
        }
        // Nothing is left for MediaStore when every file lacked a row and was deleted directly.
        if (imageUris.isEmpty()) return

        /**
         * Delete directly on Q, otherwise ask the user to confirm the deletion
         * */
        when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                try {
                    imageUris.forEach { imageUri ->
                        resolver.delete(imageUri, null, null)
                    }
                } catch (pendingException: RecoverableSecurityException) {
                    pendingUri = imageUris.last()
                    val intentSender = pendingException.userAction.actionIntent.intentSender
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                }
            }

            // Android 11 and later: one system dialog asks to delete all the URIs, and the answer
            // arrives in intentSenderLauncher, which starts a rescan.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val intentSender =
                    MediaStore.createDeleteRequest(resolver, imageUris).intentSender
                intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }
    }

    private fun restoreSelected(items: java.util.ArrayList<MediaData>) {

        // Only the selected rows are passed on; their number becomes the maximum of the dialog's
        // progress bar.
        showRestoringDialog(
            requireContext(),
            items.filter { it.isSelected }
        )
    }

    /**
     * Shows a dialog the user cannot cancel and runs recoverSelected off the main thread. It then
     * shows the recovered count against the selected count for two seconds, so 4 counted of 5
     * selected reads "4 / 5" with the bar at 4 of 5. Then it closes the dialog and hands over to
     * RecoverSelectedAction.
     */
    private fun showRestoringDialog(
        context: Context,
        selectedItems: List<MediaData>,
    ) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.DialogTheme)

        // A null root, so the dialog layout is inflated without being attached to any parent.
        val viewGroup = null
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_progress, viewGroup)

        dialogView.findViewById<TextView>(R.id.dialogTitle).text = getString(R.string.s_video_full)
        builder.setView(dialogView)
        builder.setCancelable(false)

        val dialog: AlertDialog = builder.create()
        dialog.show()

        lifecycleScope.launch {
            requireActivity().runOnUiThread {
                dialogView.findViewById<TextView>(R.id.task).text =
                    context.getString(R.string.s_274)
            }

            // The copy runs off the main thread; the dialog then shows the finished count.
            val counter = Ref.IntRef()
            withContext(Dispatchers.IO) { recoverSelected(false) { count, _ -> counter.element = count } }
            val resultList = counter.element
            dialogView.findViewById<TextView>(R.id.task).text = context.getString(R.string.s_265)
            dialogView.findViewById<LinearProgressIndicator>(R.id.progress).run {
                max = selectedItems.size
                progress = resultList
            }
            dialogView.findViewById<TextView>(R.id.percent).text = "$resultList / ${selectedItems.size}"

            delay(2000)
            dialog.dismiss()

            // The list and the default toolbar come back; the callback then opens the success
            // screen with the bundle it is handed.
            RecoverSelectedAction(this@VideosFragment, false, null, { _, bundle ->
                NavHostFragment.findNavController(this@VideosFragment).navigate(
                    R.id.action_videosFragment_to_resultFragment,
                    bundle as Bundle
                )
            }, counter).run()
        }
    }

    /**
     * Shows the spinner, arms the time limit and starts a scan; the grid is filled later when the
     * presenter calls showResults.
     */
    private fun showNewestItems() {

        scanning = false
        scanCompleted = false

        binding.run {
            progressBar.show()
        }

        // Asks the presenter to stop scanning 8 seconds after this call, unless a newer scan has
        // started by then. This callback is not cancelled if the view goes away.
        val thisScanId = ++scanId
        // If a rescan starts 3 seconds after the first scan, the first callback finds scanId 2
        // instead of 1 and does nothing. The second callback stops the scan 8 seconds after the
        // rescan.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (thisScanId == scanId) presenter?.stopScanning() },
            8000
        )

        // Results come back through showResults. In fetch_recover mode the trash watcher's folder is
        // scanned, else every storage root.
        ShowNewestItemsScan(this).run()
    }

    /**
     * Fills the grid after showResults. A null or empty result shows the empty view. Otherwise the
     * placeholder list is built off the main thread and shown, with size as the count.
     */
    private fun setScanResult(size: Int) {
        if (scannedItems.isNullOrEmpty()) {
            binding.run {
                progressBar.hide()
                listContainer.hide()
                noItems.show()
                tvPhotoSize.text = getString(R.string.s_videos_6_2, 0, Formatter.formatFileSize(context, 0))
            }
            gcmPreferences.setVideosSummary("0 | ${Formatter.formatFileSize(context, 0)}")
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                // getListWithAds also assigns displayedItems, so the rows handed to the adapter
                // and displayedItems are the same list.
                val items = getListWithAds(this@VideosFragment, scannedItems)
                withContext(Dispatchers.Main) {
                    binding.progressBar.hide()
                    items?.let { itemAdapter?.setItems(it) }
                    binding.noItems.hide()
                    binding.listContainer.show()
                    binding.tvPhotoSize.text = getString(
                        R.string.s_videos_6_2,
                        size,
                        Formatter.formatFileSize(context, totalSize)
                    )
                    gcmPreferences.setVideosSummary("$size | ${Formatter.formatFileSize(context, totalSize)}")
                }
            }
        }
    }

    /**
     * Starts a drag selection at position. If the adapter is not yet in selection mode, it is
     * switched on first and the toolbar takes its selection look: close icon, bottom bar shown,
     * rescan button hidden.
     */
    override fun onItemRemoved(position: Int) {
        if (itemAdapter?.selectionMode == false) {
            itemAdapter?.updateSelectionMode(true)

            binding.run {

                toolbarToggler.navigationIcon =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
                viewBottom.show()
                filter.hide()
                // The delete-selected button is for selection mode.
                recoveredItems.show()
            }
        }

        dragSelectListener?.startDragSelection(position)
    }

    /**
     * Outside selection mode, a tap opens the viewer for that video; in selection mode, it toggles
     * the row's selection on Main.
     */
    override fun onItemClick(position: Int, item: MediaData) {
        if (itemAdapter?.selectionMode == false) {
            logEvent(requireContext(), "VIDEO_ITEM_VIEW")
            Log.d("TAG", "deleteViewedImage: >>>> before ++ ${item.path} $position")
            // Kept so that the viewer's RECOVER or isDeleted result, or the single delete button,
            // acts on this video.
            currentItem = item
            selectedPosition = position
            binding.ivDeleteOne.show()
            // The viewer opens after the ad; it comes back with RECOVER or isDeleted.
            showAd("VIDEO_PAGE", "default") {
                activityLauncher.launch(
                    Intent(requireContext(), ViewVideoActivity::class.java)
                        .putExtra("filepath_for_View", item.path)
                        .putExtra("is_from_gallery", false)
                )
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                ItemSelectionAction(item, this@VideosFragment, position).run()
            }
        }
    }

    companion object {
        /**
         * Restores the normal toolbar: back icon, bottom bar hidden, rescan button shown,
         * delete-selected button hidden.
         */
        fun showDefaultToolbar(fragment: VideosFragment) {
            fragment.binding.run {

                toolbarToggler.navigationIcon =
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_back, null)
                viewBottom.hide()
                filter.show()
                recoveredItems.hide()
            }
        }

        fun buildResultBundle(
            fragment: VideosFragment,
            resultList: Int
        ): Bundle {
            // Packs the recovered count under "recovered_success", with "recovered_type" set to 1,
            // for the result screen.
            return Bundle().also {
                it.putInt("recovered_success", resultList)
                it.putInt("recovered_type", 1)
            }
        }

        /**
         * Rebuilds fragment.displayedItems from the scanned items with an ad row after every 12th
         * video; a paid user gets the scanned list itself.
         */
        suspend fun getListWithAds(
            fragment: VideosFragment,
            scannedItems: java.util.ArrayList<MediaData>?
        ): java.util.ArrayList<MediaData>? {
            // A null list returns at once and leaves displayedItems as it was.
            if (scannedItems == null) {
                return null
            }
            if (Slave.hasPurchased(fragment.context)) {
                // displayedItems becomes the scanned list itself, not a copy, and no placeholders
                // are added (the pieces go through displayedItems).
                fragment.displayedItems = scannedItems
                return scannedItems
            }
            // Filled in a new list, never the one a caller may still be going through.
            fragment.displayedItems = ArrayList()
            withContext(Dispatchers.Default) {
                GetListWithAdsAction(scannedItems, fragment).run()
            }
            // With 25 scanned videos this returns 27 rows: a placeholder after the 12th video and
            // another after the 24th.
            return fragment.displayedItems
        }
    }

    /**
     * Deletes the video last opened in the viewer. It removes the video from scannedItems, lowers
     * totalSize, deletes the file, rebuilds displayedItems and refreshes the UI, then clears the
     * viewed-video state. It returns early if either list or currentItem is null.
     */
    class DeleteViewedVideoAction(
        private val fragment: VideosFragment,
    ) {
        suspend fun run(scope: CoroutineScope) {

            val images = fragment.scannedItems
            val currentImage = fragment.currentItem

            if (images == null || fragment.displayedItems == null || currentImage == null) return

            Log.d(
                "TAG",
                "deleteViewedImage: >>>> ${images.size} and path ${currentImage.path} and pos ${fragment.selectedPosition}"
            )
            // Removed from scannedItems only; displayedItems picks up the change through the
            // rebuild below.
            images.remove(currentImage)

            val file = currentImage.path?.let { File(it) }
            // Read before the file is deleted, as in deleteSelectedFiles; a null path subtracts
            // nothing.
            fragment.totalSize -= file?.length() ?: 0L
            file?.let {
                fragment.deleteFiles(fragment.requireContext(), listOf(it))
            }
            scope.async { fragment.reloadDisplayedItems() }.await()

            withContext(Dispatchers.Main) {
                fragment.refreshViewedUi()
                // The single delete button goes with the item it deleted: left up, a press would find
                // no item and leave the progress bar turning.
                fragment.binding.ivDeleteOne.hide()
            }

            fragment.currentItem = null
            fragment.selectedPosition = -1

        }
    }

    /**
     * Appends to fragment.displayedItems, not to a local list, so the caller must first set
     * displayedItems to an empty list, as getListWithAds does. If displayedItems is null, nothing
     * is added.
     */
    class GetListWithAdsAction (private val list: java.util.ArrayList<MediaData>, private val fragment: VideosFragment) {

        fun run() {
            var counter = 0
            for (mediaData in list) {
                fragment.displayedItems?.add(mediaData)
                counter++
                if (counter % 12 == 0) {
                    val nativeAd = MediaData().apply {
                        path = null
                        size = 0
                        dateModified = 0
                        uri = null
                        // A row with no path and type 5; the path check in recoverSelected skips
                        // it.
                        type = 5
                    }
                    fragment.displayedItems?.add(nativeAd)
                }
            }

        }
    }

    /**
     * Flips both the item's own isSelected flag and the adapter's selected set. selectedCount is
     * then taken from the set's size, and the title is updated.
     */
    class ItemSelectionAction(  private val data: MediaData?,    private val fragment: VideosFragment,private val position: Int) {
        suspend fun run() {
            data?.let { it.isSelected = !it.isSelected }
            fragment.itemAdapter?.toggleSelection(position)
            fragment.selectedCount = fragment.itemAdapter?.selectedSet?.size ?: 0

            withContext(Dispatchers.Main) {
                SelectedCountTitleUpdater(fragment).run()

            }
        }
    }

    class SelectedCountTitleUpdater(private val fragment: VideosFragment) {

        fun run() {
            // Shows selectedCount in the toolbar through the selected_items string.
            fragment.binding.toolbarToggler.title = fragment.getString(R.string.selected_items, fragment.selectedCount)
        }
    }

    /**
     * Runs after a batch recovery has finished. It refreshes the grid and the summary and returns
     * the toolbar to its default, then calls callback. The callback gets selectedItems when
     * useSelection is true and the list is not empty, otherwise null. Either way it also gets a
     * bundle with counter's value.
     */
    class RecoverSelectedAction(
        private val fragment: VideosFragment,
        private val useSelection: Boolean,
        private val selectedItems: ArrayList<MediaData>?,
        private val callback: (Collection<MediaData>?, Any) -> Unit,
        private val counter: Ref.IntRef,
    ) {
        fun run() {

            // In fetch_recover mode, rows were removed and the list rebuilt, so the adapter is
            // given the new list. Elsewhere only the selection flags changed, and a full redraw is
            // enough.
            if (fragment.sourceScreen == "fetch_recover") {
                fragment.displayedItems?.let { fragment.itemAdapter?.setItems(it) }
            } else {
                fragment.itemAdapter?.notifyDataSetChanged()
            }
            fragment.binding.apply {
                progressBarDelete.hide()
                showDefaultToolbar(fragment)
                toolbarToggler.title = fragment.getString(R.string.select_media)
                fragment.scannedItems.let {
                    if (!it.isNullOrEmpty()) {
                        tvPhotoSize.text = fragment.getString(R.string.s_videos_6_2, it.size, Formatter.formatFileSize(
                            fragment.context,
                            fragment.totalSize
                        ))
                        fragment.gcmPreferences.setVideosSummary("${it.size} | ${Formatter.formatFileSize(fragment.context, fragment.totalSize)}")
                    } else {
                        listContainer.hide()
                        noItems.show()
                        tvPhotoSize.text = fragment.getString(R.string.s_videos_6_2, 0, Formatter.formatFileSize(fragment.context, 0))
                        fragment.gcmPreferences.setVideosSummary("${0} | ${Formatter.formatFileSize(fragment.context, 0)}")
                    }
                }
            }
            if (useSelection && !selectedItems.isNullOrEmpty()) {
                callback(selectedItems, buildResultBundle(fragment, counter.element))
            } else {
                callback(null, buildResultBundle(fragment, counter.element))
            }


        }
    }

    class ScanCompletedAction(private val fragment: VideosFragment) {
        /**
         * Moves to Main; ScanCompletedUiUpdater then fills the grid with a count of 0 only while
         * scanning is true.
         */
        suspend fun run() {
            withContext(Dispatchers.Main) {
                ScanCompletedUiUpdater(fragment).run()
            }
        }
    }

    class ScanCompletedUiUpdater( private val fragment: VideosFragment) {

        fun run() {
            Log.d("TAG", "onScanCompleted: images >> updating")
            if (fragment.scanning) {
                fragment.setScanResult(0)
            }
        }
    }

    class ScanResultCoroutine(
        private val scanMode: Int,
        private val fragment: VideosFragment
    ) {

        /**
         * Sorts scannedItems by scanMode and rebuilds displayedItems. Then, on Main, it shows the
         * list from the top and stores the count and size summary.
         */
        suspend operator fun invoke(scope: CoroutineScope) {

            // The sort must finish first, because the rebuild copies the order of scannedItems.
            scope.async { fragment.sortScannedItems(scanMode) }.await()

            scope.async { fragment.loadDisplayedItems() }.await()

            withContext(Dispatchers.Main) {

                val binding = fragment.binding

                binding.progressBar.hide()

                // Jumps to the top so the first rows of the new order are in view.
                binding.rvMediaFiles.scrollToPosition(0)

                fragment.displayedItems?.let {
                    fragment.itemAdapter?.setItems(it)
                }

                binding.tvPhotoSize.text =
                    fragment.activity?.getString(
                        R.string.s_videos_6_2,
                        fragment.scannedItems?.size,
                        Formatter.formatFileSize(fragment.context, fragment.totalSize)
                    )

                binding.listContainer.show()
                binding.noItems.hide()

                val gcmPreferences = fragment.gcmPreferences
                val imageCount = fragment.scannedItems?.size
                // Nothing is stored once the fragment is detached
                val context = fragment.context ?: return@withContext
                val imageSize = Formatter.formatFileSize(context, fragment.totalSize)

                gcmPreferences.setVideosSummary("$imageCount | $imageSize")
            }
        }
    }

    class ShowNewestItemsScan(private val fragment: VideosFragment) {

        fun run() {
            // A new ScanPresenter is made for every scan, and it replaces the one the
            // showNewestItems timeout will stop.
            fragment.presenter = ScanPresenter(fragment)
            val storagePaths: Array<String>?
            when {
                (fragment.sourceScreen == "fetch_recover") -> {
                    // For fetch_recover, the presenter gets the names, not the full paths, of the
                    // entries in the app's "All Files Recovery" folder, plus the folder itself.
                    // The paths are null when the folder or its listing is unavailable.
                    val dir = fragment.activity?.getExternalFilesDir("All Files Recovery")
                    val files = dir?.listFiles()
                    storagePaths = if (fragment.activity != null && dir != null && files != null) {
                        files.map {
                            it.name
                        }.toTypedArray()
                    } else {
                        null
                    }
                    fragment.presenter?.startScan(
                        storagePaths,
                        AppUtils.SCAN_TYPE.SCAN_VIDEOS,
                        fragment.activity?.getExternalFilesDir("All Files Recovery")
                    )
                }
                else -> {
                    // Otherwise every storage directory that StorageUtil reports is scanned, with
                    // no folder argument.
                    storagePaths = StorageUtil.getStorageDirectories(fragment.context)
                    fragment.presenter?.startScan(
                        storagePaths,
                        AppUtils.SCAN_TYPE.SCAN_VIDEOS,
                        null
                    )
                }
            }

        }
    }

    internal class UnselectAllUiUpdate(
        private val fragment: VideosFragment
    ) {

        /**
         * Redraws every row, returns the toolbar to its default look, and shows the empty view
         * when displayedItems is empty; otherwise it shows the scanned count and size. A null
         * displayedItems takes the second branch.
         */
        fun run() {
            fragment.itemAdapter?.notifyDataSetChanged()
            val binding = fragment.binding

            binding.progressBarDelete.hide()
            showDefaultToolbar(fragment)
            fragment.binding.toolbarToggler.title = fragment.getString(R.string.dd_videos_unselected_title)

            val displayedItems = fragment.displayedItems
            val emptyView = binding.tvPhotoSize
            if (displayedItems != null && displayedItems.size == 0) {
                binding.listContainer.hide()
                binding.noItems.show()
                emptyView.text = fragment.getString(
                    R.string.s_videos_6_2,
                    0,
                    Formatter.formatFileSize(fragment.context, 0)
                )
                fragment.gcmPreferences.setVideosSummary(
                    "0 | " + Formatter.formatFileSize(fragment.context, 0)
                )
            } else {
                emptyView.text = fragment.getString(
                    R.string.s_videos_6_2,
                    fragment.scannedItems?.size,
                    Formatter.formatFileSize(fragment.context, fragment.totalSize)
                )
                // Stored as "<count> | <formatted size>"
                fragment.gcmPreferences.setVideosSummary(
                    fragment.scannedItems?.size.toString() + " | " +
                    Formatter.formatFileSize(fragment.context, fragment.totalSize)
                )
            }
        }
    }

    /**
     * Connects DragSelectionProcessor to the adapter's selected set. Reads come straight from the
     * set, and each range update is applied on Main, with selectedCount copied from the set
     * afterwards.
     */
    class VideosFragmentSelectionHandler(private val fragment: VideosFragment) :
        DragSelectionProcessor.ISelectionHandler {

        override fun getSelection(): Set<Int> = fragment.itemAdapter?.selectedSet ?: emptySet()

        override fun isSelected(index: Int): Boolean = fragment.itemAdapter?.selectedSet?.contains(index) == true

        override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
            // A range past the last row is ignored: selectRange would read past the list.
            if (end >= (fragment.itemAdapter?.itemCount ?: 0)) return
            Log.d("TAG", "selection: >> $start and $end ")
            // The range is selected on the main thread, and the toolbar title is then set on Main.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.itemAdapter?.selectRange(start, end, isSelected)
                fragment.selectedCount = fragment.itemAdapter?.selectedSet?.size ?: 0
                withContext(Dispatchers.Main) {
                    fragment.binding.apply {
                        toolbarToggler.title = fragment.getString(R.string.selected_items, fragment.selectedCount)
                    }
                }
            }
        }

    }

    /**
     * Called by the presenter with the scanned videos and their total size. It does nothing once
     * the fragment has no context. Otherwise it stores the list and size, and setScanResult runs
     * on Main with the item count.
     */
    override fun showResults(totalSize: Long, items: java.util.ArrayList<MediaData>) {
        if (context != null) {
            scanCompleted = true
            scannedItems = items
            this@VideosFragment.totalSize = totalSize
            lifecycleScope.launch(Dispatchers.IO) {
                val size = scannedItems?.size ?: 0
                withContext(Dispatchers.Main) {
                    setScanResult(size)
                }
            }
        }
    }
}
