/*
 * Shows a feature comparison list of free against premium in a RecyclerView, with one
 * BillingPremium per row. onCreateViewHolder stores the row views, and onBindViewHolder fills
 * them, treating row 0 as a header drawn in bold with its own feature text colour. Two string
 * settings in SlavePrefs.prefs control the look. INAPP_IS_SHOW_FEATURE_ICON adds a feature icon,
 * and INAPP_IS_SHOW_ICON makes rows after the first show free and premium icons instead of text,
 * loaded with Picasso.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import engine.app.R
import engine.app.server.v2.BillingPremium
import engine.app.server.v2.SlavePrefs

/**
 * Elements must be BillingPremium. The cast happens before the try block in onBindViewHolder, so
 * an element of another type throws out of the bind.
 */
class BillingListPremiumAdapter(
    mContext: Context,
    billingList: ArrayList<*>
) : RecyclerView.Adapter<BillingListPremiumAdapter.CustomViewHolder>() {
    private val context: Context = mContext
    private val billingList: ArrayList<*> = billingList
    override fun getItemCount(): Int {
        return billingList.size
    }

    override fun onBindViewHolder(
        customViewHolder: CustomViewHolder,
        i: Int
    ) {
        val ITEM: BillingPremium = billingList[i] as BillingPremium
        billingList.size
        customViewHolder.featureText.text = ITEM.feature_text
        // Any exception thrown in the steps below is caught and ignored, and the rest of that
        // row's binding is skipped. For example, Color.parseColor throws IllegalArgumentException
        // on a malformed colour string.
        try {
            // With ignoreCase set to false, the value must be exactly "true". A missing key gives
            // "" and so no feature icon.
            if (SlavePrefs.prefs.getString("INAPP_IS_SHOW_FEATURE_ICON", "").equals(
                    "true",
                    false
                )
            ) {
                // Values of 10 characters or fewer are not loaded, and the length > 0 test is
                // already covered by > 10.
                if (ITEM.feature_icon != null && ITEM.feature_icon.length > 0 && ITEM.feature_icon.length > 10) {
                    Picasso.get().load(ITEM.feature_icon).into(customViewHolder.featureIcon)
                }
            }
            // Row 0 is the header row. Its feature text is bold, with its own colour when one is
            // given.
            if (i == 0) {
                customViewHolder.featureText.setTypeface(
                    customViewHolder.featureText.typeface,
                    Typeface.BOLD
                )
                if (ITEM.feature_text_color != null && ITEM.feature_text_color.length > 0) {
                    customViewHolder.featureText.setTextColor(Color.parseColor(ITEM.feature_text_color))
                }
            }
            // Icon mode applies only to rows after the first. Row 0, and every row when the
            // setting is not exactly "true", takes the text branch instead.
            if (SlavePrefs.prefs.getString("INAPP_IS_SHOW_ICON", "").equals(
                    "true",
                    false
                ) && i != 0
            ) {
                if (ITEM.premium_icon != null && ITEM.premium_icon.length > 0 && ITEM.premium_icon.length > 10) {
                    Picasso.get().load(ITEM.premium_icon).into(customViewHolder.premiumIcon)
                }
                if (ITEM.free_icon != null && ITEM.free_icon.length > 0 && ITEM.free_icon.length > 10) {
                    Log.d("CustomViewHolder", "updateData A13 :>> " + ITEM.free_icon)
                    Picasso.get().load(ITEM.free_icon).into(customViewHolder.freeIcon)
                }
            } else {
                // Text colours apply to any row with a non-empty colour string, while bold applies
                // only to row 0.
                customViewHolder.freeText.text = ITEM.free_text
                customViewHolder.premiumText.text = ITEM.premium_text
                if (ITEM.premium_text_color != null && ITEM.premium_text_color.length > 0) {
                    customViewHolder.premiumText.setTextColor(Color.parseColor(ITEM.premium_text_color))
                }
                if (ITEM.free_text_color != null && ITEM.free_text_color.length > 0) {
                    customViewHolder.freeText.setTextColor(Color.parseColor(ITEM.free_text_color))
                }
                if (i == 0) {
                    customViewHolder.freeText.setTypeface(
                        customViewHolder.freeText.typeface,
                        Typeface.BOLD
                    )
                    customViewHolder.premiumText.setTypeface(
                        customViewHolder.premiumText.typeface,
                        Typeface.BOLD
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    // Inflates the row layout from the xml.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        // The row is inflated with no parent, so the layout params of the root in the XML are not
        // applied.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.mf_row_inapp_feature_list, null)
        val viewHolder = CustomViewHolder(view)
        viewHolder.featureText = view.findViewById(R.id.tvFeatureText)
        viewHolder.freeIcon = view.findViewById(R.id.tvFreeIc)
        viewHolder.premiumIcon = view.findViewById(R.id.tvProIc)
        viewHolder.featureIcon = view.findViewById(R.id.featureIcon)
        viewHolder.freeText = view.findViewById(R.id.tvFree)
        viewHolder.premiumText = view.findViewById(R.id.tvPro)
        view.findViewById<View>(R.id.rlTextFile)
        view.findViewById<View>(R.id.rlLayout)
        return viewHolder
    }

    //Possible to save data for each layout item here
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each field is set in onCreateViewHolder before the holder is returned. Reading one
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var featureText: TextView
        lateinit var freeIcon: ImageView
        lateinit var premiumIcon: ImageView
        lateinit var featureIcon: ImageView
        lateinit var freeText: TextView
        lateinit var premiumText: TextView
    }
}
