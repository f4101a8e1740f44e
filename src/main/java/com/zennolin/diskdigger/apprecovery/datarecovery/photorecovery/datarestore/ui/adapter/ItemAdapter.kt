/*
 * A RecyclerView adapter that shows recovered media as video thumbnails, photo previews, document
 * rows (name and path) and full-width banner-ad rows. getItemViewType maps each item's type to one
 * of four layouts, onCreateViewHolder inflates that layout, and onBindViewHolder fills it and
 * sends taps and long presses to the OnItemClickListener. Selection is kept in two places that
 * have to stay in step: each item's isSelected flag, which draws the check boxes, and selectedSet,
 * which holds adapter positions. setItems replaces the list and empties the set, so positions
 * saved before a refresh are not carried over. Ad rows (type 5) are skipped by every select
 * method.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.R
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.interfaces.OnItemClickListener
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaData
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.fragments.UnselectAllCoroutine
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import engine.app.adshandler.AHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ItemAdapter(
    private val itemListener: OnItemClickListener,
    activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity: Activity = activity

    var items: List<MediaData> = listOf()
        private set

    var selectionMode = false

    /** Adapter positions of the selected rows; setItems starts it empty. */
    var selectedSet: HashSet<Int> = HashSet()

    fun setItems(items: List<MediaData>) {
        // A copy: the screens refill their lists off the main thread, which must not change the
        // rows under the RecyclerView.
        this.items = ArrayList(items)
        selectedSet = HashSet()
        notifyDataSetChanged()
    }

    // Maps the media type to a view type; view type 4 is the full-width ad row
    override fun getItemViewType(position: Int): Int {
        // For example, an item of type 5 gives view type 4, which inflates the banner layout and
        // is made full-span when attached. Types with no mapping fall back to the video layout.
        val item = items[position]
        return when (item.type) {
            1 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> 1
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerHolder = holder as RecyclerViewHolder
        // Ad rows clear their container before adding a new banner, because a recycled holder
        // still holds the banner from its last bind.
        if (getItemViewType(position) == 4) {
            val adsViewHolder = recyclerHolder as AdsViewHolder
            if (adsViewHolder.activity != null) {
                adsViewHolder.adContainer?.let {
                    it.removeAllViews()
                    val view = AHandler.getInstance()
                        .getBannerView(adsViewHolder.activity, "ITEM_VIEW_MEDIA")
                    it.addView(view)
                }
            }
        } else {
            val mediaData = items[position]

            // This branches on the media type rather than the view type, so it binds only types 1,
            // 3 and 4.
            when (mediaData.type) {
                1 -> {
                    val videoHolder = recyclerHolder as ItemViewHolder
                    // The check box is disabled, so a tap cannot toggle it directly. Its state
                    // comes only from isSelected on each bind.
                    videoHolder.thumbCheckBox?.setEnabled(false)
                    videoHolder.thumbCheckBox?.setSelected(mediaData.isSelected)
                    videoHolder.thumbCheckBox?.setChecked(mediaData.isSelected)
                    videoHolder.thumbnail?.let {
                        Glide.with(videoHolder.context)
                            .load(mediaData.uri)
                            .placeholder(R.drawable.dd_placeholder_video)
                            .into(it)
                    }
                    if (selectionMode) {
                        videoHolder.thumbCheckBox?.show()
                    } else videoHolder.thumbCheckBox?.hide()

                    // The position is read from bindingAdapterPosition when the click happens, not
                    // captured at bind time, so it stays current if rows shift. mediaData is the
                    // item bound here.
                    videoHolder.thumbnail?.setOnClickListener(
                        { itemListener.onItemClick(videoHolder.bindingAdapterPosition, mediaData) }
                    )
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    videoHolder.thumbnail?.setOnLongClickListener(
                        { itemListener.onItemRemoved(videoHolder.bindingAdapterPosition); true }
                    )
                }
                3 -> {
                    val imageHolder = recyclerHolder as ItemViewHolder
                    imageHolder.imageCheckBox?.setEnabled(false)
                    imageHolder.imageCheckBox?.setSelected(mediaData.isSelected)
                    imageHolder.imageCheckBox?.setChecked(mediaData.isSelected)
                    if (selectionMode) {
                        imageHolder.imageCheckBox?.show()
                    } else {
                        imageHolder.imageCheckBox?.hide()
                    }
                    imageHolder.preview?.let {
                        Glide.with(imageHolder.context)
                            .load(mediaData.uri)
                            .placeholder(R.drawable.dd_placeholder_image)
                            .into(it)
                    }
                    imageHolder.preview?.setOnLongClickListener(
                        { itemListener.onItemRemoved(imageHolder.bindingAdapterPosition); true }
                    )
                    imageHolder.preview?.setOnClickListener(
                        { itemListener.onItemClick(imageHolder.bindingAdapterPosition, mediaData) }
                    )
                }
                4 -> {
                    val otherHolder = recyclerHolder as ItemViewHolder
                    otherHolder.itemCheckBox?.setEnabled(false)
                    otherHolder.itemCheckBox?.setSelected(mediaData.isSelected)
                    otherHolder.itemCheckBox?.setChecked(mediaData.isSelected)
                    // The row shows the last path segment as the name. A null path becomes an
                    // empty File name.
                    otherHolder.nameText?.setText(File(mediaData.path ?: "").name)
                    otherHolder.pathText?.text = mediaData.path
                    if (selectionMode) {
                        otherHolder.itemCheckBox?.show()
                    } else otherHolder.itemCheckBox?.hide()
                    otherHolder.container?.setOnClickListener(
                        { itemListener.onItemClick(otherHolder.bindingAdapterPosition, mediaData) }
                    )
                    otherHolder.container?.setOnLongClickListener(
                        { itemListener.onItemRemoved(otherHolder.bindingAdapterPosition); true }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerViewHolder
        val view: View
        if (viewType == 4) {
            view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_recover_secondry_banner,
                    parent,
                    false
                )
            // This cast holds because the constructor only accepts a FragmentActivity.
            val activity = activity as FragmentActivity
            holder = AdsViewHolder(view, activity)
        } else {
            view = LayoutInflater.from(parent.context).inflate(
                when (viewType) {
                    1 -> R.layout.layout_video_row
                    2 -> R.layout.layout_photo_row
                    3 -> R.layout.layout_doc_row
                    else ->
                        R.layout.layout_video_row
                }, parent, false
            )

            // Each holder looks up the view ids of all three layouts. Ids that a layout lacks come
            // back null, which is why the bind reaches every view through ?.
            holder = ItemViewHolder(view, parent.context, itemListener)
        }
        return holder

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val recyclerHolder = holder as RecyclerViewHolder
        super.onViewAttachedToWindow(recyclerHolder)
        val position = recyclerHolder.adapterPosition
        // Only ad rows span all columns. The cast requires a StaggeredGridLayoutManager, and any
        // other layout manager fails here with a ClassCastException.
        if (recyclerHolder.itemViewType == 4) {
            val lp =
                recyclerHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
        }
    }

    /**
     * This adds the position to selectedSet if it is absent and removes it if present, then
     * redraws that one row. Calling it twice for the same position restores the set as it was.
     */
    suspend fun toggleSelection(position: Int) {
        withContext(Dispatchers.Main) {
            // Only the position set changes here. The callers flip items[position].isSelected,
            // which the bind reads for the checkbox, before calling this.
            if (selectedSet.contains(position)) {
                selectedSet.remove(position)
            } else {
                selectedSet.add(position)
            }
            withContext(Dispatchers.Main) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The range is inclusive and must lie within items. For example, start 2 and end 5 visit
     * positions 2 to 5, set both the flag and the set entry on each non-ad row, then redraw 4
     * rows.
     */
    suspend fun selectRange(
        startPosition: Int,
        endPosition: Int,
        selected: Boolean
    ) {
        withContext(Dispatchers.Main) {
            // The async block is awaited at once, so the function returns only after the flags,
            // the set and the redraw are all done.
            val job = async {
                if (startPosition <= endPosition) {
                    for (i in startPosition..endPosition) {
                        // Ad rows are never selectable
                        if (items[i].type != 5) {
                            if (selected) {
                                selectedSet.add(i)
                                items[i].isSelected = true
                            } else {
                                selectedSet.remove(i)
                                items[i].isSelected = false
                            }
                        }
                    }
                }

                // Adapter notifications go out on the main thread, where the set and flags also
                // change.
                withContext(Dispatchers.Main) {
                    notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
                }
            }

            job.await()
        }
    }

    /**
     * Selects (true) or unselects (false) every media row, ad rows excepted, and redraws the
     * list; returns how many rows are selected afterwards.
     */
    fun selectAll(selected: Boolean): Int {
        // The set is cleared first, so it never keeps stale positions. With 10 items of which 2
        // are ads, selecting returns 8.
        selectedSet.clear()
        // Unselecting only hands the item iterator to UnselectAllCoroutine and adds nothing to the
        // set, so this path returns 0.
        if (!selected) UnselectAllCoroutine(items.iterator()).run()
        else items.forEachIndexed { i, item ->
            if (item.type != 5) {
                item.isSelected = true
                selectedSet.add(i)
            }
        }
        notifyDataSetChanged()
        return selectedSet.size
    }

    /** Shows or hides the rows' check boxes. */
    fun updateSelectionMode(selectionMode: Boolean) {
        // A full redraw is needed because every bound row reads selectionMode to show or hide its
        // check box.
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    /**
     * This empties only the position set. It neither resets the items' isSelected flags nor
     * redraws, so check boxes keep their current state until the rows are bound again.
     */
    fun clearSelection() {
        selectedSet.clear()
    }


    /**
     * This is the common base type that onBindViewHolder and onViewAttachedToWindow cast every
     * holder to.
     */
    abstract class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(
        itemView: View,
        val context: Context,
        val listener: OnItemClickListener
    ) : RecyclerViewHolder(itemView) {
        val container = itemView.findViewById<LinearLayout>(R.id.container)
        val thumbnail = itemView.findViewById<ShapeableImageView>(R.id.thumbnail)
        val thumbCheckBox = itemView.findViewById<CheckBox>(R.id.thumb_cbox)
        val imageCheckBox = itemView.findViewById<CheckBox>(R.id.image_cbox)
        val itemCheckBox = itemView.findViewById<CheckBox>(R.id.item_cbox)
        val preview = itemView.findViewById<ImageView>(R.id.preview)
        val nameText = itemView.findViewById<TextView>(R.id.name)
        val pathText = itemView.findViewById<TextView>(R.id.path)
    }

    /**
     * The activity is nullable, and when it is null the bind leaves the ad container untouched.
     * adContainer is the view that receives the banner.
     */
    inner class AdsViewHolder(
        itemView: View,
        activity: FragmentActivity?
    ) : RecyclerViewHolder(itemView) {
        val activity: Activity? = activity
        val adContainer = itemView.findViewById<LinearLayout>(R.id.ll_ad)
    }

    companion object
}
