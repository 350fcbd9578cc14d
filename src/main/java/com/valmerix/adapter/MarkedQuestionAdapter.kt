/*
 * Lists questions marked for review, numbered from 1, with each question's text shown as HTML and
 * the name of its test beneath it.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.Question
import com.valmerix.util.CommonUtil

/** The questions marked for review: each question's text and the test it is from. */
class MarkedQuestionAdapter(val activity: Activity, val questions: ArrayList<Question>) :
    RecyclerView.Adapter<MarkedQuestionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
        val subTitle: TextView = view.findViewById(ViewIds.tvSubTitle)
    }

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = questions[position]
        // A question with null text still shows its number: at position 2 the row reads "3. ".
        holder.title.text = CommonUtil.fromHtml("${position + 1}. ${question.getQuestion() ?: ""}")
        holder.subTitle.text = question.getQuizName()
    }
}
