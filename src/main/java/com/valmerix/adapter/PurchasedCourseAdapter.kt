/*
 * Lists purchased courses as cards that show a title and an image from item_view_course_vertical.
 * onCreateViewHolder looks up the three views once per holder and stores them in lateinit fields.
 * onBindViewHolder then fills those fields for each position. A click on a card goes to a
 * CourseClickListener built from the adapter and the holder.
 */
package com.valmerix.adapter

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseClickListener
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.fragment.PurchasedCoursesFragment
import com.valmerix.util.CommonUtil

class PurchasedCourseAdapter(
    context: FragmentActivity,
    val purchasedCourses: List<Course>,
    listener: PurchasedCoursesFragment
) : RecyclerView.Adapter<PurchasedCourseAdapter.CourseViewHolder>() {

    val context: Context = context
    /**
     * The fragment is accepted here but stored as ItemClickCallback, so PurchasedCoursesFragment
     * must implement that interface.
     */
    val listener: ItemClickCallback = listener
    inner class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var title: TextView
        lateinit var card: CardView
        lateinit var image: ImageView
    }

    /**
     * courseCount is taken from the list once, at construction, and getItemCount returns it. Items
     * later added to or removed from purchasedCourses are therefore not counted until courseCount
     * is changed.
     */
    var courseCount = purchasedCourses.size
    override fun getItemCount(): Int {
        return courseCount
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val c = purchasedCourses[position]

        // The image is requested only for a non-empty imageUrl, and that URL is passed as both the
        // main and the fallback URL.
        if (!TextUtils.isEmpty(c.imageUrl)) {
            CommonUtil.loadImage(
                context, holder.image, c.imageUrl,
                c.imageUrl,
                "c", true
            )
        }

        // The ripple foreground is set only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.card.foreground = context.resources.getDrawable(R.drawable.ripple_for_cv)
        }

        holder.title.text = c.title
        holder.card.setOnClickListener(CourseClickListener(4, this, holder))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CourseViewHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_course_vertical, parent, false)
        return CourseViewHolder(view).apply {
            title = view.findViewById(R.id.tvContentTitle)
            card = view.findViewById(R.id.mCardView)
            image = view.findViewById(R.id.ivCourseImage)
        }
    }

}
