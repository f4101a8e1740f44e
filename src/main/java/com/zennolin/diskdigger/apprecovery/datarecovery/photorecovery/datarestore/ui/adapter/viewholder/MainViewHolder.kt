package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of MainViewAdapter over its view binding. */
open class MainViewHolder<T>(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
