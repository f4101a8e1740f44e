/*
 * Shows a fixed list of language rows, each with an icon chosen by position, and highlights the
 * row whose position is saved in Prefs. Tapping a row moves the highlight, redraws every row and
 * saves the new position.
 */
package com.dorvitra.whatsdelete.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvitra.whatsdelete.R
import com.dorvitra.whatsdelete.databinding.AdapterLanguageBinding
import com.dorvitra.whatsdelete.utils.Prefs

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.CustomViewHolder>() {

    /**
     * Holds only the most recently inflated binding; each row uses its own holder's views.
     */
    lateinit var binding: AdapterLanguageBinding
    /**
     * Reloaded from the "KEY_COUNTRY_POS" pref, defaulting to 0, each time a holder is created. A
     * tap updates both this field and the pref, so the two stay in step.
     */
    var selectedPosition = 0

    class CustomViewHolder(binding: AdapterLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView? = binding.tvLanguageName
        val icon: AppCompatImageView? = binding.ivLanguageIcon
        val selectedIcon: ImageView? = binding.ivSelected
        val row: RelativeLayout? = binding.rlLanguage
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.adapter_language, parent, false)
        binding = AdapterLanguageBinding.bind(root)
        selectedPosition = Prefs(parent.context).prefs.getInt("KEY_COUNTRY_POS", 0)
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int
    ) {
        // Indexed by position, so position must be below 12; for example, position 5 shows
        // ic_language_five, the sixth entry.
        val languagesIcon = intArrayOf(
            R.drawable.ic_language_one,
            R.drawable.ic_language_two,
            R.drawable.ic_language_three,
            R.drawable.ic_language_four,
            R.drawable.ic_lan_seven,
            R.drawable.ic_language_five,
            R.drawable.ic_lan_eight,
            R.drawable.ic_language_six,
            R.drawable.ic_lan_t,
            R.drawable.ic_language_nine,
            R.drawable.ic_language_ten,
            R.drawable.ic_language_eleven
        )
        holder.title?.let {
            throw NullPointerException()
        }
        holder.icon?.setImageResource(languagesIcon[position])
        holder.selectedIcon?.isSelected = selectedPosition == position
        println("checking langage ...$selectedPosition  $position")
        // The background is set in both cases, so a row that loses the selection returns to the
        // unselected background on its next bind.
        if (selectedPosition == position) holder.row?.setBackgroundResource(R.drawable.ic_lang_selected) else holder.row?.setBackgroundResource(R.drawable.ic_uniselected_bg)
        holder.row?.setOnClickListener {
            selectedPosition = position
            // Rebinding every row clears the old row's highlight as well as drawing the new one.
            notifyDataSetChanged()
            Prefs(it.context).setCountryPosition(position)
        }
    }

    /**
     * Each position gets its own view type, so a row is never recycled into another position's
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
