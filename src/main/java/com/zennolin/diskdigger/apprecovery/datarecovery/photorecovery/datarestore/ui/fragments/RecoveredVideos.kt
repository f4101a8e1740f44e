/*
 * Shows the recovered videos held by an activity-scoped RecoveryViewModel in a three-column grid,
 * and lets the user select, share or delete them. onViewCreated wires things in a fixed order:
 * preference counts, back handling, banner, view model, launchers and adapter, then initAdapter,
 * initViewModel and initListeners. The videos observer copies each emission into list, reverses it
 * off the main thread and shows the count and total size. Selection state lives in mainAdapter and
 * in the items' isSelected flags, while list, totalSize and viewedPosition are shared between
 * main-thread and IO coroutines. Deletion first removes entries from list on Main, then deletes
 * the files, then rebuilds the toolbar and the count text.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.RecoveredVideosBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.MainViewAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.showRecoveredTiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.shareFiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel.RecoveryViewModel

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import java.io.File
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drag selection, select-all and a tap-to-delete path all feed the same share and delete buttons.
 */
class RecoveredVideos : BaseFragment() {
    /**
     * Assigned in onCreateView, so every view access before that throws because the property is
     * lateinit.
     */
    lateinit var tbinding: RecoveredVideosBinding
    private lateinit var mainAdapter: MainViewAdapter<RecoveredModel>

    /**
     * The fragment's working copy of the observed videos; it is reversed in place, handed to the
     * adapter as its items, and shrunk by deleteSelectedVideos.
     */
    private lateinit var list: ArrayList<RecoveredModel>
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var recoveryViewModel: RecoveryViewModel
    /**
     * True while the select button has switched to select-all mode; it is cleared again after a
     * deletion.
     */
    private var selectionMode = false
    /**
     * -1 means no item was tapped; the delete button checks it to choose between deleting one
     * viewed item and deleting the selection.
     */
    private var viewedPosition = -1
    /**
     * Running total in bytes, seeded from the view model and reduced by each deleted file's
     * length; for example, 50 MB minus a 10 MB file is shown as about 40 MB by
     * Formatter.formatFileSize.
     */
    private var totalSize: Long = 0
    private lateinit var dragSelectTouchListener: DragSelectTouchListener
    private lateinit var dragSelectionProcessor: DragSelectionProcessor

    /**
     * Registered while the fragment is being constructed; on RESULT_OK it deletes the selected
     * videos on IO within the view's lifecycle scope.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    deleteSelectedVideos()
                }
            }
        }

    /**
     * Inflates with the fragment's own layoutInflater and no container, and returns the binding
     * root as the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tbinding = RecoveredVideosBinding.inflate(layoutInflater)
        return tbinding.root
    }

    /**
     * Puts the size and viewed position back to their starting values when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        totalSize = 0
        viewedPosition = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Reduce Total Counts
        val preferences = GCMPreferences(context)
        // Removes this category's count from the overall count and then zeroes the category; for
        // example, a total of 12 with 5 videos stores 7 and 0.
        val totalCount =
            preferences.preferences.getInt("TOTAL_REC_COUNT", 0) -
                    preferences.preferences.getInt("VIDEO_REC_COUNT", 0)
        preferences.editor.putInt(
            "TOTAL_REC_COUNT",
            totalCount
        )
        //Reduce Category Counts
        preferences.editor.putInt(
            "VIDEO_REC_COUNT",
            0
        )
        // commit writes synchronously, so both values are stored before setup continues.
        preferences.editor.commit()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        // The banner keyed "RECOVERED_VIDEO" goes into the top adsbanner container.
        val adView =
            AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_VIDEO")
        tbinding.adsbanner.addView(adView)


        // Scoped to the activity, so this fragment shares one RecoveryViewModel instance with
        // other fragments of the same activity.
        recoveryViewModel =
            ViewModelProvider(requireActivity())[RecoveryViewModel::class.java]
        list = arrayListOf()

        // On RESULT_OK, or on any result below Android R, it deletes the selection; otherwise it
        // only hides the delete spinner, which means a cancelled request on R and later leaves the
        // files alone.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                CoroutineScope(Dispatchers.IO).launch {
                    if (result.resultCode == AppCompatActivity.RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        deleteSelectedVideos()
                    } else {
                        // View changes must happen on the main thread, so the IO coroutine
                        // switches to it.
                        withContext(Dispatchers.Main) {
                            tbinding.progressBarDelete.hide()
                        }
                    }
                }
            }

        // Stays visible until the observer hides it, either at once for an empty list or one
        // second after the count is shown.
        tbinding.progressBar.show()
        // Initialize the adapter
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        tbinding.recyclerView.layoutManager = layoutManager

        // A long-press starts drag selection at that position. dragSelectTouchListener is assigned
        // in initAdapter, which runs before any touch can arrive.
        mainAdapter = MainViewAdapter<RecoveredModel>().also { adapter ->
            // Starts drag selection from the pressed item
            adapter.itemLongClickListener = { position ->
                dragSelectTouchListener.startDragSelection(position)
            }
            // A tapped video is the one the delete button removes.
            adapter.itemClickListener = { position -> viewedPosition = position }
            adapter.showRecoveredTiles(layoutInflater)
        }
        // initAdapter must run after mainAdapter is assigned because its selection handler reads
        // it; initViewModel may call setAdapter, which attaches mainAdapter.
        initAdapter()
        initViewModel()
        initListeners()
    }

    private fun initViewModel() {
        // A missing arguments bundle or a missing key counts as false.
        val fromData = arguments?.getBoolean("rec_img_success") ?: false
        val fromGallery = arguments?.getBoolean("is_from_gallery") ?: false
        list = arrayListOf()

        // Every emission replaces list with a new copy, so the reversal in setAdapter applies
        // exactly once to each copy.
        recoveryViewModel.videos.observe(viewLifecycleOwner, Observer {
            if (it.isEmpty()) {
                setAdapter(true)
            } else {
                // The list is set first: setAdapter reverses it (newest first) before showing it.
                list = ArrayList(it)
                setAdapter(false)
                // The size comes from the view model, not from summing file lengths here.
                totalSize = recoveryViewModel.videosSize
                mainAdapter.items = list
                // The coroutine starts on IO but runs its whole body on Main; delay suspends
                // without blocking, keeping the progress bar visible for one more second.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        tbinding.countAndSize.text = requireContext().getString(
                            R.string._videos,
                            it.size,
                            Formatter.formatFileSize(requireContext(), totalSize)
                        )
                        delay(1000)
                        tbinding.progressBar.hide()
                    }
                }
            }
        })

        // The view model is asked to reload only when one of the flags is set; otherwise the
        // observer shows whatever videos it already holds.
        if (fromData || fromGallery) {
            CoroutineScope(Dispatchers.IO).launch {
                // Skipped when the fragment has no context by the time the coroutine runs.
                context?.let { recoveryViewModel.fetchRecoveredVideos(it) }
            }
        }
    }

    private fun initListeners() {

        tbinding.apply {
            toolbar.setNavigationOnClickListener {
                callback.handleOnBackPressed()
            }

            shareButton.setOnClickListener {
                shareSelectedVideos()
            }

            // A tapped item is deleted without the spinner; otherwise the spinner shows while the
            // selected items are deleted on IO.
            deleteButton.setOnClickListener {
                if (viewedPosition != -1) {
                    deleteViewedVideo()
                } else {
                    tbinding.progressBarDelete.show()
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        deleteSelectedVideos()
                    }
                }
            }
            select.setOnClickListener {
                handleSelectButton()
            }

            selectAll.setOnClickListener {
                mainAdapter.selectAll()
            }
        }

    }

    private fun initAdapter() {
        // Connects the drag processor to the adapter's selection set; updateSelection applies the
        // start-to-end range and ignores calledFromOnStart.
        val selectionHandler: DragSelectionProcessor.ISelectionHandler =
            object : DragSelectionProcessor.ISelectionHandler {
                override fun getSelection(): HashSet<Int> {
                    return mainAdapter.selectedPositions
                }

                override fun isSelected(index: Int): Boolean = index in mainAdapter.selectedPositions

                override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                    mainAdapter.setRangeSelected(start, end, isSelected)
                }
            }


        // Initialize DragSelectionProcessor with ToggleAndUndo mode
        dragSelectionProcessor = DragSelectionProcessor(selectionHandler).apply {
            mode = DragSelectionProcessor.Mode.ToggleAndUndo
        }

        // Initialize DragSelectTouchListener
        dragSelectTouchListener = DragSelectTouchListener().apply {
            // The processor receives the drag callbacks and turns them into range selections
            // through selectionHandler.
            selectListener = dragSelectionProcessor
        }

        // Attach the listener to the RecyclerView
        tbinding.recyclerView.addOnItemTouchListener(dragSelectTouchListener)
    }

    /**
     * Setting listener on the back press to clean the selection
     * or navigate back
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("TAG", "handleOnBackPressed: >> ")
            onBackPress()
        }
    }

    /**
     * With selection active, the first back press only clears the selection and restores the
     * toolbar and count. Without it, the screen returns to recoveryHomeFragment when
     * rec_img_success is true and navigates up otherwise.
     */
    private fun onBackPress() {
        if (mainAdapter.selectable) {
            lifecycleScope.launch(Dispatchers.Main) {
                mainAdapter.selectable = false
                mainAdapter.clearSelectedPositions()
                // Already on Main, so this switch does not change the thread.
                withContext(Dispatchers.Main) {
                    setSelectionMode(false)
                    resetToolbar()
                    tbinding.countAndSize.text = requireContext().getString(
                        R.string._videos,
                        mainAdapter.itemCount,
                        Formatter.formatFileSize(context, totalSize)
                    )
                }
            }
        } else {
            if (arguments?.getBoolean("rec_img_success") == true) {
                findNavController().navigate(R.id.recoveryHomeFragment)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Toggles between select-all mode (close icon, select-all bar) and normal mode (check icon,
     * select button).
     */
    private fun handleSelectButton() {
        Log.d("TAG", "=> VIDEO handleSelectButton: ")
        if (selectionMode) {
            setSelectionMode(false)
            resetToolbar()
        } else {
            setSelectionMode(true)
            showSelectAllBar()
        }
    }

    @SuppressLint("StringFormatMatches")
    fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            selectionMode = true
            mainAdapter.selectAll()
            tbinding.selectText.text = getString(R.string.select_all)
            tbinding.toolbar.title = getString(R.string.items_selected, mainAdapter.itemCount)
        } else {
            selectionMode = false
            mainAdapter.deselectAll()
            tbinding.selectText.text = getString(R.string.done)
            tbinding.toolbar.title = getString(R.string.items_selected, 0)
        }
    }

    /**
     * Swaps the navigation icon to close and shows the select-all control and bottom bar in place
     * of the select button.
     */
    fun showSelectAllBar() {
        tbinding.apply {
            toolbar.navigationIcon =
                resources.getDrawable(engine.app.R.drawable.ic_close, null)
            select.hide()
            selectAll.show()
            viewBottom.show()
        }
    }

    private fun shareSelectedVideos() {
        lifecycleScope.launch(Dispatchers.IO) {
            val selectedPaths = ArrayList<String>()
            for (item in list) {
                if (item.isSelected) {
                    selectedPaths.add(item.filePath)
                }
            }
            withContext(Dispatchers.Main) {
                context?.let { shareFiles(it, selectedPaths, "video/*") }
            }
        }
    }

    /**
     * Runs in three steps. First, on Main, it removes selected items from list, deducting their
     * sizes. Second, it deletes the files. Third, on Main, it resets the toolbar and shows either
     * the new count or the empty state. For example, 30 MB with selected files of 3 MB and 7 MB
     * leaves 20 MB.
     */
    private suspend fun deleteSelectedVideos() {
        val filesToDelete = mutableListOf<File>()
        withContext(Dispatchers.Main) {
            // The explicit iterator lets items be removed while list is being walked, which a
            // for-loop over the list would not allow.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.isSelected) {
                    val file = File(item.filePath)
                    // The length is read before the file is deleted, because afterwards it would
                    // read as 0.
                    val length = file.length()
                    totalSize -= length
                    iterator.remove()
                    filesToDelete.add(file)
                }
            }
            mainAdapter.notifyDataSetChanged()
        }
        if (filesToDelete.isNotEmpty()) {
            requireContext().deleteFiles(filesToDelete)
        }
        mainAdapter.clearSelectedPositions()
        withContext(Dispatchers.Main) {
            tbinding.progressBarDelete.hide()
            resetToolbar()
            selectionMode = false
            mainAdapter.selectable = false

            tbinding.toolbar.title =
                context?.getString(R.string.select_items)
            // When items remain, the new count is shown and the rectangle banner is reloaded; with
            // none left, the empty state and top banner are shown instead.
            if (mainAdapter.itemCount != 0) {
                tbinding.countAndSize.text = requireContext().getString(
                    R.string._videos,
                    mainAdapter.itemCount,
                    Formatter.formatFileSize(context, totalSize)
                )
                tbinding.select.show()
                tbinding.adsBannerRectangle.show()
                tbinding.adsBannerRectangle.removeAllViews()
                tbinding.adsBannerRectangle.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_VIDEO"))
            } else {
                tbinding.showItems.hide()
                tbinding.noItems.show()
                tbinding.select.hide()
                tbinding.countAndSize.text = requireContext().getString(
                    R.string._videos,
                    0,
                    Formatter.formatFileSize(context, 0)
                )
                tbinding.adsBannerRectangle.hide()
                tbinding.adsbanner.show()
                tbinding.adsbanner.removeAllViews()
                tbinding.adsbanner.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_VIDEO"))
            }
            mainAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Deletes only the item at viewedPosition. It deducts the file's size, removes the item from
     * the adapter on Main, resets viewedPosition to -1 and updates the count or empty state, and
     * deletes the file last.
     */
    private fun deleteViewedVideo() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val path = mainAdapter.items?.get(viewedPosition)?.filePath
            // A null path becomes File(""), whose length reads as 0, so totalSize is left
            // unchanged.
            val length = File(path ?: "").length()
            totalSize -= length
            withContext(Dispatchers.Main) {
                mainAdapter.items?.let { items ->
                    val viewedModel = mainAdapter.items?.get(viewedPosition)
                    items.remove(viewedModel)
                }
                mainAdapter.notifyItemRemoved(viewedPosition)
                viewedPosition = -1
                if (mainAdapter.itemCount > 0) {
                    tbinding.countAndSize.text = requireContext().getString(
                        R.string._videos,
                        mainAdapter.itemCount,
                        Formatter.formatFileSize(context, totalSize)
                    )
                    tbinding.adsBannerRectangle.show()
                    tbinding.adsBannerRectangle.removeAllViews()
                    tbinding.adsBannerRectangle.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_VIDEO"))
                } else {
                    tbinding.showItems.hide()
                    tbinding.noItems.show()
                    tbinding.select.hide()
                    tbinding.countAndSize.text = requireContext().getString(
                        R.string._videos,
                        0,
                        Formatter.formatFileSize(context, 0)
                    )
                    tbinding.adsBannerRectangle.hide()
                    tbinding.adsbanner.show()
                    tbinding.adsbanner.removeAllViews()
                    tbinding.adsbanner.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_VIDEO"))
                }
            }
            // The file is deleted only after the view has been updated, and only when a path was
            // found.
            if (path != null) {
                requireContext().deleteFiles(listOf(File(path)))
            }
        }
    }

    /**
     * Deletes each file in order; the Boolean that File.delete returns is not checked.
     */
    private fun Context.deleteFiles(files: List<File>) {
        for (file in files) {
            file.delete()
        }
    }

    /**
     * Returns the toolbar to normal mode: check-circle icon, the select_items title, select button
     * shown, select-all and bottom bar hidden.
     */
    private fun resetToolbar() {
        tbinding.apply {
            toolbar.navigationIcon =
                resources.getDrawable(engine.app.R.drawable.ic_check_circle, null)
            toolbar.title =
                context?.getString(R.string.select_items)
            select.show()
            selectAll.hide()
            viewBottom.hide()
        }
    }

    /**
     * true shows the empty state with the top banner. false shows the list area, reverses list on
     * IO and then attaches mainAdapter on Main.
     */
    private fun setAdapter(isNoItemsVisible: Boolean) {
        if (isNoItemsVisible) {
            tbinding.showItems.hide()
            tbinding.progressBar.hide()
            tbinding.noItems.show()
            tbinding.adsBannerRectangle.hide()
            tbinding.adsbanner.show()
        } else {
            tbinding.showItems.show()
            lifecycleScope.launch(Dispatchers.IO) {
                setListForAdapter()
                withContext(Dispatchers.Main) {
                    tbinding.recyclerView.apply {
                        // false because the number of items changes as videos are deleted.
                        setHasFixedSize(false)
                        adapter = mainAdapter
                    }
                }
            }

        }
    }

    /**
     * Reverses list in place inside an async child and waits for it, so the newest entry comes
     * first; for example, [a, b, c] becomes [c, b, a].
     */
    private suspend fun setListForAdapter() = coroutineScope {
        val deferred = async {
            Collections.reverse(list)
        }
        deferred.await()
    }
}
