/*
 * Binds a mixed list of Test and Content objects into test cards that show title, question count
 * and duration. Because tests is untyped, onBindViewHolder chooses fields by runtime type. An
 * element of any other type counts as zero questions and keeps the title and time text of the
 * recycled row. Taps on a card's cvTest go to the ItemClickListener, and the secondary constructor
 * wraps an ItemClickCallback into one.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.callback.ItemClickListener
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Test
import java.util.Locale

/**
 * A list of recommended tests (a [Test] of the test lists, or a test [Content] of the
 * recommendations): title, question count and time; a tap on a row goes to [callback] with its
 * position.
 */
class TestListAdapter(
    val activity: Activity?,
    val tests: List<*>?,
    val callback: ItemClickListener?
) : RecyclerView.Adapter<TestListAdapter.TestHolder>() {

    /** A list whose row taps go to an ItemClickCallback. */
    constructor(activity: Activity?, tests: List<*>?, callback: ItemClickCallback) :
        this(activity, tests, ItemClickListener { position, view -> callback.onItemClick(position, view!!) })

    /**
     * Holds the card's views so they are looked up only once per holder.
     */
    class TestHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cvTest: View = view.findViewById(ViewIds.cvTest)
        val tvQuizTitle: TextView = view.findViewById(ViewIds.tvQuizTitle)
        val tvTotalQuestion: TextView = view.findViewById(ViewIds.tvTotalQuestion)
        val tvTotalTime: TextView = view.findViewById(ViewIds.tvTotalTime)
    }

    /**
     * A null list shows no rows, so tests!! in onBindViewHolder runs only when tests is non-null.
     */
    override fun getItemCount(): Int = tests?.size ?: 0

    override fun onBindViewHolder(holder: TestHolder, position: Int) {
        // Stays 0 for elements that are neither Test nor Content, which then show the
        // schedule_test text.
        var questionCount = 0
        when (val test = tests!![position]) {
            is Test -> {
                holder.tvQuizTitle.text = test.getTitle()
                questionCount = test.getQuestionCount()
                // The value 518400 is handled the same as the unlimited flag and shows no_limit.
                if (test.isUnlimitedTime() || test.getDuration() == 518400) {
                    holder.tvTotalTime.setText(StringRes.no_limit)
                } else {
                    // Any other duration is shown as minutes: 45 gives "45 mins".
                    holder.tvTotalTime.text = "${test.getDuration()} mins"
                }
            }
            is Content -> {
                holder.tvQuizTitle.text = test.getTitle()
                questionCount = test.getQuestionCount()
                // A null minutes value blanks the time, so a recycled row's old text does not
                // remain.
                holder.tvTotalTime.text = if (test.getMinutes() != null) "${test.getMinutes()} mins" else ""
            }
        }
        // A count of zero shows schedule_test instead of "0 Ques".
        if (questionCount == 0) {
            holder.tvTotalQuestion.text = holder.itemView.context.getString(StringRes.schedule_test)
        } else {
            // Locale.UK fixes the digit style, so 12 becomes "12 Ques" whatever the device locale
            // is.
            holder.tvTotalQuestion.text = String.format(Locale.UK, "%d Ques", questionCount)
        }
        // The position is read at tap time rather than captured at bind time, so it follows moves;
        // NO_POSITION, the value for a row being removed, is ignored.
        holder.cvTest.setOnClickListener { view ->
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) callback?.onItemClick(adapterPosition, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestHolder =
        TestHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_test_list, parent, false))
}
