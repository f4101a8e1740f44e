/*
 * Feeds tutorial pages from a private TutorialModel list, inflating each page from the
 * ItemViewTutorialBinding layout.
 */
package com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.databinding.ItemViewTutorialBinding

/**
 * tutorialList starts empty, so getItemCount returns zero until it is filled.
 */
class TutorialAdapter:RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

   private var tutorialList: ArrayList<TutorialModel> = ArrayList()

    /**
     * Holds only the plain root view; the generated binding object is not kept.
     */
    class ViewHolder(view: View):RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return tutorialList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model  = tutorialList[position]

    }

    /**
     * The binding is used only to inflate, and its root is passed on with the parent for layout
     * params, without attaching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return  ViewHolder(
            ItemViewTutorialBinding.inflate(
                LayoutInflater.from(
                parent.context
            ),parent,false).root)
    }
}
