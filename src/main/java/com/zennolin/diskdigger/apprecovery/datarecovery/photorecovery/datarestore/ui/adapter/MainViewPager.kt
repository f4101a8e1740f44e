/*
 * Backs a pager built on RecyclerView, where each entry of a private MainViewPagerModel list
 * becomes one page inflated from the ItemViewMainPagerBinding layout and held by the nested
 * ViewHolder.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ItemViewMainPagerBinding

/**
 * Adapter over MainViewPagerModel entries. mainList starts empty, so getItemCount returns zero until
 * entries are added.
 */
class MainViewPager:RecyclerView.Adapter<MainViewPager.ViewHolder>() {


    private var mainList: ArrayList<MainViewPagerModel> = ArrayList()

    /**
     * Only the binding's root is kept as itemView; activity and whatsAppRecoverCallback are left
     * for callers to set, and reading the lateinit callback before it is assigned throws.
     */
    class  ViewHolder(itemView: ItemViewMainPagerBinding):RecyclerView.ViewHolder(itemView.root){
        var activity: Activity?=null
        lateinit var whatsAppRecoverCallback: () -> Unit

    }


    override fun getItemCount(): Int {
        return mainList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mainList[position]
    }

    /**
     * Inflating with the parent but without attaching lets the layout params resolve while
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemViewMainPagerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),parent,false
            )
        )
    }



}
