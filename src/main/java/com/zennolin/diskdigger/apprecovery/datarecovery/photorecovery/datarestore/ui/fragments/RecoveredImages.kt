/*
 * Shows recovered images in a three-column staggered grid and lets the user open, select, share
 * and delete them. The activity-scoped RecoveryViewModel supplies the images: every emission of
 * its images LiveData replaces list, and setListForAdapter reverses a copy, hands it to
 * MainViewAdapter and refreshes the count and size line. Selection starts with the select button,
 * can be extended by dragging through DragSelectionProcessor, and is read back from each item's
 * isSelected flag when sharing or deleting. Deletions remove items from the adapter's list,
 * subtract their file lengths from totalSize and then delete the files on disk, switching to an
 * empty state when nothing is left.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.app.Activity
import android.content.Context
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
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.RecoveredImagesBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectTouchListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.helper.DragSelectionProcessor
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.activities.ViewImageActivity
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.MainViewAdapter
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.showRecoveredTiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.shareFiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel.RecoveryViewModel

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import java.io.File
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecoveredImages : BaseFragment() {

    private lateinit var tbinding: RecoveredImagesBinding
    private lateinit var mainAdapter: MainViewAdapter<RecoveredModel>
    private lateinit var list: ArrayList<RecoveredModel>
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var recoveryViewModel: RecoveryViewModel
    /**
     * True while select-all is active; the selectAll button flips it through setSelectionMode, and
     * a back press during selection or a bulk deletion clears it.
     */
    private var isSelectionMode = false
    /**
     * Combined byte length of the listed images, loaded from the ViewModel in setListForAdapter
     * and lowered by each deleted file's length before being formatted for the count line.
     */
    private var totalSize = 0f.toLong()
    /**
     * Adapter position of the image last opened in the viewer, or -1 when none; deleteViewedImage
     * reads it to find the item to remove and then resets it.
     */
    private var clickedPosition = -1
    private lateinit var dragSelectTouchListener: DragSelectTouchListener
    private lateinit var dragSelectionProcessor: DragSelectionProcessor

    /**
     * Launcher for an IntentSender request; an OK result runs the same bulk deletion as the delete
     * button.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                deleteSelectedImages()
            }
        }

    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated, so the
     * system back button takes the same path as the toolbar arrow.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("TAG", "handleOnBackPressed: >> ")
            onBackPress()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tbinding = RecoveredImagesBinding.inflate(layoutInflater)
        return tbinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        totalSize = 0f.toLong()
        clickedPosition = -1
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subtract this screen's image count from the total recovery count
        val prefs = GCMPreferences(context)
        // For example, TOTAL_REC_COUNT 10 and IMAGE_REC_COUNT 4 store 6 as the new total and then
        // zero the image count, so running this again with no new image recoveries leaves the
        // total at 6.
        val totalCount = prefs.preferences.getInt("TOTAL_REC_COUNT", 0) -
                prefs.preferences.getInt("IMAGE_REC_COUNT", 0)
        prefs.editor.putInt("TOTAL_REC_COUNT", totalCount)
        prefs.editor.commit()

        // Reset the image recovery count to 0
        prefs.editor.putInt("IMAGE_REC_COUNT", 0)
        prefs.editor.commit()

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // does not fire for a fragment without a view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        tbinding.adsbanner.addView(
            AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_IMAGE")
        )
        // Scoped to the activity, so this instance outlives the fragment's view and is the same
        // one any other caller gets from that activity.
        recoveryViewModel =
            ViewModelProvider(requireActivity())[RecoveryViewModel::class.java]
        list = arrayListOf()
        // An OK result from ViewImageActivity means the viewed image should go; deleteViewedImage
        // then removes the item at clickedPosition.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    deleteViewedImage()
                }
            }
        tbinding.progressBar.show()
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        tbinding.recyclerView.layoutManager = staggeredGridLayoutManager
        mainAdapter = MainViewAdapter()
        mainAdapter.showRecoveredTiles(layoutInflater)
        // The tapped image opens in the viewer. Its position is stored so that an OK result from
        // the viewer removes that same item.
        mainAdapter.itemClickListener = { position ->
            clickedPosition = position
            mainAdapter.items?.get(position)?.let {
                resultLauncher.launch(Intent(requireContext(), ViewImageActivity::class.java)
                    .putExtra("filepath_for_View", it.filePath).putExtra("is_from_gallery", true))
            }
        }
        // Drag selection writes through the adapter: the processor reads the chosen set from
        // selectedPositions and applies each dragged range with setRangeSelected.
        dragSelectionProcessor =
            DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {
                override fun getSelection(): HashSet<Int> {
                    return mainAdapter.selectedPositions
                }

                override fun isSelected(index: Int): Boolean = index in mainAdapter.selectedPositions

                override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                    mainAdapter.setRangeSelected(start, end, isSelected)
                }

            })
        dragSelectionProcessor.mode = DragSelectionProcessor.Mode.ToggleAndUndo
        dragSelectTouchListener = DragSelectTouchListener()
        dragSelectTouchListener.selectListener = dragSelectionProcessor
        tbinding.recyclerView.addOnItemTouchListener(dragSelectTouchListener)


        // Both flags default to false when arguments are missing; only when one is true is a fresh
        // fetch started, otherwise the screen shows whatever the ViewModel already holds.
        val isSuccess = arguments?.getBoolean("rec_img_success") ?: false
        val isFromGallery = arguments?.getBoolean("is_from_gallery")?: false

        list = ArrayList()
        // Each emission replaces list with the ViewModel's list, and setListForAdapter then
        // reverses a copy of it before display.
        recoveryViewModel.images.observe(viewLifecycleOwner) {
            list = it
            setListForAdapter()
        }
        if (isSuccess || isFromGallery){
            // The fetch runs on the IO dispatcher; if the fragment has no context by then, the
            // coroutine ends without fetching.
            CoroutineScope(Dispatchers.IO).launch {
                recoveryViewModel.fetchRecoveredImages(this@RecoveredImages.context ?: return@launch)
            }
        }

        tbinding.apply {
            topAppBar.setNavigationOnClickListener {
                onBackPress()
            }
            backToScanBtn.setOnClickListener {
                Log.d("TAG", "onViewCreated: back to scan")
                // popBackStack returns false when scanningFragment is not on the back stack; in
                // that case the button falls back to navigateUp.
                if (!findNavController().popBackStack(
                        R.id.scanningFragment,
                        false
                    )
                ) {
                    findNavController().navigateUp()
                }

            }
            deleteSelectedBtn.setOnClickListener {
                deleteSelectedImages()
            }
            shareSelectedBtn.setOnClickListener {
                shareSelectedImages()
            }
            // Enters selection mode with nothing chosen yet: the adapter becomes selectable and
            // the title reads zero selected.
            select.setOnClickListener {
                mainAdapter.selectable = true
                setSelectionToolbar()
                topAppBar.title = getString(R.string.select_item_text, 0)
            }
            selectAll.setOnClickListener {
                setSelectionMode(!isSelectionMode)
            }
        }
    }


    /**
     * Restores the normal toolbar: back arrow, plain title, and the select, select-all and bottom
     * action views hidden.
     */
    private fun resetToolbar() {
        tbinding.apply {
            topAppBar.navigationIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_arrow_back_,
                null
            )
            topAppBar.title = context?.getString(R.string.rec_app_bar_title)
            select.hide()
            selectAll.hide()
            viewBottom.hide()
        }
    }

    /**
     * Switches the toolbar to selection mode with a cross as navigation icon, select hidden and
     * select-all plus the bottom action bar shown; callers set the title.
     */
    fun setSelectionToolbar() {
        tbinding.apply {
            topAppBar.navigationIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_cross_white,
                null
            )
            select.hide()
            selectAll.show()
            viewBottom.show()
        }
    }




    /**
     * With no selection active, back leaves the screen, popping to scanningFragment when
     * rec_img_success was passed as true and navigating up otherwise; during selection it only
     * leaves selection mode and restores the count line from totalSize.
     */
    fun onBackPress() {
        if (!mainAdapter.selectable) {
            if (arguments?.getBoolean("rec_img_success") == true) {
                findNavController().popBackStack(
                    R.id.scanningFragment,
                    false
                )
            } else {
                findNavController().navigateUp()
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                mainAdapter.selectable = false
                mainAdapter.clearSelectedPositions()
                withContext(Dispatchers.Main) {
                    setSelectionMode(false)
                    resetToolbar()
                    tbinding.nosOfRec.text = getString(
                        R.string.nofRec_appbar_details,
                        mainAdapter.itemCount, Formatter.formatFileSize(context, totalSize)
                    )

                }
            }
        }
    }


    /**
     * Selects or clears every item and updates the label and title to match; with true and 12
     * items the title shows 12 selected, with false it shows 0.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        if (selectionMode) {
            isSelectionMode = true
            mainAdapter.selectAll()
            tbinding.imageSelectionText.text = getString(R.string.deselect_selection_text)
            mainAdapter.itemCount
            tbinding.topAppBar.title = getString(R.string.select_item_text, mainAdapter.itemCount)
        } else {
            isSelectionMode = false
            mainAdapter.deselectAll()
            tbinding.imageSelectionText.text = getString(R.string.select_selection_text)
            tbinding.topAppBar.title = getString(R.string.select_item_text, 0)
        }
    }


    /**
     * Deletes each file in turn; File.delete signals failure only through its Boolean result,
     * which is not read, so a file that stays on disk raises no error here.
     */
    fun deleteFiles(context: Context, files: List<File>) {
        for (file in files) {
            file.delete()
        }
    }

    /**
     * Reads the viewed file's length on IO, then on Main removes the item at clickedPosition and
     * refreshes counts and ads, and finally deletes the file back on IO.
     */
    private fun deleteViewedImage() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val list = mainAdapter.items
           val file = list?.get(clickedPosition)?.filePath
           val sizeInLong = File(file?: "").length()
           totalSize -= sizeInLong
            withContext(Dispatchers.Main){
                val imageList = mainAdapter.items
                if (imageList != null) {
                    val item = imageList[clickedPosition]
                    imageList.remove(item)
                }
                // The removal is announced as a single-item change at that position, so only that
                // tile leaves the grid.
                mainAdapter.notifyItemRemoved(clickedPosition)
                clickedPosition = -1
                // If items remain, the count line and rectangle ad are refreshed; if the list is
                // now empty, the empty state replaces the grid and the top banner takes the ad.
                if (mainAdapter.itemCount > 0) {
                    tbinding.nosOfRec.text = getString(
                        R.string.nofRec_appbar_details,
                        mainAdapter.itemCount,
                        Formatter.formatFileSize(context, totalSize)
                    )

                    tbinding.adsBannerRectangle.show()
                    tbinding.adsBannerRectangle.removeAllViews()
                    tbinding.adsBannerRectangle.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_IMAGE"))

                } else {
                    tbinding.showItems.hide()
                    tbinding.noItems.show()
                    tbinding.select.hide()
                    tbinding.nosOfRec.text = getString(R.string.nofRec_appbar, 0,
                        Formatter.formatFileSize(context, 0f.toLong()))
                    tbinding.adsBannerRectangle.hide()
                    tbinding.adsbanner.show()
                    tbinding.adsbanner.removeAllViews()
                    tbinding.adsbanner.addView(AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_IMAGE"))


                }
            }
            // Once withContext returns the coroutine is back on IO, so the file is deleted off the
            // main thread and only after its item has left the grid.
            file?.let {
               deleteFiles(requireContext(),listOf(File(it)))
            }
        }
    }

    /**
     * Removes every item whose isSelected flag is set from list, lowering totalSize by each file's
     * length, then deletes the files on IO and resets selection and toolbar.
     */
    private fun deleteSelectedImages() {

        CoroutineScope(Dispatchers.Main).launch{
            val middleList : ArrayList<File> = arrayListOf()
            // Removing through the iterator keeps the loop valid while list shrinks; for example,
            // with totalSize 10 MB and selected files of 1 MB and 3 MB, totalSize ends at 6 MB.
            val iterate = list.iterator()
            while (iterate.hasNext()){
                val it = iterate.next()
                if (it.isSelected){
                    val file = File(it.filePath)
                    val sizeInLong = file.length()
                    totalSize -= sizeInLong
                    iterate.remove()
                    middleList.add(file)
                }
            }
            // Told before the deletes suspend, so no layout meets the pruned list unannounced.
            mainAdapter.notifyDataSetChanged()
            if (middleList.isNotEmpty()) {
                // The context is taken on the main thread before switching to IO, where it is only
                // passed along to deleteFiles.
                val appContext = requireContext()
                withContext(Dispatchers.IO) {
                    deleteFiles(appContext, middleList )
                }
            }

            // Selection is cleared after the files are gone, so the adapter keeps no positions
            // that referred to the removed items.
            mainAdapter.clearSelectedPositions()
            withContext(Dispatchers.Main) {
                tbinding.progressBarDelete.hide()
                resetToolbar()
                isSelectionMode = false
                mainAdapter.selectable = false
                tbinding.topAppBar.title = context?.getString(R.string.nosOfSelected)

                // resetToolbar hid the select button, so it is shown again here only when items
                // remain.
                if (mainAdapter.itemCount != 0) {
                    tbinding.nosOfRec.text =
                        getString(
                            R.string.nofRec_appbar_details,
                            mainAdapter.itemCount,
                            Formatter.formatFileSize(context, totalSize)
                        )
                    tbinding.select.show()
                    tbinding.adsBannerRectangle.show()
                    tbinding.adsBannerRectangle.removeAllViews()
                    tbinding.adsBannerRectangle.addView(
                        AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_IMAGE")
                    )
                } else {
                    tbinding.showItems.hide()
                    tbinding.noItems.show()
                    tbinding.select.hide()
                    tbinding.nosOfRec.text =
                        getString(
                            R.string.nofRec_appbar,
                            0,
                            Formatter.formatFileSize(context, 0f.toLong())
                        )
                    tbinding.adsBannerRectangle.hide()
                    tbinding.adsbanner.show()
                    tbinding.adsbanner.removeAllViews()
                    tbinding.adsbanner.addView(
                        AHandler.getInstance().getBannerView(requireActivity(), "RECOVERED_IMAGE")
                    )
                }

                mainAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun shareSelectedImages() {
        CoroutineScope(Dispatchers.IO).launch {
            val imagePaths = arrayListOf<String>()
            list.forEach {
                if (it.isSelected){
                    imagePaths.add(it.filePath)
                }
            }
            withContext(Dispatchers.Main){
                shareFiles(context ?: return@withContext, imagePaths, "image/*")
            }
        }
    }

    /**
     * Runs on Main; the async block inherits that dispatcher, so the copy and reverse also happen
     * on the main thread.
     */
    private fun setListForAdapter() {
        CoroutineScope(Dispatchers.Main).launch {
            async {
                // Copying first keeps the reverse from reordering the list held by the ViewModel.
                list = ArrayList(list)
                Collections.reverse(list)
            }.await()
            // The reversed list (newest first) is the adapter's own, so deletions from it show.
            totalSize = recoveryViewModel.imagesSize
            tbinding.progressBar.hide()
            if (list.isEmpty()) {
                tbinding.showItems.hide()
                tbinding.noItems.show()
                tbinding.select.hide()
            } else {
                tbinding.noItems.hide()
                tbinding.showItems.show()
                tbinding.select.show()
            }
            tbinding.nosOfRec.text = getString(
                R.string.nofRec_appbar_details, list.size, Formatter.formatFileSize(context, totalSize)
            )
            mainAdapter.items = list
            // The adapter is attached again on every emission, after its items are in place.
            tbinding.recyclerView.adapter = mainAdapter
        }
    }

}
