package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder

import androidx.viewbinding.ViewBinding

/**
 * The superclass gets binding.root; callBack receives the position, this binding and a T item.
 */
class ItemViewHolder<T>(
    val binding: ViewBinding,
    val callBack: ((position: Int, viewBinding: ViewBinding, item: T) -> Unit)
) : MainViewHolder<T>(binding.root)
