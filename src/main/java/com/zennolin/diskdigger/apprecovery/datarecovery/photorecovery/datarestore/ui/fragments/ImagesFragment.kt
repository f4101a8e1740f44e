package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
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
import android.widget.PopupMenu
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentImagesBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewImageActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import draderel.storageutil.library.StorageUtil
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesFragment : BaseFragment(), ScanContract.View, OnItemClickListener {
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var adapter: ItemAdapter? = null
    private var listWithAds: ArrayList<MediaData>? = null
    private var scannedItems: ArrayList<MediaData>? = null
    private var type: String? = null
    private var dragListener: DragSelectTouchListener? = null
    private var dragProcessor: DragSelectionProcessor? = null
    private var totalSize: Long = 0
    private var currentItem: MediaData? = null
    private var binding: FragmentImagesBinding? = null
    private var preferences: GCMPreferences? = null
    private var presenter: ScanContract.Presenter? = null
    private var newestPending = false
    private var scanCompleted = false


    /**
     * Always enabled, so back presses go through exitOrUnselect and never reach the default
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitOrUnselect()
        }
    }

    private val args by NavArgsLazy(ImagesFragmentArgs::class, NavArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = args.type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentImagesBinding.inflate(layoutInflater)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        preferences = GCMPreferences(requireActivity())
        binding?.adContainer?.addView(
            engine.app.adshandler.AHandler.getInstance().getBannerView(
                requireActivity(),
                "ALL_IMG_PAGE"
            )
        )

        activityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                // The viewer comes back with RECOVER (recover the viewed image) or isDeleted
                // (delete it); otherwise the list is scanned again.
                val data = result.data
                if (data?.getBooleanExtra("RECOVER", false) == true) {
                    binding?.scanning?.show()
                    lifecycleScope.launch(Dispatchers.IO) { recoverViewedImage() }
                } else if (data?.getBooleanExtra("isDeleted", false) == true) {
                    lifecycleScope.launch(Dispatchers.IO) { deleteViewedImage() }
                } else {
                    unselectNUpdateUI()
                    newestPending = true
                    count=0
                    showNewestItems()
                }
            }

        // Three columns.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = ItemAdapter(this, requireActivity())
        binding?.recyclerView?.adapter = adapter
        dragProcessor = DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {
            override fun getSelection(): Set<Int> {
                return adapter!!.selectedSet
            }

            override fun isSelected(index: Int): Boolean {
                return adapter!!.selectedSet.contains(index)
            }

            override fun updateSelection(
                start: Int,
                end: Int,
                isSelected: Boolean,
                calledFromOnStart: Boolean
            ) {
                // Drag updates that reach past the last adapter item are ignored.
                if (end >= adapter!!.itemCount) return
                lifecycleScope.launch(Dispatchers.Main) {
                    val adapter = adapter ?: return@launch
                    adapter.selectRange(start, end, isSelected)
                    // Unselect gestures set selectedCount to 0 no matter how many items stay selected.
                    selectedCount = if (isSelected) adapter.selectedSet.size else 0
                    binding?.toolbar?.title = getString(R.string.selected_items, adapter.selectedSet.size)
                    if (selectedCount == 0 || scannedItems!!.isNotEmpty() || count > 0) {
                        binding!!.selectionHeader.hide()
                        // Selection mode is not switched while the drag is only starting, because
                        // onItemRemoved has already entered it.
                        if (!calledFromOnStart && !adapter.selectionMode) {
                            adapter.updateSelectionMode(true)
                        }
                    } else {
                        binding!!.selectionHeader.show()
                        if (!calledFromOnStart && adapter.selectionMode) {
                            adapter.updateSelectionMode(false)
                        }
                    }
                }
            }
        }).withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragListener = DragSelectTouchListener().apply { selectListener = dragProcessor }
        dragProcessor?.mode = DragSelectionProcessor.Mode.ToggleAndUndo
        binding?.recyclerView?.addOnItemTouchListener(dragListener!!)
        binding?.run {
            toolbar.setNavigationOnClickListener {
                exitOrUnselect()
            }
            actionIcon.setOnClickListener {
                unselectNUpdateUI()
            }
            // Both recover buttons do the same.
            val recover = View.OnClickListener {
                // count accumulates across recoveries, and the activity result always carries the
                // running total.
                recoverSelected(false) { _, size ->
                    count += size
                    logEvent(requireContext(), "I_REC_PH")
                    showAd("ALL_IMG_PAGE", "default")
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtras(getResultBundle(count)))
                    NavHostFragment.findNavController(this@ImagesFragment)
                        .navigate(R.id.action_imagesFragment_to_safe_recovery, getResultBundle(size))
                }
            }
            recoverButton.setOnClickListener(recover)
            recoveredItems.setOnClickListener(recover)
            deleteButton.setOnClickListener {
                binding?.scanning?.show()
                lifecycleScope.launch(Dispatchers.IO) { deleteSelected() }
            }


            actionButton.setOnClickListener{
                // selectAll returns the resulting selection size, which is kept in selectedCount.
                selectedCount = adapter!!.selectAll(true)
                toolbar.title = getString(R.string.selected_items, selectedCount)
            }
            filter.setOnClickListener{
                // Create a popup menu
                val popupMenu = PopupMenu(requireContext(), filter)
                popupMenu.menuInflater.inflate(R.menu.sort_menu, popupMenu.menu)

                // Handle menu item clicks
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.sort_by_name -> {
                            Toast.makeText(requireContext(), "Sort by Name", Toast.LENGTH_SHORT).show()
                            true
                        }
                        R.id.sort_by_date -> {
                            showSortByDate()
                            true
                        }
                        R.id.sort_by_size -> {
                            Toast.makeText(requireContext(), "Sort by Size", Toast.LENGTH_SHORT).show()
                            true
                        }
                        else -> false
                    }
                }

                // Show the popup menu
                popupMenu.show()
            }
        }
        return binding?.root
    }

    private fun getResultBundle(recovered: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("recovered_success", recovered)
        // This screen always reports type 0.
        bundle.putInt("recovered_type", 0)
        return bundle
    }

    private fun showSortByDate(){
        // Ad placeholders are sorted along with the media by their date (an ad row's is 0, so
        // they come first), so the ad spacing from getListWithAds is not kept.
        val newList = listWithAds?.sortedBy { it.dateModified }  // Oldest first
        adapter?.setItems(ArrayList(newList!!))
    }

    // Sort order 0 sorts newest first, any other value oldest first. Nothing calls it.
    internal fun sortScanResult(sortOrder: Int) {
        val comparator: Comparator<MediaData> = if (sortOrder == 0) {
            compareByDescending {
                it.dateModified
            }
        } else {
            compareBy {
                it.dateModified
            }
        }
        // sortedWith returns a new list, and copying it into an ArrayList keeps scannedItems mutable.
        // Equal dates keep their order.
        scannedItems = scannedItems?.sortedWith(comparator)?.let { ArrayList(it) }
    }

    override fun onItemClick(position: Int, data: MediaData) {
        if (adapter != null && !adapter!!.selectionMode) {
            logEvent(requireContext(), "IMAGES_ITEM_VIEW")
            Log.d("TAG", "deleteViewedImage: >>>> before ++ ${data.dateModified} $position")
            // position is the adapter slot and includes ad placeholders, so it can differ from the
            // item's index in scannedItems.
            currentItem = data
            selectedIndex = position

            // The viewer opens after the ad; it comes back with RECOVER or isDeleted.
            showAd("ALL_IMG_PAGE", "default") {
                activityLauncher?.launch(
                    Intent(requireContext(), ViewImageActivity::class.java)
                        .putExtra("filepath_for_View", data.path)
                        .putExtra("is_from_gallery", false)
                )
            }
        } else lifecycleScope.launch(Dispatchers.Main) {
            handleItemClick(data, position)
        }
    }

    private suspend fun handleItemClick(data: MediaData?, position: Int) {
        // Toggle the selection state
        data?.isSelected = data?.isSelected?.not() ?: false
        // The adapter toggles even when data is null, so the count below follows the adapter's set,
        // not the item flags.
        adapter?.toggleSelection(position)
        // Update the selected count
        selectedCount = adapter?.selectedSet?.size ?: 0
        // Update UI on the main thread
        withContext(Dispatchers.Main) {
            binding?.toolbar?.title = getString(R.string.selected_items, selectedCount)
        }
    }

    override fun onItemRemoved(position: Int) {
        if (adapter != null && !adapter!!.selectionMode) {
            adapter!!.updateSelectionMode(true)
            binding?.apply {
                toolbar.navigationIcon =
                    ResourcesCompat.getDrawable(resources, R.drawable.toolbar_recover_action_selection_arrow_back, null)
                viewBottom.hide()

                recoveredItems.show()
                filter.show()
            }
        }
        // A long press enters selection mode if needed, then starts drag-selection from the
        // pressed position.
        dragListener?.startDragSelection(position)
    }

    override fun onDestroy() {
        val context = context ?: return
        // Sent before the fields below are cleared.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("Refresh_File_Observer"))
        super.onDestroy()
        Log.d("TAG", "onDestroy: ImagesFraag")
        scannedItems = null
        adapter = null
        preferences = null
        activityLauncher = null
        presenter = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "onViewCreated: ImagesFragment called >>> $type")

        // When the view is recreated and results are already held, they are shown again without
        // reloading. Otherwise the newest items are scanned.
        if (listWithAds != null && scannedItems != null) {
            if (listWithAds!!.isEmpty()) {
                binding?.emptyState?.show()
                binding?.content?.hide()
                // The summary is stored as "count | size"; an empty result stores 0 items and a
                // formatted zero size.
                preferences?.setImagesSummary("0 | ${Formatter.formatFileSize(context, 0)}")
            } else {
                adapter?.setItems(listWithAds!! )
                binding?.emptyState?.hide()
                binding?.content?.show()
                binding?.countText?.text = getString(R.string.files_found, scannedItems?.size, Formatter.formatFileSize(context, totalSize))
                preferences?.setImagesSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
            }
        } else {
            showNewestItems()
        }
    }

    private var selectedIndex = -1
    fun exitOrUnselect() {
        // && binds tighter than ||. The selection is cleared either when results exist and at
        // least one item has been recovered, or whenever selection mode is on. Otherwise back
        // finishes the activity.
        if (scannedItems != null && scannedItems!!.size > 0 && count > 0 || adapter != null && adapter!!.selectionMode) {
            binding?.selectionHeader?.hide()
            unselectAll()
        } else activity?.finish()
    }

    // Builds the adapter list with ad placeholder items placed between the media items
    private suspend fun getListWithAds(items: ArrayList<MediaData>?): ArrayList<MediaData>? {
        if (items == null) return null
        // The same listWithAds instance is cleared and refilled on every call, so callers that
        // assign the result back get the same object. An empty input gives an empty list with no
        // ads.
        if (listWithAds == null) listWithAds = ArrayList()
        else listWithAds!!.clear()
        // A paid user gets the items without ad rows.
        val paid = Slave.hasPurchased(context)
        withContext(Dispatchers.Default) {
            val size = items.size
            // Lists of more than 6 items get their first ad before an item picked from 0–5,
            // smaller lists from 0–2. With 1 or 2 items and a draw past the end, no random ad is
            // added at all.
            val randomIndex: Int = Random.nextInt(if (size > 6) 6 else 3)
            var i = 0
            var index = 0
            // Later ads come before every ninth item (9, 18, ...). randomIndex stays below 6, so
            // the two rules never fall on the same item and never add two ads in a row.
            while (i < size) {
                // Ad slots are counted in index, so data.position = index + i is the item's slot
                // in the combined list. With randomIndex 2 and 20 items, ads go before items 2, 9
                // and 18, and item 2 gets position 1 + 2 = 3.
                if (!paid && (i == randomIndex || i != 0 && i % 9 == 0)) {
                    index++
                    val ad = MediaData()
                    ad.type = 5
                    ad.position = index
                    listWithAds!!.add(ad)
                }
                val data = items[i]
                listWithAds!!.add(data)
                data.position = index + i
                i++
            }
        }
        return listWithAds
    }

    private fun unselectAll() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (selectedCount > 0 || adapter?.selectionMode == true) adapter?.selectAll(false)
            selectedCount = 0
            withContext(Dispatchers.Main) {
                adapter?.updateSelectionMode(false)
                binding?.toolbar?.title = getString(R.string.image_toolbar_title)
                if (count>0 && scannedItems != null && scannedItems?.size != 0){
                    resetToolbar()
                }
                else if (scannedItems != null && scannedItems?.size != 0) {
                    binding?.toolbar?.navigationIcon =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.toolbar_recover_action_selection_arrow_back,
                            null
                        )
                    binding?.viewBottom?.hide()

                    binding?.recoveredItems?.show()
                    binding?.filter?.show()
                } else {
                    binding?.filter?.hide()
                    resetToolbar()
                }
                // The file count is shown and stored again, 0 with a zero size for an empty list.
                val shown = scannedItems?.size ?: 0
                val sizeText = Formatter.formatFileSize(context, if (shown == 0) 0 else totalSize)
                binding?.countText?.text = getString(R.string.files_found, shown, sizeText)
                preferences?.setImagesSummary("$shown | $sizeText")
            }
        }
    }

    private fun resetToolbar() {
        binding?.apply {
            toolbar.navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow, null)
            recoveredItems.hide()
            filter.hide()
            viewBottom.show()
        }
    }

    fun deleteFiles(context: Context, files: List<File>) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            files.forEach {
                it.delete()
            }

        } else {
            val contentResolver = context.contentResolver
            val uris = arrayListOf<Uri>()

            files.forEach { file ->
                var uri: Uri? = null
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    MediaStore.Images.Media.DATA + "=?",
                    arrayOf(file.absolutePath),
                    null
                )?.use {
                    // Only the first row matching the path is used.
                    if (it.moveToFirst()) {
                        val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    }
                }


                // Files with no MediaStore row (such as trashed files) are deleted directly; the
                // others go into the delete request.
                if (uri != null) uris.add(uri!!) else file.delete()
            }
            if (uris.isEmpty()) return

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                try {
                    uris.forEach {
                        contentResolver.delete(it, null, null)
                    }
                } catch (securityException: RecoverableSecurityException) {
                    pendingUri = uris.last()
                    val sender = securityException.userAction.actionIntent.intentSender
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From R on, one system consent dialog covers all collected URIs. The outcome
                // arrives in intentSenderLauncher, which refreshes the list.
                MediaStore.createDeleteRequest(contentResolver, uris).let { pi ->
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(pi.intentSender).build())
                }
            }
        }
    }

    /**
     * Removes selected items from the scanned list, deletes their files, rebuilds the shown list,
     * then refreshes the list, totals and stored summary on Main.
     */
    private suspend fun deleteSelected() {
        val filesToDelete = mutableListOf<File>()
        // Removing through the iterator lets selected items drop out during the loop without a
        // ConcurrentModificationException.
        val iterator = scannedItems?.iterator()
        while (iterator?.hasNext() == true) {
            val item = iterator.next()
            val path = item.path ?: continue
            if (item.isSelected) {
                iterator.remove()
                // Length is read before deleteFiles runs; once the file is gone, length() returns
                // 0 and totalSize would not shrink.
                totalSize -= File(path).length()
                filesToDelete.add(File(path))
            }
        }
        // No delete call is made when nothing was selected.
        if (filesToDelete.isNotEmpty()) {
            withContext(Dispatchers.Main) { deleteFiles(requireContext(), filesToDelete) }
        }
        listWithAds = getListWithAds(scannedItems)
        Log.d("TAG", "deleteSelected: >> listSize after == ${listWithAds?.size} and all is ${scannedItems?.size}")
        selectedCount = 0
        withContext(Dispatchers.Main) {
            adapter?.updateSelectionMode(false)
            listWithAds?.let { adapter?.setItems(it) }
            binding?.scanning?.hide()
            binding?.toolbar?.title = getString(R.string.image_toolbar_title)
            refreshCount()
        }
    }

    /**
     * Deletes the viewed image (the viewer came back with isDeleted) and shows the list without
     * it; does nothing without a viewed item.
     */
    private suspend fun deleteViewedImage() {
        val list = scannedItems ?: return
        val item = currentItem ?: return
        Log.d("TAG", "deleteViewedImage: >>>> ${list.size} and path ${item.path} and pos $selectedIndex")
        list.remove(item)
        val file: File? = item.path?.let { File(it) }
        // Read the length before deleting, since a deleted file reports 0 and totalSize would not
        // shrink.
        totalSize -= file?.length() ?: 0L
        listWithAds = getListWithAds(list)
        withContext(Dispatchers.Main) {
            // Delete the file from storage
            if (file != null) deleteFiles(requireContext(), listOf(file))
            listWithAds?.let { adapter?.setItems(it) }
            binding?.scanning?.hide()
            refreshCount()
            // Only a removed item that was selected lowers the count; reaching zero leaves
            // selection mode.
            if (selectedCount > 0 && item.isSelected) {
                selectedCount--
                if (selectedCount <= 0) {
                    adapter?.updateSelectionMode(false)
                    binding?.toolbar?.title = getString(R.string.image_toolbar_title)
                } else {
                    binding?.toolbar?.title = getString(R.string.selected_items, selectedCount)
                }
            }
        }
        // Clear selection; -1 means nothing is viewed.
        currentItem = null
        selectedIndex = -1
    }

    /**
     * Copies the viewed image into the images recovery folder, then shows the success screen;
     * does nothing when there is no viewed item.
     */
    private suspend fun recoverViewedImage() {
        val item = currentItem ?: return
        val outputDir = Constants.recoveryDir(MediaType.IMAGE)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        Log.d("TAG", "recoverViewedImage: >>>> ${scannedItems?.size} and path ${item.path} and pos $selectedIndex")
        var recovered = 0
        item.path?.let { path ->
            val source = File(path)
            val outputFile = File(outputDir, "Recovered_${System.currentTimeMillis()}.${source.extension}")
            val copied = context?.let { copyFile(it, source.absolutePath, outputFile) }
            // The scan runs only when the copy returned a file.
            if (copied != null) {
                recovered = 1
                MediaScannerConnection.scanFile(context, arrayOf(copied.absolutePath), null, null)
            }
        }
        raiseRecoveredCount(recovered)
        // Navigation and view changes must run on the main thread.
        withContext(Dispatchers.Main) {
            binding?.scanning?.hide()
            NavHostFragment.findNavController(this@ImagesFragment)
                .navigate(R.id.action_imagesFragment_to_safe_recovery, getResultBundle(recovered))
        }
        // Cleared whether or not the copy succeeded.
        currentItem = null
        selectedIndex = -1
    }

    /** Adds count to the recovered images and to the total of new recovered files. */
    private fun raiseRecoveredCount(count: Int) {
        preferences?.let { prefs ->
            prefs.editor.putInt("IMAGE_REC_COUNT", prefs.preferences.getInt("IMAGE_REC_COUNT", 0) + count)
            prefs.editor.putInt("TOTAL_REC_COUNT", prefs.preferences.getInt("TOTAL_REC_COUNT", 0) + count)
            prefs.editor.commit()
        }
    }

    /** The "N files / size" line and its stored summary, or the empty state with 0. */
    private fun refreshCount() {
        val list = scannedItems
        if (list.isNullOrEmpty()) {
            binding?.content?.hide()
            binding?.emptyState?.show()
            binding?.countText?.text = getString(R.string.files_found, 0, Formatter.formatFileSize(context, 0))
            preferences?.setImagesSummary("0 | ${Formatter.formatFileSize(context, 0)}")
        } else {
            val size = Formatter.formatFileSize(context, totalSize)
            binding?.countText?.text = getString(R.string.files_found, list.size, size)
            // Stored as count and formatted size, such as "3 | 1.2 MB".
            preferences?.setImagesSummary("${list.size} | $size")
        }
    }

    private var selectedCount = 0
    private var count = 0
    fun recoverSelected(
        showToaster: Boolean = true,
        onRecovered: ((path: String, size: Int) -> Unit)? = null
    ) {
        binding?.selectionHeader?.hide()
        binding?.scanning?.show()
        // This scope is not tied to the fragment lifecycle, so recovery keeps running after the
        // view or fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            recoverSelectedItems(showToaster, activity, onRecovered)
        }
    }

    /**
     * Copies each selected image into the images recovery folder. In fetch_recover mode (the
     * trash watcher's copies) the sources are removed afterwards, so recovering moves them.
     */
    private suspend fun recoverSelectedItems(
        showToaster: Boolean,
        context: Context?,
        onRecovered: ((path: String, size: Int) -> Unit)?
    ) {
        context ?: return
        var count = 0
        val deletedFiles = mutableListOf<File>()
        val outputDir = Constants.recoveryDir(MediaType.IMAGE)
        if (!outputDir.exists()) outputDir.mkdirs()
        val iterator = scannedItems?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val item = iterator.next()
            val path = item.path
            if (item.isSelected && path != null) {
                item.isSelected = false
                val source = File(path)
                if (!source.exists()) continue
                val destFile = File(outputDir, "Recovered_${System.currentTimeMillis()}_$count.${source.extension}")
                val copied = copyFile(context, source.absolutePath, destFile) ?: continue
                count++
                MediaScannerConnection.scanFile(context, arrayOf(copied.absolutePath), null, null)
                Log.d("ImagesFragment", "recoverSelected : ${source.absolutePath}, ${item.path}")
                if (type == "fetch_recover") {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping over items.
                    iterator.remove()
                    // Length is read here because the sources are deleted only after the loop.
                    totalSize -= source.length()
                    deletedFiles += source
                }
            }
        }
        raiseRecoveredCount(count)
        listWithAds = getListWithAds(scannedItems)
        withContext(Dispatchers.Main) {
            if (deletedFiles.isNotEmpty()) {
                deleteFiles(context, deletedFiles)
            }
            selectedCount = 0
            adapter?.updateSelectionMode(false)
            listWithAds?.let { adapter?.setItems(it) }
            binding?.scanning?.hide()
            binding?.toolbar?.title = getString(R.string.image_toolbar_title)
            refreshCount()
            if (showToaster) Toast.makeText(context, getString(R.string.recovered_files, count), Toast.LENGTH_SHORT).show()
            onRecovered?.invoke(outputDir.absolutePath, count)
        }
    }

    override fun showResults(size: Long, items: ArrayList<MediaData>) {
        // Results are dropped when the fragment is not attached to a context.
        context?.let {
            scanCompleted = true
            scannedItems = items
            totalSize = size
            lifecycleScope.launch(Dispatchers.IO) {
                // The combined list is built off the main thread, and the views are touched only
                // on Main.
                listWithAds = getListWithAds(items)
                withContext(Dispatchers.Main) {
                    binding?.scanning?.hide()
                    if (listWithAds!!.isEmpty()) {
                        binding?.emptyState?.show()
                        binding?.content?.hide()
                    } else {
                        adapter?.setItems(listWithAds!! )
                        binding?.emptyState?.hide()
                        binding?.content?.show()
                    }
                    binding?.countText?.text = getString(R.string.files_found, scannedItems?.size, Formatter.formatFileSize(context, totalSize))
                    preferences?.setImagesSummary("${scannedItems!!.size} | ${Formatter.formatFileSize(context, totalSize)}")
                }
            }
        }
    }



    /**
     * Registered as a property initializer, so it exists before the fragment reaches STARTED, as
     * the Activity Result API requires.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) pendingUri?.let {
                requireContext().contentResolver.delete(it, null, null)
            }
            unselectNUpdateUI()
        }

    private fun unselectNUpdateUI(isDeleted: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (adapter != null) {
                val size = adapter!!.itemCount
                selectedCount = adapter!!.selectAll(false)
                if (isDeleted && size >= 0) {
                    if (scannedItems != null && scannedItems!!.size > 0) {
                        listWithAds = getListWithAds(scannedItems)
                        adapter?.setItems(listWithAds!! )
                    }
                    if (selectedCount != 0) {
                        if (scannedItems == null || scannedItems!!.size < 0 || count == 0) binding?.selectionHeader?.hide()
                    } else {
                        if (scannedItems == null || scannedItems!!.size < 0) binding?.selectionHeader?.hide()
                    }
                }
            }
        }
    }

    private var pendingUri: Uri? = null

    /**
     * Scans again: in fetch_recover mode the trash watcher's folder, else every storage root.
     * Each call creates a new presenter, which replaces any earlier one.
     */
    fun showNewestItems() {
        newestPending = false
        scanCompleted = false
        binding?.scanning?.show()
        // The scanCompleted reset above ties this check to the current load. If no result arrives
        // within 8 seconds, scannedItems is dropped, so the empty-state and back-press checks
        // treat the screen as having no results.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!scanCompleted) scannedItems = null
        }, 8000)
        presenter = ScanPresenter(this)
        if (type == "fetch_recover") {
            // Only the file names in the app's "All Files Recovery" directory are scanned. If that
            // directory or its listing is unavailable, the names are null.
            val folder = activity?.getExternalFilesDir(Constants.OBSERVER_FOLDER)
            presenter?.startScan(
                folder?.listFiles()?.map { it.name }?.toTypedArray(),
                AppUtils.SCAN_TYPE.SCAN_IMAGES,
                folder
            )
        } else {
            // Otherwise all storage directories are scanned, with no target directory.
            presenter?.startScan(
                StorageUtil.getStorageDirectories(context),
                AppUtils.SCAN_TYPE.SCAN_IMAGES,
                null
            )
        }
    }
}
