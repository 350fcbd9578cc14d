/*
 * Binds per-section test results into cards: section name, accuracy and percentage, answer counts,
 * a two-level progress bar, time spent, a styled score and zero-padded count labels. weakestIndex
 * and strongestIndex each pick the row at that position for a tag and a changed background; they
 * are vars read at bind time, so a new value reaches a row the next time it is bound. Counts and
 * times arrive as strings and are parsed while binding, so a non-numeric value throws there. Every
 * view written in onBindViewHolder is reached through the ResultSectionBinding built in
 * onCreateViewHolder.
 */
package com.valmerix.adapter

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.ResultSectionBinding
import com.valmerix.datamodels.SectionWiseResult.SectionResult
import com.valmerix.util.CustomTypefaceSpan
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings

class SectionResultAdapter(
    activity: FragmentActivity,
    val sections: ArrayList<SectionResult>?,
    var weakestIndex: Int,
    var strongestIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for inflating rows and for resolving colors and drawables while binding.
     */
    val activity: Activity = activity
    /**
     * Both typefaces are loaded from assets once, when the adapter is built, and shared by every
     * row's spans instead of being loaded per bind.
     */
    val boldTypeface: Typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
    val blackTypeface: Typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_black.ttf")

    class SectionViewHolder(val binding: ResultSectionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list gives 0 rows, so onBindViewHolder is never called and sections!! there is not
     * reached with null.
     */
    override fun getItemCount(): Int = sections?.size ?: 0

    /**
     * Child views are looked up in a fixed order, and id always holds the one being checked. The
     * first null leaves run, and the exception below names that view's resource. The rl*
     * containers, the label views and tvSectionName are only checked for presence and are not
     * stored in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.item_view_result_section, parent, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = R.id.clTopBar
        run {
            val clTopBar = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.ivAccuracy
            val ivAccuracy = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ivCorrTym
            val ivCorrTym = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ivIncorrTime
            val ivIncorrTime = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ivPercentage
            val ivPercentage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ivTimeTaken
            val ivTimeTaken = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.marks
            val marks = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: return@run
            id = R.id.rlAccuracy
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.rlCorrectTym
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.rlIncorrTime
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.rlPercentage
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.rlTimeTaken
            if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@run
            id = R.id.separator
            val separator = ViewBindings.findChildViewById<View>(view, id) as View? ?: return@run
            id = R.id.strongestTag
            val strongestTag = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.testName
            val testName = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvAccuracy
            val tvAccuracy = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvCorrect
            val tvCorrect = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvCorrectPercentage
            val tvCorrectPercentage = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvCorrectTime
            val tvCorrectTime = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvIncorrTime
            val tvIncorrTime = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvIncorrect
            val tvIncorrect = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvIncorrectPercentage
            val tvIncorrectPercentage = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvLabelAccuracy
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelCorrTime
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelIncorrTime
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelPercentage
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelTimeTaken
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvPercentage
            val tvPercentage = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvSectionName
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvSectionScore
            val tvSectionScore = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvTimeTaken
            val tvTimeTaken = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvUnattempt
            val tvUnattempt = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvUnattemptedPercentage
            val tvUnattemptedPercentage = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            val binding = ResultSectionBinding(
                view as LinearLayout,
                clTopBar, ivAccuracy, ivCorrTym, ivIncorrTime, ivPercentage,
                ivTimeTaken, marks, progressBar, separator, strongestTag, testName,
                tvAccuracy, tvCorrect, tvCorrectPercentage, tvCorrectTime, tvIncorrTime,
                tvIncorrect, tvIncorrectPercentage, tvPercentage, tvSectionScore, tvTimeTaken,
                tvUnattempt, tvUnattemptedPercentage
            )
            return SectionViewHolder(binding)
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionViewHolder = holder as SectionViewHolder
        // The position comes from RecyclerView within getItemCount, so it indexes the list
        // directly.
        val item = sections!![position]
        val binding = sectionViewHolder.binding
        binding.testName.text = item.sectionName

        // Accuracy is appended as a string, while percentage is interpolated; either way a "%" is
        // added with no rounding.
        binding.tvAccuracy.text = item.accuracy + "%"
        binding.tvPercentage.text = "${item.percentage}%"

        binding.tvCorrect.text = "Correct: ${item.correct}"
        binding.tvIncorrect.text = "Incorrect: ${item.incorrect}"
        binding.tvUnattempt.text = "Unattempted: ${item.unattempted}"

        //Strongest & weakest
        val weakestIndex = weakestIndex
        val topBarBackground = binding.clTopBar
        val separator = binding.separator
        val marks = binding.marks
        val strongestTag = binding.strongestTag

        // Weakest is tested first, so if both indices name the same position, that row is tagged
        // "Weakest". A value such as -1 matches no position and leaves every row plain.
        if (position == weakestIndex) {
            strongestTag.visibility = View.VISIBLE
            strongestTag.text = "Weakest"
            strongestTag.setTextColor(ContextCompat.getColor(activity, R.color.orange_dark_gray))
            strongestTag.background = ContextCompat.getDrawable(activity, R.drawable.orange_2dp_with_white)
            separator.visibility = View.GONE
            topBarBackground.background = activity.getDrawable(R.drawable.bg_orange_rounded)
            marks.setTextColor(ContextCompat.getColor(activity, R.color.orange_dark1))
        } else if (position == strongestIndex) {
            strongestTag.visibility = View.VISIBLE
            strongestTag.text = "Strongest"
            strongestTag.setTextColor(ContextCompat.getColor(activity, R.color.icon_color_blue_white))
            strongestTag.background = ContextCompat.getDrawable(activity, R.drawable.darkblue_2dp_with_white)
            separator.visibility = View.GONE
            topBarBackground.background = activity.getDrawable(R.drawable.bg_light_blue_rounded)
            marks.setTextColor(ContextCompat.getColor(activity, R.color.icon_color_blue_white))
        } else {

            // Holders are reused across positions, so the plain case must undo every change the
            // two tagged cases make. Without these resets a row could keep an earlier tag,
            // background or mark color. The tag's text and background are left as they were
            // because the tag is hidden.
            strongestTag.visibility = View.GONE
            separator.visibility = View.VISIBLE
            topBarBackground.background = null
            marks.setTextColor(ContextCompat.getColor(activity, R.color.black_white))
        }

        // When all are present, correct, incorrect and unattempted must be integer strings;
        // Integer.parseInt throws on anything else. If any is empty both shares are 0.
        // Example: 6 correct, 2 incorrect, 2 unattempted gives 60.0.
        val countsPresent = !TextUtils.isEmpty(item.unattempted) && !TextUtils.isEmpty(item.correct) && !TextUtils.isEmpty(item.incorrect)
        val percentageAccuracy = if (countsPresent) (100.0 * (Integer.parseInt(item.correct).toDouble() / (Integer.parseInt(item.correct) + Integer.parseInt(item.incorrect) + Integer.parseInt(item.unattempted)))) else 0.0
        // This share counts attempted answers (correct plus incorrect) and is truncated to an Int:
        // 6 and 2 of 10 give 80. When all three counts are 0 the division is 0.0/0, which is NaN,
        // and NaN.toInt() is 0, so both bar values stay 0.
        val correctPercentageAccuracy = if (countsPresent) (100.0 * ((Integer.parseInt(item.correct) + Integer.parseInt(item.incorrect)).toDouble() / (Integer.parseInt(item.correct) + Integer.parseInt(item.incorrect) + Integer.parseInt(item.unattempted)))).toInt() else 0

        // The primary progress shows the attempted share (80 in the example) and the secondary
        // progress shows the correct share truncated (60).
        binding.progressBar.progress = correctPercentageAccuracy
        binding.progressBar.secondaryProgress = percentageAccuracy.toInt()

        binding.marks.text = "Total Score: " + item.score + "/" + item.totalMarks

        // Time fields are in milliseconds; these limits split them into seconds-only,
        // minutes-and-seconds and hours-minutes-seconds forms.
        val SECOND_MILLIS = 1000.toLong()
        val MINUTE_MILLIS = 60 * SECOND_MILLIS
        // timeTaken is parsed as a Double and then truncated to a Long, so "90500.7" counts as
        // 90500 ms and shows "1m 30s". Each unit is the whole amount minus what the larger unit
        // already covers: 3723000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3
        // seconds, shown as "1h 2m 3s". An empty value leaves whatever text the view already had.
        if (!TextUtils.isEmpty(item.timeTaken)) {
            val mSpendTime = item.timeTaken.toDouble().toLong()
            if (mSpendTime < MINUTE_MILLIS) {
                binding.tvTimeTaken.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(mSpendTime))
            } else if (mSpendTime in MINUTE_MILLIS..<60 * MINUTE_MILLIS) {
                binding.tvTimeTaken.text = String.format("%dm %ds", TimeUnit.MILLISECONDS.toMinutes(mSpendTime),
                    TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime))
                )
            } else if (mSpendTime >= 60 * MINUTE_MILLIS) {
                binding.tvTimeTaken.text = String.format("%dh %dm %ds", TimeUnit.MILLISECONDS.toHours(mSpendTime), TimeUnit.MILLISECONDS.toMinutes(mSpendTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mSpendTime)),
                    TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime)))
            }
        }

        // Same three-range formatting as the time taken above, applied to the time spent on
        // correct answers; 45000 ms shows "45s".
        if (!TextUtils.isEmpty(item.correctTime)) {
            val mSpendTime = item.correctTime.toDouble().toLong()
            if (mSpendTime < MINUTE_MILLIS) {
                binding.tvCorrectTime.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(mSpendTime))
            } else if (mSpendTime in MINUTE_MILLIS..<60 * MINUTE_MILLIS) {
                binding.tvCorrectTime.text =
                    String.format("%dm %ds", TimeUnit.MILLISECONDS.toMinutes(mSpendTime), TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime)))
            } else if (mSpendTime >= 60 * MINUTE_MILLIS) {
                binding.tvCorrectTime.text =
                    String.format("%dh %dm %ds", TimeUnit.MILLISECONDS.toHours(mSpendTime), TimeUnit.MILLISECONDS.toMinutes(mSpendTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mSpendTime)),
                        TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime)))
            }
        }

        // Same three-range formatting, applied to the time spent on incorrect answers; 3600000 ms
        // reaches the last branch and shows "1h 0m 0s".
        if (!TextUtils.isEmpty(item.incorrectTime)) {
            val mSpendTime = item.incorrectTime.toDouble().toLong()
            if (mSpendTime < MINUTE_MILLIS) {
                binding.tvIncorrTime.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(mSpendTime))
            } else if (mSpendTime in MINUTE_MILLIS..<60 * MINUTE_MILLIS) {
                binding.tvIncorrTime.text =
                    String.format("%dm %ds", TimeUnit.MILLISECONDS.toMinutes(mSpendTime), TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime)))
            } else if (mSpendTime >= 60 * MINUTE_MILLIS) {
                binding.tvIncorrTime.text =
                    String.format("%dh %dm %ds", TimeUnit.MILLISECONDS.toHours(mSpendTime), TimeUnit.MILLISECONDS.toMinutes(mSpendTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mSpendTime)),
                        TimeUnit.MILLISECONDS.toSeconds(mSpendTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mSpendTime)))
            }
        }

        // The text is always "<score> / <total>", so it contains at least one slash for the spans
        // to anchor on.
        val score = "${item.score} / ${item.totalMarks}"
        val s = SpannableString(score)
        // For "45 / 60" the slash is at index 3. The size span covers 0 to 4 ("45 /", enlarged 1.4
        // times) and the black typeface covers 0 to 3 ("45 "), so the total keeps its normal size
        // and face.
        s.setSpan(RelativeSizeSpan(1.4f), 0, s.indexOf("/") + 1, 0)
        s.setSpan(CustomTypefaceSpan(blackTypeface), 0, s.indexOf("/"), 0)

        binding.tvSectionScore.text = s

        // This is the same all-present test used for the shares above; if any count is empty,
        // these three views keep their earlier text. Each count below 10 gets a leading zero, so 5
        // shows "05 Correct", and the bold span runs from 0 to the first space, covering just the
        // number.
        if (!TextUtils.isEmpty(item.unattempted) && !TextUtils.isEmpty(item.correct) && !TextUtils.isEmpty(item.incorrect)) {
            val correct = Integer.parseInt(item.correct)
            var correctText = item.correct + " Correct"
            if (correct < 10)
                correctText = "0$correctText"
            val correctSpan = SpannableString(correctText)
            correctSpan.setSpan(CustomTypefaceSpan(boldTypeface), 0, correctText.indexOf(" "), 0)
            binding.tvCorrectPercentage.text = correctSpan

            var incorrectText = item.incorrect + " Incorrect"
            if (Integer.parseInt(item.incorrect) < 10)
                incorrectText = "0$incorrectText"
            val incorrectSpan = SpannableString(incorrectText)
            incorrectSpan.setSpan(CustomTypefaceSpan(boldTypeface), 0, incorrectText.indexOf(" "), 0)
            binding.tvIncorrectPercentage.text = incorrectSpan

            // Unlike the two counts above, which reuse the original string, this label is rebuilt
            // from the parsed Int, so text such as "007" shows as "07 Unattempted".
            val unattempted = Integer.parseInt(item.unattempted)
            var unattemptedText = "$unattempted Unattempted"
            if (unattempted < 10)
                unattemptedText = "0$unattemptedText"
            val unattemptedSpan = SpannableString(unattemptedText)
            unattemptedSpan.setSpan(CustomTypefaceSpan(boldTypeface), 0, unattemptedText.indexOf(" "), 0)
            binding.tvUnattemptedPercentage.text = unattemptedSpan
        }
    }
}
