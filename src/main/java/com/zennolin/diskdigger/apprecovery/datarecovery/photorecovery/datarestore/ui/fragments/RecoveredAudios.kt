/*
 * Shows recovered audio files from the activity-scoped RecoveryViewModel in a single-column list,
 * where users can open, share and delete them. Each delivery of the view model's audios list runs
 * through setListForAdapter on an IO coroutine. That step copies the list into list, builds
 * listWithAds with banner placeholder rows unless Slave.hasPurchased(context) returns true,
 * reverses it, and binds MainViewAdapter on the main thread. list holds only real entries and
 * drives the counts; listWithAds holds the rows the adapter shows. totalSize and viewingPosition
 * are shared by the share and delete paths. Selection is either select-all or drag selection, and
 * back presses leave selection mode before leaving the screen.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.AdItemNativeAudioBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ItemAudiosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ReasonRecoveryBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.RecoveredAudiosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.MainViewAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.deleteItem
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.openFilePath
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.shareFiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel.RecoveryViewModel
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecoveredAudios : BaseFragment() {
    lateinit var tbinding: RecoveredAudiosBinding
    /**
     * Real recovered entries only, without placeholders; every count shown in the toolbar and info
     * text is its size.
     */
    lateinit var list: ArrayList<RecoveredModel>
    lateinit var recoveryViewModel: RecoveryViewModel
    lateinit var mainAdapter: MainViewAdapter<RecoveredModel>  // Define adapter here
    /**
     * Rows handed to the adapter; null until the first build, then reused as the same ArrayList
     * object by getListWithAds.
     */
    var listWithAds: ArrayList<RecoveredModel>? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Tracks the select-all toggle state, which is kept separately from mainAdapter.selectable.
     */
    private var isSelectMode = false
    /**
     * Total bytes of the listed audios, seeded from recoveryViewModel.audiosSize; each delete
     * subtracts the file's length, read before the file is removed.
     */
    private var totalSize = 0L
    private lateinit var dragListener: DragSelectTouchListener
    private lateinit var dragSelectionProcessor: DragSelectionProcessor
    /**
     * Adapter index of the last tapped row, or -1 when none; the single-item share and delete both
     * index the adapter's items with it.
     */
    private var viewingPosition = -1
    /**
     * Enabled from creation and registered against viewLifecycleOwner, so it stops intercepting
     * back presses once the view is destroyed.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("TAG", "handleOnBackPressed: >> ")
            onBackPress()
        }
    }

    /**
     * Returns null for a null input; otherwise it clears and refills the one listWithAds object
     * instead of allocating a new one on each call.
     */
    private suspend fun getListWithAds(list: ArrayList<RecoveredModel>?): ArrayList<RecoveredModel>? {
        list ?: return null
        if (listWithAds == null) {
            listWithAds = ArrayList()
        } else {
            listWithAds?.clear()
        }

        withContext(Dispatchers.Default) {
            val size = list.size
            for (i in 0 until size) {
                listWithAds?.add(list[i])
                // A placeholder follows every twelfth item, where (i + 1) is a multiple of 12. For
                // example, 25 items give placeholders after indices 11 and 23, for 27 rows in all.
                if (i != 0 && (i + 1) % 12 == 0) {
                    // Placeholder rows are recognised by isTypeAds, which routes them to the ad
                    // layout and excludes them from sharing.
                    val adItem = RecoveredModel("", isTypeAds = true)
                    listWithAds?.add(adItem)
                }
            }
        }

        return listWithAds
    }

    /**
     * Restores the normal toolbar: close icon, play_audio title, and the view that opens the
     * delete dialog. The select-all control and the bottom bar are hidden.
     */
    private fun setupToolbar() {
        tbinding.toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_close, null)
        tbinding.toolbar.title = context?.getString(R.string.play_audio)
        tbinding.select.show()
        tbinding.selectAll.hide()
        tbinding.viewBottom.hide()
    }

    /**
     * Enabling selects every row through the adapter and titles the toolbar with list.size, so
     * placeholders are not counted. Disabling deselects every row and shows a count of 0.
     */
    private fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            isSelectMode = true
            mainAdapter.selectAll()
            tbinding.txtSelect.text = getString(R.string.deselect)
            tbinding.toolbar.title = getString(R.string._selected, list.size)
        } else {
            isSelectMode = false
            mainAdapter.deselectAll()
            tbinding.txtSelect.text = getString(R.string.select)
            tbinding.toolbar.title = getString(R.string._selected, 0)
        }
    }

    private fun resetSelectionUi() {
        tbinding.toolbar.navigationIcon = resources.getDrawable(R.drawable.back, null)
        tbinding.select.hide()
        tbinding.selectAll.show()
        tbinding.viewBottom.show()
    }

    /**
     * Works in two stages. While the adapter is selectable, a back press only leaves selection
     * mode and restores the count and size text. Otherwise it leaves the screen: it navigates by
     * action_left_right_dest when the rec_img_success argument is true, and pops the back stack in
     * every other case.
     */
    private fun onBackPress() {

        if (!mainAdapter.selectable) {
            if (arguments?.getBoolean("rec_img_success") == true) {
                findNavController().navigate(R.id.action_left_right_dest, null)
            } else {
                findNavController().popBackStack()
            }
        } else {
            // Adapter selection state is reset on the main thread, where the rows are bound.
            lifecycleScope.launch(Dispatchers.Main) {
                mainAdapter.selectable = false
                mainAdapter.clearSelectedPositions()
                withContext(Dispatchers.Main) {
                    setSelectionMode(false)
                    setupToolbar()
                    tbinding.txtInfo.text = getString(
                        R.string._total_found_the_total_size, list.size,
                        Formatter.formatFileSize(context, totalSize)
                    )
                }
            }
        }
    }

    /**
     * Walks listWithAds with an explicit iterator so that selected rows can be removed during the
     * traversal. Each removed model is also taken out of list, and its file is deleted.
     */
    private suspend fun deleteSelectedAudios() {
        listWithAds?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val model = iterator.next()
                if (model.isSelected) {
                    val file = File(model.filePath)
                    // The length is read before deleteItem runs on the file.
                    totalSize -= model.filePath.let { it1 -> File(it1).length() }
                    iterator.remove()
                    list.remove(model)
                    deleteItem(file)
                }
            }
        }

        // Rebuilt from list because removals shift positions; the rebuild restores the twelve-item
        // placeholder spacing.
        listWithAds = if (Slave.hasPurchased(context)) list else getListWithAds(list)
        mainAdapter.clearSelectedPositions()

        // The view updates run on the main thread after the files are gone. Selection mode is
        // dropped, and the toolbar goes back to the normal layout.
        withContext(Dispatchers.Main) {
            tbinding.progressBarDelete.hide()
            mainAdapter.items = listWithAds
            setupToolbar()
            isSelectMode = false
            mainAdapter.selectable = false
            tbinding.toolbar.title = context?.getString(R.string.play_audio)
            // When the last audio was deleted, the list area is swapped for the empty view, the
            // delete control is hidden, and the text shows 0 items of 0 bytes.
            if (list.size > 0) {
                tbinding.txtInfo.text = getString(
                    R.string._total_found_the_total_size, list.size,
                    Formatter.formatFileSize(context, totalSize)
                )
                tbinding.select.show()
            } else {
                tbinding.showItems.hide()
                tbinding.noItems.show()
                tbinding.select.hide()
                tbinding.txtInfo.text = getString(
                    R.string._total_found_the_total_size, 0,
                    Formatter.formatFileSize(context, 0L)
                )
            }
            mainAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Deletes the last tapped row, so viewingPosition must point at a real row in the adapter's
     * items. The path and size are read first, the row is removed and the view updated on the main
     * thread, and the file is deleted last.
     */
    private suspend fun deleteViewedAudio() {
        val filePath = mainAdapter.items?.get(viewingPosition)?.filePath
        totalSize -= File(filePath ?: "").length()

        withContext(Dispatchers.Main) {
            mainAdapter.items?.let {
                it.remove(it.get(viewingPosition))
            }
            // Only the single removal is notified, so the other rows keep their bound views.
            mainAdapter.notifyItemRemoved(viewingPosition)
            viewingPosition = -1

            if (list.size > 0) {
                tbinding.txtInfo.text = getString(
                    R.string._total_found_the_total_size, list.size,
                    Formatter.formatFileSize(context, totalSize)
                )
            } else {
                tbinding.showItems.hide()
                tbinding.noItems.show()
                tbinding.select.hide()
                tbinding.txtInfo.text = getString(
                    R.string._total_found_the_total_size, 0,
                    Formatter.formatFileSize(context, 0L)
                )
            }
        }
        filePath?.let { deleteItem(File(it)) }
    }

    private suspend fun shareSelectedAudios() {
        val selectedAudioPaths = ArrayList<String>()

        listWithAds?.forEach {
            if (it.isSelected && !it.isTypeAds) {
                selectedAudioPaths.add(it.filePath)
            }
        }

        withContext(Dispatchers.Main) {
            context?.let {
                shareFiles(it, selectedAudioPaths, "audio/*")
            }
        }

    }


    private suspend fun setListForAdapter(it: ArrayList<RecoveredModel>) = coroutineScope {
        // A copy: the view model's list is shared and delivered again, so it is never reversed.
        list = ArrayList(it)
        val deferred = async {
            // When Slave.hasPurchased(context) is true, no placeholders are added and listWithAds is the same
            // object as list.
            listWithAds = if (Slave.hasPurchased(context)) list else getListWithAds(list)
        }
        deferred.await()
        // The total is taken from the view model and not summed here, so it matches the size the
        // recovery step reported.
        totalSize = recoveryViewModel.audiosSize
        Log.d("TAG", "audios recovered: >> notified size " + list.size + " and listWith Ad > " + listWithAds?.size)
        // An empty or missing result shows the empty view and hides the delete control.
        if (listWithAds == null || listWithAds?.size == 0) {
            withContext(Dispatchers.Main) {
                tbinding.select.hide()
                tbinding.noItems.show()
                tbinding.showItems.hide()
            }
        } else {
            val deferred2 = async {
                // Reversal runs after ad insertion, so ad slots are counted from the end of the
                // original order. For example, 13 items give [item12, ad, item11 … item0], with
                // the ad at index 1. When Slave.hasPurchased(context) is true, listWithAds is list itself, so
                // list is reversed too.
                listWithAds?.let { it1 -> Collections.reverse(it1) }
            }
            deferred2.await()
            withContext(Dispatchers.Main) {
                tbinding.progressBar.hide()
                tbinding.noItems.hide()
                tbinding.showItems.show()
                mainAdapter.items = listWithAds
                tbinding.txtInfo.text = getString(R.string._total_found_the_total_size, list.size, Formatter.formatFileSize(context, totalSize))
                // Binds a real row: the file name comes from the last segment of filePath, and the
                // check mark follows the model's isSelected flag.
                mainAdapter.onCreateCallBack = { data, _, binding ->
                    binding as ItemAudiosBinding
                    binding.audioName.text = File(data.filePath).name
                    binding.selectedMark.visibility = if (data.isSelected) View.VISIBLE else View.GONE
                }
                // A tapped audio opens in a player and is the one the bottom buttons act on.
                mainAdapter.itemClickListener = { position ->
                    viewingPosition = position
                    mainAdapter.items?.get(position)?.let { requireContext().openFilePath(it.filePath) }
                }

                // Each placeholder row gets a banner view from AHandler, requested with the
                // RECOVERED_AUDIO key.
                mainAdapter.onCreateAdsCallBack = { _, binding ->
                    (binding as AdItemNativeAudioBinding).adsContainer.addView(
                        AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_AUDIO")
                    )
                }

                // Both branches set the same title, built from the first value the adapter passes
                // to the callback.
                mainAdapter.selectionChangedCallback = { position, selected ->
                    if (selected) {
                        tbinding.toolbar.title = getString(R.string._selected, position)
                    } else {
                        tbinding.toolbar.title = getString(R.string._selected, position)
                    }
                }
                // Set the adapter to the RecyclerView
                tbinding.recyclerView.adapter = mainAdapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is the fragment's view.
        tbinding = RecoveredAudiosBinding.inflate(layoutInflater)
        return tbinding.root
    }

    /**
     * Clears the running size and the tapped position so that a later load starts from fresh
     * values.
     */
    override fun onDestroy() {
        super.onDestroy()
        totalSize = 0
        viewingPosition = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes this screen's audio count from the stored total and then zeroes it. For example,
        // TOTAL_REC_COUNT 10 with AUDIO_REC_COUNT 3 becomes 7 and 0, so a second visit subtracts
        // nothing.
        GCMPreferences(context).apply {
            var numberCount = preferences.getInt("TOTAL_REC_COUNT", 0)
            val audioCount = preferences.getInt("AUDIO_REC_COUNT", 0)

            numberCount -= audioCount

            editor.putInt("TOTAL_REC_COUNT", numberCount)
            // commit writes synchronously, and the editor is committed once after each change.
            editor.commit()

            editor.putInt("AUDIO_REC_COUNT", 0)
            editor.commit()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Scoped to the activity, so this fragment reads the same instance and audios data as
        // other fragments in that activity.
        recoveryViewModel = ViewModelProvider(requireActivity())[RecoveryViewModel::class.java]
        list = arrayListOf()

        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewingPosition = -1
        }

        // Single-column StaggeredGridLayoutManager
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        tbinding.recyclerView.layoutManager = layoutManager
        mainAdapter = MainViewAdapter() // Initialize adapter
        // Define the view binding factory
        mainAdapter.viewBindingFactory = { container: ViewGroup, isAd: Boolean ->
            if (isAd) {
                AdItemNativeAudioBinding.inflate(layoutInflater, container, false)
            } else {
                ItemAudiosBinding.inflate(layoutInflater, container, false)
            }
        }

        // Connects the drag processor to the adapter: range updates go to setRangeSelected, and
        // membership checks and the current selection come from the adapter's selectedPositions
        // set.
        val selectionHandler = object : DragSelectionProcessor.ISelectionHandler {
            override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                mainAdapter.setRangeSelected(start, end, isSelected)
            }

            override fun isSelected(index: Int): Boolean = index in mainAdapter.selectedPositions

            override fun getSelection(): HashSet<Int> {
                return mainAdapter.selectedPositions
            }
        }

        // The processor receives drag events through the touch listener added to the RecyclerView.
        dragSelectionProcessor = DragSelectionProcessor(selectionHandler).withMode(DragSelectionProcessor.Mode.ToggleAndUndo)
        dragListener = DragSelectTouchListener().apply { selectListener = dragSelectionProcessor }
        tbinding.recyclerView.addOnItemTouchListener(dragListener)

        tbinding.toolbar.setNavigationOnClickListener {
            onBackPress()
        }

        tbinding.button.setOnClickListener {
            onBackPress()
        }

        // In selection mode, shares every selected audio. Otherwise it shares the last tapped
        // audio, which requires viewingPosition to be a valid row; with -1, the get call throws.
        tbinding.btnAction.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                if (mainAdapter.selectable) {
                    shareSelectedAudios()
                } else {
                    shareFiles(
                        requireContext(), arrayListOf(
                            mainAdapter.items?.get(viewingPosition)?.filePath!!
                        ), "audio/*"
                    )
                }
            }
        }

        // Deletion always goes through the confirmation dialog. After confirming, the selected
        // rows are deleted in selection mode, and otherwise the last tapped row.
        tbinding.select.setOnClickListener {
            showMsgDialog(
                tbinding.root,
                binding = ReasonRecoveryBinding.inflate(layoutInflater), true
            ) {
                tbinding.progressBarDelete.show()
                lifecycleScope.launch(Dispatchers.IO) {
                    if (mainAdapter.selectable) {
                        deleteSelectedAudios()
                    } else {
                        deleteViewedAudio()
                    }
                }
            }
        }

        // Toggles select-all: the first tap selects every row and shows the delete control. The
        // next tap deselects, leaves selection mode and restores the normal toolbar and totals.
        tbinding.selectAll.setOnClickListener {
            if (!isSelectMode) {
                setSelectionMode(true)
                tbinding.txtSelect.text = getString(R.string.deselect)
                tbinding.select.show()
            } else {
                setSelectionMode(false)
                lifecycleScope.launch(Dispatchers.IO) {
                    mainAdapter.selectable = false
                    mainAdapter.clearSelectedPositions()
                    withContext(Dispatchers.Main) {
                        setupToolbar()
                        tbinding.txtInfo.text = getString(
                            R.string._total_found_the_total_size, list.size,
                            Formatter.formatFileSize(context, totalSize)
                        )
                    }
                }
            }
        }

        // The spinner stays visible until a non-empty delivery hides it in setListForAdapter.
        tbinding.progressBar.show()
        val recImgSuccess = arguments?.getBoolean("rec_img_success") ?: false
        val isFromGallery = arguments?.getBoolean("is_from_gallery") ?: false
        // Starts empty so that the counts can be read before the first delivery.
        list = arrayListOf()
        // Observe changes in the audio list and update the adapter
        recoveryViewModel.audios.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.IO) {
                setListForAdapter(it)
            }
        }
        // A fresh fetch is started only after a successful recovery or when coming from the
        // gallery; in other cases the screen shows whatever the view model already holds.
        if (recImgSuccess || isFromGallery) {
            CoroutineScope(Dispatchers.IO).launch {
                recoveryViewModel.fetchRecoveredAudios()
            }
        }
    }
}
