package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.contract.ScanContract
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.FragmentAudiosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.presenter.ScanPresenter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.ItemAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.FileUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Recovery
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show

import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudiosFragment : BaseFragment(), ScanContract.View, OnItemClickListener {

    private lateinit var binding: FragmentAudiosBinding
    private lateinit var gcmPreferences: GCMPreferences
    private var adapter: ItemAdapter? = null
    private var presenter: ScanContract.Presenter? = null
    private var scannedItems: ArrayList<MediaData>? = null
    private var deviceAudios: ArrayList<MediaData>? = null
    private var totalSize: Long = 0

    private var selectedCount = 0
    private var pendingMedia: MediaData? = null
    private var lastPosition = -1
    private var scanning = false
    private var scanCompleted = false
    private var counter = 0
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private var dragSelectionProcessor: DragSelectionProcessor? = null
    private var argType: String? = null

    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    private val navArgs by navArgs<ImagesFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argType = navArgs.type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAudiosBinding.inflate(layoutInflater)

        // Registering against viewLifecycleOwner removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressCallback)

        gcmPreferences = GCMPreferences(requireActivity())
        val viewNativeFacebookBanner =
            AHandler.getInstance().getBannerView(requireActivity(), "AUDIOS_PAGE")
        binding.bannerContainer.addView(viewNativeFacebookBanner)
        // Activity-result launchers must be registered before the fragment reaches STARTED, and
        // onCreateView runs before that.
        startActivityLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only an item stored by onItemClick triggers a refresh; an OK result with
                    // nothing pending is ignored.
                    pendingMedia ?: return@ActivityResultCallback
                    setScanResult(lastPosition)
                }
            })

        // A span count of 1 lays the items out as a single vertical column.
        binding.rvMainDeviceItems.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = ItemAdapter(this@AudiosFragment, activity)
        binding.rvMainDeviceItems.adapter = adapter

        dragSelectionProcessor = DragSelectionProcessor(SetUpMainAdapterCallback(this))
            .withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragSelectTouchListener = DragSelectTouchListener()
            .withSelectListener(dragSelectionProcessor)
        dragSelectionProcessor?.withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragSelectTouchListener?.let { touchListener ->
            binding.rvMainDeviceItems.addOnItemTouchListener(touchListener)
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.ivSelectAll.setOnClickListener {
            selectAll(this@AudiosFragment)
        }

        binding.recoveredItems.setOnClickListener {
            findNavController().navigate(R.id.recoverHistoryFragment)
        }

        binding.tvRecover1.setOnClickListener {
            recoverSelected(true, ::buildResultBundle)
        }

        binding.tvDeleteAll.setOnClickListener {
            recoverSelected(false, ::buildResultBundle)
        }

        binding.filter.setOnClickListener {
            findNavController().navigate(R.id.searchFragment)
        }

        return binding.root
    }


    override fun onDestroy() {
        context?.run {
            // Receivers of this local broadcast are told to refresh before the fragment is
            // destroyed.
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("Refresh_File_Observer"))
        } ?: return
        super.onDestroy()
        scannedItems = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "getDeviceAudios: >> " + deviceAudios?.size + " && " + scannedItems?.size)

        // Both lists live on the fragment, not the view, so a recreated view reuses them instead
        // of rescanning; a rescan happens only while either is still null.
        if (deviceAudios == null || scannedItems == null) {
            showNewestItems()
            return
        }

        if (deviceAudios!!.isEmpty()) {
            hide(binding.listContainer)
            show(binding.noItems)
            // The summary is stored as "count | size", e.g. 12 items totalling 3,500,000 bytes
            // give "12 | 3.50 MB"; an empty scan stores "0 | 0 B".
            gcmPreferences.setAudiosInfo("0 | " + Formatter.formatFileSize(context, 0))
        } else {
            adapter?.setItems(deviceAudios)
            show(binding.listContainer)
            hide(binding.noItems)
            binding.itemsSummary.text =
                getString(R.string.items_summary, scannedItems?.size, Formatter.formatFileSize(context, totalSize))
            gcmPreferences.setAudiosInfo("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
        }

    }


    private fun selectAll(fragment: AudiosFragment) {
        val adapter = fragment.adapter ?: return
        // The comparison is against deviceAudios, so when every listed item is already selected,
        // the click clears the selection instead.
        if (adapter.getNumberOfSelectedItems() == fragment.deviceAudios?.size) {
            adapter.unselectAll()
        } else {
            adapter.selectAll()
        }
        selectedCount = adapter.getNumberOfSelectedItems()
    }

    /**
     * The hard unselect runs on the caller's dispatcher; only the adapter refresh and view changes
     * are moved to the main thread.
     */
    private suspend fun unselectAllAsync(fragment: AudiosFragment) {
        fragment.adapter?.unselectAllHard()
        fragment.selectedCount = 0
        withContext(Dispatchers.Main) {
            fragment.adapter?.selectionMode = false
            fragment.adapter?.notifyDataSetChanged()
            hide(binding.progressBarDelete)
            resetToolbar(fragment)
        }
    }

    // Restores the toolbar and header controls after leaving selection mode.
    private fun resetToolbar(fragment: AudiosFragment) {
        fragment.binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_back, null)
        show(fragment.binding.filter)
        show(fragment.binding.recoveredItems)
    }

    private fun recoverSelected(
        forRecovery: Boolean,
        buildResultBundle: (fragment: AudiosFragment, recoveredSuccess: Int) -> Bundle
    ) {
        // The progress indicator is shown on the main thread before the background work begins.
        show(binding.progressBarDelete)
        // This scope is not tied to the fragment's lifecycle, so the file work keeps running after
        // the view is gone.
        CoroutineScope(Dispatchers.IO).launch {
            recoverSelectedAsync(forRecovery, this@AudiosFragment, buildResultBundle)
        }
    }

    private suspend fun recoverSelectedAsync(
        forRecovery: Boolean,
        fragment: AudiosFragment,
        buildResultBundle: (fragment: AudiosFragment, recoveredSuccess: Int) -> Bundle
    ) {
        // With forRecovery the selected files are restored before the same items are deleted;
        // without it they are only deleted. The ArrayList copies snapshot the selection before the
        // adapter changes.
        val selectedItems = fragment.adapter!!.getSelectedItems()
        if (forRecovery) {
            Recovery.restoreDeletedFiles(fragment.requireContext(), ArrayList(selectedItems))
        }
        FileUtils.deleteFiles(ArrayList(selectedItems))
        FileUtils.deleteOrphanedThumbnails(fragment.requireContext())
        // Clearing both lists (with totalSize reset to 0) makes onViewCreated take the rescan path
        // the next time this fragment's view is created.
        fragment.deviceAudios = null
        fragment.scannedItems = null
        fragment.totalSize = 0L
        scanning = false
        val resultBundle = buildResultBundle(fragment, selectedItems.size)
        // The listener receives the count of selected items under "recovered_success" together
        // with the fixed type 2.
        fragment.parentFragmentManager.setFragmentResult("recovered_result", resultBundle)
        // Navigation is skipped once the fragment is detached, but the result above has already
        // been posted.
        if (fragment.context == null) return
        withContext(Dispatchers.Main) {
            fragment.findNavController().navigateUp()
        }
    }


    private fun showNewestItems() {
        scanning = false
        scanCompleted = false
        show(binding.progressBar)

        // This flag turns true 8 s after the scan starts, whether or not results have arrived.
        Handler(Looper.getMainLooper()).postDelayed({ scanning = true }, 8000L)
        lifecycleScope.launch(Dispatchers.IO) {
            if (context == null) return@launch
            presenter = ScanPresenter(requireContext())
            val mediaTypes = resources.getStringArray(R.array.filter)
            // argType must parse as an integer that is a valid index into R.array.filter; when it
            // is null, index 1 is used. For example, type "0" scans for the first entry.
            presenter!!.scanForDeletedFiles(requireContext(), this@AudiosFragment, mediaTypes[argType?.toInt() ?: 1])
        }
    }

    private fun setScanResult(position: Int) {
        // An empty or null scan result skips the rebuild and shows the empty state directly.
        if (!scannedItems.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.Default) {
                setScanResultAsync(position, this@AudiosFragment)
            }
        } else {
            hide(binding.progressBar)
            hide(binding.listContainer)
            show(binding.noItems)
        }
    }

    private suspend fun setScanResultAsync(position: Int, fragment: AudiosFragment) {
        val arrangedList = getListWithAds(fragment.scannedItems, fragment)
        withContext(Dispatchers.Main) {
            hide(binding.progressBar)
            if (arrangedList.isNullOrEmpty()) {
                hide(binding.listContainer)
                show(binding.noItems)
                return@withContext
            }
            adapter?.setItems(arrangedList)
            show(binding.listContainer)
            hide(binding.noItems)
        }
    }


    private inline fun buildResultBundle(fragment: AudiosFragment, recoveredSuccess: Int): Bundle =
        Bundle().apply {
            putInt("recovered_success", recoveredSuccess)
            putInt("recovered_type", 2)
        }

    /**
     * This copies originalList into deviceAudios unchanged and in the same order, reusing the
     * existing list instance when there is one. A null input returns null and leaves deviceAudios
     * untouched.
     */
    private suspend fun getListWithAds(
        originalList: ArrayList<MediaData>?,
        fragment: AudiosFragment
    ): ArrayList<MediaData>? {
        originalList ?: return null

        if (fragment.deviceAudios == null) {
            fragment.deviceAudios = ArrayList()
        } else {
            fragment.deviceAudios?.clear()
        }
        withContext(Dispatchers.Default) {
            val arrangedList = fragment.deviceAudios ?: return@withContext

            arrangedList.clear()
            arrangedList.addAll(originalList)

            for (s in arrangedList) {
                println("Sucess in inner " + s.path)
            }

        }
        return fragment.deviceAudios
    }

    override fun showResults(totalSize: Long, scannedMedias: ArrayList<MediaData>?) {
        context ?: return

        // These fields are stored before the async work starts, so setScanResult and a recreated
        // view can read them.
        this.scanCompleted = true
        this.scannedItems = scannedMedias
        this.totalSize = totalSize

        lifecycleScope.launch(Dispatchers.IO) {
            onScanCompletedAsync(this@AudiosFragment)
        }
    }

    private suspend fun onScanCompletedAsync(fragment: AudiosFragment) {
        if (fragment.context == null) return
        // The result is "200" when the list is non-empty and null otherwise; await only waits for
        // the UI update, and the value is not used.
        val deferred: Deferred<Any?> =
            this.lifecycleScope.async(Dispatchers.Default) {
                val arrangedList = getListWithAds(fragment.scannedItems, fragment)

                if (arrangedList.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        hide(binding.progressBar)
                        hide(binding.listContainer)
                        show(binding.noItems)
                        gcmPreferences.setAudiosInfo("0" + " | " + Formatter.formatFileSize(context, 0))
                    }
                    return@async null
                }
                withContext(Dispatchers.Main) {
                    hide(binding.progressBar)
                    adapter?.setItems(arrangedList)
                    show(binding.listContainer)
                    hide(binding.noItems)
                    binding.itemsSummary.text =
                        getString(
                            R.string.items_summary,
                            scannedItems?.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                    gcmPreferences.setAudiosInfo("${scannedItems?.size}" + " | " + Formatter.formatFileSize(
                        context,
                        totalSize
                    ))
                }
                return@async "200"
            }

        deferred.await()
    }

    override fun onItemClick(position: Int, item: MediaData) {
        if (adapter != null && !adapter!!.selectionMode) {
            logEvent(this@AudiosFragment, "AUDIOS_ITEM_VIEW")
            Log.d("TAG", "deleteViewedAudio: >>>> before ++ ${item.path} $position")
            // Both fields are written on the main thread, the same thread the result callback
            // reads them on.
            activity?.runOnUiThread {
                lastPosition = position
                pendingMedia = item
            }
            showAd("AUDIOS_PAGE", "default")
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                onItemClickAsync(item, position)
            }
        }
    }

    private suspend fun onItemClickAsync(item: MediaData, position: Int) {
        // The toggle runs off the main thread, and the selected count is read back on Main. A null
        // adapter ends the call before anything is counted.
        adapter?.toggleSelection(position) ?: return
        withContext(Dispatchers.Main) {
            selectedCount = adapter?.getNumberOfSelectedItems() ?: return@withContext
        }
    }

    /**
     * The first call switches the adapter into selection mode and swaps the header controls. Every
     * call starts a drag selection from position.
     */
    override fun onItemRemoved(position: Int) {
        if (adapter != null && !adapter!!.selectionMode) {
            adapter!!.selectionMode = true
            adapter!!.notifyDataSetChanged()
            binding.toolbar.navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_selected_close, null)
            hide(binding.recoveredItems)
            hide(binding.filter)
        }
        dragSelectTouchListener?.startDragSelection(position)
    }

    private fun handleBackPress() {
        // Navigation goes up only when the adapter is not in selection mode and nothing from a
        // non-empty scan is selected. Otherwise the back press clears the selection and stays on
        // this screen.
        if (scannedItems == null || scannedItems!!.size <= 0 || selectedCount <= 0) {
            if (adapter == null || !adapter!!.selectionMode) {
                findNavController().navigateUp()
                return
            }
        }

        show(binding.progressBarDelete)
        lifecycleScope.launch(Dispatchers.Default) {
            unselectAllAsync(this@AudiosFragment)
        }
    }

    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }


    companion object
}
