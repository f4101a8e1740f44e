package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder

import androidx.viewbinding.ViewBinding

/**
 * The superclass gets the binding; callBack receives the item, its position and this binding.
 */
class ItemViewHolder<T>(
    viewBinding: ViewBinding,
    val callBack: ((item: T, position: Int?, viewBinding: ViewBinding) -> Unit)
) : MainViewHolder<T>(viewBinding)
