package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.util.CommonUtil

/** After a chapter row is bound, its list of tests starts from the top. */
class UnattemptedScrollRunnable(
    val adapter: UnattemptedChapterAdapter,
    val testListAdapter: TestListAdapter2,
    val holder: UnattemptedChapterAdapter.UnattemptedHolder
) : Runnable {
    override fun run() {
        (holder.binding.promoLayout as RecyclerView).scrollToPosition(0)
    }
}

/** "Practice" of a chapter: counted (prefs "practiceOpenCount"), then practice and revise opens. */
class IncorrectCountCallback(val adapter: UnattemptedChapterAdapter, val openCount: IntArray, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        openCount[0]++
        adapter.prefs.edit().putInt("practiceOpenCount", openCount[0]).apply()
        CommonUtil.openPracticeScreen(adapter.activity, adapter.prefs)
    }
}
