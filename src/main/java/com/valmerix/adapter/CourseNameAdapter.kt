package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.DialogActionListener
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.BottomSheetSpecialOffersBinding
import com.valmerix.datamodels.ChapterGroup

/**
 * items and listener are set after construction. A null items list yields zero rows.
 */
class CourseNameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<ChapterGroup>? = null
    var listener: ItemClickListener? = null

    /**
     * Declares no methods.
     */
    interface ItemClickListener

    class CourseNameViewHolder(
        itemBinding: BottomSheetSpecialOffersBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: BottomSheetSpecialOffersBinding = itemBinding
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CourseNameViewHolder
        // This also returns early on an empty list, so the indexing below never runs then.
        if (items == null || items!!.size == 0) return

        val item = items!![position]
        holder.binding.tvUnlockCourse.text = item.courseName()

        // The last row shows its selection icon in ivSpecialOfferUnlockBlock, while other rows use
        // ivSpecialOffer. Selected rows get a red checkmark. Unselected rows get a grey circle if
        // last and a grey add icon otherwise.
        if (item.selected()) {
            if (position == items!!.size - 1)
                holder.binding.ivSpecialOfferUnlockBlock.setImageResource(DrawableRes.ic_checkmark_red)
            else
                holder.binding.ivSpecialOffer.setImageResource(DrawableRes.ic_checkmark_red)
        } else {
            if (position == items!!.size - 1)
                holder.binding.ivSpecialOfferUnlockBlock.setImageResource(DrawableRes.circle_grey_border)
            else
                holder.binding.ivSpecialOffer.setImageResource(DrawableRes.ic_add_grey)
        }

        // Only the last row shows the final price, and all other rows show the strike price. Both
        // views are set on every bind, so recycled holders stay correct.
        if (position == items!!.size - 1) {
            holder.binding.tvStrikePrice.visibility = View.GONE
            holder.binding.tvFinalPrice.visibility = View.VISIBLE
        } else {
            holder.binding.tvStrikePrice.visibility = View.VISIBLE
            holder.binding.tvFinalPrice.visibility = View.GONE
        }

        // A new click handler with action code 4 is built on each bind and receives the current
        // holder.
        holder.binding.tvClaimOffer.setOnClickListener(
            DialogActionListener(
                4,
                this,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_view_chappter, parent, false)
        // Holds the id of the view that is checked, so a missing one can be reported
        var missingViewId = ViewIds.ivArrow
        val ivArrow = view.findViewById<ImageView>(missingViewId)
        if (ivArrow != null) {
            missingViewId = ViewIds.ivallCourse
            val ivallCourse = view.findViewById<ImageView>(missingViewId)
            if (ivallCourse != null) {
                // The root must be a RelativeLayout. It fills both the root slot and the second
                // layout slot of the binding.
                val rootLayout = view as RelativeLayout
                missingViewId = ViewIds.lrAllcourse
                val lrAllcourse = view.findViewById<LinearLayout>(missingViewId)
                if (lrAllcourse != null) {
                    missingViewId = ViewIds.lrMainItem
                    val lrMainItem = view.findViewById<LinearLayout>(missingViewId)
                    if (lrMainItem != null) {
                        missingViewId = ViewIds.tvCourseName
                        val tvCourseName = view.findViewById<TextView>(missingViewId)
                        if (tvCourseName != null) {
                            val binding = BottomSheetSpecialOffersBinding(
                                rootLayout, ivArrow, ivallCourse, rootLayout,
                                lrAllcourse, lrMainItem, tvCourseName
                            )
                            return CourseNameViewHolder(binding)
                        }
                    }
                }
            }
        }
        // missingViewId names the first view the lookups did not find.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }
}
