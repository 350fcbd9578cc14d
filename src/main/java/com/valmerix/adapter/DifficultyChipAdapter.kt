/*
 * Shows a list of strings as selectable chips, each one the tvEasy text view from
 * tv_dynamic_dialog. selectedIndex marks at most one chip as selected. onBindViewHolder is the
 * only place here that applies it, so a change to selectedIndex shows only after the affected rows
 * are rebound. compact chooses between a chip with a fixed width and a square chip. Each row's
 * click goes to a ChipClickListener given the adapter and the bound position.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.AddMoreCoursesBinding
import androidx.viewbinding.ViewBindings

class DifficultyChipAdapter(
    context: FragmentActivity,
    val listener: ItemClickCallback,
    val items: ArrayList<String>,
    val compact: Boolean
) : RecyclerView.Adapter<DifficultyChipAdapter.ChipViewHolder>() {

    inner class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: AddMoreCoursesBinding
    }

    val context: Context = context
    /**
     * -1 means no chip is selected, since no adapter position is negative.
     */
    var selectedIndex = -1

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {

        holder.binding.tvEasy.text = items[position]

        if (selectedIndex == position) {
            holder.binding.tvEasy.isSelected = true
        } else {
            holder.binding.tvEasy.isSelected = false
        }

        if (compact) {
            // The cast requires tvEasy's layout params to be LinearLayout.LayoutParams.
            // getDimension returns pixels as a float and toInt() drops the fraction, e.g. 52.5
            // becomes 52. Compact chips set only a width, so their height stays as given in the
            // XML.
            val lp = holder.binding.tvEasy.layoutParams as LinearLayout.LayoutParams
            lp.width = context.resources.getDimension(com.intuit.sdp.R.dimen._60sdp).toInt()
            holder.binding.tvEasy.layoutParams = lp
        } else {
            val lp = holder.binding.tvEasy.layoutParams as LinearLayout.LayoutParams
            lp.width = context.resources.getDimension(com.intuit.sdp.R.dimen._35sdp).toInt()
            lp.height = context.resources.getDimension(com.intuit.sdp.R.dimen._35sdp).toInt()
            holder.binding.tvEasy.layoutParams = lp
        }

        holder.binding.root.setOnClickListener(ChipClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChipViewHolder {
        // With a null root, the root's layout_* attributes are not turned into layout params;
        // RecyclerView gives the item default params when it adds it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tv_dynamic_dialog, null, false)

        // The chip text view is required; a missing one is reported by its resource name
        val id = R.id.tvEasy
        val tvEasy = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvEasy == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as LinearLayout
        val binding = AddMoreCoursesBinding(layout, tvEasy, 2)

        return ChipViewHolder(layout).apply {
            this.binding = binding
        }
    }
}
