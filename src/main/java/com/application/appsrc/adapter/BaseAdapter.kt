package com.application.appsrc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose screen hands it the items, how a row's binding is made and how a row is bound.
 */
class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.Holder>() {
    @JvmField var items: List<T>? = null
    @JvmField var createBinding: ((LayoutInflater, ViewGroup) -> ViewBinding)? = null
    @JvmField var bindCallback: ((ViewBinding, T, Int) -> Unit)? = null

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(createBinding!!(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindCallback?.invoke(holder.binding, items!![position], position)
    }

    override fun getItemCount() = items?.size ?: 0
}
