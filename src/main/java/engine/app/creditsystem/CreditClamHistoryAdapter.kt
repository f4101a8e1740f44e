/*
 * Shows a list of credit history entries in a RecyclerView, one row per CreditHistory with its
 * claim date, coin amount, status and type. onCreateViewHolder inflates a row binding,
 * onBindViewHolder fills it from items at the given position, and getItemCount reads the same
 * list. Because of this, items must be assigned before the adapter is used. The status string
 * decides both the badge text and its background and colour.
 */
package engine.app.creditsystem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.databinding.CreditExpiredHistoryItemViewBinding

import engine.app.retrofit.model.response.CreditHistory
import engine.app.R


class CreditClamHistoryAdapter : RecyclerView.Adapter<CreditClamHistoryAdapter.PurchaseViewHolder>() {

    /**
     * The holder keeps the generated binding, so binding code reaches row views directly without
     * looking them up.
     */
    class PurchaseViewHolder(val binding: CreditExpiredHistoryItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Must be assigned before the RecyclerView asks for a count or a row; reading this lateinit
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<CreditHistory>
    class CreditClaimDiffCallback : DiffUtil.Callback(){
        override fun getOldListSize(): Int {
           return 10
        }

        override fun getNewListSize(): Int {
          return 20
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
           return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
           return true
        }

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        with(holder.binding) {
          // The position comes from the RecyclerView and is within the size getItemCount reported
          // from this same list.
          var historyModel=items[position]
          dateText.text=historyModel.claim_date
          // The amount is shown with a suffix, so a coin value of "5" is shown as "5 Coin".
          coinText.text=historyModel.coin + " Coin"
            var creditStatus=historyModel.credit_status
            statusText.text=creditStatus
         // The type follows the status with a leading space in parentheses, so a type "x" is shown
         // as " (x)".
         typeText.text=" (" + historyModel.credit_type + ")"

            // Badge background and text colour depend on the credit status; unknown statuses look like "claim"
            when(historyModel.credit_status){
                "add" ->{
                    // Every branch sets both the background and the colour, so a recycled row
                    // never keeps the badge of the entry it showed before.
                    statusText.background = holder.itemView.context.getDrawable(R.drawable.credit_status_add_bg)
                    statusText.setTextColor(holder.itemView.context.getColor(R.color.credit_status_add))
                }
                "claim" ->{
                    statusText.background = holder.itemView.context.getDrawable(R.drawable.credit_status_claim_bg)
                    statusText.setTextColor(holder.itemView.context.getColor(R.color.credit_status_claim))
                }
                "deduct" ->{
                    statusText.background = holder.itemView.context.getDrawable(R.drawable.credit_status_deduct_bg)
                    statusText.setTextColor(holder.itemView.context.getColor(R.color.credit_status_deduct))
                }
                "expire" ->{
                    statusText.background = holder.itemView.context.getDrawable(R.drawable.credit_status_expire_bg)
                    statusText.setTextColor(holder.itemView.context.getColor(R.color.credit_status_expire))
                }
                else ->{
                    statusText.background = holder.itemView.context.getDrawable(R.drawable.credit_status_claim_bg)
                    statusText.setTextColor(holder.itemView.context.getColor(R.color.credit_status_claim))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        val layoutInflater = CreditExpiredHistoryItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchaseViewHolder(layoutInflater)
    }
}
