/*
 * Shows purchasable plans as selectable rows and forwards selection, taps, trial state and active
 * plans to a RecyclerViewClickListener. Each bind fills a row from a Billing entry, styles the row
 * at selectedPosition as chosen, and then restyles it by billing_type from the Slave purchase
 * flags. Active-plan rows go through updateViewForActivePlan, and rows ranked below an active plan
 * are dimmed. The branches fall through rather than return, so the selection styling comes first
 * and the plan styling overrides it. selectedPosition, changed by taps, is the only selection
 * state.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import engine.app.R
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave
import engine.app.server.v2.SlavePrefs

/**
 * billingList, context and clickListener are lateinit, so any bind or count before they are set
 * throws.
 */
class BillingListAdapterTheme4() :
    RecyclerView.Adapter<BillingListAdapterTheme4.CustomViewHolder>() {

    /**
     * The three-argument constructor or the screen assigns these before the list is shown.
     */
    lateinit var billingList: List<Billing>
    lateinit var context: Context
    /**
     * Row 0 is preselected; a tap on a row selects it.
     */
    var selectedPosition = 0
    /**
     * Gets onToggle and a posted onItemClick for the preselected row, onItemClick and
     * onItemPurchased on a tap, and onItemRemoved on each bind of an active-plan row.
     */
    lateinit var clickListener: RecyclerViewClickListener
    /**
     * The state of the screen's auto-renew (trial) switch.
     */
    private var autoRenew = false

    /**
     * Only stores the value; no rows are rebound when it changes.
     */
    fun setAutoRenewState(isChecked: Boolean) {
        autoRenew = isChecked
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = itemView.findViewById(R.id.title_text)
        var strikePriceView: TextView = itemView.findViewById(R.id.strike_price_text_view)
        var imageView: ImageView = itemView.findViewById(R.id.startimage)
        var checkBox: CheckBox = itemView.findViewById(R.id.toggle_button)
        var containerLayout: RelativeLayout = itemView.findViewById(R.id.purchaser_main)
        var offerTextView: TextView = itemView.findViewById(R.id.offer_text)
        var actionButton: Button = itemView.findViewById(R.id.action)
        var trialTextView: TextView = itemView.findViewById(R.id.iap_product_trial_text)
    }

    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Runs again for every row after each tap's notifyDataSetChanged, so all listener calls made
     * here repeat on rebinds.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, i: Int) {
        val currentItem = billingList[i]

        // Load the purchase image using Picasso
        Picasso.get()
            .load(currentItem.product_offer_src)
            .into(holder.imageView)

        // Prices arrive as HTML and are flattened to plain text before the sub text is appended.
        val currency = Html.fromHtml(currentItem.product_price).toString() + " " + currentItem.product_offer_sub_text
        holder.titleView.text = currency

        // The struck-through old price needs the flag "true" in any case and a type of exactly
        // "price".
        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals("true", ignoreCase = true) && SlavePrefs.getExperimentType() != null && SlavePrefs.getExperimentType().equals("price", ignoreCase = false)) {
            holder.strikePriceView.text = Html.fromHtml(currentItem.pre_product_price).toString()
            holder.strikePriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Handle the visibility for offer text
        if (currentItem.product_offer_text.isNotEmpty() && currentItem.product_offer_text != "") {
            holder.offerTextView.visibility = View.VISIBLE
            holder.offerTextView.text = currentItem.product_offer_text
        } else {
            holder.offerTextView.visibility = View.GONE
        }

        // Handle the toggle button selection state
        holder.checkBox.isChecked = false
        // When the selected row's plan is already active, it gets the inactive background here;
        // the when below then replaces it with the active one.
        if (i == selectedPosition) {
            if (!isPlanActive(currentItem.billing_type)) {
                holder.checkBox.isChecked = true
                holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg)
                
                Handler().postDelayed({ 
                    clickListener.onItemClick(i, holder.itemView)
                }, 100)
                // This runs synchronously. The listener therefore gets onToggle(p_is_trial) about
                // 100 ms before the posted onItemClick(i), and again on each rebind of row 0.
                clickListener.onToggle(currentItem.p_is_trial)
            } else {
                holder.checkBox.isChecked = false
                holder.containerLayout.setBackgroundResource(R.drawable.inactive_item_bg)
            }
        } else {
            holder.checkBox.isChecked = false
            holder.containerLayout.setBackgroundResource(R.drawable.inactive_item_bg)
        }

        // Handle click events
        holder.containerLayout.setOnClickListener {
            // The rebind from notifyDataSetChanged sends onToggle again and, unless the plan is
            // active, posts a second onItemClick about 100 ms after this direct one.
            selectedPosition = i
            notifyDataSetChanged()
            clickListener.onItemClick(i, holder.itemView)
            clickListener.onItemPurchased(currentItem, i)
        }

        // Handle active plan checks and updating UI accordingly
        when (currentItem.billing_type) {
            "pro" -> if (Slave.IS_PRO) {
                updateViewForActivePlan(holder, i)
            }
            "free" -> Slave.hasPurchased(context)
            "monthly" -> {
                // Plans rank weekly, monthly, quarterly, halfYear, yearly, pro, and a row dims to
                // half opacity when any higher-ranked plan is active. With IS_QUARTERLY set, the
                // weekly and monthly rows dim and the quarterly row is highlighted.
                if (Slave.IS_MONTHLY) {
                    updateViewForActivePlan(holder, i)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                }
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    updateViewForActivePlan(holder, i)
                } else if (Slave.IS_PRO) {
                    holder.containerLayout.alpha = 0.5f
                }
            }
            "halfYear" -> {
                if (Slave.IS_HALF_YEARLY) {
                    updateViewForActivePlan(holder, i)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                }
            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    updateViewForActivePlan(holder, i)
                } else if (Slave.IS_PRO || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                }
            }
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    updateViewForActivePlan(holder, i)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                }
            }
            else -> {
                // Reached only for a billing_type outside the seven listed, e.g. an empty one.
                // Such a row ends unchecked even when preselected, although onToggle and the
                // posted onItemClick from the selection step still fire.
                holder.actionButton.visibility = View.GONE
                holder.checkBox.isChecked = false
            }
        }
    }

    /**
     * Leaves the checkbox visible and checked beside the action button, and reports the row
     * through onItemRemoved(i) on every bind.
     */
    private fun updateViewForActivePlan(holder: CustomViewHolder, i: Int) {
        holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg)
        holder.checkBox.isChecked = true
        holder.actionButton.visibility = View.VISIBLE
        clickListener.onItemRemoved(i)
    }

    /**
     * Consulted only for the preselected row. "free" uses the purchase check on context, and any
     * other unlisted type counts as inactive, so that row can be selected.
     */
    private fun isPlanActive(billingType: String): Boolean {
        return when (billingType) {
            "weekly" -> Slave.IS_WEEKLY
            "monthly" -> Slave.IS_MONTHLY
            "quarterly" -> Slave.IS_QUARTERLY
            "halfYear" -> Slave.IS_HALF_YEARLY
            "yearly" -> Slave.IS_YEARLY
            "pro" -> Slave.IS_PRO
            "free" -> Slave.hasPurchased(context)
            else -> false
        }
    }

    /**
     * Stores the caller's list reference itself; later changes to it appear after a notify.
     */
    constructor(context: Context, purchaseQuotes: List<Billing>, clickListener: RecyclerViewClickListener) : this() {
        this.context = context
        this.billingList = purchaseQuotes
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_settings_bottom_theme4, null)
        return CustomViewHolder(view)
    }
}
