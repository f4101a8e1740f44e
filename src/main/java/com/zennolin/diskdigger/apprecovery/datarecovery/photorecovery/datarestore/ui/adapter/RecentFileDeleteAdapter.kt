/*
 * Shows a short preview of recently deleted files: the adapter holds the list and two callbacks,
 * and each RecentFileDeleteViewHolder reaches them through the adapter reference it receives.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.DeletedItemLayoutBinding
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.MediaType
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.model.RecentFileDeletedData

/**
 * The holder reads dataItemList by its adapter position and calls onItemClickCallBack or
 * viewAllCallback from its click handler.
 */
class RecentFileDeleteAdapter(
  val dataItemList: List<RecentFileDeletedData>,
  val onItemClickCallBack: (RecentFileDeletedData) -> Unit,
  val viewAllCallback: (MediaType?) -> Unit
) :
  RecyclerView.Adapter<RecentFileDeleteViewHolder>() {


  // At most 8 items are shown
  override fun getItemCount(): Int = if (dataItemList.size < 8) dataItemList.size else 8

  /**
   * All binding happens in the holder, which looks up its model through adapterPosition rather
   * than the position argument.
   */
  override fun onBindViewHolder(holder: RecentFileDeleteViewHolder, position: Int) = holder.bindView()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentFileDeleteViewHolder {
    return RecentFileDeleteViewHolder(
      binding = DeletedItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      adapter = this
    )
  }
}
