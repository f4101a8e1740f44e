package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter.viewholder

import androidx.viewbinding.ViewBinding

/**
 * The superclass gets binding.root; onCreateAdsCallBack receives this binding together with a
 * holder.
 */
class AdsViewHolder<T>(val binding: ViewBinding, val onCreateAdsCallBack: ((ViewBinding, MainViewHolder<T>) -> Unit)): MainViewHolder<T>(binding.root)
