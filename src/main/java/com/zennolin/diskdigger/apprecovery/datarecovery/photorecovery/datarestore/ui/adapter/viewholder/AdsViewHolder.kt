package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder

import androidx.viewbinding.ViewBinding

/**
 * The superclass gets the binding; callBack receives the position and this binding.
 */
class AdsViewHolder<T>(viewBinding: ViewBinding, val callBack: ((position: Int?, viewBinding: ViewBinding) -> Unit)) : MainViewHolder<T>(viewBinding)
