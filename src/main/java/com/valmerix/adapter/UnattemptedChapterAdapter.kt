/*
 * Lists chapters that each hold a nested list of tests, taken from testsByChapter by chapter name
 * and shown through TestListAdapter2. There is no constructor input, so the lateinit fields must
 * be assigned, directly or through the alias properties, before the RecyclerView first asks for
 * the count or binds a row. Each bind also schedules UnattemptedScrollRunnable on a Handler. It
 * then wires IncorrectCountCallback to the row's practice text together with the stored
 * practice-open count.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.PromoBinding
import com.valmerix.datamodels.Test

class UnattemptedChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sets the row order and count; each name is also the key into testsByChapter.
     */
    lateinit var chapterNames: List<String>
    lateinit var testsByChapter: HashMap<String, ArrayList<Test>>
    lateinit var activity: Activity
    /**
     * Passed to every TestListAdapter2 as its third argument.
     */
    var practiceCount = 0
    lateinit var subjectName: String
    lateinit var prefs: SharedPreferences
    var isPractice = false

    // The names the subject screen (HeaderSingleViewActivity) sets these under.
    var context: Activity
        get() = activity
        set(value) { activity = value }
    var subjectIds: List<String>
        get() = chapterNames
        set(value) { chapterNames = value }
    /**
     * Assigning null stores an empty map, so each chapter lookup then yields null tests instead of
     * failing on a null map.
     */
    var testsBySubject: HashMap<String, ArrayList<Test>>?
        get() = testsByChapter
        set(value) { testsByChapter = value ?: HashMap() }
    var currentBundleId: Int
        get() = practiceCount
        set(value) { practiceCount = value }
    var preferences: SharedPreferences
        get() = prefs
        set(value) { prefs = value }

    override fun getItemCount(): Int = chapterNames.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 'as' is the Kotlin keyword for casting
        val itemHolder = holder as UnattemptedHolder

        (itemHolder.binding.promoText as TextView).text = "" + chapterNames[position]

        val linearLayoutManager = LinearLayoutManager(activity)
        // Using getter/setter style for smart cast/property access in Kotlin
        (itemHolder.binding.promoLayout as RecyclerView).layoutManager = linearLayoutManager

        // A chapter name with no entry gives null, which is passed to TestListAdapter2 unchanged.
        val tests = testsByChapter[chapterNames[position]]

        val testListAdapter = TestListAdapter2(activity, tests, practiceCount)

        (itemHolder.binding.promoLayout as RecyclerView).adapter = testListAdapter

        // The no-argument Handler uses the current thread's looper, which here is the main thread.
        // The 10 ms delay runs the runnable after this bind has returned.
        Handler().postDelayed(UnattemptedScrollRunnable(
            this,
            testListAdapter,
            itemHolder
        ), 10)

        // practiceOpenCount is read again on every bind and defaults to 0. Wrapping it in a
        // one-element array gives the callback a count it can change.
        val zero = intArrayOf(prefs.getInt("practiceOpenCount", 0))

        (itemHolder.binding.promoBuyNowText as TextView).setOnClickListener(IncorrectCountCallback(this, zero, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Standard Kotlin layout inflation
        val view = LayoutInflater.from(activity).inflate(LayoutIds.item_unattempted, null, false)

        // Lookups run in order and missingId names the first absent view in the exception. The
        // root must be a LinearLayout, which is used both as the holder's view and in the binding.
        var missingId = ViewIds.rvUnattemptedSub
        val testList = view.findViewById<RecyclerView>(missingId)
        if (testList != null) {
            missingId = ViewIds.tvChapterName
            val chapterName = view.findViewById<TextView>(missingId)
            if (chapterName != null) {
                missingId = ViewIds.tvPracticeChapter
                val practiceChapter = view.findViewById<TextView>(missingId)
                if (practiceChapter != null) {
                    val layout = view as LinearLayout
                    val binding = PromoBinding(layout, testList, chapterName, practiceChapter, 1)
                    val itemHolder = UnattemptedHolder(layout)
                    itemHolder.binding = binding
                    return itemHolder
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * binding is assigned by onCreateViewHolder right after construction. Because it is lateinit,
     * reading it earlier throws.
     */
    inner class UnattemptedHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: PromoBinding
    }
}
