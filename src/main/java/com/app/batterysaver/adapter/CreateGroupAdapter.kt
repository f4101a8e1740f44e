/*
 * Shows app groups in a RecyclerView and, for users who have not purchased, puts one banner ad row
 * among them. The constructor inserts a placeholder group at index 2, getItemViewType reports that
 * index as type 0, and onBindViewHolder fills either the group card or the ad container of the
 * same item layout. Group rows pass taps to the RecyclerViewClickListener, and only custom groups
 * get a menu button that reports onButtonClick. Positions given to the listener count the
 * placeholder, so they are indexes into groups, not into the list the caller first had.
 */
package com.app.batterysaver.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.batterysaver.R
import com.app.batterysaver.activity.CreateGroupActivity
import com.app.batterysaver.room.entity.AppsGroup
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

class CreateGroupAdapter(
    private val activity: Activity,
    groups: List<AppsGroup>,
    private val clickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<CreateGroupAdapter.CustomViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so the placeholder insert changes the list the
     * caller passed in.
     */
    val groups: ArrayList<AppsGroup>
    /**
     * View type for group rows; type 0 marks the ad row.
     */
    val groupViewType = 1

    init {
        // The cast needs an ArrayList at runtime; any other List implementation throws
        // ClassCastException here.
        this.groups = groups as ArrayList<AppsGroup>
        if (!Slave.hasPurchased(activity)) {
            // A placeholder item at position 2 is where the ad view is shown
            for (i in 0 until this.groups.size) {
                if (i == 2) {
                    // The placeholder gets a name and one app so it is a complete AppsGroup; while
                    // index 2 is typed as the ad row, its fields are not displayed.
                    val appsGroup = AppsGroup()
                    appsGroup.groupName = "demo"
                    appsGroup.allApps = arrayListOf("demo")
                    this.groups.add(i, appsGroup)
                }
            }
        }
    }

    interface RecyclerViewClickListener {
        fun onItemClick(position: Int, view: View)
        fun onButtonClick(position: Int)
    }

    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_group_item, null)

        return CustomViewHolder(v)
    }

    override fun onBindViewHolder(@NonNull holder: CustomViewHolder, position: Int) {
        val holderType = holder.itemViewType
        val adViewContainer = holder.adContainer
        val cardView = holder.cardView
        // One item layout serves both row types, and each branch shows one of its card and ad
        // container and hides the other.
        if (holderType == groupViewType) {
            val group = groups[position]
            cardView.setVisibility(View.VISIBLE)
            adViewContainer.visibility = View.GONE
            val groupName = group.groupName
            holder.nameText.text = groupName

            // The row at position 0 gets no tap handler, and the listener is cleared so a recycled
            // holder does not keep one from another row.
            if (position != 0)
                cardView.setOnClickListener { view ->
                    clickListener.onItemClick(position, view)
                }
            else
                cardView.setOnClickListener(null)

            val iconView = holder.iconView
            val statusIcon = holder.statusIcon
            val resources = activity.resources
            // Status and menu icons are reset first so a recycled holder carries no icon or
            // handler from its previous row.
            statusIcon.visibility = View.INVISIBLE
            holder.menuIcon.visibility = View.GONE
            holder.menuIcon.setOnClickListener(null)
            // Built-in groups are recognised by comparing the name with localized string
            // resources; only names matching none of them count as custom groups with a menu
            // button.
            if (groupName == resources.getString(R.string.text_no_app_group)) {
                iconView.setImageDrawable(resources.getDrawable(R.drawable.group_2nd))
            } else if (groupName == resources.getString(R.string.app_group)) {
                statusIcon.visibility = View.VISIBLE
                iconView.setImageDrawable(resources.getDrawable(R.drawable.profile_active_icon))
            } else if (groupName == resources.getString(R.string.social_media)) {
                statusIcon.visibility = View.VISIBLE
                iconView.setImageDrawable(resources.getDrawable(R.drawable.keep_on_icon))
            } else if (groupName == resources.getString(R.string.gaming)) {
                statusIcon.visibility = View.VISIBLE
                iconView.setImageDrawable(resources.getDrawable(R.drawable.gaming_icon))
            } else {
                statusIcon.visibility = View.INVISIBLE
                val menuIcon = holder.menuIcon
                menuIcon.visibility = View.VISIBLE
                menuIcon.setOnClickListener { clickListener.onButtonClick(position) }
                iconView.setImageDrawable(resources.getDrawable(R.drawable.menu_icon))
            }
            val apps: List<String>? = group.allApps
            val countText = holder.countText
            // Counts under ten get a leading zero: 7 apps reads "07 Apps", 12 reads "12 Apps", and
            // a null or empty list reads "0 Apps".
            if (apps != null && apps.size > 0) {
                val count = apps.size
                if (count >= 10) {
                    countText.text = "$count Apps"
                } else {
                    countText.text = "0$count Apps"
                }
            } else {
                countText.text = "0 Apps"
            }
        } else if (holderType == 0) {
            // Purchase state is checked again at bind time; if it now reports purchased, the ad
            // row is left as the holder had it.
            if (!Slave.hasPurchased(activity)) {
                cardView.setVisibility(View.GONE)
                adViewContainer.visibility = View.VISIBLE
                // Clearing first keeps a rebind from stacking a second banner in the container.
                adViewContainer.removeAllViews()
                // The banner call needs the activity to be a CreateGroupActivity, otherwise the
                // cast throws.
                adViewContainer.addView(
                    AHandler.getInstance().getBannerView(
                        activity as CreateGroupActivity, "CreateGroupAdapter"
                    )
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Purchased users see only group rows; otherwise index 2, where the constructor put the
        // placeholder, is the ad row.
        return if (Slave.hasPurchased(activity)) {
            groupViewType
        } else {
            if (position == 2)
                0
            else
                groupViewType
        }
    }

    override fun getItemCount(): Int {
        // The count includes the placeholder when one was inserted.
        return groups.size
    }

    class CustomViewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: LinearLayout = itemView.findViewById(R.id.top_ad_container)
        val cardView: CardView = itemView.findViewById(R.id.card_view)
        val iconView: ImageView = itemView.findViewById(R.id.icon_view)
        val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
        val menuIcon: ImageView = itemView.findViewById(R.id.menu_icon)
        val nameText: TextView = itemView.findViewById(R.id.group_name)
        val countText: TextView = itemView.findViewById(R.id.group_apps_count)

    }


}
