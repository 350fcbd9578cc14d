/*
 * When the button becomes checked, stores the holder's current adapterPosition as
 * selectedPosition, redraws every row, then reports the position captured at construction to
 * listener, if set.
 */
package com.valmerix.adapter

import android.widget.CompoundButton

class RadioCheckedListener(
    val adapter: CategoryAdapter,
    val holder: CategoryAdapter.CategoryViewHolder,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {
    public override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            adapter.selectedPosition = holder.adapterPosition
            adapter.notifyDataSetChanged()
            adapter.listener?.onItemClick(position, holder.radioButton)
        }
    }
}
