/*
 * Binds one deleted-file preview and handles its clicks, reading its model and callbacks through
 * the owning RecentFileDeleteAdapter. It shows only the thumbnail view that fits the media type
 * and puts a view-all button on the final row.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import androidx.recyclerview.widget.RecyclerView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.DeletedItemLayoutBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.hide
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.util.show
import com.bumptech.glide.Glide

class RecentFileDeleteViewHolder(private val binding: DeletedItemLayoutBinding,private val adapter: RecentFileDeleteAdapter) :
    RecyclerView.ViewHolder(binding.root), OnClickListener {

    /**
     * Set once per holder; both views share onClick, which tells them apart by view id.
     */
    init {
        binding.itemContainer.setOnClickListener(this)
        binding.viewAllButton.setOnClickListener(this)
    }

    fun bindView() {
        val model = adapter.dataItemList[adapterPosition]
        // A recycled holder may still show the views of its earlier type, so these are hidden
        // first and only the matching one is shown again.
        binding.videContainer.hide()
        binding.audioThumbnail.hide()
        binding.appThumbnail.hide()
        if (model.mediaType == MediaType.IMAGE) {
            Glide.with(binding.root.context).load(model.filePath).into(binding.imageThumbnail)
        }
        if (model.mediaType == MediaType.VIDEO) {
            binding.videContainer.show()
            Glide.with(binding.root.context).load(model.filePath).into(binding.videoThumbnail)
        }
        if (model.mediaType == MediaType.AUDIO) {
            binding.audioThumbnail.show()
        }
        if (model.mediaType == MediaType.APP) {
            Glide.with(binding.root.context).load(model.filePath).into(binding.appThumbnail)
            binding.appThumbnail.show()
        }
        Log.d("RecentFileDeleteViewHolder", "bindView A15 : $adapterPosition  ${adapter.itemCount}")
        // The "view all" button is only shown on the last item, when there are at least two
        if (adapter.itemCount >= 2) {
            // itemCount is capped at 8, so with 12 entries the button appears on position 7, with
            // 3 entries on position 2, and with 1 entry nowhere.
            if (adapterPosition == adapter.itemCount - 1) {
                binding.viewAllButton.show()
            } else {
                binding.viewAllButton.hide()
            }
        } else {
            binding.viewAllButton.hide()
        }
    }



    /**
     * The item is looked up when clicked. view all sends that item's media type, and every other
     * click, including ones on itemContainer, sends the item itself.
     */
    override fun onClick(v: View?) {
        val model  = adapter.dataItemList[adapterPosition]
        if (v?.id == binding.viewAllButton.id){
            adapter.viewAllCallback(model.mediaType)
        }else{
            adapter.onItemClickCallBack(model)
        }
    }


}
