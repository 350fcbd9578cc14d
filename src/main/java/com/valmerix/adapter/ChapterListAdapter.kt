package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.TestActivity
import com.valmerix.datamodels.Test
import com.valmerix.model.ChapterModel
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * A course's practice chapters, each with its number of tests; a tap practises the chapter
 * (openPractice). testsByChapterId and chapterIds are the callers' own lists, kept as given.
 */
class ChapterListAdapter(
    val activity: Activity?,
    val testsByChapterId: Map<*, *>?,
    val chapterIds: List<*>?,
    val chapters: List<*>?,
    val courseId: String,
    val bundleId: String?,
    val isSubscribed: Boolean
) : RecyclerView.Adapter<ChapterListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
        val subTitle: TextView = view.findViewById(ViewIds.tvSubTitle)
    }

    override fun getItemCount(): Int = chapters?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chapter = chapters!![position] as ChapterModel
        holder.title.text = chapter.chapterName
        holder.subTitle.text = "${chapter.tests.size} tests"
        holder.itemView.setOnClickListener { openPractice(activity!!, chapter, courseId, isSubscribed) }
    }

    companion object {
        /** Practices given without a plan for a course the user has not bought. */
        const val FREE_PRACTICES = 5

        /**
         * Practises the chapter's first test (TestActivity in practice mode) and keeps it as the
         * last viewed chapter of the course. A user without the course has FREE_PRACTICES of them
         * (practiceOpenCount), then the plans open instead.
         */
        @JvmStatic
        fun openPractice(activity: Activity, chapter: ChapterModel, courseId: String, isSubscribed: Boolean) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val count = prefs.getInt("practiceOpenCount", 0)
            if (!isSubscribed && count >= FREE_PRACTICES) {
                activity.startActivity(Intent(activity, PaymentBaseActivity::class.java)
                    .putExtra("courseId", courseId).putExtra("source", "Practice"))
                return
            }
            val test: Test = chapter.tests.firstOrNull() ?: return
            prefs.edit().putInt("practiceOpenCount", if (isSubscribed) count else count + 1)
                .putString("latestViewedChapterId", chapter.chapterId)
                .putString("latestViewedChapterName", chapter.chapterName)
                .putString("latestViewedCourseId", courseId)
                .putInt("latestViewedChapterTests", chapter.tests.size)
                .putString(chapter.chapterId, Gson().toJson(chapter.tests))
                .apply()
            activity.startActivity(Intent(activity, TestActivity::class.java).putExtra("quizId", test.testId)
                .putExtra("courseId", courseId).putExtra("isTestMode", false))
        }
    }
}
