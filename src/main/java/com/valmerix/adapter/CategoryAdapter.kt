/*
 * Shows categories as radio-button rows, with the row at selectedPosition checked, and reports
 * taps through an ItemClickCallback. The secondary constructor wraps a lambda so that the caller
 * receives the Category at the tapped position rather than the position itself. Each bind attaches
 * a new RadioCheckedListener that holds the adapter, the holder and the position.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Category

open class CategoryAdapter(
    val categories: ArrayList<Category>,
    var selectedPosition: Int,
    val listener: ItemClickCallback?,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /** The content search's form: the picked category itself goes to onPick. */
    constructor(categories: ArrayList<Category>?, selectedPosition: Int, onPick: (Category) -> Unit) :
        this(categories!!, selectedPosition, ItemClickCallback { position, _ -> onPick(categories!![position]) })

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * reuses a holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.radioButton.text = categories[position].name
        // The checked state is recomputed from selectedPosition on every bind; with
        // selectedPosition 2, only row 2 is checked.
        holder.radioButton.isChecked = position == selectedPosition
        // A new listener is built on each bind and replaces the one a previous bind put on this
        // holder.
        holder.radioButton.setOnCheckedChangeListener(
            RadioCheckedListener(
                this,
                holder,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.filter_by_category_row, parent, false)
        return CategoryViewHolder(rowView).apply {
            // radioButton is lateinit, so it must be assigned here before onBindViewHolder reads
            // it.
            radioButton = rowView.findViewById(ViewIds.rbCategory)
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var radioButton: RadioButton
    }
}
