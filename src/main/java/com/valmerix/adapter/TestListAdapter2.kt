/*
 * Lists Test items as cards showing title, question count, time limit and a lock badge. On every
 * bind it checks whether the cached user's attempted tests include the test's id, comparing
 * without case. It hands that flag to the SavedDoubtCallback set on the card. The bind also writes
 * questionCount, testId and attempted into adapter fields, so they reflect the binds that have
 * run, not the list as a whole. User data and the analytics instance are fetched once at
 * construction. onCreateViewHolder checks seven child views in order before building a
 * TestItemBinding.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.databinding.TestItemBinding
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserData
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.util.Locale

class TestListAdapter2(
    val activity: Activity,
    val tests: ArrayList<Test>?,
    val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pageCount = 0
    var questionCount = 0
    var testId: String? = null
    var attempted = false
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    val userCache: UserCacheManager = UserCacheManager(activity)
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var duration = 0
    var marks = 0
    var category: String? = null
    var subject: String? = null
    var chapter: String? = null
    var level = 0
    var status: String? = null
    var url: String? = null
    var label: String? = null
    var text: String? = null
    var imageUrl: String? = null
    /**
     * This is read from the cache once, so attempts recorded later are not seen until a new
     * adapter is created.
     */
    val userData: UserData? = userCache.getUserData()
    var subLabel: String? = null
    var extra: String? = null
    var note: String? = null
    var info: String? = null
    var index = 0
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val decimalFormat = DecimalFormat("#.#")

    override fun getItemCount(): Int {
        return tests?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TestHolder

        val test = tests!![position]
        holder.binding.tvQuizTitle.text = test.getTitle()
        // A count of 0 shows the schedule_test string. Otherwise Locale.UK formatting gives, for
        // example, 25 → "25 Ques".
        if (test.getQuestionCount() == 0) {
            holder.binding.tvTotalQuestion.text = activity.getString(StringRes.schedule_test)
        } else {
            holder.binding.tvTotalQuestion.text = String.format(Locale.UK,"%d Ques",test.getQuestionCount())
        }
        // This adds on every bind, including rebinds when rows scroll back, so its value depends
        // on how many binds ran and not only on the list.
        questionCount += test.getQuestionCount()
        // After each bind this holds the id of the test bound most recently.
        testId = test.getId()
        // A duration of exactly 518400 is shown the same way as the unlimited flag; otherwise, for
        // example, 60 shows "60 mins".
        if(test.isUnlimitedTime() || test.getDuration() == 518400){
            holder.binding.tvTotalTime.setText(StringRes.no_limit)
        } else {
            holder.binding.tvTotalTime.text = "${test.getDuration()} mins"
        }

        //***check attempted
        attempted = false
        // A test is not counted as attempted when the user, the attempted list or the test id is
        // null or empty. Each entry's id is turned into a string and compared without case, and
        // the loop stops at the first match.
        userData?.let { user ->
            if (user.getAttemptedTests() != null && user.getAttemptedTests().size != 0) {
                for (entry in user.getAttemptedTests()) {
                    if (test.getId()?.isNotEmpty() == true) {
                        if (test.getId().equals(entry.getTestId().toString(), ignoreCase = true)) {
                            attempted = true
                            break
                        }
                    }
                }
            }
        }
        // The callback takes the attempted value computed for this row now, so a click uses the
        // state from bind time.
        holder.binding.mCardView.setOnClickListener(
            SavedDoubtCallback(
                this,
                test,
                attempted
            )
        )
        // The unlock badge shows only for a locked test that has not been attempted. It is set
        // both ways because holders are recycled.
        if(test.isLocked() && !attempted){
            holder.binding.tvUnlock.visibility = View.VISIBLE
        }else{
            holder.binding.tvUnlock.visibility = View.GONE
        }
    }

    inner class TestHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: TestItemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so the root's XML layout params are not applied.
        val view = LayoutInflater.from(activity).inflate(LayoutIds.item_unattempted_child, null, false)
        // viewId always holds the id being checked, so the exception names the first missing
        // child. llUnAttempted must exist, but it is not kept in the binding.
        var viewId = ViewIds.ivTest
        val ivTest = ViewBindings.findChildViewById<ImageView>(view, viewId)
        if (ivTest != null) {
            viewId = ViewIds.llUnAttempted
            if (ViewBindings.findChildViewById<LinearLayout>(view, viewId) != null) {
                viewId = ViewIds.mCardView
                val mCardView = ViewBindings.findChildViewById<CardView>(view, viewId)
                if (mCardView != null) {
                    viewId = ViewIds.tvQuizTitle
                    val tvQuizTitle = ViewBindings.findChildViewById<TextView>(view, viewId)
                    if (tvQuizTitle != null) {
                        viewId = ViewIds.tvTotalQuestion
                        val tvTotalQuestion = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (tvTotalQuestion != null) {
                            viewId = ViewIds.tvTotalTime
                            val tvTotalTime = ViewBindings.findChildViewById<TextView>(view, viewId)
                            if (tvTotalTime != null) {
                                viewId = ViewIds.tvUnlock
                                val tvUnlock = ViewBindings.findChildViewById<TextView>(view, viewId)
                                if (tvUnlock != null) {
                                    val layout = view as LinearLayout
                                    val binding = TestItemBinding(
                                        layout, ivTest, mCardView,
                                        tvQuizTitle, tvTotalQuestion, tvTotalTime, tvUnlock
                                    )
                                    val holder = TestHolder(layout)
                                    holder.binding = binding
                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }
}
