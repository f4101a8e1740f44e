/*
 * Lists recovered images from the activity-scoped RecoveryViewModel. onViewCreated clears the
 * image new-count in GCMPreferences, sets up the list and observes model.images; reload asks the
 * model to fetch on the IO dispatcher, and each observed list replaces files and redraws the
 * adapter. A row's delete removes the file and calls reload, so the list follows whatever the next
 * fetch yields.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.Constants
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.shareFiles
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.viewmodel.RecoveryViewModel
import engine.app.fcm.GCMPreferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recovered images, newest first, each with share and delete. Opening it zeroes their
 * new-count. Added without a container, it shows as a full-screen dialog.
 */
class ImageViewerFragment : DialogFragment() {
    private var files: List<RecoveredModel> = emptyList()
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the no-title
        // full-screen theme to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_viewer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new recovered pictures are seen now: their count leaves the total and is zeroed.
        val key = "IMAGE_REC_COUNT"
        val prefs = GCMPreferences(requireContext())
        // Example: a total of 7 with 3 new images leaves 4; commit is synchronous, so
        // MainFragment's summary reads the new total when it resumes.
        prefs.editor.putInt("TOTAL_REC_COUNT", prefs.getTotalRecCount() - prefs.preferences.getInt(key, 0))
        prefs.editor.putInt(key, 0)
        prefs.editor.commit()
        // A leading underscore is dropped, e.g. "_Photos" becomes "Photos"; a missing title leaves
        // the text empty.
        view.findViewById<TextView>(R.id.viewerTitle).text = arguments?.getString(Constants.TITLE)?.removePrefix("_")
        list = view.findViewById(R.id.viewerList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = RowAdapter()
        // Scoped to the activity, so reload and any other fragment of that activity obtain this
        // same instance.
        val model = ViewModelProvider(requireActivity()).get(RecoveryViewModel::class.java)
        model.images.observe(viewLifecycleOwner) {
            // asReversed gives a reversed view of the observed list rather than a copy.
            files = it.asReversed()
            list.adapter?.notifyDataSetChanged()
            view.findViewById<View>(R.id.viewerEmpty).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        reload()
    }

    private fun reload() {
        val model = ViewModelProvider(requireActivity()).get(RecoveryViewModel::class.java)
        val context = requireContext().applicationContext
        // lifecycleScope belongs to the fragment, not its view, so a fetch outlives onDestroyView
        // but is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            model.fetchRecoveredImages(context)
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_recovered_row, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = files[position].filePath
            val row = holder.itemView
            Glide.with(row).load(path).into(row.findViewById<ImageView>(R.id.rowThumb))
            row.findViewById<TextView>(R.id.rowName).text = File(path).name
            row.findViewById<View>(R.id.rowShare).setOnClickListener {
                shareFiles(requireContext(), listOf(path), "image/*")
            }
            row.findViewById<View>(R.id.rowDelete).setOnClickListener {
                // The result of delete is ignored; reload runs either way and the list shows what
                // the next fetch returns.
                File(path).delete()
                reload()
            }
        }
    }
}
