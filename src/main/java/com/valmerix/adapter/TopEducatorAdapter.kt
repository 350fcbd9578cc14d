/*
 * Shows educators with their name, experience and a rounded photo, inflated from
 * item_view_top_educator into a FilterBottomSheetBinding built by hand. The row count comes from
 * visibleCount, which is set once from the list size at construction. refresh() only redraws the
 * rows and does not recompute that count. The click listener is attached once per holder at
 * creation and is given the adapter and the holder, so it is not rebound on each onBindViewHolder.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.DialogActionListener
import com.valmerix.R
import com.valmerix.databinding.FilterBottomSheetBinding
import com.valmerix.datamodels.Educator
import com.valmerix.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

class TopEducatorAdapter(context: FragmentActivity,val educators: ArrayList<Educator>?) : RecyclerView.Adapter<TopEducatorAdapter.EducatorViewHolder>() {

    val context: FragmentActivity = context

    /**
     * A nested rather than inner class, so a holder keeps no reference to the adapter.
     */
    class EducatorViewHolder( var binding: FilterBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return visibleCount
    }

    override fun onBindViewHolder(holder: EducatorViewHolder, position: Int) {
       // The !! is reached only when visibleCount is above zero, and a null list gives
       // visibleCount 0, so this line never runs with a null list.
       val educator = educators!![position]
      val binding = holder.binding
        binding.tvName.text=educator.name
        binding.tvExp.text=educator.experience

        // The photo is requested only while the activity is neither finishing nor destroyed; in
        // that case the empty branch skips the load.
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
            } else
                CommonUtil.loadImage(context, binding.ivUserImage as RoundedImageView, educator.imageUrl, educator.imageUrl,
                    "c", true)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducatorViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_top_educator, parent, false)

        // Look up every required child view; a missing one is reported by its resource name
        var id = R.id.ivUserImage
        val ivUserImage = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView?
        if (ivUserImage != null) {
            id = R.id.tvExp
            val tvExp = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (tvExp != null) {
                id = R.id.tvName
                val tvName = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (tvName != null) {
                    id = R.id.tvSubject
                    // tvSubject is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                        val rootNull = view as LinearLayout
                        val binding = FilterBottomSheetBinding(rootNull, ivUserImage, tvExp, tvName, 1)

                        val holder = EducatorViewHolder(binding)
                        rootNull.setOnClickListener(DialogActionListener(5,this,holder))

                        return holder
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Declared after the methods but initialized with the instance, e.g. a list of 4 gives 4 rows
     * and a null list gives 0.
     */
    var visibleCount = educators?.size ?: 0

    fun refresh() {
        notifyDataSetChanged()
    }

}
