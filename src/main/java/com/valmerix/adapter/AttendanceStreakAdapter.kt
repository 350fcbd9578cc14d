/*
 * Fills a seven-row streak strip from a map of daily study records, showing each day's date number
 * and a progress bar scaled from its study seconds. onCreateViewHolder inflates a row, looks up
 * its three required children and stores them in a binding on a StreakViewHolder. onBindViewHolder
 * then walks dates from the end, so row 0 shows the last entry, and reads those children back
 * through casts. A day gets a StreakClickListener only when it has study time or is flagged as
 * today.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.databinding.AlreadyInstalledDialogBinding
import com.valmerix.datamodels.DailyStreakData
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.viewbinding.ViewBindings

class AttendanceStreakAdapter(val context: Context, val dateStatusMap: Map<String, DailyStreakData>, val dates: List<String>, val analytics:FirebaseAnalytics) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * binding is lateinit and is set by onCreateViewHolder right after construction, so a holder
     * built anywhere else throws on first access.
     */
    inner class StreakViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: AlreadyInstalledDialogBinding
    }

    override fun getItemCount(): Int {
        // The row count is fixed at seven whatever dates holds, so a non-empty dates list needs at
        // least seven entries for the reversed index to stay in range.
        return 7
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val progressIndex = when (val item = (holder as StreakViewHolder)) {
            else -> item
        }
        if(dates.size>0){
            // Reverses the order: with ten dates, position 0 reads dates[9] and position 6 reads
            // dates[3].
            val reversePosition = dates.size-1-position
            // Every date shown must be a key of dateStatusMap, since a missing key makes !! throw.
            val data = dateStatusMap[dates[reversePosition]]!!

            val time = data.studySeconds
            // Whole minutes times five, with empty text counting as zero: "300" gives 5 minutes
            // and progress 25, "59" rounds down to 0, and text that is not an integer makes toInt
            // throw.
            val timeSpent = if (!TextUtils.isEmpty(time)) (time.toInt() / 60) * 5 else 0
            var date = Date()
            try {
                // If the stored date fails to parse, the row falls back to the current day's
                // number.
                date = dateFormat.parse(data.date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            (progressIndex.binding.tvCancel as TextView).text  = "" + SimpleDateFormat("d").format(date)
            // Zero shows an empty bar, values from 1 to 49 are shown as they are, and 50 or more
            // is capped at 50, so "900" seconds (75) shows 50.
            if (timeSpent == 0) {
                (progressIndex.binding.tvDescription as ProgressBar).visibility = View.VISIBLE
                (progressIndex.binding.tvDescription as ProgressBar).setProgress(0)
                (progressIndex.binding.tvCancel as TextView).setTextColor(context.resources.getColor(R.color.grey_and_whitenew_1))
            } else if (timeSpent <= 50 && timeSpent != 50) {
                (progressIndex.binding.tvDescription as ProgressBar).setProgress(timeSpent)
                (progressIndex.binding.tvDescription as ProgressBar).visibility = View.VISIBLE
                (progressIndex.binding.tvCancel as TextView).setTextColor(context.resources.getColor(R.color.grey_and_whitenew_1))
            } else {
                (progressIndex.binding.tvDescription as ProgressBar).visibility = View.VISIBLE
                (progressIndex.binding.tvDescription as ProgressBar).setProgress(50)
                (progressIndex.binding.tvCancel as TextView).setTextColor(context.resources.getColor(R.color.grey_and_whitenew_1))
            }
            // Setting null matters because holders are recycled, and a row reused for an empty day
            // would otherwise keep the previous day's listener.
            if (timeSpent != 0 || data.isToday) {
                progressIndex.binding.tvSwitchApp.setOnClickListener(StreakClickListener(this,data))
            } else {
                progressIndex.binding.tvSwitchApp.setOnClickListener(null)
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_attendence_streak, parent, false)
        // Look up every required child; the first missing one is reported by its id
        var viewId = R.id.cpiSTreakProgress12
        val progressBar = ViewBindings.findChildViewById<View>(itemView, viewId) as ProgressBar?
        if (progressBar != null) {
            val layout = itemView as LinearLayout
            viewId = R.id.tv_date12
            val tvDate = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
            if (tvDate != null) {
                viewId = R.id.view_complete12
                val viewComplete = ViewBindings.findChildViewById<View>(itemView, viewId)
                if (viewComplete != null) {
                    val binding = AlreadyInstalledDialogBinding(layout, progressBar, layout, tvDate, viewComplete)
                    val holder = StreakViewHolder(layout)
                    holder.binding = binding
                    return holder
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
