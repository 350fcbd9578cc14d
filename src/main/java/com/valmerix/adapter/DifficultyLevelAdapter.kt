/*
 * Lists difficulty level names as radio buttons, one per row, and reports checked-state changes
 * through a DifficultyLevelCheckedListener. Each bind gives that listener the adapter, the holder
 * and the position. The row count follows levels, and a null list gives zero rows.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.DynamicTestActivity
import com.valmerix.callback.SelectionCallback
import com.valmerix.databinding.QuotesBinding
import androidx.viewbinding.ViewBindings

class DifficultyLevelAdapter(
    val activity: Activity,
    val levels: ArrayList<String>?,
    listener: DynamicTestActivity.DifficultyLevelCallback
) : RecyclerView.Adapter<DifficultyLevelAdapter.DifficultyLevelViewHolder>() {
    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var selectedButton: RadioButton? = null
    /**
     * The DifficultyLevelCallback passed in is stored under its SelectionCallback type.
     */
    val listener: SelectionCallback = listener

    override fun onBindViewHolder(holder: DifficultyLevelViewHolder, position: Int) {
        val binding = holder.binding
        (binding.rbDifficultyLevel as RadioButton).text = this.levels!![position]
        (binding.rbDifficultyLevel as RadioButton).setOnCheckedChangeListener(DifficultyLevelCheckedListener(this, holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DifficultyLevelViewHolder {
        val view = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_difficulty_level, parent, false)
        val layout = view as LinearLayout
        var missingId = ViewIds.rbDifficultyLevel
        val button = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
        if (button != null) {
            missingId = ViewIds.rgLevel
            // The radio group is only checked for presence; the binding keeps just the root and
            // the button.
            if (ViewBindings.findChildViewById<View>(view, missingId) as RadioGroup? != null) {
                val binding = QuotesBinding(layout, button, 0)
                return DifficultyLevelViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        val levels = this.levels
        return if (levels == null) 0 else levels.size
    }

    class DifficultyLevelViewHolder(val binding: QuotesBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
