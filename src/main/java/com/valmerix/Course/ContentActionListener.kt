package com.valmerix.Course

import android.view.View
import com.valmerix.adapter.ContentSearchAdapter
import com.valmerix.datamodels.ContentItem
import com.valmerix.util.AnalyticsUtil

/** Kind 4: a course among the search's documents and videos (a row without a type) opens the course's page. */
class ContentActionListener(val kind: Int, val adapter: ContentSearchAdapter, val item: ContentItem) : View.OnClickListener {
    override fun onClick(v: View) = AnalyticsUtil.openCourse(adapter.activity, item.courseId)
}
