/*
 * Shows a list of apps in a RecyclerView, inserts ad placeholder rows for users who have not
 * purchased, and supports search by app name. setItems copies a list into items and inserts
 * placeholders wherever Utils.isSpecialCount holds, and getItemViewType applies the same test so
 * those rows become ad holders. Filtering reads sourceItems and leaves its matches in
 * filteredItems, and publishResults sends them back through setItems, so placeholders return after
 * each search.
 */
package com.dorvitra.whatsdelete.adapters

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvitra.whatsdelete.R
import com.dorvitra.whatsdelete.activities.BaseActivity
import com.dorvitra.whatsdelete.callback.RecyclerViewClickListener
import com.dorvitra.whatsdelete.databinding.AdapterWhatsDeleteBinding
import com.dorvitra.whatsdelete.databinding.AdsLayoutBinding
import com.dorvitra.whatsdelete.model.AppsData
import com.dorvitra.whatsdelete.model.Chat
import com.dorvitra.whatsdelete.utils.Utility
import com.dorvitra.whatsdelete.utils.Utils
import engine.app.server.v2.Slave
import java.util.Locale
import engine.app.creditsystem.CreditSystemAdsEventUtils

class WhatsDeleteAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * activity is set before setItems, which returns early without one; sourceItems keeps the
     * caller's list itself, while items receives a padded copy.
     */
    constructor(activity: AppCompatActivity, clickListener: RecyclerViewClickListener, list: ArrayList<AppsData>) : this() {
        this.activity = activity
        this.clickListener = clickListener
        sourceItems = list
        setItems(list)
    }

    var items: ArrayList<AppsData>? = null
    var clickListener: RecyclerViewClickListener? = null
    /**
     * These are compared with trimmed package names during binding to show the dot indicator, and
     * only for users who have not purchased.
     */
    var selectedPackage: String? = null
    var pendingPackage: String? = null

    var activity: AppCompatActivity? = null
    var sourceItems: ArrayList<AppsData>? = null
    /**
     * performFiltering writes this field and publishResults reads it, so the match list passes
     * between the two filter phases through here.
     */
    var filteredItems: ArrayList<AppsData>? = null
    fun setItems(list: List<AppsData>) {
        // With no activity, the call stores nothing and sends no notification.
        val activity = activity ?: return
        items = ArrayList(list)

        // Insert placeholder rows where ads are shown
        if (!Slave.hasPurchased(activity)) {
            // The range end is the size before any insert, so indices past the original size are
            // never tested; for apps A to E where only index 3 qualifies, the rows become A, B, C,
            // placeholder, D, E.
            for (i in 0 until items!!.size) {
                if (Utils.isSpecialCount(i)) {
                    items!!.add(i, AppsData("dummy", false, "", 0, Chat(), false))
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread and publishResults on the UI thread.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                filteredItems = ArrayList()

                // An empty query restores the whole source: filteredItems gets a copy of
                // sourceItems, and values is set to the current items so publishResults takes the
                // rebuild path.
                if (constraint.isEmpty()) {
                    filteredItems = ArrayList(sourceItems!!)
                    filterResults.count = items!!.size
                    filterResults.values = items
                } else {
                    // The match is a case-insensitive substring test on appName, lowercased with
                    // Locale.ROOT so results do not depend on the device language.
                    val query = constraint.toString().lowercase(Locale.ROOT)
                    for (i in sourceItems!!.indices) {
                        val item = sourceItems!![i]
                        if (item.appName.lowercase(Locale.ROOT).contains(query)) {
                            // Each match is copied with a new empty Chat, so filtered rows lose
                            // their chat preview.
                            val data = AppsData(
                                item.packageName,
                                item.isListAvailable,
                                item.appName,
                                item.listcount,
                                Chat(),
                                item.isChecked
                            )
                            filteredItems!!.add(data)

                            // These are set only on a match, so when nothing matches, values stays
                            // null and count stays 0.
                            filterResults.count = filteredItems!!.size
                            filterResults.values = filteredItems
                        }
                    }
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val values = results.values
                // When there are no results, the rows are cleared; otherwise setItems rebuilds
                // items from filteredItems and replaces the list assigned just before.
                if (values == null && results.count <= 0) {
                    items?.clear()
                    notifyDataSetChanged()
                } else {
                    items = values as ArrayList<AppsData>
                    setItems(filteredItems!!)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Returns 1 for an app row and 0, the value of viewType, for an ad row; after a purchase,
     * every position is an app row.
     */
    override fun getItemViewType(position: Int): Int {
        val activity = activity
        return if ((Slave.hasPurchased(activity) || !Utils.isSpecialCount(position))) {
            1
        } else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CustomViewHolder) {
            val data = items!![position]
            val b = holder.binding

            b.ivProfile.setImageDrawable(Utility.getAppIcon(activity, data.packageName))
            b.tvUserName.setText(data.appName)

            // The dot is never shown for this package; other packages show it when they match
            // selectedPackage or pendingPackage and no purchase was made.
            val isWhatsApp = data.packageName.trim() == "com.whatsapp"
            if (isWhatsApp) {
                b.imgDotIndicator.visibility = View.GONE
            } else {
                val currentPkg = data.packageName.trim()
                val selected = selectedPackage == currentPkg && !Slave.hasPurchased(activity)
                val pending = pendingPackage == currentPkg && !Slave.hasPurchased(activity)
                if (selected || pending) {
                    b.imgDotIndicator.visibility = View.VISIBLE
                } else {
                    b.imgDotIndicator.visibility = View.GONE
                }
            }

            // Checked with a list shows only the delete icon; checked without a list adds the
            // no-data text; unchecked shows aspectRatio with a message naming the app.
            if (data.isChecked) {
                if (data.isListAvailable) {
                    b.tvRecoveredFrom.visibility = View.GONE
                    b.aspectRatio.visibility = View.GONE
                    b.imgDelete.visibility = View.VISIBLE
                } else {
                    b.aspectRatio.visibility = View.GONE
                    b.imgDelete.visibility = View.VISIBLE
                    b.tvRecoveredFrom.visibility = View.VISIBLE
                    b.tvRecoveredFrom.text = activity!!.getString(R.string.no_data_low)
                }
            } else {
                b.aspectRatio.visibility = View.VISIBLE
                b.imgDelete.visibility = View.GONE
                b.tvRecoveredFrom.visibility = View.VISIBLE
                b.tvRecoveredFrom.text = activity!!.getString(R.string.no_deleted, data.appName)
            }

            val chat = data.chat
            if (chat != null) {
                // This id value hides the preview block; otherwise the avatar bytes are decoded
                // into the thumbnail, with a bundled drawable as fallback, and chat.id becomes the
                // status text.
                val hideContent = chat.id == "demo"
                if (hideContent) {
                    b.rlContent.visibility = View.GONE
                } else {
                    b.rlContent.visibility = View.VISIBLE

                    // Show preview image or placeholder
                    val avatarBytes = chat.avatar
                    if (avatarBytes != null) {
                        val bitmap = BitmapFactory.decodeByteArray(
                            avatarBytes,
                            0,
                            avatarBytes.size
                        )
                        b.mediaThumbImageView.setImageBitmap(bitmap)
                    } else {
                        b.mediaThumbImageView.setImageResource(R.drawable.whats_delete_preview)
                    }

                    // Show preview text
                    val messageText = chat.id
                    if (messageText != null) {
                        b.tvUserStatus.setText(messageText)
                    }

                    val formattedTime = chat.title
                    b.tvTime.text = "  ($formattedTime)"
                }
            }

            // The position is read when the click happens, so it counts placeholder rows.
            b.rlFooter.setOnClickListener { clickListener?.onItemClick(holder.bindingAdapterPosition, it) }

            // The aspectRatio listener is set only when the system's enabled notification listener
            // setting contains this app's package name; continuing the dialog runs
            // BindViewRewardedCallback for this row.
            activity?.let { host ->
                val enabledListeners = Settings.Secure.getString(
                    host.contentResolver,
                    "enabled_notification_listeners"
                )
                val pkgName = host.packageName
                if (enabledListeners != null && enabledListeners.contains(pkgName)) {
                    b.aspectRatio.setOnClickListener {
                        CreditSystemAdsEventUtils(host).showRemoveAdsDialog(
                            "Whatsdelet", "addapplist", 0, BindViewRewardedCallback(this@WhatsDeleteAdapter, data)
                        )
                    }
                }
            }
        } else if (holder is AdsViewHolder) {
            val adHolder = holder
            val adBinding = adHolder.binding
            // Clearing first keeps a recycled ad row from holding more than one ad view; if the
            // context is not a BaseActivity, the container stays empty.
            adBinding.adsContainer.removeAllViews()

            val parent = adBinding.adsContainer
            val wrapper: View

            val context = parent.context
            if (context is BaseActivity) {
                wrapper = context.createAdView("WD_I")
                parent.addView(wrapper)
            }
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        // Type 1 and any unknown type inflate an app row; only 0 builds an ad row from ads_layout,
        // inflated without being attached to the parent.
        return if (p1 == 1) {
            CustomViewHolder(AdapterWhatsDeleteBinding.inflate(LayoutInflater.from(p0.context), p0))
        } else if (p1 == viewType) {
            val rootView = LayoutInflater.from(p0.context).inflate(R.layout.ads_layout, p0, false)
            val adBinding = AdsLayoutBinding((rootView as LinearLayout), rootView)
            AdsViewHolder(adBinding)
        } else {
            CustomViewHolder(AdapterWhatsDeleteBinding.inflate(LayoutInflater.from(p0.context), p0))
        }
    }

    class AdsViewHolder(val binding: AdsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class CustomViewHolder(val binding: AdapterWhatsDeleteBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val viewType = 0
    }
}
