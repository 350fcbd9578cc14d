/*
 * Lists practice questions with their number, a plain-text preview, difficulty, time taken and
 * result, optionally preceded by a header row. getItemViewType picks the header type only for
 * position 0, outside review mode, and while the "isFullMarks" preference for fullMarksKey is
 * unset. onCreateViewHolder then builds either an AttemptHeaderHolder or a QuestionViewHolder
 * whose binding holds the looked-up views. onBindViewHolder resets per-row state on each call,
 * since holders are recycled, and sends taps on either kind of row to itemClickListener with the
 * row position.
 */
package com.valmerix.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ActivationCompleteBinding
import com.valmerix.datamodels.Question
import com.valmerix.util.CommonUtil
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings

class PracticeSolutionAdapter(val isReviewMode: Boolean, val context: Context, val fullMarksKey:String, val questions: ArrayList<Question>, listener: ItemClickCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemClickListener: ItemClickCallback = listener

    override fun getItemViewType(position: Int): Int {
        // The preference is read afresh on every call rather than cached in the adapter.
        val isFullMarks = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFullMarks$fullMarksKey", false)
        if(position == 0 && !isReviewMode && !isFullMarks){
            return 0
        } else {
            return 1
        }
    }

    override fun getItemCount(): Int {
        // The count equals questions.size whether or not the header is shown at position 0.
        return questions.size
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is QuestionViewHolder){
            // A position outside questions leaves the row as it was.
            if(position >= questions.size || position<0) {
                return
            }
            val e: Question = questions[position]
            // Both are reset to visible first because a recycled holder may come from the last
            // row, where the separator was hidden.
            holder.binding.vSeparator.visibility = View.VISIBLE
            holder.binding.tvQuestion.visibility = View.VISIBLE
            if (position == questions.size - 1) {
                holder.binding.vSeparator.visibility = View.GONE
            }
            // The lambda captures this bind's position, which stays current because a fresh
            // listener is set on every bind.
            holder.binding.root.setOnClickListener { v ->
                itemClickListener.onItemClick(
                    position,
                    v
                )
            }

            holder.binding.tvQuestionNumber.text = "Q" + e.questionNumber
            // questionContent takes priority over question, and if both are empty the row shows
            // the literal "Image". HTML in either is stripped to its text by Jsoup before display.
            if (TextUtils.isEmpty(e.questionContent)) {
                if (TextUtils.isEmpty(e.question)) {
                    holder.binding.tvQuestion.text = "Image"
                } else {
                    val document: Document = Jsoup.parse(e.question)
                    var text = document.text().trim()
                    // Text longer than 130 characters is cut to its first 129, so a 200-character
                    // question shows 129 characters while one of exactly 130 stays whole.
                    if (text.length > 130) {
                        text = text.substring(0, 129)
                    }
                    holder.binding.tvQuestion.text = "" + text
                }

            } else {
                val document: Document = Jsoup.parse(e.questionContent)
                var text = document.text().trim()
                if (text.length > 130) {
                    text = text.substring(0, 129)
                }
                holder.binding.tvQuestion.text = text
            }
            // Only a positive difficultyLevel writes tvQlevel; otherwise its text stays as an
            // earlier bind left it. Time formatting is the same in both branches.
            if (e.difficultyLevel > 0) {
                holder.binding.tvQlevel.text = CommonUtil.difficultyText(e.difficultyLevel)
                // timeTaken must be empty, "0" or a whole number, since anything else makes
                // toLong throw.
                if (TextUtils.isEmpty(e.timeTaken) || e.timeTaken.equals("0", true)) {
                    holder.binding.tvTimeTaken.text = context.getString(R.string.zero_s)
                } else {
                    val millis = e.timeTaken.toLong()
                    // Under a minute shows seconds only, so 45000 ms gives "45s". Under an hour
                    // shows minutes and leftover seconds: 125000 ms is 2 minutes and 125 - 120 = 5
                    // seconds, "2m 5s".
                    if (millis < 60000) {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                        holder.binding.tvTimeTaken.text = String.format("%ds", seconds)
                    } else if (millis < 3600000) {
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
                        val sec = TimeUnit.MILLISECONDS.toSeconds(millis)
                        val seconds = sec - TimeUnit.MINUTES.toSeconds(minutes)
                        holder.binding.tvTimeTaken.text = String.format("%dm %ds", minutes, seconds)
                    } else if (millis >= 3600000) {
                        // From an hour up, minutes and seconds are remainders: 3725000 ms gives 1
                        // hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, "1h 2m 5s".
                        val hours = TimeUnit.MILLISECONDS.toHours(millis)
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
                        val sec = TimeUnit.MILLISECONDS.toSeconds(millis)
                        val seconds = sec - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                        holder.binding.tvTimeTaken.text = String.format("%dh %dm %ds", hours, minutes, seconds)
                    }
                }

            } else {

                // The same empty, "0" and whole-number rules apply here, and 90000 ms likewise
                // shows "1m 30s".
                if (TextUtils.isEmpty(e.timeTaken) || e.timeTaken.equals("0", true)) {
                    holder.binding.tvTimeTaken.setText(R.string.zero_s)
                } else {
                    val millis = e.timeTaken.toLong()
                    if (millis < 60000) {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                        holder.binding.tvTimeTaken.text = String.format("%ds", seconds)
                    } else if (millis < 3600000) {
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
                        val sec = TimeUnit.MILLISECONDS.toSeconds(millis)
                        val seconds = sec - TimeUnit.MINUTES.toSeconds(minutes)
                        holder.binding.tvTimeTaken.text = String.format("%dm %ds", minutes, seconds)
                    } else if (millis >= 3600000) {
                        val hours = TimeUnit.MILLISECONDS.toHours(millis)
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
                        val sec = TimeUnit.MILLISECONDS.toSeconds(millis)
                        val seconds = sec - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                        holder.binding.tvTimeTaken.text = String.format("%dh %dm %ds", hours, minutes, seconds)
                    }
                }
            }

            // 5 means correct and 55 means incorrect. In review mode, 99 defers to practiceStatus,
            // and any other status shows not attempted.
            if (e.status == 5) {
                holder.binding.tvQuestionState.setText(R.string.correct)
                holder.binding.tvQuestionState.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.correct_green
                    )
                )
            } else if (e.status == 55) {
                holder.binding.tvQuestionState.setText(R.string.incorrect)
                holder.binding.tvQuestionState.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.incorrect_red
                    )
                )
            } else if (isReviewMode && e.status == 99) {
                // practiceStatus uses the same codes as status, 5 for correct and 55 for
                // incorrect.
                if (e.practiceStatus == 5) {
                    holder.binding.tvQuestionState.setText(R.string.correct)
                    holder.binding.tvQuestionState.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.correct_green
                        )
                    )
                } else if (e.practiceStatus == 55) {
                    holder.binding.tvQuestionState.setText(R.string.incorrect)
                    holder.binding.tvQuestionState.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.incorrect_red
                        )
                    )
                } else {
                    holder.binding.tvQuestionState.setText(R.string.not_attempted)
                    holder.binding.tvQuestionState.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.grey_daker
                        )
                    )
                }
            } else {
                holder.binding.tvQuestionState.setText(R.string.not_attempted)
                holder.binding.tvQuestionState.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.grey_daker
                    )
                )
            }
            if(isReviewMode){
                holder.binding.ivMarkForReview.visibility = View.GONE
            }
            // A clickable child handles its own taps, so the no-op listener keeps taps on the icon
            // from reaching the row's click handler.
            holder.binding.ivMarkForReview.setOnClickListener(NoOpClickListener())
            // Only "1", compared ignoring case, shows the marked icon; otherwise the drawable is
            // cleared so a recycled row does not keep an earlier mark.
            if (!TextUtils.isEmpty(e.markedForReview) && e.markedForReview.equals("1", true)) {
                holder.binding.ivMarkForReview.setImageDrawable(context.resources.getDrawable(R.drawable.ic_mark_question_15dp))
            } else {
                holder.binding.ivMarkForReview.setImageDrawable(null)
            }
        } else {
            (holder as AttemptHeaderHolder).attemptText.setOnClickListener {
                itemClickListener.onItemClick(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 is the header type from getItemViewType; every other value builds a question
        // row.
        if(viewType == 0){
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_practice_incorrect_ques_solution, parent, false)
            val holder =  AttemptHeaderHolder(v)
            // attemptText is lateinit and assigned here, right after construction; the click
            // handler set in onBindViewHolder relies on it.
            holder.attemptText = v.findViewById(R.id.tvAttempt)
            return holder
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.item_solution_group, parent, false)
            // Look up every required child; the first missing one is reported by its id
            var viewId = R.id.ivArrowDown
            val ivArrowDown = ViewBindings.findChildViewById<View>(v, viewId) as ImageView?
            if (ivArrowDown != null) {
                viewId = R.id.ivMarkForReview
                val ivMarkForReview = ViewBindings.findChildViewById<View>(v, viewId) as ImageView?
                if (ivMarkForReview != null) {
                    // Casting here means a root that is not a LinearLayout fails with
                    // ClassCastException rather than the missing-view error.
                    val layout = v as LinearLayout
                    viewId = R.id.tvQlevel
                    val tvQlevel = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
                    if (tvQlevel != null) {
                        viewId = R.id.tvQuestion
                        val tvQuestion = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
                        if (tvQuestion != null) {
                            viewId = R.id.tvQuestionNumber
                            val tvQuestionNumber = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
                            if (tvQuestionNumber != null) {
                                viewId = R.id.tvQuestionState
                                val tvQuestionState = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
                                if (tvQuestionState != null) {
                                    viewId = R.id.tvTimeTaken
                                    val tvTimeTaken = ViewBindings.findChildViewById<View>(v, viewId) as TextView?
                                    if (tvTimeTaken != null) {
                                        viewId = R.id.vSeparator
                                        val vSeparator = ViewBindings.findChildViewById<View>(v, viewId)
                                        if (vSeparator != null) {
                                            // The root LinearLayout is passed twice, as the root
                                            // and as a second field of the binding.
                                            val binding = ActivationCompleteBinding(layout, ivArrowDown, ivMarkForReview,
                                                layout, tvQlevel, tvQuestion, tvQuestionNumber, tvQuestionState, tvTimeTaken, vSeparator)
                                            val holder = QuestionViewHolder(layout)
                                            holder.binding = binding
                                            return holder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = v.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * binding is lateinit and is set by onCreateViewHolder right after construction; reading it on
     * a holder made elsewhere throws UninitializedPropertyAccessException.
     */
    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ActivationCompleteBinding
    }

    class AttemptHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var attemptText: TextView
    }

    /**
     * Does nothing on click and serves only to absorb taps on the mark-for-review icon.
     */
    class NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {

        }

    }
}
