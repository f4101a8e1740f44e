/*
 * Shows the list of Billing plans in a RecyclerView with one selected row, whose index is kept in
 * selectedPosition. onCreateViewHolder inflates each row and stores its views in CustomViewHolder.
 * onBindViewHolder fills in the price, trial and offer text, applies the selection styling, then
 * restyles the row from the Slave plan flags. A tap on a row whose flag is false moves
 * selectedPosition and rebinds every row, and binding the selected row posts onItemClick 100 ms
 * later. A row whose own flag is set gets the theme1 highlight and the action button, and is
 * reported through onItemRemoved.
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
 * billingList is untyped, but onBindViewHolder casts every element it binds to Billing, so an
 * element of any other type throws ClassCastException when its row is bound.
 */
class BillingListAdaptertheme1(
    private val context: Context,
    private val billingList: ArrayList<*>,
    private val recyclerViewClickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<BillingListAdaptertheme1.CustomViewHolder>() {
    /**
     * Starts at 0, so the first row is the selected one on the first bind. Only the row click
     * listener changes it, and no bounds check is made against billingList.
     */
    var selectedPosition = 0
    /**
     * Returns the Slave flag that matches billingType, or the result of Slave.isFreeEnabled for
     * "free". Matching is exact and case sensitive, so "Monthly" or an unknown type returns false,
     * and that row can then be selected.
     */
    fun isPlanAvailable(planName: String): Boolean {
        when (planName) {
            "monthly" ->
                return Slave.IS_MONTHLY
            "weekly" ->
                return Slave.IS_WEEKLY
            "yearly" ->
                return Slave.IS_YEARLY
            "pro" ->
                return Slave.IS_PRO
            "free" -> return Slave.isFreeEnabled(context)
            "quarterly" -> return Slave.IS_QUARTERLY
            "halfYear" -> return Slave.IS_HALF_YEARLY
        }
        return false
    }

    override fun getItemCount(): Int {
        return billingList.size
    }

    override fun onBindViewHolder(
        customViewHolder: CustomViewHolder,
        i: Int
    ) {

        val ITEM: Billing = billingList[i] as Billing
        Picasso.get().load(ITEM.product_offer_src).into(customViewHolder.iconImage)
        // The price HTML is turned into plain text and the sub text is added after a space. For
        // example, "<b>$4.99</b>" with "/month" gives "$4.99 /month".
        val textdes = Html.fromHtml(ITEM.product_price).toString()+" "+ITEM.product_offer_sub_text
        customViewHolder.priceText.text = textdes as CharSequence
        // The struck-through original price is set only when the experiment flag equals "true" in
        // any case and the experiment type is exactly "price". Otherwise originalPriceText keeps
        // whatever the layout or an earlier bind of this holder left in it.
        if (SlavePrefs.getExperimentEnabled() != null && SlavePrefs.getExperimentEnabled().equals(
                "true",
                true
            ) && SlavePrefs.getExperimentType() != null && SlavePrefs.getExperimentType().equals(
                "price", false
            )
        ) {
            customViewHolder.originalPriceText.text =
                Html.fromHtml(ITEM.pre_product_price).toString()
            customViewHolder.originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        // All three checks test the same thing, an empty description, and an empty one hides the
        // trial line.
        if (ITEM.iap_product_trial_des.isEmpty() || ITEM.iap_product_trial_des.length <= 0 || ITEM.iap_product_trial_des == "") {
            customViewHolder.trialText.visibility = View.GONE
        } else {
            customViewHolder.trialText.visibility = View.VISIBLE
            customViewHolder.trialText.text = ITEM.iap_product_trial_des
        }
        if (ITEM.product_offer_text.isEmpty() || ITEM.product_offer_text.length <= 0 || ITEM.product_offer_text == "") {
            customViewHolder.offerText.visibility = View.GONE
        } else {
            customViewHolder.offerText.visibility = View.VISIBLE
            customViewHolder.offerText.text = ITEM.product_offer_text
        }
        // Cleared first so that a recycled holder does not carry a tick over from the row it
        // showed before.
        customViewHolder.checkBox.isChecked = false
        // The selected row is highlighted only if its plan flag is false. If that flag is true,
        // the selection stays at this index but the row is drawn as unselected and no click is
        // posted.
        if (i == selectedPosition) {
            // Check if the plan is available, if not, select it
            if (!isPlanAvailable(ITEM.billing_type)) {
                customViewHolder.checkBox.isChecked = true
                customViewHolder.rowLayout.setBackgroundResource(
                     R.drawable.layout_bg_selected
                )
                // The Handler is created on the thread running the bind and delays the callback by
                // 100 ms, so it runs after the bind pass. Every rebind of the selected row posts
                // it again.
                Handler().postDelayed({
                    recyclerViewClickListener.onItemClick(i, customViewHolder.itemView)
                }, 100)
            } else {
                customViewHolder.checkBox.isChecked = false
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.grey_rect_low_radius)
            }
        } else {
            customViewHolder.checkBox.isChecked = false
            customViewHolder.rowLayout.setBackgroundResource(R.drawable.grey_rect_low_radius)
        }
        // Tapping an owned plan does nothing. Any other tap moves the selection and rebinds every
        // row, which fires onItemClick again for the new row.
        customViewHolder.rowLayout.setOnClickListener {
            // ITEM and i are captured from this bind, so the check and the new selectedPosition
            // both use the values from the row's most recent bind.
            if (!isPlanAvailable(ITEM.billing_type)) {
                selectedPosition = i
                notifyDataSetChanged()
            }
        }

        // This step overrides the selection styling above. A row whose own flag is set is
        // highlighted, ticked, has its checkbox hidden, shows the action button and calls
        // onItemRemoved on every bind. Otherwise, if any flag in its listed set is true, the row
        // is shown at half alpha. For example, with only IS_YEARLY true, the monthly, weekly,
        // quarterly and halfYear rows are faded, the yearly row is highlighted and the pro row is
        // left as it is.
        when (ITEM.billing_type) {
            "monthly" -> if (Slave.IS_MONTHLY) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                // Fading does not stop clicks, because the listener tests only this row's own
                // flag.
                customViewHolder.rowLayout.alpha = 0.5f
            }

            "weekly" -> if (Slave.IS_WEEKLY) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                customViewHolder.rowLayout.alpha = 0.5f
            }

            "yearly" -> if (Slave.IS_YEARLY) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            } else if (Slave.IS_PRO) {
                customViewHolder.rowLayout.alpha = 0.5f
            }

            "pro" -> if (Slave.IS_PRO) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            }

            "quarterly" -> if (Slave.IS_QUARTERLY) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            } else if (Slave.IS_PRO || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY) {
                customViewHolder.rowLayout.alpha = 0.5f
            }

            "halfYear" -> if (Slave.IS_HALF_YEARLY) {
                customViewHolder.rowLayout.setBackgroundResource(R.drawable.layout_bg_selected_theme1)
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.GONE
                customViewHolder.actionButton.visibility = View.VISIBLE
                recyclerViewClickListener.onItemRemoved(i)
            } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                customViewHolder.rowLayout.alpha = 0.5f
            }

            "free" -> {
                // The value returned here is not used, so a free row keeps the styling from the
                // selection step.
                Slave.isFreeEnabled(context)
            }
            else -> {
                // Any other billing type is ticked, with its checkbox shown, whatever the value of
                // selectedPosition.
                customViewHolder.checkBox.isChecked = true
                customViewHolder.checkBox.visibility = View.VISIBLE

            }
        }

    }

    // Inflates the row layout from the xml.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        // With a null parent, the inflater does not apply the root layout params from the XML to
        // the row.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.mf_row_billing_theme1, null)
        val viewHolder = CustomViewHolder(view)
        viewHolder.priceText = view.findViewById(R.id.priceText)
        viewHolder.originalPriceText = view.findViewById(R.id.orginalPriceText)
        viewHolder.offerText = view.findViewById(R.id.offerText)
        viewHolder.trialText = view.findViewById(R.id.trialText)
        viewHolder.iconImage = view.findViewById(R.id.img_product)
        viewHolder.checkBox = view.findViewById(R.id.checkIcon)
        viewHolder.rowLayout = view.findViewById(R.id.row)
        viewHolder.actionButton = view.findViewById(R.id.actionBtn)
        return viewHolder
    }

    //Possible to save data for each layout item here
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every view is assigned in onCreateViewHolder right after the holder is built. Reading
         * one before that throws UninitializedPropertyAccessException.
         */
        lateinit var priceText: TextView
        lateinit var originalPriceText: TextView
        lateinit var offerText: TextView
        lateinit var trialText: TextView
        lateinit var iconImage: ImageView
        lateinit var checkBox: CheckBox
        lateinit var rowLayout: RelativeLayout
        lateinit var actionButton: Button
    }
}
