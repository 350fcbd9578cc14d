/*
 * Lists ClassTest2 choices as radio-style rows that show each choice's text. A tap on a row's card
 * goes to CourseCardClickListener with code 5, this adapter and the holder. `options` must be set
 * before RecyclerView asks for the count, because getItemCount asserts it is non-null. `listener`
 * is exposed for that click handling to use.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.Course.CourseCardClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ImageAttemptBinding
import com.valmerix.datamodels.ClassTest2

class RadioOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var options: ArrayList<ClassTest2>? = null
    var listener: ItemClickCallback? = null

    override fun getItemCount(): Int {
        return options!!.size
    }

    /**
     * Using the position as the id only takes effect if stable ids are switched on, and ids then
     * change whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("NAME_SHADOWING")
        val holder = holder as RadioOptionHolder
        val options = this.options
        // The local copy lets a null or empty list end bind early, without a crash.
        if (options == null || options.size == 0) return
        val ct = options[position]
        holder.binding.tvAttempt.text = ct.getText()
        with(holder.binding) {
            // With these flags the option text can take focus on touch.
            tvAttempt.setFocusableInTouchMode(true)
            tvAttempt.setFocusable(true)
            cvImageAttempt.setOnClickListener(CourseCardClickListener(5,this@RadioOptionAdapter,holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against the parent without being attached, so its root XML layout
        // params apply.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_radio_new, parent, false)
        val layout = view as RelativeLayout
        val viewId = ViewIds.rbOption
        val button = ViewBindings.findChildViewById<RadioButton>(view, viewId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        // The same RelativeLayout is passed as both of the binding's first two arguments, next to
        // the radio button found above.
        val binding = ImageAttemptBinding(layout, layout, button, 0)
        val holder = RadioOptionHolder(layout)
        holder.binding = binding
        return holder
    }

    class RadioOptionHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: ImageAttemptBinding
    }
}
