/*
 * Draws a row of indicator dots, `size` in number, where the dot at selectedPosition is larger and
 * tinted dotsBlus and the rest are smaller and tinted dots_grey. `context` is lateinit and must be
 * assigned before RecyclerView creates holders. Callers change selectedPosition and then notify
 * the adapter so bind restyles every dot.
 */
package com.valmerix.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.ColorRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.FailureBinding

class DotsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    var size = 0
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DotsHolder
        // Both tints are resolved on every bind, so colour changes take effect on the next
        // refresh.
        val blueColor = ColorRes.dotsBlus
        val csl: ColorStateList =
            ColorStateList.valueOf(ContextCompat.getColor(context, blueColor))
        val csl1: ColorStateList =
            ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.dots_grey))
        // These sizes are raw pixels. An unselected dot is 23×23 and a selected one is 26×26, and
        // both have an 18 px left margin.
        val params1 = LinearLayout.LayoutParams(23, 23)
        params1.setMargins(12 + 6, 0, 0, 0)
        val params2 = LinearLayout.LayoutParams(20 + 6, 20 + 6)
        params2.setMargins(12 + 6, 0, 0, 0)
        if (position == selectedPosition) {
            viewHolder.binding.placeholder.layoutParams = params2
            viewHolder.binding.placeholder.backgroundTintList = csl
        } else {
            viewHolder.binding.placeholder.layoutParams = params1
            viewHolder.binding.placeholder.backgroundTintList = csl1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so the root's layout params from XML are not
        // applied.
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_dots, null, false)
        val viewId = ViewIds.vDot
        val dot = ViewBindings.findChildViewById<View>(view, viewId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewId)}")
        // The binding keeps the root LinearLayout and the dot view that bind resizes and tints.
        val binding = FailureBinding(2, view as LinearLayout, dot)
        val viewHolder = DotsHolder(view)
        viewHolder.binding = binding
        return viewHolder
    }

    inner class DotsHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: FailureBinding
    }
}
