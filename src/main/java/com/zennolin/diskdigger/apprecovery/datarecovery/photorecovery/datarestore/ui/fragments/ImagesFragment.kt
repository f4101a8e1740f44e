package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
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
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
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
    // Named by recoverSelected, which resets it to the first page; the list here is not paged.
    private var pageIndex = 0


    /**
     * Always enabled, so back presses go through exitOrUnselect and never reach the default
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitOrUnselect()
        }
    }

    private val args by navArgs<ImagesFragmentArgs>()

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
            AHandler.getInstance().getBannerView(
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
            // The adapter keeps its selection in selectedSet.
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
                // selectRange suspends, so the update runs in a coroutine on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    adapter!!.selectRange(start, end, isSelected)
                    // Unselect gestures set selectedCount to 0 no matter how many items stay selected.
                    selectedCount = if (isSelected) adapter!!.selectedSet.size else 0
                    if (selectedCount == 0 || scannedItems!!.isNotEmpty() || count > 0) {
                        binding!!.selectionHeader.hide()
                        // Selection mode is not switched while the drag is only starting, because
                        // onItemRemoved has already entered it.
                        if (!calledFromOnStart && !adapter!!.selectionMode) {
                            adapter!!.updateSelectionMode(true)
                        }
                    } else {
                        binding!!.selectionHeader.show()
                        if (!calledFromOnStart && adapter!!.selectionMode) {
                            adapter!!.updateSelectionMode(false)
                        }
                    }
                }
            }
        }).withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        // The touch listener takes its listener through the selectListener property.
        dragListener = DragSelectTouchListener().apply { selectListener =
            dragProcessor
        }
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
            activity?.runOnUiThread {
                currentItem = data
                selectedIndex = position
            }

            // The viewer opens after the ad; it comes back with RECOVER or isDeleted.
            showAd("ALL_IMG_PAGE", "default") {
                activityLauncher?.launch(
                    Intent(requireContext(), ViewImageActivity::class.java)
                        .putExtra("filepath_for_View", data.path)
                        .putExtra("is_from_gallery", false)
                )
            }
        } else lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Log.d("TAG", "onItemClickEven: ${data}")

            }
            // A tap in selection mode selects or unselects the row.
            handleItemClick(data, position)
        }
    }

    internal suspend fun handleItemClick(data: MediaData?, position: Int) {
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
        // reloadItems and loadScanResult give a paid user scannedItems itself as the shown list;
        // clearing that list below would empty the items, so a new list is made instead.
        if (listWithAds === items) listWithAds = null
        // The same listWithAds instance is cleared and refilled on every call, so callers that
        // assign the result back get the same object. An empty input gives an empty list with no
        // ads.
        if (listWithAds == null) listWithAds = ArrayList()
        else listWithAds!!.clear()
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
                if (i == randomIndex || i != 0 && i % 9 == 0) {
                    index++
                    val ad = MediaData()
                    // Type 5 marks an ad row.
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

    internal fun addToListWithAds(listData: ArrayList<MediaData>) {
        for (x in listData.indices) {
            listWithAds?.add(listData[x])
            // An ad slot follows every 12th real item, so 25 items give 27 entries, with ads after
            // items 12 and 24.
            if ((x + 1) % 12 == 0) {
                // Placeholder entry where an ad is shown
                listWithAds?.add(MediaData().apply {
                    path = null
                    size = 0L
                    dateModified = 0L
                    uri = null
                    type = 5
                })
            }
        }
    }

    /**
     * Clears every selection, leaves selection mode and refreshes the file count shown and the one
     * stored in preferences.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun unselectAll() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Walks the full scanned list, not the shown one, so every item is unselected.
            val iterator = scannedItems?.iterator()
            Log.d("TAG", "unselectAll: >> iterator and size " + scannedItems?.size)
            val job = async {
                while (iterator != null && iterator.hasNext()) {
                    val data = iterator.next()
                    if (data.isSelected) {
                        data.isSelected = false
                    }
                }
            }
            // Waits until every flag is cleared so the redraw below shows no leftover checkmarks.
            job.await()
            Log.d("TAG", "unselectAll: >> after == $totalSize")
            selectedCount = 0
            adapter?.clearSelection()
            // The flags are cleared on IO, but views and adapter notifications must be touched on
            // the main thread.
            withContext(Dispatchers.Main) {
                binding?.selectionHeader?.hide()
                adapter?.updateSelectionMode(false)
                adapter?.notifyDataSetChanged()
                // Skipped when the view is gone and binding is null.
                binding?.let { views ->
                    updateSelectionHeader()
                    views.toolbar.setTitle(getString(R.string.image_toolbar_title))
                    // Only an empty, non-null list shows the empty state; a null list takes the
                    // else branch.
                    if (scannedItems?.size == 0) {
                        views.content.hide()
                        views.emptyState.show()
                        views.countText.text =
                            getString(R.string.files_found, 0, Formatter.formatFileSize(context, 0))
                        preferences?.setImagesSummary("0 | " + Formatter.formatFileSize(context, 0))
                    } else {
                        views.countText.text = getString(
                            R.string.files_found,
                            scannedItems?.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                        // Stored as "count | size", e.g. "12 | 3.4 MB".
                        preferences?.setImagesSummary(
                            "${scannedItems?.size} | " + Formatter.formatFileSize(
                                context,
                                totalSize
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The screen's second unselectAll, under the name the first one calls it by (both had the same
     * signature): unselects the rows if any are selected, then sets the toolbar and bottom bar.
     */
    private fun updateSelectionHeader() {
        lifecycleScope.launch(Dispatchers.Default) {
            if (selectedCount > 0) adapter?.selectAll(false)
            withContext(Dispatchers.Main) {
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

    /**
     * Named by deleteSelected, refreshAfterDelete and recoverSelectedUpdate (there as
     * updateSelectionState): leaves selection mode, so the rows lose their check boxes and the
     * toolbar and bottom bar are back to their default.
     */
    private fun resetSelectionMode() {
        adapter?.updateSelectionMode(false)
        resetToolbar()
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
                uri?.let {
                    uris.add(it)
                } ?: file.delete()
            }
            // Nothing is left to ask the system about when every file was deleted directly.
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
     * Removes selected items from both lists, deletes their files, rebuilds the shown list from
     * scannedItems, then refreshes the list, totals and stored summary on Main.
     */
    suspend fun deleteSelected(): Unit = coroutineScope {

        //  BLOCK 1 → DELETE FILES
        val job = async {

            val filesToDelete = mutableListOf<File>()

            // Removing through the iterator lets selected items drop out of the shown list during
            // the loop without a ConcurrentModificationException.
            val iterator = listWithAds?.iterator()
            while (iterator?.hasNext() == true) {
                val item = iterator.next()

                if (item.isSelected) {
                    iterator.remove()
                    scannedItems?.remove(item)
                    // Length is read before deleteFiles runs; once the file is gone, length() returns
                    // 0 and totalSize would not shrink.
                    totalSize -= File(item.path).length()
                    filesToDelete.add(File(item.path))
                }
            }

            // No delete call is made when nothing was selected.
            if (filesToDelete.isNotEmpty()) {
                deleteFiles(requireContext(), filesToDelete)
            }
        }
        // Awaited first so that reloadItems sees scannedItems after the removals.
        job.await()


        val job2 = async {
            reloadItems()
        }
        job2.await()

        Log.d("TAG", "deleteSelected: >> listSize after == ${listWithAds?.size} and all is ${scannedItems?.size}")

        selectedCount = 0
        adapter?.apply {
            selectionMode = false
            clearSelection()
        }

        // BLOCK 4 → UI UPDATE on Main
        withContext(Dispatchers.Main) {

            listWithAds?.let {
                adapter?.setItems(it)
            }

            binding?.apply {
                scanning.hide()

                resetSelectionMode()
                toolbar.title = getString(R.string.select_items)
                val size = scannedItems

                // A null or empty scannedItems shows the empty layout with a count of 0 and a zero
                // size.
                if (size.isNullOrEmpty()) {
                    content.hide() // hide list
                    emptyState.show() // show empty layout

                    countText.text = getString(
                        R.string.files_found,
                        0,
                        Formatter.formatFileSize(context, 0)
                    )
                    // The summary is stored as "count | size", e.g. "12 | 3.4 MB".
                    preferences?.setImagesSummary("${0} | ${Formatter.formatFileSize(context, 0)}")

                } else {
                    countText.text =
                        getString(
                            R.string.files_found,
                            scannedItems?.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                    preferences?.setImagesSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
                }


            }




        }

    }

    /**
     * Replaces the shown list with scannedItems as-is for a paid user, otherwise with scannedItems
     * and its ad rows.
     */
    suspend fun reloadItems() {

        val newItems = if (Slave.hasPurchased(context)) {
            scannedItems
        } else {

            getListWithAds(scannedItems)
        }

        listWithAds = newItems
    }

    suspend fun refreshAfterDelete() {

        // For a paid user only the row at selectedIndex is notified; otherwise the whole list is
        // reset from listWithAds.
        if (Slave.hasPurchased(activity)) {
            // The adapter holds a copy of the list it was given, so it is given the list without
            // the row first; otherwise its rows would not match the removal notice.
            listWithAds?.let { adapter?.setItems(it) }
            adapter?.notifyItemRemoved(selectedIndex)
        } else {
            listWithAds?.let {
                adapter?.setItems(it)
            }
        }

        binding?.scanning?.hide()


        if (scannedItems?.size == 0) {
            binding?.apply {
                content.hide()
                emptyState.show()
                countText.text = getString(R.string.files_found, 0, Formatter.formatFileSize(context, 0))
            }
            preferences?.setImagesSummary("${0} | ${Formatter.formatFileSize(context, 0)}")

        } else {
            binding?.countText?.let {
                it.text = getString(
                    R.string.files_found,
                    scannedItems?.size,
                    Formatter.formatFileSize(context, totalSize)
                )
            }
            preferences?.setImagesSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")

        }


        // Update the selection count if the removed item was selected
        if (selectedCount > 0 && currentItem?.isSelected == true) {

            // Only a removed item that was selected lowers the count; reaching zero leaves selection
            // mode.
            selectedCount--

            if (selectedCount <= 0) {
                resetSelectionMode()
                binding?.toolbar?.title = getString(R.string.select_items)
            } else {
                binding?.toolbar?.title = getString(R.string.selected_items, selectedCount)
            }
        }
    }

    /**
     * Deletes the viewed image (the viewer came back with isDeleted) and shows the list without
     * it; does nothing without a viewed item.
     */
    internal suspend fun deleteViewedImage() {
        val list = scannedItems ?: return
        // Bails out unless the ad-interleaved list exists too.
        listWithAds ?: return
        val item = currentItem ?: return
        val pos = selectedIndex

        Log.d("TAG", "deleteViewedImage: >>>> ${list.size} and path ${item.path} and pos $pos")

        list.remove(item)
        val file: File? = item.path?.let { File(it) }
        // Read the length before deleting, since a deleted file reports 0 and totalSize would not
        // shrink.
        totalSize -= file?.length() ?: 0L

        // Delete the file from storage
        if (file != null) {
            deleteFiles(requireContext(), listOf(file))
        }

        // Wait for the shown list to be rebuilt without it
        coroutineScope {
            val deleteJob = async {
                reloadItems()
            }
            deleteJob.await()
        }

        // Update the UI on the main thread
        withContext(Dispatchers.Main) {
            refreshAfterDelete()
        }

        // Clear selection
        currentItem = null
        // -1 means nothing is selected.
        selectedIndex = -1
    }

    /**
     * Copies the viewed image into a shared storage folder, then navigates; does nothing when
     * scannedItems or currentItem is null.
     */
    internal suspend fun recoverViewedImage() {
        if (scannedItems == null || currentItem == null) return

        val outputDir = File(
            Environment.getExternalStorageDirectory(),
            "All File Recovery/Images"
        )
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }

        Log.d(
            "TAG",
            "recoverViewedImage: >>>> ${scannedItems?.size} and path ${currentItem?.path} and pos $selectedIndex"
        )

        val path = currentItem?.path
        val filee = path?.let { it1 -> File(it1) }
        filee?.let {
            val filename = "Recovered_${System.currentTimeMillis()}.${filee.extension}"

            val outputFile = File(outputDir, filename)

            val outputDirPath =
                context?.let { it1 -> copyFile(it1, filee.absolutePath, outputFile) }

            // The scan runs only when the copy returned a non-empty path.
            if (outputDirPath?.absolutePath?.isNotEmpty() == true) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputDirPath.absolutePath),
                    null,
                    MediaScanListener(2)
                )
            }
        }

        // Navigation and view changes must run on the main thread.
        withContext(Dispatchers.Main) {
            binding?.scanning?.hide()
            findNavController().navigate(R.id.action_imagesFragment_to_safe_recovery, getResultBundle(1))
        }
        // Cleared whether or not the copy succeeded.
        currentItem = null
        selectedIndex = -1
    }

    /** The scan callback recoverViewedImage passes, with the kind it was made for; it only logs. */
    private class MediaScanListener(private val type: Int) : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            Log.d("TAG", "onScanCompleted: $type >> $path")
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
            recoverSelectedItems(showToaster,activity, onRecovered)
        }
    }

    /**
     * Named by recoverSelected above and found nowhere: runs the recovery of the selected images
     * (a copy, not a share), which hands onRecovered the output folder and the count when done.
     */
    private suspend fun recoverSelectedItems(
        showToaster: Boolean,
        context: Context?,
        onRecovered: ((path: String, size: Int) -> Unit)?
    ) {
        context ?: return
        // As Any?, so the call goes to recoverSelected(isShare, after) below and not back here.
        recoverSelected(false, onRecovered as Any?)
    }

    /**
     * In share mode this only collects paths; otherwise each selected image that decodes is copied into
     * the images recovery folder.
     */
    internal suspend fun recoverSelected(isShare: Boolean, after: Any?) {
        var count = 0
        val paths = if (isShare) mutableListOf<String>() else null

        val deletedFiles = mutableListOf<File>()

        // The images recovery folder, which the recovered pictures list reads (the app's own
        // "All Files Recovery" folder is the trash watcher's, scanned in fetch_recover mode).
        val outputDir = Constants.recoveryDir(MediaType.IMAGE)
        if (!outputDir.exists()) outputDir.mkdirs()

        val iterator = listWithAds?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val item = iterator.next()
            val path = item.path

            if (item.isSelected && path != null) {
                item.isSelected = false
                // Counted before the existence check, so selected items whose file is missing still
                // add to the recovery totals.
                count++

                val source = File(path)
                if (!source.exists()) continue

                if (isShare) {
                    paths?.add(source.absolutePath)
                    continue
                }

                var written = false
                context?.let { ctx ->
                    try {
                        val bitmap = BitmapFactory.decodeFile(source.absolutePath)
                        if (bitmap != null) {
                            val fileName = "Recovered_${System.currentTimeMillis()}.${source.extension}"
                            val destFile = File(outputDir, fileName)

                            source.copyTo(destFile)
                            written = true
                            MediaScannerConnection.scanFile(
                                ctx,
                                arrayOf(destFile.absolutePath),
                                null,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (!written) count--
                    }
                }

                Log.d("ImagesFragment", "recoverSelected : ${source.absolutePath}, ${item.path}")
                if (type == "fetch_recover" && written) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping over items.
                    iterator.remove()
                    scannedItems?.remove(item)
                    // Length is read here because the sources are deleted only after the loop.
                    totalSize -= source.length()
                    deletedFiles += source
                }
            }
        }
        if (deletedFiles.isNotEmpty()) {
            deleteFiles(requireContext(), deletedFiles)
        }
        if (type == "fetch_recover") {
            // Rebuilds the shown list from scannedItems now that recovered entries were removed.
            loadScanResult()
        }
        pageIndex = 0
        adapter?.selectionMode = false
        adapter?.clearSelection()
        preferences?.let { prefs ->
            prefs.editor.putInt("IMAGE_REC_COUNT", prefs.preferences.getInt("IMAGE_REC_COUNT", 0) + count)
            prefs.editor.commit()
        }
        // Must come after the commit above, since the total reads the updated IMAGE_REC_COUNT.
        preferences?.let { prefs ->
            prefs.editor.putInt(
                "TOTAL_REC_COUNT", prefs.getOtherRecoveryCount(0)
                        + (prefs.preferences.getInt("IMAGE_REC_COUNT", 0))
            )
            prefs.editor.commit()
        }
        // Only this step switches to the main thread; the work above runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            finishRecoverSelected(isShare, paths, after, count)
        }
    }

    /**
     * Named by recoverSelected and found nowhere: shows the list after the recovery through
     * recoverSelectedUpdate, then gives after (recover buttons' callback) the images recovery
     * folder and the count. Nothing here asks for a share, so isShare and paths go unused.
     */
    @Suppress("UNCHECKED_CAST")
    private fun finishRecoverSelected(isShare: Boolean, paths: MutableList<String>?, after: Any?, count: Int) {
        val recovered = Ref.IntRef().apply { element = count }
        recoverSelectedUpdate(false, null, { _, _ ->
            (after as? (String, Int) -> Unit)?.invoke(Constants.recoveryDir(MediaType.IMAGE).absolutePath, count)
        }, recovered)
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun recoverSelectedUpdate(hsItemSelected: Boolean,selectedItems: ArrayList<MediaData>?,onFinished: (ArrayList<MediaData>?, Any?) -> Unit,recoveryCount: Ref.IntRef) {
        binding?.let { binding ->
            binding.scanning.hide()
        }
        // After fetch_recover the adapter gets the whole ad-interleaved list; other actions only
        // redraw the current items.
        if (type == "fetch_recover") {
            listWithAds?.let {
                adapter?.setItems(it)
            }

        } else {
            adapter?.notifyDataSetChanged()
        }
        binding?.apply {
            resetSelectionMode()
            toolbar.title = getString(R.string.image_toolbar_title)
            val list = scannedItems
            if (!list.isNullOrEmpty()) {
                // Ad slots are not counted, because the count comes from scannedItems.
                val imageCount = list.size
                val size = Formatter.formatFileSize(context, totalSize)
                countText.text = getString(R.string.files_found, imageCount, size)
                // Stored as count and formatted size, such as "3 | 1.2 MB".
                preferences?.setImagesSummary("$imageCount | $size")
            } else {
                content.hide()
                emptyState.show()
                countText.text = getString(R.string.files_found, 0, Formatter.formatFileSize(context, 0))
                preferences?.setImagesSummary("0 | ${Formatter.formatFileSize(context, 0)}")
            }
        }
        // Selected items are passed only when the flag is set and the list is non-empty; otherwise
        // null goes with the same result.
        if (hsItemSelected && !selectedItems.isNullOrEmpty()) {
            onFinished(selectedItems, getResultBundle(recoveryCount.element))
            return
        }
        onFinished(null, getResultBundle(recoveryCount.element))
    }

    internal suspend fun loadScanResult() {
        // For a paid user, the shown list is the same list object as scannedItems.
        listWithAds = if (Slave.hasPurchased(context))
            scannedItems else getListWithAds(scannedItems)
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
                    if (listWithAds!!.isEmpty()) {
                        binding?.emptyState?.show()
                        binding?.content?.hide()
                    } else {
                        adapter?.setItems(listWithAds!! )
                        binding?.emptyState?.hide()
                        binding?.content?.show()
                        binding?.countText?.text = getString(R.string.files_found, scannedItems?.size, Formatter.formatFileSize(context, totalSize))

                    }
                    preferences?.setImagesSummary("${scannedItems!!.size} | ${Formatter.formatFileSize(context, totalSize)}")
                }
            }
        }
    }

    internal suspend fun onScanCompleted() {
        withContext(Dispatchers.Main) {
            Log.d("TAG", "onScanCompleted: images >> updating")
            // With no pending rescan the list stays as is; otherwise it refreshes from index 0.
            if (newestPending) {
                setScanResult(0)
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

    fun setScanResult(totalCount: Int) {
        // With no scanned items, the scanning and empty-state views are shown and no ad list is
        // built.
        if (scannedItems == null || scannedItems!!.size == 0) {
            binding?.scanning?.show()
            binding?.emptyState?.show()
            binding?.content?.hide()
        } else lifecycleScope.launch(Dispatchers.Default) {
            listWithAds = getListWithAds(scannedItems)
            withContext(Dispatchers.Main) {
                if (listWithAds!!.isEmpty()) {
                    binding?.emptyState?.show()
                    binding?.content?.hide()

                } else {
                    adapter?.setItems(listWithAds!! )

                    binding?.emptyState?.hide()
                    binding?.content?.show()
                }
                preferences?.setImagesSummary("${scannedItems!!.size} | ${Formatter.formatFileSize(context, totalSize)}")
            }
        }
    }

    fun showNewestItems() {
        newestPending = false
        scanCompleted = false
        binding?.scanning?.hide()
        // The scanCompleted reset above ties this check to the current load. If no result arrives
        // within 8 seconds, scannedItems is dropped, so the empty-state and back-press checks
        // treat the screen as having no results.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!scanCompleted) scannedItems = null
        }, 8000)
        lifecycleScope.launch(Dispatchers.IO) {
            // The items come from a scan (there is no image table to read them from); its result
            // arrives in showResults.
            ShowNewestItems(this@ImagesFragment)()
        }

    }

    internal class ShowNewestItems(private val fragment: ImagesFragment) {
        suspend operator fun invoke() {

            // Each call creates a new presenter, which replaces any earlier one.
            fragment.presenter = ScanPresenter(fragment)

            // For "fetch_recover", only the file names in the app's "All Files Recovery" directory are
            // scanned. If that directory or its listing is unavailable, the names are null.
            if (fragment.type == "fetch_recover") {

                fragment.presenter?.startScan(
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                        ?.listFiles()?.map { it.name }
                        ?.toTypedArray(),
                    AppUtils.SCAN_TYPE.SCAN_IMAGES,
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                )

            } else {
                // Otherwise all storage directories are scanned, with no target directory.
                fragment.presenter?.startScan(
                    StorageUtil.getStorageDirectories(fragment.context),
                    AppUtils.SCAN_TYPE.SCAN_IMAGES,
                    null
                )

            }
        }


    }

    /** The same scan as ShowNewestItems; nothing calls it. */
    internal class ShowOldestItems(private val fragment: ImagesFragment) {
        suspend operator fun invoke() {
            // Each call creates a new presenter, which replaces any earlier one.
            fragment.presenter = ScanPresenter(fragment)


            // For "fetch_recover", only the file names in the app's "All Files Recovery" directory are
            // scanned. If that directory or its listing is unavailable, the names are null.
            if (fragment.type == "fetch_recover") {
                fragment.presenter?.startScan(
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                        ?.listFiles()?.map { it.name }
                        ?.toTypedArray(),
                    AppUtils.SCAN_TYPE.SCAN_IMAGES,
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                )

            } else {
                // Otherwise all storage directories are scanned, with no target directory.
                fragment.presenter?.startScan(
                    StorageUtil.getStorageDirectories(fragment.context),
                    AppUtils.SCAN_TYPE.SCAN_IMAGES,
                    null
                )

            }


        }


    }

    /** Nothing calls it. */
    internal class ScanResultUpdate(private val type: Int, private val fragment: ImagesFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Each async is awaited at once, so the counts are refreshed only after the scan items
            // have loaded.
            scope.async {
                loadScanItems(type, fragment)
            }.await()
            scope.async {
                refreshScanCounts(fragment)
            }.await()
            // The view updates run on the main thread, after both loading steps are done.
            withContext(Dispatchers.Main) {
                fragment.binding?.scanning?.hide()
                fragment.binding?.recyclerView?.scrollToPosition(0)
                // When listWithAds is null, the adapter keeps the items it already had.
                fragment.listWithAds?.let { fragment.adapter?.setItems(it) }
                fragment.binding?.countText?.text =
                    fragment.activity?.getString(
                        R.string.files_found,
                        fragment.scannedItems?.size,
                        Formatter.formatFileSize(fragment.context, fragment.totalSize)
                    )
                fragment.binding?.content?.show()
                fragment.binding?.scanning?.hide()
                val preferences = fragment.preferences
                if (preferences != null) {
                    // A null size is written as "null" in the stored summary.
                    val size = fragment.scannedItems?.size
                    // Without a context the summary is not stored at all
                    val context = fragment.context ?: return@withContext
                    preferences.setImagesSummary("$size | ${Formatter.formatFileSize(context, fragment.totalSize)}")
                }
            }
        }
    }

    /**
     * ISelectionHandler is the interface between a view (a RecyclerView) and the dragselectionProcessor,
     * mainly responsible for modifying the underlying dataset on selection events. Nothing uses
     * it; the screen's drag handler is the one in onCreateView.
     */
    class ImagesFragmentSelectionHandler(private val fragment: ImagesFragment) :
        DragSelectionProcessor.ISelectionHandler {

        /**
         * modifies the underlying dataset
         * @param start the item position which started the selection event
         * @param end   the item position which is the last item of the selection event
         * @param isSelected the selection state to apply to the range
         * @param calledFromOnStart true for the update that starts a drag (the interface's)
         */
        override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
            Log.d("TAG", "selection: >> $start and $end ")
            // The range selection and the count run on the IO dispatcher. Only the toolbar title is
            // set on the main thread.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.adapter?.selectRange(start, end, isSelected)
                // The count is read after selectRange has run, so it includes this range. It is 0 when
                // there is no adapter.
                fragment.selectedCount = fragment.adapter?.selectedSet?.size ?: 0
                withContext(Dispatchers.Main) {
                    fragment.binding?.toolbar?.title =
                        fragment.getString(R.string.selected_items, fragment.selectedCount)
                }
            }
        }

        /**
         * Returns an empty set when the fragment has no adapter.
         */
        override fun getSelection(): Set<Int> {
            return fragment.adapter?.selectedSet ?: emptySet()
        }

        // The interface asks it too; false when the fragment has no adapter.
        override fun isSelected(index: Int): Boolean = fragment.adapter?.selectedSet?.contains(index) == true
    }

    companion object {
        /** Named by ScanResultUpdate and found nowhere: the scan items load by a new scan. */
        internal suspend fun loadScanItems(type: Int, fragment: ImagesFragment) {
            ShowNewestItems(fragment)()
        }

        /** Named by ScanResultUpdate and found nowhere: the shown list and counts from the scan. */
        internal fun refreshScanCounts(fragment: ImagesFragment) {
            fragment.setScanResult(0)
        }
    }
}

/**
 * Named by recoverSelected and found nowhere: the recovered count of the kinds other than type
 * (0 images, 1 videos, 2 audios), to which TOTAL_REC_COUNT adds the images'.
 */
private fun GCMPreferences.getOtherRecoveryCount(type: Int): Int =
    listOf(getImageRecCount(), getVideoRecCount(), getAudioRecCount())
        .filterIndexed { kind, _ -> kind != type }.sum()
