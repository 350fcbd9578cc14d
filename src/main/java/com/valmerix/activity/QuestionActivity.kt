package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.util.CommonUtil

/**
 * One forum question (a forum row's tap): who asked it, its text and how many answers it has
 * ("id", "question", "userName", "answerCount" extras), with share. Its share sheet
 * (ShareAnswerDialogRunnable) is kept in [shareDialog].
 */
class QuestionActivity : BaseActivity() {
    @JvmField
    var shareDialog: BottomSheetDialog? = null
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    var question: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_question)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        question = CommonUtil.fromHtml(intent.getStringExtra("question")).toString().trim()
        findViewById<TextView>(ViewIds.tvQuestion).text = question
        findViewById<TextView>(ViewIds.tvMainUserName).text = CommonUtil.formatUserName(this, intent.getStringExtra("userName"))
        val answers = intent.getStringExtra("answerCount")
        findViewById<TextView>(ViewIds.tvAnswerCount).text =
            if (TextUtils.isEmpty(answers) || answers == "0") "No answers yet" else if (answers == "1") "1 answer" else "$answers answers"
        findViewById<View>(ViewIds.tvShare).setOnClickListener { share(this, false) }
    }

    companion object {
        /** Offers the question (or, after answering, the user's answer to it) to the apps that send text. */
        @JvmStatic
        fun share(activity: QuestionActivity, answer: Boolean) {
            val text = activity.getString(if (answer) StringRes.share_answer else StringRes.share_question, activity.question)
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            (activity as Activity).startActivity(Intent.createChooser(send, activity.getString(StringRes.share)))
        }
    }
}
