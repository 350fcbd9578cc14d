/*
 * Binds a nullable list of courses into vertical card rows for a RecyclerView. Each row shows an
 * image loaded through CommonUtil and a title. onCreateViewHolder inflates the row and caches its
 * three views in the holder. onBindViewHolder fills them for one position and attaches a
 * PositionClickListener built from this adapter and that position. getItemCount reports the list's
 * live size, and the enabled flag is applied to the card on every bind.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil

class CourseVerticalAdapter2(
    val context: Context, val enabled: Boolean,
    val courses: ArrayList<Course>?,
    val callback: ItemClickCallback?
) :
    RecyclerView.Adapter<CourseVerticalAdapter2.CourseViewHolder>() {
    /**
     * Fixed once at construction; getItemCount reads the current size of courses instead.
     */
    private var itemCount = 0

    init {
        // courses must be non-null when the adapter is built, because the !! throws
        // NullPointerException on a null list before any row exists.
        itemCount = courses!!.size
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // An empty list normally produces no binds, since getItemCount returns 0; this return also
        // keeps the index below from failing.
        if (courses != null && courses.size == 0) {
            return
        }
        val course = courses!![position]
        val cardView = holder.cardView
        // Clickable and enabled are both set on every bind, because a recycled card keeps whatever
        // state its previous row gave it.
        if (enabled) {
            cardView.setClickable(true)
            cardView.setEnabled(true)
        } else {
            cardView.setClickable(false)
            cardView.setEnabled(false)
        }

        val image = course.getImage()
        val thumbImage = course.getImage()
        val imageView = holder.imageView
        CommonUtil.loadContentImage(context, imageView, image, thumbImage, "c", true)
        // A new listener on each bind ties the card to this position and replaces the one left
        // from the holder's previous row.
        cardView.setOnClickListener(PositionClickListener(this, position))

        val title = course.getTitle()
        holder.titleView.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_course_vertical, parent, false)
        val holder = CourseViewHolder(view)
        holder.titleView = view.findViewById(ViewIds.tvContentTitle)
        holder.cardView = view.findViewById(ViewIds.mCardView)
        holder.imageView = view.findViewById(ViewIds.ivCourseImage)
        return holder
    }


    override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing is bound.
        return courses?.size ?: 0
    }

    /**
     * View Holder
     */
    class CourseViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        lateinit var titleView: TextView
        lateinit var cardView: CardView
        lateinit var imageView: ImageView
    }
}
