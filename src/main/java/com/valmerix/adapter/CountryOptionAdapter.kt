/*
 * Lists countries as text rows and marks the row whose code equals tag. A tap hands the row's
 * current position to listener. The activity, listener and items must be set before the list is
 * drawn.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.activity.CountrySelectListener
import com.valmerix.activity.JoinNewCourseActivity

/** The countries to choose from; the one whose code is [tag] (the country shown now) is marked. */
class CountryOptionAdapter : RecyclerView.Adapter<CountryOptionAdapter.Holder>() {
    /**
     * Must be set before the first row is created, since onCreateViewHolder inflates with it.
     */
    lateinit var activity: JoinNewCourseActivity
    var items: ArrayList<*> = ArrayList<Country>()
    lateinit var listener: CountrySelectListener
    var tag: String = ""

    /** A country as the backend lists it. */
    class Country(val code: String, val name: String)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_join_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * Every entry must be a Country; any other element fails this cast when its row is bound.
         */
        val country = items[position] as Country
        val row = holder.itemView as TextView
        row.text = country.name
        row.isSelected = country.code == tag
        /**
         * The position is read when the row is tapped, not when it is bound, so it stays right
         * after rows move.
         */
        row.setOnClickListener { listener.onCountrySelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
