/*
 * Drives a staggered grid of recovered media in which regular tiles and full-width ad tiles share
 * one adapter, with layouts and binding supplied from outside as lambdas. Each RecoveredModel's
 * isTypeAds flag picks the view type, onCreateViewHolder builds the matching holder with its
 * callback, and onBindViewHolder wires the clicks and runs that callback. Selection is kept in two
 * places updated together, the selectedPositions set and each model's isSelected flag. The select
 * and toggle methods then redraw the changed rows and report the count through
 * selectionChangedCallback.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ItemRecoveredMediaDisk2Binding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecoveredModel
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder.AdsViewHolder
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder.ItemViewHolder
import java.io.File

/**
 * T is generic only in name: the view-type and selection code casts each element to
 * RecoveredModel, so any other element type throws ClassCastException.
 */
class MainViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called for both view types. isAd is passed so the caller can inflate a separate layout
     * for ads.
     */
    lateinit var viewBindingFactory: (parent: ViewGroup, isAd: Boolean) -> ViewBinding

    /**
     * Read in onCreateViewHolder and handed to each new ItemViewHolder, so it must be assigned
     * before the first regular row is created.
     */
    lateinit var onCreateCallBack: (callBack: T, position: Int?, viewBinding: ViewBinding) -> Unit
    /**
     * Only read when an ad row is created; showRecoveredTiles does not set it, so lists with ads
     * need it assigned separately.
     */
    lateinit var onCreateAdsCallBack: (position: Int?, viewBinding: ViewBinding) -> Unit
    /**
     * Null is treated as an empty list; the selection methods change the isSelected flags of these
     * elements in place.
     */
    var items: ArrayList<T>? = null

    /** A tap outside selection mode; in selection mode a tap toggles the item. */
    var itemClickListener: ((position: Int) -> Unit)? = null

    /** A long press; when set it also turns selection mode on. */
    var itemLongClickListener: ((position: Int) -> Unit)? = null

    /**
     * Every call in this class passes true as hasSelection, so selectedCount carries the real
     * state.
     */
    var selectionChangedCallback: ((selectedCount: Int, hasSelection: Boolean) -> Unit)? = null


    // Positions of the currently selected items
    val selectedPositions = HashSet<Int>()
    /**
     * Set to true by a long press when itemLongClickListener is present; nothing in this class
     * sets it back to false.
     */
    var selectable: Boolean = false


    /**
     * Ad items have their flag cleared too, and every row is redrawn so that no selection mark
     * stays visible; the callback then reports a count of 0.
     */
    fun deselectAll() {
        items?.forEach { (it as RecoveredModel).isSelected = false }
        selectedPositions.clear()
        notifyDataSetChanged()
        selectionChangedCallback?.invoke(selectedPositions.size, true)
    }


    /**
     * Only the set is emptied: the items' isSelected flags, the drawn rows and
     * selectionChangedCallback are left unchanged.
     */
    fun clearSelectedPositions() {
        selectedPositions.clear()
    }

    override fun getItemCount() = items?.size ?: 0

    // 1 = ad item, 0 = regular item
    override fun getItemViewType(position: Int): Int {
        // items cannot be null here, because getItemCount returns 0 for a null list and
        // RecyclerView then asks for no positions.
        val item = items?.get(position)
        return if ((item as RecoveredModel).isTypeAds) 1 else 0
    }

    /**
     * Ad rows are skipped, so [photo, ad, photo] yields {0, 2} and a count of 2; the set ignores
     * positions that are already selected.
     */
    fun selectAll() {
        items?.let { itemList ->
            itemList.forEachIndexed { index, item ->
                val recoveredItem = item as RecoveredModel
                if (!recoveredItem.isTypeAds) {
                    selectedPositions.add(index)
                    recoveredItem.isSelected = true
                }
            }
            notifyDataSetChanged()
            selectionChangedCallback?.invoke(selectedPositions.size, true)
        }
    }

    /**
     * Both ends are inclusive: start 2 and end 5 change positions 2 to 5 and redraw 4 rows; end
     * must be below the item count.
     */
    fun setRangeSelected(start: Int, end: Int, selected: Boolean) {
        if (start <= end) {
            for (i in start..end) {
                val item = items?.get(i) as RecoveredModel
                if (!item.isTypeAds) {
                    if (selected) {
                        selectedPositions.add(i)
                        item.isSelected = true
                    } else {
                        selectedPositions.remove(i)
                        item.isSelected = false
                    }
                }
            }
        }

        notifyItemRangeChanged(start, end - start + 1)
        selectionChangedCallback?.invoke(selectedPositions.size, true)
    }

    /**
     * The set, not the model's flag, decides the direction. There is no ad check because only
     * regular rows call this.
     */
    fun toggleSelection(position: Int) {
        val item = items?.get(position) as RecoveredModel
        // Toggle the selection
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
            item.isSelected = false
        } else {
            item.isSelected = true
            selectedPositions.add(position)
        }

        // Notify the change for the specific position
        notifyItemChanged(position)
        // Invoke the callback with the updated selection count
        selectionChangedCallback?.invoke(selectedPositions.size, true)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> (holder as ItemViewHolder<T>).apply {
                // The listeners read adapterPosition when clicked, not the bound position, so they
                // follow rows that have moved since binding.
                itemView.setOnClickListener {
                    if (selectable) toggleSelection(adapterPosition) else itemClickListener?.invoke(adapterPosition)
                }
                // Without a listener it returns false, so the press is not consumed and selection
                // mode stays off.
                itemView.setOnLongClickListener {
                    val listener = itemLongClickListener ?: return@setOnLongClickListener false
                    selectable = true
                    listener(adapterPosition)
                    true
                }
                // The item's own callback draws it with the holder's binding; the tile's look,
                // including its selection mark, comes from this call.
                items?.get(position)?.let {
                    callBack(
                        it,
                        adapterPosition,
                        viewBinding
                    )
                }
            }

            1 -> (holder as AdsViewHolder<T>).apply {
                callBack(
                    adapterPosition,
                    viewBinding
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The isAd argument is false in the first branch and true in the second, for any type
        // other than 0.
        return if (viewType == 0) {
            ItemViewHolder<T>(
                viewBinding = viewBindingFactory.invoke(parent, viewType == 1),
                callBack = onCreateCallBack
            )
        } else {
            AdsViewHolder<T>(
                viewBinding = viewBindingFactory.invoke(parent, viewType == 1),
                callBack = onCreateAdsCallBack
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition

        // Ad rows span all columns; the cast requires a StaggeredGridLayoutManager and throws
        // under any other layout manager.
        if (holder.itemViewType == 1) {
            val layoutParams =
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

}

/** Tiles of recovered pictures or videos: the file's image and, when selected, its mark. */
fun MainViewAdapter<RecoveredModel>.showRecoveredTiles(inflater: LayoutInflater) {
    // The isAd flag is ignored, so ad rows would also get the recovered-media tile layout.
    viewBindingFactory = { parent, _ -> ItemRecoveredMediaDisk2Binding.inflate(inflater, parent, false) }
    // The mark is drawn from isSelected at bind time, which is why the selection methods notify
    // the changed rows.
    onCreateCallBack = { item, _, binding ->
        binding as ItemRecoveredMediaDisk2Binding
        Glide.with(binding.image).load(File(item.filePath)).into(binding.image)
        binding.selectedMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
