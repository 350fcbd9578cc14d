/*
 * Shows a list of exam search results, each row with a title and an image that Picasso loads from
 * the model's URL. Row views are looked up once in onCreateViewHolder and kept in a binding on the
 * holder. Each bind attaches a DispatchClickListener of type 0 carrying the adapter, the row
 * position and the holder, so a tap reaches itemClickListener with the holder's middleView.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.DifficultyIconsBinding
import com.valmerix.model.ExamSearchModel
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

class ExamSearchAdapter(searchList: ArrayList<ExamSearchModel>, customItemClickListener: ItemClickCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * examList is mutable and read on every count and bind; after it is replaced, the adapter must
     * be notified before RecyclerView redraws.
     */
    var examList = searchList
    val itemClickListener = customItemClickListener
    override fun getItemCount(): Int {
        return examList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ExamSearchViewHolder
        val model = examList[position]
        (holder.binding.trailingView as TextView).text = model.title
        // noFade draws the image without Picasso's fade-in, and the null callback means load
        // results are not reported.
        Picasso.get().load(model.imageUrl).noFade().into(holder.binding.imageView, null)
        holder.binding.middleView.setOnClickListener(DispatchClickListener(this,position,0,holder))
    }

    inner class ExamSearchViewHolder(val binding: DifficultyIconsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.exam_search_row, parent, false)
        /**
         * The root is cast before the lookups, so a layout whose root is not a ConstraintLayout
         * fails with ClassCastException instead of the missing-view error.
         */
        val layout = v as ConstraintLayout
        // Look up every required child; the first missing one is reported by its id
        var viewId = R.id.ivCategoryImage
        val ivCategoryImage = ViewBindings.findChildViewById<View>(v, viewId) as ImageView?
        if (ivCategoryImage != null) {
            viewId = R.id.tvCategoryName
            val tvCategoryName = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
            if (tvCategoryName != null) {
                return ExamSearchViewHolder(DifficultyIconsBinding(layout, layout, ivCategoryImage, tvCategoryName))
            }
        }
        val resourceName = v.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
