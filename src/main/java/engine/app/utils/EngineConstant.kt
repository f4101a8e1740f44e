package engine.app.utils

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

import engine.app.R
import engine.app.listener.DialogEventListner
import engine.app.server.v2.Slave

object EngineConstant {

    /**
     * Tells the user how many coins the page event takes (Slave.deductedCoin). Each button closes
     * the prompt and answers the listener: close gives onClose, the confirm button onConfirm.
     */
    @JvmStatic
    fun showCoinDeductionDialog(activity: Activity, listener: DialogEventListner) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_coin_deduction)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tvDeductionMsg).text =
            activity.getString(R.string.str_coin_deduction_msg, Slave.deductedCoin)
        dialog.findViewById<TextView>(R.id.tvDeductionClose).setOnClickListener {
            dialog.dismiss()
            listener.onClose()
        }
        dialog.findViewById<TextView>(R.id.tvDeductionConfirm).setOnClickListener {
            dialog.dismiss()
            listener.onConfirm()
        }
        dialog.show()
    }
}
