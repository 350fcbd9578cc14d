package com.valmerix

import android.view.View
import com.valmerix.util.AppDialogs

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * object that action works on.
 * 10: my purchases' money line (target: the activity) shows the refer-and-earn sheet.
 * 12: "Skip" on the quiz sheet (target: the sheet's WebFormBinding) closes the current quiz sheet.
 * 1 (with a holder and a record): "Check" on a flash-card question (target: the FlashCardAdapter).
 * 8: "Report a problem" in the flash-card menu (target: the FlashCardActivityNew).
 */
class NavigationClickListener(val target: Any, private val action: Int) : View.OnClickListener {
    private var holder: Any? = null
    private var record: Any? = null

    constructor(target: Any, holder: Any, record: Any, action: Int) : this(target, action) {
        this.holder = holder
        this.record = record
    }

    override fun onClick(view: View?) {
        when (action) {
            1 -> if (holder != null) com.valmerix.adapterk.onFlashCardCheck(target as com.valmerix.adapterk.FlashCardAdapter,
                holder as com.valmerix.adapterk.FlashCardAdapter.QuestionViewHolder, record as com.valmerix.model.FlashCardSlidesRecord) else (target as com.valmerix.activity.HeaderSingleViewActivity).let {
                // A course's "continue" on its incorrect questions: they open as a practice.
                com.valmerix.customViews.ProgressDialogHelper.show(it)
                val builder = com.valmerix.retrofit2.CommonParams.Builder()
                builder.add(it.userCacheManager!!.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(it.courseId, "courseId")
                val params = com.valmerix.retrofit2.CommonParams(builder)
                com.valmerix.retrofit2.RestClient.getApi().getAllIncorrectQuestions(params.getMap())
                    .enqueue(com.valmerix.activity.IncorrectQuestionsCallback(it, it, params.toString()))
            }
            8 -> (target as com.valmerix.ui.FlashCardActivityNew).reportProblem()
            10 -> com.valmerix.fragment.ReferEarnBottomSheet()
                .show((target as androidx.fragment.app.FragmentActivity).supportFragmentManager, "ReferEarn")
            12 -> AppDialogs.currentDialog?.dismiss()

            else -> throw IllegalArgumentException("NavigationClickListener: no action $action")
        }
    }
}
