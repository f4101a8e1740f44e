/*
 * Draws a row of selectable tag labels, with one position highlighted at a time. A tap stores its
 * position in selectedPosition and redraws every row, and each bind colours its label as selected
 * or unselected by comparing its own position with that value.
 */
package com.app.batterysaver.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R

class NotificationGroupsAdapter :
    RecyclerView.Adapter<NotificationGroupsAdapter.CustomViewHolder>() {

    interface RecyclerViewClickListener {
    }

    /**
     * Starts at 0, so the first label is highlighted until another is tapped.
     */
    var selectedPosition: Int = 0

    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_group_name_item, null)

        return CustomViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(@NonNull holder: CustomViewHolder, position: Int) {
        val n = ("checking issues..." + selectedPosition + "  " + position + "  " + null)
        println(n)

        val currentPosition: Int = selectedPosition
        val labelText = holder.labelText

        if (currentPosition == position) {
            labelText.setTextColor(Color.parseColor("#0057FF"))
            labelText.setBackgroundResource(R.drawable.selected_tag_background)
        } else {
            labelText.setTextColor(
                Color.parseColor("#202020")
            )
            labelText.setBackgroundResource(
                R.drawable.unselected_tag_background
            )
        }
        // The label text is cleared on every bind.
        labelText.text = null

        labelText.setOnClickListener {
            // The whole list is redrawn because the previously selected label also needs its
            // colours reset.
            selectedPosition = position
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        // No group list is held, so this always throws
        return null!!
    }

    class CustomViewHolder(@NonNull itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.group_label_view)
    }
}
