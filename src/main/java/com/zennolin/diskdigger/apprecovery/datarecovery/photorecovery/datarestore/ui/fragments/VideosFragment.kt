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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentVideosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.gone
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.visible
import com.google.android.material.progressindicator.LinearProgressIndicator
import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.fcm.GCMPreferences
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the scanned videos and lets the user select them, restore them, or delete a single one or
 * the selected ones. A rescan can be started from here.
 */
class VideosFragment : BaseFragment(), ScanContract.View, OnItemClickListener {
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: FragmentVideosBinding
    private lateinit var gcmPreferences: GCMPreferences
    private var itemAdapter: ItemAdapter? = null
    private var currentItem: MediaData? = null
    private var selectedPosition = -1

    private var presenter: ScanContract.Presenter? = null
    private var scannedItems: java.util.ArrayList<MediaData>? = null
    private var displayedItems: java.util.ArrayList<MediaData>? = null
    private var totalSize = 0L
    private var selectedCount = 0
    private var scanning = false
    private var scanCompleted = false
    private var pendingCount = 0
    private var dragSelectListener: DragSelectTouchListener? = null
    private var dragSelectionProcessor: DragSelectionProcessor? = null
    private var sourceScreen: String? = null
    private val navArgs by navArgs<ImagesFragmentArgs>()

    private var pendingUri: Uri? = null

    /**
     * Stays enabled for the whole view lifetime, so back always goes through unselectAll. That
     * call clears the selection if there is one and finishes the activity otherwise.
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
        binding = FragmentVideosBinding.inflate(layoutInflater, null, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        gcmPreferences = GCMPreferences(requireActivity())

        binding.run {
            val view = AHandler.getInstance().getBannerView(requireActivity(), "VIDEOS_PAGE")
            layBanner.addView(view)
        }

        // Reruns deleteSelected whatever result code comes back. The items are still selected at
        // that point.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            scanCompleted = false
            deleteSelected()
        }

        binding.run {
            rvMediaFiles
                .also {
                    it.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    itemAdapter = ItemAdapter(this@VideosFragment, activity)
                    it.adapter = itemAdapter
                }

            // Drag selection calls back into isSelected, which is this fragment's override.
            dragSelectionProcessor = DragSelectionProcessor(::isSelected).apply {
                mode = DragSelectionProcessor.Mode.ToggleAndUndo
            }

            dragSelectListener = DragSelectTouchListener().apply {
                selectListener = dragSelectionProcessor
            }

            dragSelectionProcessor?.mode = DragSelectionProcessor.Mode.ToggleAndUndo
            rvMediaFiles.addOnItemTouchListener(dragSelectListener!!)

            toolbarToggler.setNavigationOnClickListener {
                unselectAll()
            }

            toolbarLeft.setOnClickListener {
                unselectAll()
            }

            ivDeleteOne.setOnClickListener {
                lifecycleScope.launch {
                    showAd("VIDEO_PAGE", "default")
                    currentItem?.let {
                        onItemRemoved(selectedPosition)
                        itemAdapter?.onItemRemove(it, requireContext())
                    }
                }
            }

            recoveredItems.setOnClickListener {
                itemAdapter?.list?.filter { it.isSelected }?.let { list ->
                    itemAdapter?.deleteSelected(list, requireContext())
                }
            }

            toolbarRight.setOnClickListener {
                lifecycleScope.launch {
                    logAnalyticsEvent("VIDEO_PAGE_RESTORE_CAP")
                    logAnalyticsEvent("VIDEO_SELECT_FREE")
                    showAd("VIDEO_PAGE_28032023_N_37_RESTORE", "restore")
                    scannedItems?.let {
                        restoreSelected(it)
                    }
                }
            }

            // Rescan: the scanned list is emptied and displayedItems dropped, so getListWithAds
            // builds a fresh list.
            filter.setOnClickListener {
                lifecycleScope.launch {
                    logAnalyticsEvent("VIDEO_PAGE_RESCAN_CAP")
                    if (scannedItems != null) {
                        withContext(Dispatchers.IO) {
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
        val context = context ?: return
        // Sent before super.onDestroy while the fragment still has a context.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("Refresh_File_Observer"))
        super.onDestroy()
        scannedItems = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("TAG", "onViewCreated: ImagesFragment called >>> $sourceScreen")
        Log.d("TAG", "getDeviceAudios: >> ${displayedItems?.size} && ${scannedItems?.size}")

        // The list fields are instance fields, so they outlive a recreated view. When both are
        // set, the old result is shown again instead of scanning.
        if (displayedItems != null && scannedItems != null) {

            when {
                displayedItems?.isEmpty() == true -> {
                    binding.listContainer.gone()
                    binding.noItems.visible()
                    // Stored as "count | formatted size", the same shape as the non-empty branch.
                    gcmPreferences.setVideoScanInfo("0 | ${Formatter.formatFileSize(context, 0)}")
                }
                else -> {
                    itemAdapter?.setItems(displayedItems!!)
                    binding.noItems.gone()
                    binding.listContainer.visible()
                    binding.tvPhotoSize.text = getString(
                        R.string.s_videos_6_2,
                        scannedItems?.size,
                        Formatter.formatFileSize(context, totalSize)
                    )

                    gcmPreferences.setVideoScanInfo(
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
        // && binds tighter than ||, so this reads as (items exist and selectedCount > 0) or
        // selection mode is on.
        if ((scannedItems?.size ?: 0) > 0 && selectedCount > 0 || itemAdapter?.selectionMode == true) {
            Log.d("TAG", "deleteSelected: >> before == $totalSize")
            binding.progressBarDelete.visible()

            lifecycleScope.launch(Dispatchers.Default) {
                itemAdapter?.list
                    ?.filter { it.isSelected }
                    ?.forEach {
                        it.isSelected = false
                        // totalSize drops by each deselected item's size. The !! throws if an item
                        // has no audio.
                        totalSize -= it.audio?.size!!
                    }

                withContext(Dispatchers.Main) {
                    itemAdapter?.apply {
                        selectionMode = false
                        notifyDataSetChanged()
                    }
                    showDefaultToolbar(this@VideosFragment)
                    binding.progressBarDelete.gone()
                }
            }
        } else {

            activity?.finish()
        }
    }

    /**
     * Maps every selected item to its file. The !! throws for an item without audio.
     */
    private fun deleteSelected() {

        itemAdapter?.list
            ?.filter { it.isSelected }?.let { items ->
                deleteFiles(requireContext(), items.map { it.audio!!.file })
            }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created.
     * registerForActivityResult must be called before the STARTED state.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                scanCompleted = false
                deleteSelected()
            }
        }

    private fun deleteFiles(context: Context, files: List<File>) {
        // Up to and including Q, files are removed directly through File.delete. Its boolean
        // result is not checked.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            files.forEach {
                it.delete()
            }
            return
        }

        val resolver = context.contentResolver

        // Each path is looked up in MediaStore to get its content URI. Paths with no matching row
        // are dropped by mapNotNull and not passed on.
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
                    // Column 0 is _ID because the projection holds only that column.
                    val id = cursor.getLong(0)
                    ContentUris.withAppendedId(uri, id)
                } else null
            }
        }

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

            // On R and later the system shows its own confirmation for the whole batch. The
            // outcome arrives in intentSenderLauncher.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val intentSender =
                    MediaStore.createDeleteRequest(resolver, imageUris).intentSender
                intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }
    }

    private fun restoreSelected(items: java.util.ArrayList<MediaData>) {

        showRestoringDialog(
            requireContext(),
            items.filter { it.isSelected }
        )
    }

    private fun showRestoringDialog(
        context: Context,
        selectedItems: List<MediaData>,
    ) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.DialogTheme)

        // No parent, so the dialog supplies the container when it is shown.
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

            // restoreVideos runs off the main thread and its progress callback does too. Every
            // view change is therefore posted with runOnUiThread.
            val resultList = withContext(Dispatchers.Default) {
                restoreVideos(requireContext(), selectedItems) { current, total ->
                    if (current == total) {
                        requireActivity().runOnUiThread {
                            dialogView.findViewById<TextView>(R.id.task).text =
                                context.getString(R.string.s_265)
                            dialogView.findViewById<LinearProgressIndicator>(R.id.progress).run {
                                max = current
                                progress = current
                            }
                            dialogView.findViewById<TextView>(R.id.percent).text =
                                "$current / $total"
                        }
                        // Skips the incremental update below for the final step.
                        return@restoreVideos
                    }

                    requireActivity().runOnUiThread {
                        dialogView.findViewById<LinearProgressIndicator>(R.id.progress).run {
                            setProgress(current, true)
                        }
                        dialogView.findViewById<TextView>(R.id.percent).text =
                            "$current / $total"
                    }
                }
            }

            // Keeps the finished dialog on screen for 2 seconds before leaving.
            delay(2000)
            dialog.dismiss()

            // The Int returned by restoreVideos travels to the success screen inside the
            // serialized bundle.
            findNavController().doNavigate(
                VideosFragmentDirections.actionVideosFragmentToRestoreSuccessFragment(
                    buildResultBundle(
                        this@VideosFragment,
                        resultList
                    ).serialize()
                )
            )
        }
    }

    private fun showNewestItems() {

        scanning = false
        scanCompleted = false

        binding.run {
            progressBar.visible()
        }

        // Asks the presenter to stop scanning 8 seconds after this call. This callback is not
        // cancelled if the view goes away.
        Handler(Looper.getMainLooper()).postDelayed(
            { presenter?.stopScanning() },
            8000
        )

        // The device query runs on IO. Results come back through onScanCompleted.
        lifecycleScope.launch(Dispatchers.IO) {
            presenter?.getDeviceVideos(requireContext())
        }
    }

    /**
     * size is only used for the header text. The empty check reads scannedItems itself.
     */
    private fun setScanResult(size: Int) {
        if (scannedItems.isNullOrEmpty()) {
            binding.run {
                progressBar.gone()
                listContainer.gone()
                noItems.visible()
            }
        } else {
            // Building the list with ad rows happens off the main thread. Only the view updates
            // switch back.
            lifecycleScope.launch(Dispatchers.Default) {
                val items = getListWithAds(this@VideosFragment, scannedItems)
                withContext(Dispatchers.Main) {
                    binding.progressBar.gone()
                    items?.let { itemAdapter?.setItems(it) }
                    binding.noItems.gone()
                    binding.listContainer.visible()
                    binding.tvPhotoSize.text = getString(
                        R.string.s_videos_6_2,
                        size,
                        Formatter.formatFileSize(context, totalSize)
                    )
                }
            }
        }
    }

    /**
     * The first call switches the adapter into selection mode and swaps in the selection toolbar.
     * Every call then starts a drag selection at the touched position.
     */
    override fun isSelected(position: Int) {
        if (itemAdapter?.selectionMode == false) {
            itemAdapter?.apply {
                selectionMode = true
                notifyDataSetChanged()
            }

            binding.run {

                toolbarToggler.navigationIcon =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
                viewBottom.visible()
                filter.gone()
                recoveredItems.gone()
            }
        }

        dragSelectListener?.startDragSelection(position)
    }

    /**
     * Outside selection mode the item and position are remembered for the single delete button.
     * Inside it the item's flag is flipped and only that row is redrawn.
     */
    override fun onItemClick(position: Int, item: MediaData) {
        if (itemAdapter?.selectionMode == false) {
            logAnalyticsEvent("VIDEO_ITEM_VIEW")
            Log.d("TAG", "deleteViewedImage: >>>> before ++ ${item.path} $position")
            activity?.runOnUiThread {
                currentItem = item
                selectedPosition = position
                binding.ivDeleteOne.visible()
            }
            showAd("VIDEO_PAGE", "default")
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                item.isSelected = !item.isSelected
                withContext(Dispatchers.Main) {
                    itemAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it reaches the views through the passed fragment.
         */
        fun showDefaultToolbar(fragment: VideosFragment) {
            fragment.binding.run {

                toolbarToggler.navigationIcon =
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_back, null)
                viewBottom.gone()
                filter.visible()
                recoveredItems.visible()
            }
        }

        fun buildResultBundle(
            fragment: VideosFragment,
            resultList: Int
        ): Bundle {
            return Bundle().also {
                it.putInt("recovered_success", resultList)
                // recovered_success carries the count from restoreVideos. recovered_type is a
                // fixed value for this screen.
                it.putInt("recovered_type", 1)
            }
        }

        /**
         * Rebuilds fragment.displayedItems from the scanned items, in blocks whose size comes from
         * AdPreferences. While an internal ad is available, a placeholder MediaData(null, null,
         * currentItem) goes before each full block. Example with block size 3 and 7 items: ad, 1,
         * 2, 3, ad, 4, 5, 6, then 7 with no placeholder.
         */
        suspend fun getListWithAds(
            fragment: VideosFragment,
            scannedItems: java.util.ArrayList<MediaData>?
        ): java.util.ArrayList<MediaData>? {

            if (scannedItems == null) {
                return null
            }

            // Reuses the existing list when there is one and creates it otherwise.
            fragment.displayedItems?.clear() ?: let { fragment.displayedItems = ArrayList() }

            withContext(Dispatchers.Default) {
                val tempListForAds = mutableListOf<MediaData>()
                var countItem = 0

                if (!AdPreferences.getBoolean(PrefManager.ITEM_PER_AD.type, IC)) {
                    if (AHandler.getInstance().isInternetAvailable(fragment.requireContext())) {
                        scannedItems.forEach {

                            // Checked per item, but the block counter is shared with the else
                            // branch.
                            if (AHandler.getInstance().isInternalAdAvailable(fragment.requireContext())) {
                                tempListForAds.add(it)
                                countItem++
                                if (countItem == AdPreferences.getInt(
                                        PrefManager.ITEM_PER_AD.type,
                                        SC_FIFETY
                                    )
                                ) {
                                    fragment.displayedItems?.add(
                                        MediaData(null, null, fragment.currentItem)
                                    )
                                    fragment.displayedItems?.addAll(tempListForAds)
                                    tempListForAds.clear()
                                    countItem = 0
                                }
                            } else {
                                tempListForAds.add(it)
                                countItem++
                                if (countItem == AdPreferences.getInt(PrefManager.ITEM_PER_AD.type, SC_FOURTY)) {
                                    fragment.displayedItems?.addAll(tempListForAds)
                                    tempListForAds.clear()
                                    countItem = 0
                                }
                            }
                        }
                    } else {
                        scannedItems.forEach {
                            tempListForAds.add(it)
                            countItem++
                            if (countItem == AdPreferences.getInt(PrefManager.ITEM_PER_AD.type, SC_FOURTY)) {
                                fragment.displayedItems?.addAll(tempListForAds)
                                tempListForAds.clear()
                                countItem = 0
                            }
                        }
                    }
                    // Items after the last full block
                    fragment.displayedItems?.addAll(tempListForAds)
                } else {
                    // With this flag set, displayedItems becomes the scanned list itself, not a
                    // copy, and no placeholders are added.
                    fragment.displayedItems = scannedItems
                }
            }

            return fragment.displayedItems
        }
    }

    /**
     * A result arriving after the fragment has detached is ignored. Otherwise the items and total
     * size are stored before the UI is updated on the main thread.
     */
    override fun onScanCompleted(totalSize: Long, items: java.util.ArrayList<MediaData>?) {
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
