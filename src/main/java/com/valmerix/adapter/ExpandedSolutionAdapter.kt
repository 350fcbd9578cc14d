/*
 * Binds solution rows from questions, where an entry whose question text is the marker string gets
 * the practise-incorrect layout instead. getItemViewType chooses the layout both when a row is
 * created and when it is bound. getItemCount limits the list to visibleItemCount rows, so raising
 * that value and notifying the adapter shows more.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Question
import com.valmerix.fragment.QuizSolutionFragment
import com.valmerix.util.CommonUtil

/**
 * Every solution in full, one after another: number, question, the user's answer (coloured by
 * its result), the correct one and the solution. The first visibleItemCount questions are shown.
 * The "practice_incorrect_layout" entry (outside practice) is the practise-the-wrong-ones row,
 * whose tap goes to callback with its position.
 */
class ExpandedSolutionAdapter(
    val isPractice: Boolean,
    val context: Context,
    val questions: ArrayList<Question>,
    val quizId: String,
    val callback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * For example, with 10 questions and a value of 3 only 3 rows show, and with 2 questions both
     * show.
     */
    var visibleItemCount = 3

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Type 0 is the marker row and type 1 is a real solution. onCreateViewHolder and
     * onBindViewHolder both branch on this value.
     */
    override fun getItemViewType(position: Int): Int =
        if (questions[position].question == "practice_incorrect_layout") 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.layout_practice_incorrect_ques_solution else R.layout.item_expanded_solution
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The marker row only gets a click handler. Its text comes from its layout and is not set
        // from the question.
        if (getItemViewType(position) == 0) {
            view.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition, it) }
            return
        }
        val question = questions[position]
        view.findViewById<TextView>(R.id.tvQuestionNumber).text = "Q" + question.questionNumber
        view.findViewById<TextView>(R.id.tvQuestion).text = CommonUtil.fromHtml(question.question)
        val userAnswer = view.findViewById<TextView>(R.id.tvUserAnswer)
        // Both null and "" count as not answered, so such a row shows the not_attempted string.
        val answered = !question.userAnswer.isNullOrEmpty()
        userAnswer.text = if (answered) context.getString(R.string.your_answer, question.userAnswer) else context.getString(R.string.not_attempted)
        // Green is used for correct and red for incorrect. Every other status, such as an
        // unanswered question, shows in grey.
        userAnswer.setTextColor(ContextCompat.getColor(context, when (question.status) {
            QuizSolutionFragment.STATUS_CORRECT -> R.color.correct_green
            QuizSolutionFragment.STATUS_INCORRECT -> R.color.incorrect_red
            else -> R.color.grey_daker
        }))
        view.findViewById<TextView>(R.id.tvCorrectAnswer).text = context.getString(R.string.correct_answer_is, question.correctAnswer)
        view.findViewById<TextView>(R.id.tvSolution).text = CommonUtil.fromHtml(question.solution)
    }

    /**
     * The list has visibleItemCount rows or all the questions, whichever is fewer.
     */
    override fun getItemCount(): Int = minOf(visibleItemCount, questions.size)
}
