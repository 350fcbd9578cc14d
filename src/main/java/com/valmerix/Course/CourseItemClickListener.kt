package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.CourseVerticalAdapter
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * A tap on a course row. Kind 2: a row of CourseVerticalAdapter (holder); the course it shows
 * opens. A row no longer in the list does nothing. Kind 1: the infinity banner of the recommended
 * tests (RecommendedTestFragment) opens the plans of category catId.
 */
class CourseItemClickListener(private val kind: Int, private val adapter: Any, private val holder: RecyclerView.ViewHolder?) : View.OnClickListener {
    private var catId: String? = null
    private var catName: String? = null

    constructor(target: Any, catId: String?, catName: String?, kind: Int) : this(kind, target, null) {
        this.catId = catId
        this.catName = catName
    }

    override fun onClick(v: View) {
        if (kind == 1) {
            val activity = (adapter as RecommendedTestFragment).fragmentActivity
            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("courseId", "0")
            bundle.putString("source", "LearnTab Header Test")
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
            return
        }
        val courses = adapter as CourseVerticalAdapter
        val position = holder!!.bindingAdapterPosition
        val list = courses.courseItemPojoArrayList
        if (list == null || position < 0 || position >= list.size) return
        val course = list[position]
        courses.activity.startActivity(
            Intent(courses.activity, CourseActivity::class.java)
                .putExtra("courseId", course.courseId)
                .putExtra("courseName", course.title)
        )
    }
}
