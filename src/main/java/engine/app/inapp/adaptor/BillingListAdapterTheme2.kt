/*
 * Shows purchasable plans as selectable rows and reports selection, taps and already-active plans
 * to a RecyclerViewClickListener. onBindViewHolder fills each row from a Billing entry and marks
 * the row at selectedPosition as chosen. It then restyles the row by billing_type from the Slave
 * purchase flags: an active plan's row is highlighted, its checkbox is hidden and it is reported
 * through onItemRemoved, while rows ranked below an active plan are dimmed. A tap stores the row
 * index in selectedPosition and rebinds every row, so the selection lives only in that field.
 * isPlanActive maps a billing_type to the matching Slave flag for the selection step.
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
 * items, context and clickListener are lateinit, so a getItemCount or bind before they are set
 * throws instead of showing an empty list.
 */
class BillingListAdapterTheme2() :
    RecyclerView.Adapter<BillingListAdapterTheme2.CustomViewHolder>() {

    /**
     * The three-argument constructor or the screen assigns these before the list is shown.
     */
    lateinit var items: ArrayList<Billing>
    /**
     * Read only by the "free" cases, which pass it to Slave.hasPurchased.
     */
    lateinit var context: Context
    /**
     * Row 0 is preselected; a tap on a row selects it.
     */
    var selectedPosition = 0
    /**
     * Gets onItemClick and onItemPurchased on a tap, a posted onItemClick for the preselected row,
     * and onItemRemoved each time an active-plan row is bound.
     */
    lateinit var clickListener: RecyclerViewClickListener

    /**
     * Finds the row's child views once, when the row is inflated, so later binds reuse them.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = itemView.findViewById(R.id.title_text)
        var strikePriceView: TextView = itemView.findViewById(R.id.strike_price_text_view)
        var imageView: ImageView = itemView.findViewById(R.id.startimage)
        var checkBox: CheckBox = itemView.findViewById(R.id.toggle_button)
        var containerLayout: RelativeLayout = itemView.findViewById(R.id.purchaser_main)
        var offerTextView: TextView = itemView.findViewById(R.id.offer_text)
        var trialTextView: TextView = itemView.findViewById(R.id.iap_product_trial_text)
        var actionButton: Button = itemView.findViewById(R.id.action)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Runs on every bind, including the full rebind after each tap, so every listener call made
     * here repeats whenever a row is bound again.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, i: Int) {
        val currentItem = items[i] as Billing

        // Load the purchase image using Picasso
        Picasso.get()
            .load(currentItem.product_offer_src)
            .into(holder.imageView)

        // Prices arrive as HTML and are flattened to plain text first, e.g. "<b>$4.99</b>" with
        // sub text "per month" becomes "$4.99 per month".
        val currency =
            Html.fromHtml(currentItem.product_price).toString() + " " + currentItem.product_offer_sub_text
        holder.titleView.text = currency

        // The old, struck-through price is set only when the experiment flag equals "true" in any
        // letter case and the type is exactly "price"; a type of "Price" does not match.
        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled()
                .equals("true", ignoreCase = true) && SlavePrefs.getExperimentType() != null && SlavePrefs.getExperimentType()
                .equals("price", ignoreCase = false)
        ) {
            holder.strikePriceView.text =
                Html.fromHtml(currentItem.pre_product_price).toString()
            holder.strikePriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // An empty trial description hides the view with GONE, so it takes no layout space.
        if (currentItem.iap_product_trial_des.isNotEmpty()
            && currentItem.iap_product_trial_des.isNotEmpty() && currentItem.iap_product_trial_des != ""
        ) {
            holder.trialTextView.visibility = View.VISIBLE
            holder.trialTextView.text = currentItem.iap_product_trial_des
        } else {
            holder.trialTextView.visibility = View.GONE
        }

        // The offer banner follows the same rule: shown only when the text is non-empty.
        if (currentItem.product_offer_text.isNotEmpty()
            && currentItem.product_offer_text.isNotEmpty() && currentItem.product_offer_text != ""
        ) {
            holder.offerTextView.visibility = View.VISIBLE
            holder.offerTextView.text = currentItem.product_offer_text
        } else {
            holder.offerTextView.visibility = View.GONE
        }

        // Handle the initial selection
        holder.checkBox.isChecked = false
        // The preselected row is checked only if its plan is not already active. onItemClick is
        // posted 100 ms later, so it runs after this bind returns, and again on every rebind of
        // that row.
        if (i == selectedPosition) {
            if (!isPlanActive(currentItem.billing_type)) {
                holder.checkBox.isChecked = true
                holder.containerLayout.setBackgroundResource(R.drawable.selected_item_bg_theme2)
                Handler().postDelayed({
                    clickListener.onItemClick(i, holder.itemView)
                }, 100)
            } else {
                holder.checkBox.isChecked = false
                holder.containerLayout.setBackgroundResource(R.drawable.inactive_item_bg_theme2)
            }

        } else {
            holder.checkBox.isChecked = false
            holder.containerLayout.setBackgroundResource(R.drawable.inactive_item_bg_theme2)
        }

        // Handle click on the toggle container
        holder.containerLayout.setOnClickListener {
            // notifyDataSetChanged rebinds all rows, which resets the previous row's background.
            // Unless the new row's plan is active, its rebind also posts another onItemClick about
            // 100 ms later, so the listener can get onItemClick(i) again after onItemPurchased.
            selectedPosition = i
            notifyDataSetChanged()
            clickListener.onItemClick(i, holder.itemView)
            clickListener.onItemPurchased(currentItem, i)
        }

        // Plans rank weekly, monthly, quarterly, halfYear, yearly, pro. A row is dimmed to half
        // opacity when any higher-ranked plan is active, e.g. with IS_YEARLY set the weekly,
        // monthly, quarterly and halfYear rows dim, the yearly row is highlighted and the pro row
        // is left as the selection step styled it. Every listed branch returns.
        when (currentItem.billing_type) {
            "pro" -> {
                // Nothing ranks above pro, so an inactive pro row keeps only its selection
                // styling.
                if (Slave.IS_PRO) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.actionButton.visibility = View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                }
                return
            }

            "free" -> {
                // The result of Slave.hasPurchased(context) is discarded here. isPlanActive uses the same
                // call as the active state for "free".
                Slave.hasPurchased(context)
                return
            }

            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.actionButton.visibility = View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    // Only the opacity changes; the click listener set above stays, so a dimmed
                    // row can still be tapped and reported through onItemPurchased.
                    holder.containerLayout.alpha = 0.5f
                    return
                }
                return
            }

            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility =
                        View.GONE
                    holder.actionButton.visibility =
                        View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                } else if (Slave.IS_PRO) {
                    holder.containerLayout.alpha = 0.5f
                    return
                }
                return
            }

            "halfYear" -> {
                if (Slave.IS_HALF_YEARLY) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.actionButton.visibility = View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                    return
                }
                return
            }

            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.actionButton.visibility = View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                } else if (Slave.IS_PRO || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                    return
                }
                return
            }

            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holder.containerLayout.setBackgroundResource(R.drawable.active_item_bg_theme2)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.actionButton.visibility = View.VISIBLE
                    clickListener.onItemRemoved(i)
                    return
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                    holder.containerLayout.alpha = 0.5f
                    return
                }
                return
            }
        }
        // Reached only for a billing_type outside the seven listed cases; such a row shows a
        // visible, checked box whatever the selection.
        holder.checkBox.isChecked = true
        holder.checkBox.visibility = View.VISIBLE
    }

    /**
     * Used only for the preselected row. A true result leaves that row unchecked and skips the
     * posted onItemClick, while an unknown type gives false and so can still be preselected.
     */
    private fun isPlanActive(billingType: String): Boolean {
        return when (billingType) {
            "weekly" -> {
                Slave.IS_WEEKLY
            }

            "monthly" -> {
                Slave.IS_MONTHLY
            }

            "quarterly" -> {
                Slave.IS_QUARTERLY
            }

            "halfYear" -> {
                Slave.IS_HALF_YEARLY
            }

            "yearly" -> {
                Slave.IS_YEARLY
            }

            "pro" -> {
                Slave.IS_PRO
            }

            "free" -> {
                Slave.hasPurchased(context)
            }

            else -> {
                false
            }
        }
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller appear after a
     * notify.
     */
    constructor(
        context: Context,
        purchaseQuotes: ArrayList<Billing>,
        clickListener: RecyclerViewClickListener
    ) : this() {
        this.context = context
        this.items = purchaseQuotes
        this.clickListener = clickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_settings_bottom_theme2, null)
        return CustomViewHolder(view)
    }

}
