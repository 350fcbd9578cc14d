/*
 * Lists tests, each row showing a score line, title, question count and duration, with a tap
 * handled by TestClickListener. onCreateViewHolder inflates the row, looks up its views by id and
 * stores them in a ViewResultCardBinding on the holder. onBindViewHolder then formats one test
 * into that binding.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.databinding.ViewResultCardBinding
import com.valmerix.datamodels.Test
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat

/**
 * showScore true shows the user's own score. false shows the average score. A classId other than 0
 * makes the rows a share picker's: a tap shares the test into that class.
 */
class TestScoreAdapter(
    val activity: FragmentActivity,
    val tests: ArrayList<Test>?,
    val classId: Int,
    val showScore: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Firebase initialization if needed
        FirebaseAnalytics.getInstance(activity)
    }

    /**
     * Formats to at most two decimal places and drops trailing zeros: 7.456 becomes "7.46", 8.0
     * becomes "8" and 7.50 becomes "7.5".
     */
    val df = DecimalFormat("#.##")

    class TestScoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Assigned in onCreateViewHolder right after the holder is built; reading it earlier
        // throws UninitializedPropertyAccessException.
        lateinit var binding: ViewResultCardBinding
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the non-null assertion in onBindViewHolder is only
        // reached when tests is set.
        return tests?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scoreHolder = holder as TestScoreHolder

        val test = tests!![position]

        // Score Display Logic
        if (showScore) {
            // A total of exactly 0.0 hides the score line. Visibility is set in both branches
            // because a recycled row may carry the other state. Example: a score of 7.5 out of
            // 10.0 shows "Score: 7.5/10".
            if (test.getTotalMarks() != 0.0) {
                scoreHolder.binding.tvUnlockCourses.visibility = View.VISIBLE
                scoreHolder.binding.tvUnlockCourses.text =
                    "Score: " + df.format(test.getScore()) + "/" + df.format(test.getTotalMarks())
            } else {
                scoreHolder.binding.tvUnlockCourses.visibility = View.GONE
            }
        } else {
            // The same rule applies to the average: 6.333 out of 10.0 shows "Average Score:
            // 6.33/10".
            if (test.getTotalMarks() != 0.0) {
                scoreHolder.binding.tvUnlockCourses.visibility = View.VISIBLE
                scoreHolder.binding.tvUnlockCourses.text =
                    "Average Score: " + df.format(test.getAverageScore()) +
                            "/" + df.format(test.getTotalMarks())
            } else {
                scoreHolder.binding.tvUnlockCourses.visibility = View.GONE
            }
        }

        // Text Assignments
        scoreHolder.binding.tvCatName.text = test.getTitle()
        (scoreHolder.binding.tvUnlockDocsVids as TextView).text = "${test.getQuestionCount()} Ques"

        // Duration Logic
        if (test.isUnlimitedTime() || test.getDuration() >= 518400) {
            // Tests flagged unlimited, or with a duration of 518400 or more, show the no-limit
            // string resource. Otherwise a duration of 30 shows "30 mins".
            scoreHolder.binding.tv1.setText(StringRes.time_no_limit)
        } else {
            scoreHolder.binding.tv1.text = test.getDuration().toString() + " mins"
        }

        // Click Listener
        scoreHolder.binding.root.setOnClickListener(TestClickListener(this, test))
    }

    /**
     * Each lookup sets missingId first, so the NullPointerException names the first id the layout
     * lacks. The root must be a LinearLayout, which also becomes the holder's itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Standard layout inflation
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_view_attach_test, parent, false)

        var missingId = ViewIds.ivIconImage
        val iconImage = view.findViewById<ImageView>(missingId)
        if (iconImage != null) {
            missingId = ViewIds.mCardView
            val cardView = view.findViewById<CardView>(missingId)
            if (cardView != null) {
                missingId = ViewIds.tvDuration
                val duration = view.findViewById<TextView>(missingId)
                if (duration != null) {
                    missingId = ViewIds.tvQuizTitle
                    val quizTitle = view.findViewById<TextView>(missingId)
                    if (quizTitle != null) {
                        missingId = ViewIds.tvScore
                        val score = view.findViewById<TextView>(missingId)
                        if (score != null) {
                            missingId = ViewIds.tvTotalQuestion
                            val totalQuestion = view.findViewById<TextView>(missingId)
                            if (totalQuestion != null) {
                                val layout = view as LinearLayout
                                val binding = ViewResultCardBinding(
                                    layout, iconImage, cardView,
                                    duration, quizTitle, score, totalQuestion
                                )
                                val scoreHolder = TestScoreHolder(layout)
                                scoreHolder.binding = binding
                                return scoreHolder
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
