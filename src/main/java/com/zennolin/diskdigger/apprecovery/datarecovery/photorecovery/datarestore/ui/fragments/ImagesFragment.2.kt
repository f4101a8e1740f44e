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
import android.widget.PopupMenu
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentImagesBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.adshandler.AHandler
import engine.app.analytics.logAnalyticsEvent
import engine.app.fcm.GCMPreferences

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
            AHandler.getInstance().getadd(
                requireActivity(),
                "ALL_IMG_PAGE"
            )
        )

        // On return from the launched activity, the selection is cleared, the recovered count is
        // reset and the list is reloaded from the database.
        activityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                unselectNUpdateUI()
                newestPending = true
                count=0
                showNewestItems()
            }

        // Three columns.
        val layoutManager = StaggeredGridLayoutManager(3)
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = ItemAdapter(this, activity)
        binding?.recyclerView?.adapter = adapter
        dragProcessor = DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {
            override fun getSelection(): Set<Int> {
                return adapter!!.getSelection()
            }

            override fun isSelected(index: Int): Boolean {
                return adapter!!.getSelection().contains(index)
            }

            override fun updateSelection(
                start: Int,
                end: Int,
                isSelected: Boolean,
                calledFromOnStart: Boolean
            ) {
                // Drag updates that reach past the last adapter item are ignored.
                if (end >= adapter!!.itemCount) return
                adapter!!.selectRange(start, end, isSelected)
                // Unselect gestures set selectedCount to 0 no matter how many items stay selected.
                selectedCount = if (isSelected) adapter!!.getSelection().size else 0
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
        }).withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragListener = DragSelectTouchListener().withSelectListener(
            dragProcessor
        )
        dragProcessor?.mode = DragSelectionProcessor.Mode.ToggleAndUndo
        binding?.recyclerView?.addOnItemTouchListener(dragListener!!)
        binding?.run {
            toolbar.setNavigationOnClickListener {
                exitOrUnselect()
            }
            actionIcon.setOnClickListener {
                unselectNUpdateUI()
            }
            recoverButton.setOnClickListener {
                // count accumulates across recoveries, and the activity result always carries the
                // running total.
                recoverSelected(false) { _, size ->
                    count += size
                    logAnalyticsEvent("I_REC_PH")
                    showAd("ALL_IMG_PAGE", "default")
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtras(getResultBundle(count)))
                }
            }
            recoveredItems.setOnClickListener {
                recoverSelected(false) { _, size ->
                    count += size
                    logAnalyticsEvent("I_REC_PH")
                    showAd("ALL_IMG_PAGE", "default")
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtras(getResultBundle(count)))
                }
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
        // Ad placeholders are sorted along with the media by their date, so the ad spacing from
        // getListWithAds is not kept.
        val newList = listWithAds?.sortedBy { it.date }  // Oldest first
        adapter?.setItems(ArrayList(newList!!))
    }

    override fun onItemClick(position: Int, data: MediaData) {
        if (adapter != null && !adapter!!.selectionMode) {
            logAnalyticsEvent("IMAGES_ITEM_VIEW")
            Log.d("TAG", "deleteViewedImage: >>>> before ++ ${data.dateModified} $position")
            // position is the adapter slot and includes ad placeholders, so it can differ from the
            // item's index in scannedItems.
            activity?.runOnUiThread {
                currentItem = data
                selectedIndex = position
            }

            showAd("ALL_IMG_PAGE", "default")
        } else lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Log.d("TAG", "onItemClickEven: ${data}")

            }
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
        // reloading. Otherwise the newest items are fetched from the database.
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
                    ad.isAd = true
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


                // Files with no MediaStore row matching their absolute path are left out of the
                // delete request.
                uri?.let {
                    uris.add(it)
                }
            }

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

    private var selectedCount = 0
    private var count = 0
    fun recoverSelected(
        showToaster: Boolean = true,
        onRecovered: ((path: String, size: Int) -> Unit)? = null
    ) {
        binding?.selectionHeader?.hide()
        // This scope is not tied to the fragment lifecycle, so recovery keeps running after the
        // view or fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            recoverSelectedItems(showToaster,activity, onRecovered)
        }
    }

    override fun onScanCompleted(size: Long, items: ArrayList<MediaData>) {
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
            // Items are read only when the image table reports it holds data. A null FileDao
            // instance makes the comparison false, so nothing loads.
            if (FileDao.getInstance(requireContext())?.imagesTableIsNull() == false) {
                val items = FileDao.getInstance(requireContext())!!.allImages
                if (!scanCompleted && items != null) {
                    // totalSize is passed through unchanged rather than recomputed from the loaded
                    // items, so it keeps its last value (0 on the first load).
                    onScanCompleted(totalSize, items)
                }
            }
        }

    }
}
