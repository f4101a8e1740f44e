/*
 * Lists audio files found by a ScanPresenter scan, lets the user select them by tap or drag, and
 * either copies them into an "All File Recovery/Audios" folder or deletes them, then updates the
 * list, the header summary and the counters kept in GCMPreferences. A scan starts from
 * onViewCreated through ShowNewestItemsTask. The presenter answers through showResults, which
 * stores scannedItems and totalSize and has getListWithAds build deviceAudios, the list handed to
 * ItemAdapter. scannedItems, deviceAudios, totalSize, selectedCount, pendingMedia and lastPosition
 * are shared fields that the nested task classes and the companion helpers read and write
 * directly, from background and main dispatchers alike. Tapping an item outside selection mode
 * opens ListenAudioActivity, and its result decides whether the played audio is recovered, deleted
 * or the list redrawn.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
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
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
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
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.AppUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.FileUtils
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.copyFile
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.deleteItem
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ListenAudioActivity
import draderel.storageutil.library.StorageUtil
import engine.app.server.v2.Slave
import android.media.MediaScannerConnection
import java.io.File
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Serves as the ScanContract.View that receives the scan through showResults, and as the
 * OnItemClickListener that ItemAdapter calls on taps (onItemClick) and through onItemRemoved,
 * which this class treats as the start of selection mode and of a drag selection.
 */
class AudiosFragment : BaseFragment(), ScanContract.View, OnItemClickListener {

    private lateinit var binding: FragmentAudiosBinding
    private lateinit var gcmPreferences: GCMPreferences
    private var adapter: ItemAdapter? = null
    private var presenter: ScanPresenter? = null
    /**
     * The presenter's result as given to showResults, the source from which deviceAudios is
     * rebuilt and whose size is shown as the item count. recoverSelectedAsync and onDestroy set it
     * to null, which makes onViewCreated scan again.
     */
    private var scannedItems: ArrayList<MediaData>? = null
    /**
     * The list given to the adapter. getListWithAds fills it with a copy of scannedItems, while
     * LoadMediaTask and reloadDeviceAudios make it the very same ArrayList as scannedItems for
     * purchased users, so a removal from one list then shows in the other.
     */
    private var deviceAudios: ArrayList<MediaData>? = null
    /**
     * Byte total of the scan, taken from showResults and lowered by the size of each deleted or
     * copied file; Formatter.formatFileSize turns it into the summary text, e.g. 2048000 bytes
     * shows as about 2 MB.
     */
    private var totalSize: Long = 0

    /**
     * Follows adapter.selectedSet.size after each selection change and is set to 0 whenever the
     * selection is cleared; handleBackPress and updateAfterViewedDelete decide by it.
     */
    private var selectedCount = 0
    /**
     * The item last opened in the player, the target of the player's result, with lastPosition as
     * its row (-1 when none); both are reset only after the recover or delete that uses them has
     * finished.
     */
    private var pendingMedia: MediaData? = null
    private var lastPosition = -1
    /**
     * Becomes true 8 seconds after showNewestItems starts a scan; notifyScanCompleted refreshes
     * the list only while it is true.
     */
    private var scanning = false
    /**
     * Set by showResults once the presenter has delivered a result, and reset when showNewestItems
     * starts a new scan.
     */
    private var scanCompleted = false
    private var counter = 0
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private var dragSelectionProcessor: DragSelectionProcessor? = null
    /**
     * The navigation argument type. The value "fetch_recover" makes scans read the app's "All
     * Files Recovery" folder, makes recoverSelected rebuild scannedItems, and makes
     * recoverSelectedFiles delete the sources it restored.
     */
    private var argType: String? = null

    private lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Arguments come through the ImagesFragmentArgs class; only its type is read, once, in
     * onCreate.
     */
    private val navArgs by NavArgsLazy(ImagesFragmentArgs::class, NavArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argType = navArgs.type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every method that touches the views depends on onCreateView
        // having run first.
        binding = FragmentAudiosBinding.inflate(layoutInflater)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and a rebuilt view
        // adds a fresh one; system back then goes through handleBackPress like the toolbar arrow.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressCallback)

        gcmPreferences = GCMPreferences(requireActivity())
        // AHandler supplies a banner view for the key "AUDIOS_PAGE", which is placed into
        // bannerContainer.
        val viewNativeFacebookBanner =
            AHandler.getInstance().getBannerView(requireActivity(), "AUDIOS_PAGE")
        binding.bannerContainer.addView(viewNativeFacebookBanner)
        // Activity-result launchers must be registered before the fragment reaches STARTED, and
        // onCreateView runs before that.
        // The player comes back with RECOVER (recover the played audio) or isDeleted (delete it).
        startActivityLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A result that arrives with no pendingMedia is ignored, as is any result code
                    // other than RESULT_OK.
                    pendingMedia ?: return@ActivityResultCallback
                    val data = result.data
                    if (data?.getBooleanExtra("RECOVER", false) == true) {
                        // This progress bar stays visible until recoverViewedAudio hides it on
                        // Main, just before it navigates.
                        binding.progressBarDelete.show()
                        lifecycleScope.launch(Dispatchers.IO) { recoverViewedAudio() }
                    } else if (data?.getBooleanExtra("isDeleted", false) == true) {
                        // Deletion runs on IO; deleteViewedAudio then refreshes the list, the
                        // summary and the title itself.
                        lifecycleScope.launch(Dispatchers.IO) { deleteViewedAudio() }
                    } else {
                        // An OK result with neither flag only redraws the list from scannedItems
                        // through setScanResult.
                        setScanResult(lastPosition)
                    }
                }
            })
        // One column, vertical: the staggered grid here shows a single list.
        binding.rvMainDeviceItems.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = ItemAdapter(this@AudiosFragment, requireActivity())
        binding.rvMainDeviceItems.adapter = adapter

        // The touch listener reports drag ranges to the processor, which passes them to
        // SelectionHandler.updateSelection and reads the current selection back from it.
        dragSelectionProcessor = DragSelectionProcessor(SelectionHandler(this))
            .withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragSelectTouchListener = DragSelectTouchListener().apply { selectListener = dragSelectionProcessor }
        dragSelectionProcessor?.withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragSelectTouchListener?.let { touchListener ->
            binding.rvMainDeviceItems.addOnItemTouchListener(touchListener)
        }

        // The navigation icon (back arrow, or the close icon in selection mode) goes through
        // handleBackPress, just as system back does.
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.ivSelectAll.setOnClickListener {
            selectAll(this@AudiosFragment)
        }

        binding.recoveredItems.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.recoverHistoryFragment)
        }

        binding.tvRecover1.setOnClickListener {
            // Recover button: the selected files are restored, then handed to
            // FileUtils.deleteFiles, then the success screen opens (recoverSelectedAsync).
            recoverSelected(true, ::buildResultBundle)
        }

        binding.tvDeleteAll.setOnClickListener {
            // Delete button: the same path with forRecovery false, so nothing is restored, the
            // files are only deleted and the fragment navigates up.
            recoverSelected(false, ::buildResultBundle)
        }

        binding.filter.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.searchFragment)
        }

        return binding.root
    }


    /**
     * Sends the local broadcast "Refresh_File_Observer" to receivers inside the app, then drops
     * scannedItems so a new instance of this screen scans again.
     */
    override fun onDestroy() {
        context?.run {
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("Refresh_File_Observer"))
        } ?: return
        super.onDestroy()
        scannedItems = null
    }


    /**
     * While the fragment object survives a view rebuild, e.g. on coming back from another screen,
     * the stored lists are shown again without rescanning; otherwise a new scan starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "getDeviceAudios: >> " + deviceAudios?.size + " && " + scannedItems?.size)

        // Either list missing means no finished scan is cached, so showNewestItems scans and
        // showResults later fills both lists.
        if (deviceAudios == null || scannedItems == null) {
            showNewestItems()
            return
        }

        // An empty cached list shows the empty state and stores "0 | " plus the formatted zero
        // size as the audios summary.
        if (deviceAudios!!.isEmpty()) {
            binding.listContainer.hide()
            binding.noItems.show()
            gcmPreferences.setAudiosSummary("0 | " + Formatter.formatFileSize(context, 0))
        } else {
            adapter?.setItems(deviceAudios!!)
            binding.listContainer.show()
            binding.noItems.hide()
            binding.itemsSummary.text =
                getString(R.string.items_summary, scannedItems?.size, Formatter.formatFileSize(context, totalSize))
            gcmPreferences.setAudiosSummary("${scannedItems?.size} | ${Formatter.formatFileSize(context, totalSize)}")
        }

    }


    /**
     * The selected count is compared with the size of scannedItems. With 10 scanned items and all
     * 10 selected a tap calls selectAll(false); with 7 of 10 selected it calls selectAll(true).
     * The toolbar then shows the count the adapter reports.
     */
    private fun selectAll(fragment: AudiosFragment) {
        val adapter = fragment.adapter ?: return
        // The comparison is against deviceAudios, so when every listed item is already selected,
        // the click clears the selection instead.
        // A second tap, with every audio selected, unselects them all.
        if (adapter.selectedSet.size == fragment.scannedItems?.size) {
            adapter.selectAll(false)
        } else {
            adapter.selectAll(true)
        }
        selectedCount = adapter.selectedSet.size
        binding.toolbar.title = getString(R.string.selected_items, selectedCount)
    }

    /**
     * Leaves selection mode: the count is zeroed at once, then on Main the adapter's selection and
     * mode are cleared, the audio title and toolbar icons come back and the delete progress shown
     * by handleBackPress is hidden.
     */
    private suspend fun unselectAllAsync(fragment: AudiosFragment) {
        fragment.selectedCount = 0
        withContext(Dispatchers.Main) {
            fragment.adapter?.selectAll(false)
            fragment.adapter?.updateSelectionMode(false)
            fragment.binding.toolbar.title = getString(R.string.audio_toolbar_title)
            binding.progressBarDelete.hide()
            resetToolbar(fragment)
        }
    }

    // Restores the toolbar and header controls after leaving selection mode.
    private fun resetToolbar(fragment: AudiosFragment) {
        fragment.binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_back, null)
        fragment.binding.filter.show()
        fragment.binding.recoveredItems.show()
    }

    /**
     * The work runs in a new IO CoroutineScope, not in lifecycleScope, so it can outlive the view;
     * recoverSelectedAsync returns before navigating when the fragment has no context.
     */
    private fun recoverSelected(
        forRecovery: Boolean,
        buildResultBundle: (fragment: AudiosFragment, recoveredSuccess: Int) -> Bundle
    ) {
        binding.progressBarDelete.show()
        CoroutineScope(Dispatchers.IO).launch {
            recoverSelectedAsync(forRecovery, this@AudiosFragment, buildResultBundle)
        }
    }

    private suspend fun recoverSelectedAsync(
        forRecovery: Boolean,
        fragment: AudiosFragment,
        buildResultBundle: (fragment: AudiosFragment, recoveredSuccess: Int) -> Bundle
    ) {
        // The selection is read from the adapter's items on Main; filter returns a new list, so
        // later changes to the adapter's items do not alter this one.
        val selectedItems = withContext(Dispatchers.Main) { fragment.adapter!!.items.filter { it.isSelected } }
        var recovered = 0
        if (forRecovery) {
            // restoreDeletedFiles returns the count that goes into the result bundle; in both
            // modes FileUtils.deleteFiles then receives the selected items.
            recovered = Recovery.restoreDeletedFiles(fragment.requireContext(), ArrayList(selectedItems))
        }
        FileUtils.deleteFiles(ArrayList(selectedItems))
        // Clearing both lists and the total makes onViewCreated start a new scan when this screen
        // is shown again.
        fragment.deviceAudios = null
        fragment.scannedItems = null
        fragment.totalSize = 0L
        scanning = false
        val resultBundle = buildResultBundle(fragment, recovered)
        if (fragment.context == null) return
        withContext(Dispatchers.Main) {
            // A recovery shows the success screen with its count; a delete goes back.
            if (forRecovery) {
                NavHostFragment.findNavController(fragment).navigate(R.id.audioSavedFragment, resultBundle)
            } else {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }

    /** Copies the played audio (the player's RECOVER) and shows the success screen. */
    internal suspend fun recoverViewedAudio() {
        // Returns without copying or navigating when no list is loaded or no item was opened in
        // the player.
        if (deviceAudios == null) return
        val pendingMedia = pendingMedia ?: return

        // The target folder under the external storage root is created on first use.
        val recoveredDir = File(
            Environment.getExternalStorageDirectory(),
            "All File Recovery/Audios"
        ).apply { if (!exists()) mkdirs() }

        Log.d(
            "TAG",
            "recoverViewedImage: >>>> ${deviceAudios?.size} and path ${pendingMedia.path} and pos $lastPosition"
        )
        var recovered = 0
        // The copy is named "Recovered_", the current time in milliseconds, a dot and the source
        // extension, e.g. song.mp3 becomes Recovered_<millis>.mp3; a source name without a dot
        // gives an empty extension and a name ending in ".".
        val file = pendingMedia.path?.let { File(it) }
        if (file != null) {
            var filePath: String? = null
            if (context != null) {
                filePath = copyFile(
                    requireContext(),
                    file.absolutePath,
                    File(
                        recoveredDir,
                        "Recovered_" + System.currentTimeMillis() + "." + file.extension
                    )
                )?.absolutePath
            }
            // Only a non-empty returned path counts as success, so recovered is 0 or 1; the new
            // file is then passed to the media scanner for indexing.
            if (!filePath.isNullOrEmpty()) {
                recovered = 1
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(filePath),
                    null,
                    MediaScanListener(1)
                )
            }
        }

        // Navigation happens even when the copy failed, and the bundle then carries
        // recovered_success 0.
        withContext(Dispatchers.Main) {
            binding.progressBarDelete.hide()
            findNavController().navigate(R.id.audioSavedFragment, buildResultBundle(this@AudiosFragment, recovered))
        }

        // Clear after use
        this@AudiosFragment.pendingMedia = null
        this@AudiosFragment.lastPosition = -1
    }

    /** Deletes the played audio (the player's isDeleted) and shows the rest. */
    suspend fun deleteViewedAudio() {
        // All three fields must be set; if one is missing the method ends without any change.
        val scannedItems = scannedItems ?: return
        val pendingMedia = pendingMedia ?: return
        val deviceAudios = deviceAudios ?: return
        Log.d(
            "TAG", "deleteViewedImage: >>>> " + scannedItems.size + " and path " + pendingMedia.path + " and pos " + lastPosition
        )

        // Remove the viewed item from the list
        scannedItems.remove(pendingMedia)
        // Get File instance
        val fileToDelete = pendingMedia.path?.let { File(it) }
        // The size is read before deleteItem removes the file, e.g. a 3000000-byte file lowers
        // totalSize by 3000000; an item with no path subtracts nothing and deletes nothing.
        totalSize -= fileToDelete?.length() ?: 0L
        fileToDelete?.let { deleteItem(it) }

        // Update count: the list shown is rebuilt from scannedItems (reloadDeviceAudios)
        coroutineScope {
            // Awaited inside coroutineScope, so deviceAudios is rebuilt from the already shortened
            // scannedItems before the UI update below reads it.
            async {
                reloadDeviceAudios(this@AudiosFragment)
            }.await()
        }

        // Refresh UI on Main thread (updateAfterViewedDelete: the list, the summary, the title)
        withContext(Dispatchers.Main) {
            // updateAfterViewedDelete reads pendingMedia and lastPosition, so they are cleared
            // only after it returns.
            updateAfterViewedDelete(this@AudiosFragment)
        }

        // Clear pending reference
        this@AudiosFragment.pendingMedia = null
        lastPosition = -1
    }

    /**
     * Starts a fresh scan; the progress bar stays until onScanCompletedAsync hides it after the
     * presenter's answer.
     */
    private fun showNewestItems() {
        scanning = false
        scanCompleted = false
        binding.progressBar.show()

        // Posted on the main looper with an 8000 ms delay; until it fires, notifyScanCompleted
        // skips its refresh.
        Handler(Looper.getMainLooper()).postDelayed({ scanning = true }, 8000L)
        // The type argument is a name: fetch_recover scans the trash watcher's folder, anything
        // else every storage root.
        ShowNewestItemsTask(this).run()
    }

    /**
     * A missing or empty scannedItems shows the empty state directly; otherwise the list is
     * rebuilt on Dispatchers.Default.
     */
    private fun setScanResult(position: Int) {
        if (!scannedItems.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.Default) {
                setScanResultAsync(position, this@AudiosFragment)
            }
        } else {
            binding.progressBar.hide()
            binding.listContainer.hide()
            binding.noItems.show()
        }
    }

    /**
     * Rebuilds deviceAudios from scannedItems with getListWithAds and shows it, or shows the empty
     * state when the result is null or empty.
     */
    private suspend fun setScanResultAsync(position: Int, fragment: AudiosFragment) {
        val arrangedList = getListWithAds(fragment.scannedItems, fragment)
        withContext(Dispatchers.Main) {
            binding.progressBar.hide()
            if (arrangedList.isNullOrEmpty()) {
                binding.listContainer.hide()
                binding.noItems.show()
                return@withContext
            }
            adapter?.setItems(arrangedList)
            binding.listContainer.show()
            binding.noItems.hide()
        }
    }


    /**
     * Bundle for the result screen: recovered_success carries the count, and recovered_type is the
     * constant 2 in every call.
     */
    private inline fun buildResultBundle(fragment: AudiosFragment, recoveredSuccess: Int): Bundle =
        Bundle().apply {
            putInt("recovered_success", recoveredSuccess)
            putInt("recovered_type", 2)
        }

    /**
     * Makes deviceAudios hold exactly the elements of originalList in the same order, reusing the
     * existing ArrayList when there is one, and returns it; e.g. 4 scanned items give a
     * deviceAudios of those 4. A null originalList returns null and leaves deviceAudios as it was.
     * The copy runs on Dispatchers.Default and prints each path.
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

    /**
     * The presenter's callback. It is ignored once the fragment has no context; the fields are set
     * before the coroutine starts, so onScanCompletedAsync reads the new list and total.
     */
    override fun showResults(totalSize: Long, scannedMedias: ArrayList<MediaData>) {
        context ?: return

        this.scanCompleted = true
        this.scannedItems = scannedMedias
        this.totalSize = totalSize

        lifecycleScope.launch(Dispatchers.IO) {
            onScanCompletedAsync(this@AudiosFragment)
        }
    }

    /**
     * Builds deviceAudios on Default inside lifecycleScope, so the work is cancelled with the
     * fragment's lifecycle; on Main it then shows either the list with its count and size or the
     * empty state with a zero summary. The caller suspends on await until this is done.
     */
    private suspend fun onScanCompletedAsync(fragment: AudiosFragment) {
        if (fragment.context == null) return
        val deferred: Deferred<Any?> =
            this.lifecycleScope.async(Dispatchers.Default) {
                val arrangedList = getListWithAds(fragment.scannedItems, fragment)

                if (arrangedList.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        binding.progressBar.hide()
                        binding.listContainer.hide()
                        binding.noItems.show()
                        gcmPreferences.setAudiosSummary("0" + " | " + Formatter.formatFileSize(context, 0))
                    }
                    return@async null
                }
                withContext(Dispatchers.Main) {
                    binding.progressBar.hide()
                    adapter?.setItems(arrangedList)
                    binding.listContainer.show()
                    binding.noItems.hide()
                    binding.itemsSummary.text =
                        getString(
                            R.string.items_summary,
                            scannedItems?.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                    gcmPreferences.setAudiosSummary("${scannedItems?.size}" + " | " + Formatter.formatFileSize(
                        context,
                        totalSize
                    ))
                }
                return@async "200"
            }

        deferred.await()
    }

    /**
     * Outside selection mode a tap records the item and its row in pendingMedia and lastPosition,
     * then opens ListenAudioActivity with the item's path; in selection mode the tap toggles the
     * item.
     */
    override fun onItemClick(position: Int, item: MediaData) {
        if (adapter != null && !adapter!!.selectionMode) {
            logEvent(requireContext(), "AUDIOS_ITEM_VIEW")
            Log.d("TAG", "deleteViewedAudio: >>>> before ++ ${item.path} $position")
            lastPosition = position
            pendingMedia = item
            // The player opens after the ad; it comes back with RECOVER or isDeleted.
            showAd("AUDIOS_PAGE", "default") {
                startActivityLauncher.launch(
                    Intent(requireContext(), ListenAudioActivity::class.java)
                        .putExtra("filepath_for_View", item.path)
                        .putExtra("is_from_gallery", false)
                )
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                updateItemSelection(item, position)
            }
        }
    }

    // -------------------- Helper: update selection --------------------
    private suspend fun updateItemSelection(scannedData: MediaData?, position: Int) {
        // toggle selection
        scannedData?.let { it.isSelected = !it.isSelected }
        // Both the item's own isSelected flag and the adapter's position set are flipped;
        // selectedCount then follows the adapter's set, e.g. 2 selected plus a tap on an
        // unselected row gives 3.
        adapter?.toggleSelection(position)
        selectedCount = adapter?.selectedSet?.size ?: 0
        // Update UI
        withContext(Dispatchers.Main) {
            binding.toolbar.title = getString(R.string.selected_items, selectedCount)
        }
    }

    /**
     * On the first call selection mode starts: the back arrow becomes the close icon and the
     * history and search buttons hide. Every call, including those in selection mode, starts a
     * drag selection at position.
     */
    override fun onItemRemoved(position: Int) {
        if (adapter != null && !adapter!!.selectionMode) {
            adapter!!.updateSelectionMode(true)
            binding.toolbar.navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_selected_close, null)
            binding.recoveredItems.hide()
            binding.filter.hide()
        }
        dragSelectTouchListener?.startDragSelection(position)
    }

    /**
     * Navigates up only when nothing is selected (no scanned items, or selectedCount 0) and the
     * adapter is not in selection mode. With selection mode on and 0 selected, or with 3 selected,
     * back runs unselectAllAsync and leaves selection mode instead.
     */
    private fun handleBackPress() {
        if (scannedItems == null || scannedItems!!.size <= 0 || selectedCount <= 0) {
            if (adapter == null || !adapter!!.selectionMode) {
                NavHostFragment.findNavController(this).navigateUp()
                return
            }
        }

        binding.progressBarDelete.show()
        lifecycleScope.launch(Dispatchers.Default) {
            unselectAllAsync(this@AudiosFragment)
        }
    }

    /**
     * Enabled from creation, so every system back press while this view exists reaches
     * handleBackPress.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }


    /**
     * Appends newItems to deviceAudios and, after every twelfth item, one extra MediaData of type
     * 5 with no path or uri; 25 items give 27 entries, the extras placed after indices 11 and 23.
     * Nothing is added when deviceAudios is null.
     */
    private fun addItemsWithAds(newItems: ArrayList<MediaData>) {
        for (i in newItems.indices) {
            deviceAudios?.add(newItems[i])

            // After every 12 items insert an ad slot entry
            if ((i + 1) % 12 == 0) {
                deviceAudios?.add(
                    MediaData().apply {
                        path = null
                        size = 0
                        dateModified = 0
                        uri = null
                        type = 5
                    }
                )
            }
        }
    }

    /**
     * For purchased users deviceAudios becomes the same object as scannedItems, not a copy, so
     * later removals from either list show in both.
     */
    class LoadMediaTask(
        private val fragment: AudiosFragment
    ) {
        suspend fun run() {
            // Ad-free users get the scanned list itself; others get the list from getListWithAds.
            fragment.deviceAudios = if (Slave.hasPurchased(fragment.context)) {
                fragment.scannedItems
            } else {
                fragment.getListWithAds(fragment.scannedItems, fragment)
            }
        }
    }

    /**
     * Refreshes the scan result on the main thread once scanning has completed.
     */
    private suspend fun notifyScanCompleted() {
        withContext(Dispatchers.Main) {
            Log.d("TAG", "onScanCompleted: images >> updating")
            if (scanning) setScanResult(0)
        }
    }

    /**
     * Copies each selected audio into "All File Recovery/Audios" under its own file name, updates
     * the stored recovery counters and the summary, clears the selection, then calls onComplete on
     * Main with the copied files and a bundle holding the copy count.
     */
    internal suspend fun recoverSelected(
        startSecondNativeHalf: Boolean,
        onComplete: (recoveredFiles: ArrayList<File>?, result: Bundle) -> Unit
    ) {
        coroutineScope {
            val savedUri = startSecondNativeHalf
            val recoverCount = intArrayOf(0)
            val recoveredFiles: ArrayList<File>? = if (startSecondNativeHalf) arrayListOf() else null
            val recoveredDir = File(Environment.getExternalStorageDirectory(), "All File Recovery/Audios")
            if (!recoveredDir.exists()) recoveredDir.mkdirs()

            // Copy the selected audios into the recovery folder
            async {
                // Indices come from the adapter's selected set, highest first, e.g. {2, 7, 4} runs
                // 7, 4, 2; the loop stops as soon as the coroutine is cancelled.
                for (i in adapter?.selectedSet.orEmpty().sortedDescending()) {
                    if (!isActive) break
                    val audio = adapter?.items?.get(i) ?: continue
                    try {
                        // Items with no uri path, a missing source, or a name already present in
                        // the folder are not copied; an existing copy is only passed to the media
                        // scanner again and is not counted.
                        val originalPath = getFullPathFromUri(requireContext(), audio.uri)
                        if (originalPath.isEmpty()) continue
                        val sourceFile = File(originalPath)
                        if (!sourceFile.exists()) continue
                        val presumedFile = File(recoveredDir, sourceFile.name)
                        if (presumedFile.exists()) {
                            MediaScannerConnection.scanFile(context, arrayOf(presumedFile.absolutePath), null, null)
                            continue
                        }
                        val recoveredPath = sourceFile.absolutePath.takeIf { it.isNotEmpty() }
                            ?.let { copyFile(requireContext(), it, File(recoveredDir, sourceFile.name)) }
                        // Each successful copy adds one to recoverCount, takes the item's size off
                        // totalSize and is passed to the media scanner; an exception skips that
                        // item without ending the loop.
                        if (!recoveredPath?.absolutePath.isNullOrEmpty()) {
                            recoveredFiles?.add(File(recoveredPath!!.absolutePath))
                            totalSize -= audio.size
                            MediaScannerConnection.scanFile(context, arrayOf(recoveredPath.absolutePath), null, null)
                            recoverCount[0]++
                        }
                    } catch (e: Exception) { continue }
                }
            }.await()

            // For fetch_recover, scannedItems is rebuilt from deviceAudios: the same list for
            // purchased users, otherwise a new list without its type 5 entries.
            if (argType == "fetch_recover") {
                Log.d("TAG", "recoverSelected:>> list fetch")
                async {
                    scannedItems = if (Slave.hasPurchased(context)) {
                        deviceAudios
                    } else {
                        buildScannedList(deviceAudios)
                    }
                }.await()
            }

            Log.d("TAG", "recoverSelected: >> after == $totalSize")
            selectedCount = 0
            adapter?.apply {
                selectionMode = false
                clearSelection()
            }

            // Update audio count
            val audioCount = gcmPreferences.preferences.getInt(
                "AUDIO_REC_COUNT", 0
            ) + recoverCount[0]
            // AUDIO_REC_COUNT grows by this run's copies, e.g. a stored 3 plus 2 copies writes 5.
            gcmPreferences.editor.putInt("AUDIO_REC_COUNT", audioCount)
            gcmPreferences.editor.commit()

            // Update total count
            val previousAudioCount = gcmPreferences.getTotalRecCount()
            val currentAudioCount =
                gcmPreferences.preferences.getInt(
                    "AUDIO_REC_COUNT", 0
                )
            // TOTAL_REC_COUNT becomes getTotalRecCount plus this run's copies, e.g. 10 plus 2
            // writes 12.
            val updatedTotal = previousAudioCount + recoverCount[0]
            gcmPreferences.editor.putInt("TOTAL_REC_COUNT", updatedTotal)
            gcmPreferences.editor.commit()

            withContext(Dispatchers.Main) {
                // For fetch_recover the adapter receives the rebuilt scannedItems; otherwise it
                // only redraws the items it already holds.
                if (argType == "fetch_recover") {
                    Log.d("TAG", "recoverSelected:>> FETCH_RECOVER update Data on adapter")
                    scannedItems?.let { adapter?.setItems(it) }
                } else {
                    adapter?.notifyDataSetChanged()
                }
                binding.progressBarDelete.hide()

                // SelectionTitleUpdate shows the count, now 0, and the next line replaces it with
                // the recover title.
                SelectionTitleUpdate(this@AudiosFragment).run()
                binding.toolbar.title = getString(R.string.audio_recover_toolbar_title)

                // This summary counts deviceAudios, not scannedItems, together with the already
                // reduced totalSize.
                if (deviceAudios?.size == 0) {
                    binding.listContainer.hide()
                    binding.noItems.show()
                    binding.itemsSummary.text =
                        getString(R.string.audio_count_summary, 0, Formatter.formatFileSize(context, 0L))
                    gcmPreferences.setAudiosSummary("0 | " + Formatter.formatFileSize(context, 0L))
                } else {
                    binding.itemsSummary.text =
                        getString(R.string.audio_count_summary, deviceAudios?.size, Formatter.formatFileSize(context, totalSize))
                    gcmPreferences.setAudiosSummary(
                        "${deviceAudios?.size} | " + Formatter.formatFileSize(context, totalSize)
                    )
                }

                // savedUri is a copy of startSecondNativeHalf; the file list is passed only when
                // it was asked for and holds at least one file, and null otherwise.
                if (savedUri && recoveredFiles != null && recoveredFiles.size > 0) {
                    onComplete(recoveredFiles, buildResultBundle(this@AudiosFragment, recoverCount[0]))
                } else {
                    onComplete(null, buildResultBundle(this@AudiosFragment, recoverCount[0]))
                }
            }
        }
    }

    /** The file path of a scanned item's uri (a file uri); empty when there is none. */
    private fun getFullPathFromUri(context: Context, uri: Uri?): String = uri?.path ?: ""

    /** The scanned items of a list shown with ad rows: the list without its ad rows (type 5). */
    private fun buildScannedList(list: ArrayList<MediaData>?): ArrayList<MediaData>? =
        list?.filterTo(ArrayList()) { it.type != 5 }

    /**
     * Walks deviceAudios. Each selected item adds one to deletedCount and has its flag cleared;
     * when its source exists, the path either goes into copyFileList (boolean flag true) or the
     * file is copied into targetDossier as Recovered_<millis>.<ext> and passed to the media
     * scanner. deletedCount includes selected items whose file is gone.
     */
    private fun recoverSelectedFiles(
        deletedCount: Ref.IntRef,
        forGooglePhotos: Boolean,
        copyFileList: ArrayList<String>?,
        targetDossier: File
    ) {
        // Recover the selected items using an iterator
        val it = deviceAudios?.iterator()
        Log.d("TAG", "recoverSelected: >> iterator and size ${scannedItems?.size}")
        while (it?.hasNext() == true) {
            val m = it.next()
            if (m.isSelected) {
                deletedCount.element++
                val src = File(m.path)
                m.isSelected = false
                if (!src.exists()) continue

                if (forGooglePhotos) {
                    copyFileList?.add(src.absolutePath)
                    continue
                }
                context?.let { ctx ->
                    val outFile = File(targetDossier, "Recovered_" + System.currentTimeMillis() + "." + src.extension)
                    val recovered = copyFile(ctx, src.absolutePath, outFile)
                    if (!recovered?.absolutePath.isNullOrEmpty()) {
                        MediaScannerConnection.scanFile(ctx, arrayOf(recovered?.absolutePath), null, MediaScanListener(0))
                    }
                }
                // When listing already recovered files, drop the source after recovering it
                if (argType == "fetch_recover") {
                    Log.d("TAG", "recoverSelected:>> deleting recover")
                    // Removing through the iterator keeps the walk over deviceAudios valid;
                    // scannedItems is updated separately, and the length is read before deleteItem
                    // runs.
                    it.remove()
                    scannedItems?.remove(m)
                    totalSize -= File(m.path).length() // remove size from recovered images
                    deleteItem(src)
                }
            }
        }
    }

    /**
     * Told when a recovered file has been scanned into the media store (type 0: a selection, 1: the
     * played audio); nothing in the first commit's pieces reads the scan's result.
     */
    private class MediaScanListener(private val type: Int) : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
        }
    }

    class ScanResultUiUpdate(
        private val fragment: AudiosFragment
    ) {
        /**
         * Main-thread step after sorting and loading: scrolls to the top, hands deviceAudios to
         * the adapter, and shows the count of scannedItems with totalSize in the header and the
         * stored audios summary; the stored summary is skipped when the fragment has no context.
         */
        fun run() {
            val binding = fragment.binding
            binding.progressBar.hide()
            binding.rvMainDeviceItems.scrollToPosition(0)
            fragment.deviceAudios?.let { fragment.adapter?.setItems(it) }
            val count = fragment.scannedItems?.size
            binding.itemsSummary.text = fragment.activity?.getString(
                R.string.items_summary,
                count,
                Formatter.formatFileSize(fragment.context, fragment.totalSize)
            )
            binding.listContainer.show()
            binding.noItems.hide()
            val preferences = fragment.gcmPreferences
            fragment.context?.let {
                preferences.setAudiosSummary(
                    "$count | ${Formatter.formatFileSize(it, fragment.totalSize)}"
                )
            }
        }
    }

    class ScanSortTask(
        private val sortMode: Int,
        private val fragment: AudiosFragment
    ) {
        // Sort mode 0 sorts descending, any other value ascending.
        fun run() {
            // The sorted result is a new ArrayList, so a deviceAudios that was the same object as
            // the old scannedItems keeps the old order until LoadMediaTask runs.
            if (sortMode == 0) {
                fragment.scannedItems =
                    fragment.scannedItems?.sortedWith(MediaDataDateDescending())?.let { ArrayList(it) }
            } else {
                fragment.scannedItems =
                    fragment.scannedItems?.sortedWith(MediaDataDateAscending())?.let { ArrayList(it) }
            }
        }
    }

    class SelectionHandler(
        private val fragment: AudiosFragment
    ) : DragSelectionProcessor.ISelectionHandler {
        override fun updateSelection(startPosition: Int, endPosition: Int, selected: Boolean, calledFromOnStart: Boolean) {
            Log.d("TAG", "selection: >> $startPosition and $endPosition ")
            // The range update runs on the main thread in the fragment's lifecycleScope, so it is
            // cancelled when that lifecycle ends.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                SelectionUpdate(fragment, startPosition, endPosition, selected).run()
            }
        }

        /**
         * This returns an empty set when no adapter is attached.
         */
        override fun getSelection(): Set<Int> {
            return fragment.adapter?.selectedSet ?: emptySet()
        }

        /**
         * Membership in the adapter's set, e.g. with {1, 4} index 4 is selected and 2 is not.
         */
        override fun isSelected(index: Int): Boolean = index in getSelection()
    }

    class SelectionTitleUpdate(
        private val fragment: AudiosFragment
    ) {
        /**
         * Writes the toolbar, so it must run on Main; the title shows selectedCount as it is at
         * the moment of the call.
         */
        fun run() {
            val title = fragment.getString(R.string.selected_items, fragment.selectedCount)
            fragment.binding.toolbar.title = title
        }
    }

    class SelectionUpdate(
        private val fragment: AudiosFragment,
        private val startPosition: Int,
        private val endPosition: Int,
        private val selected: Boolean
    ) {
        suspend fun run() {
            // selectRange sets the rows from startPosition to endPosition to the selected flag;
            // selectedCount then follows the adapter's set.
            fragment.adapter?.selectRange(startPosition, endPosition, selected)
            fragment.selectedCount = fragment.adapter?.selectedSet?.size ?: 0

            // The title is a view, so it is set on Main.
            withContext(Dispatchers.Main) {
                SelectionTitleUpdate(fragment).run()
            }
        }
    }

    class SetScanResultTask(
        private val scanType: Int,
        private val fragment: AudiosFragment
    ) {
        /**
         * Sort, load, then draw, each awaited before the next: LoadMediaTask must see the sorted
         * scannedItems, and ScanResultUiUpdate must see the deviceAudios it produced. scanType is
         * the sort mode given to ScanSortTask.
         */
        suspend fun run(scope: CoroutineScope) {
            val sortJob = scope.async {
                ScanSortTask(scanType, fragment).run()
            }
            sortJob.await()

            val loadJob = scope.async {
                LoadMediaTask(fragment).run()
            }
            loadJob.await()

            withContext(Dispatchers.Main) {
                ScanResultUiUpdate(fragment).run()
            }
        }
    }

    class ShowNewestItemsTask(
        private val fragment: AudiosFragment
    ) {
        fun run() {
            // Each run creates a new ScanPresenter, whose result arrives through showResults.
            fragment.presenter = ScanPresenter(fragment)

            if (fragment.argType == "fetch_recover") {
                // The names of the entries in the recovery folder go to startScan along with the
                // folder itself; a missing activity or folder gives null for both.
                val filePath = fragment.activity
                    ?.getExternalFilesDir("All Files Recovery")
                    ?.listFiles()
                    ?.map { it.name }
                    ?.toTypedArray()

                fragment.presenter?.startScan(
                    filePath,
                    AppUtils.SCAN_TYPE.SCAN_AUDIOS,
                    fragment.activity?.getExternalFilesDir("All Files Recovery")
                )
            } else {
                // Otherwise StorageUtil lists the device's storage roots and no base folder is
                // given.
                val paths = StorageUtil.getStorageDirectories(fragment.context)
                fragment.presenter?.startScan(paths, AppUtils.SCAN_TYPE.SCAN_AUDIOS, null)
            }
        }
    }

    /**
     * Starts the same scan as ShowNewestItemsTask, but unlike showNewestItems it leaves the
     * progress bar and the scanning flags unchanged.
     */
    internal fun showOldestItemsScan() {
        presenter = ScanPresenter(this)
        // "fetch_recover" scans only the app's recovery folder and passes it as the base directory;
        // any other argType scans every storage root with a null base directory.
        if (argType == "fetch_recover") {
            // Names of the entries already restored into the app's recovery folder
            val directoryNames = activity?.getExternalFilesDir("All Files Recovery")?.listFiles()
                ?.map { it.name }?.toTypedArray()
            presenter?.startScan(
                directoryNames,
                AppUtils.SCAN_TYPE.SCAN_AUDIOS,
                activity?.getExternalFilesDir("All Files Recovery")
            )
        } else {
            presenter?.startScan(
                StorageUtil.getStorageDirectories(context),
                AppUtils.SCAN_TYPE.SCAN_AUDIOS,
                null
            )
        }
    }

    /**
     * Clears isSelected on every item of deviceAudios, resets the adapter's selection and mode,
     * then on Main redraws the list and rebuilds the summary from scannedItems and totalSize.
     */
    internal suspend fun unselectAll() {
        coroutineScope {
            val itr = deviceAudios?.iterator()
            val size = scannedItems?.size
            Log.d("TAG", "deleteSelected: >> iterator and size $size")
            // Clear the selection flag on every audio item
            async {
                while (itr != null && itr.hasNext()) {
                    val next = itr.next()
                    if (next.isSelected) {
                        next.isSelected = false

                    }
                }
            }.await()

        }
        Log.d("TAG", "deleteSelected: >> after == ${totalSize}")
        selectedCount = 0
        adapter?.selectionMode = false
        adapter?.clearSelection()

        withContext(Dispatchers.Main) {
            adapter?.notifyDataSetChanged()

            binding.progressBarDelete.hide()

            // SelectionTitleUpdate sets the count title first; the file_manager title set right
            // after it is the one that stays.
            SelectionTitleUpdate(this@AudiosFragment).run()
            val title = getString(R.string.file_manager)
            binding.toolbar.setTitle(title)
            if (scannedItems != null && scannedItems!!.size == 0) {
                binding.listContainer.hide()
                binding.noItems.show()
                binding.itemsSummary.text =
                    getString(
                        R.string.items_summary,
                        0,
                        Formatter.formatFileSize(context, 0)
                    )
                gcmPreferences.setAudiosSummary("0 | " + Formatter.formatFileSize(context, 0))
            } else {
                binding.itemsSummary.text = getString(
                    R.string.items_summary,
                    scannedItems?.size,
                    Formatter.formatFileSize(context, (totalSize))
                )
                gcmPreferences.setAudiosSummary(
                    "${scannedItems?.size} | ${
                        Formatter.formatFileSize(
                            context,
                            totalSize
                        )
                    }"
                )
            }
        }
    }

    companion object {
        /**
         * Deletes the selected audios and refreshes: removeSelectedAudios, then
         * reloadDeviceAudios, each awaited so the rebuild sees the shortened scannedItems; then
         * the selection is cleared and updateAfterDelete redraws on Main. As a CoroutineScope
         * extension it can start both steps with async.
         */
        suspend fun CoroutineScope.deleteSelected(audiosFragment: AudiosFragment) {
            audiosFragment.run {
                async { removeSelectedAudios(audiosFragment) }.run {
                    await()
                }
                async { reloadDeviceAudios(audiosFragment) }.await()
                Log.d(
                    "TAG", "deleteSelected: >> after == " +
                            totalSize
                )
                selectedCount = 0
                adapter?.apply {
                    selectionMode = false
                    clearSelection()
                }
                withContext(Dispatchers.Main) {
                    updateAfterDelete(audiosFragment)
                }
            }

        }

        /**
         * For purchased users deviceAudios becomes scannedItems itself; otherwise getListWithAds
         * copies scannedItems into it.
         */
        suspend fun reloadDeviceAudios(audiosFragment: AudiosFragment) {
            audiosFragment.run {
                deviceAudios = if (Slave.hasPurchased(context)) {
                    scannedItems
                } else {
                    getListWithAds(scannedItems, audiosFragment)
                }
            }
        }

        /**
         * Walks deviceAudios and, for each selected item, removes it there and from scannedItems,
         * lowers totalSize by the file's length and deletes the file; e.g. two selected files of
         * 1000 and 2500 bytes lower totalSize by 3500.
         */
        fun removeSelectedAudios(audiosFragment: AudiosFragment) {
            val iterator = audiosFragment.deviceAudios?.iterator()
            Log.d("TAG", "deleteSelected: >> iterator and size " + audiosFragment.scannedItems?.size)

            while (iterator != null && iterator.hasNext()) {
                val model = iterator.next() as MediaData
                if (model.isSelected) {
                    iterator.remove()
                    audiosFragment.scannedItems?.remove(model)
                    // Length is read before deleteItem, because a missing file reports length 0 and
                    // totalSize would not shrink.
                    audiosFragment.totalSize -= File(model.path).length()
                    deleteItem(File(model.path))
                    Log.d("TAG", "deleteSelected: >> model == $model")
                }
            }

        }

        /**
         * Main-thread redraw after deleteSelected: the adapter gets the new items, the toolbar is
         * restored with the select_all title, and the summary comes from scannedItems, or the
         * empty state with a zero summary when scannedItems is empty.
         */
        fun updateAfterDelete(audiosFragment: AudiosFragment) {
            audiosFragment.run {
                audiosFragment.run {
                    deviceAudios?.let { adapter?.setItems(it) }
                    binding.progressBarDelete.hide()

                    resetToolbar(audiosFragment)
                    binding.toolbar.title = getString(R.string.select_all)

                    if (scannedItems != null && scannedItems!!.size == 0) {
                        binding.listContainer.hide()
                        binding.noItems.show()
                        val str = getString(
                            R.string.items_summary,
                            0,
                            Formatter.formatFileSize(context, 0)
                        )
                        binding.itemsSummary.text = str
                        gcmPreferences.setAudiosSummary("0 | " + Formatter.formatFileSize(context, 0))
                    } else {
                        @SuppressLint("StringFormatMatches") val str = getString(
                            R.string.items_summary,
                            scannedItems?.size,
                            Formatter.formatFileSize(
                                context, totalSize
                            )
                        )
                        binding.itemsSummary.text = str
                        gcmPreferences.setAudiosSummary(scannedItems?.size.toString() + " | " + Formatter.formatFileSize(context, totalSize))
                    }

                }

            }
        }

        /**
         * Main-thread redraw after deleting the played audio. For purchased users only the row at
         * lastPosition is reported removed; for others the rebuilt deviceAudios replaces the
         * adapter's items.
         */
        fun updateAfterViewedDelete(audiosFragment: AudiosFragment) {
            audiosFragment.run {
                if (Slave.hasPurchased(activity)) {
                    adapter?.notifyItemRemoved(lastPosition)
                } else {
                    deviceAudios?.let { adapter?.setItems(it) }
                }
                binding.progressBarDelete.hide()
                if (scannedItems != null && scannedItems!!.size == 0) {
                    binding.listContainer.hide()
                    binding.noItems.show()
                    val str = getString(
                        R.string.items_summary,
                        0,
                        Formatter.formatFileSize(context, 0)
                    )
                    binding.itemsSummary.text = str

                    gcmPreferences.setAudiosSummary("0 | " + Formatter.formatFileSize(context, 0))
                } else {
                    @SuppressLint("StringFormatMatches") val str = getString(
                        R.string.items_summary,
                        scannedItems?.size,
                        Formatter.formatFileSize(
                            context, totalSize
                        )
                    )
                    binding.itemsSummary.text = str
                    gcmPreferences.setAudiosSummary(scannedItems?.size.toString() + " | " + Formatter.formatFileSize(context, totalSize))

                }
                // When the deleted audio was part of the selection the count drops by one, e.g. 3
                // becomes 2 and the title shows 2; reaching 0 restores the normal toolbar with the
                // select_all title.
                if (selectedCount > 0 && pendingMedia != null && pendingMedia!!.isSelected) {
                    selectedCount--
                    if (selectedCount <= 0) {
                        resetToolbar(audiosFragment)
                        binding.toolbar.title = getString(R.string.select_all)
                    } else {
                        binding.toolbar.title = getString(R.string.selected_items, selectedCount)
                    }
                }
            }
        }
    }
}
