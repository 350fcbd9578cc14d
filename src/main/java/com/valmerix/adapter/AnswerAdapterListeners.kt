package com.valmerix.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.QuestionActivity
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.leaderboardgroupchat.shareInClass

/** The client of a forum row's question web view (its page loads in the view itself). */
class QuestionWebViewClient(val owner: Any) : WebViewClient()

/** The client of an answer row's question web view. */
class AnsweredQuestionWebViewClient(val adapter: AnswerAdapter) : WebViewClient()

/** The client of an answer row's answer web view. */
class AnswerWebViewClient(val adapter: AnswerAdapter) : WebViewClient()

private fun rowOf(holder: RecyclerView.ViewHolder) = (holder as AnswerAdapter.AnswerViewHolder).binding

/** A tap on a row's text opens the row, as a tap on the row does. */
class QuestionTextClickListener(val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        rowOf(holder).llGroupChat.performClick()
    }
}

class AnswerTextClickListener(val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder is TimelineItemHolder) holder.mForum!!.performClick() else rowOf(holder).llGroupChat.performClick()
    }
}

/** A tap (not a scroll) on a row's web view opens the row; the web view still gets the touch. */
@SuppressLint("ClickableViewAccessibility")
open class RowWebViewTouchListener(val holder: RecyclerView.ViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && event.eventTime - event.downTime < 300) {
            rowOf(holder).llGroupChat.performClick()
        }
        return false
    }
}

class QuestionWebViewTouchListener(val adapter: AnswerAdapter, holder: RecyclerView.ViewHolder) : RowWebViewTouchListener(holder)

class AnswerWebViewTouchListener(val adapter: AnswerAdapter, holder: RecyclerView.ViewHolder) : RowWebViewTouchListener(holder)

/** A tap on a forum row opens its question; in a share picker it shares the question into the class. */
class GroupChatClickListener(val adapter: AnswerAdapter, val item: QuestionAttempt) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.classId != 0) shareInClass(adapter.activity, adapter.classId, 5, item.getId())
        else adapter.activity.startActivity(Intent(adapter.activity, QuestionActivity::class.java)
            .putExtra("id", item.getId())
            .putExtra("question", if (item.getType() == 3) item.getQuestion() else item.getContent())
            .putExtra("userName", item.getUserName())
            .putExtra("answerCount", item.getAnswerCount()))
    }
}

/**
 * After layout, a question of more than 10 lines is cut to 8 with "view more" shown
 * (hideQuestionText); measured once per bind.
 */
class QuestionLayoutListener(val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val h = holder as AnswerAdapter.AnswerViewHolder
        h.binding.tvQuestion.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (h.hideQuestionText) return
        h.hideQuestionText = h.binding.tvQuestion.lineCount > 10
        h.binding.tvSeeMore.visibility = if (h.hideQuestionText) View.VISIBLE else View.GONE
        if (h.hideQuestionText) ObjectAnimator.ofInt(h.binding.tvQuestion, "maxLines", 8).setDuration(0).start()
    }
}

/** The same for an answer: more than 10 lines is cut to 8 with its "view more" (showAnswerText false). */
class AnswerLayoutListener(val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val h = holder as AnswerAdapter.AnswerViewHolder
        h.binding.tvAnswer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!h.showAnswerText) return
        h.showAnswerText = h.binding.tvAnswer.lineCount <= 10
        h.binding.tvSeeMore2.visibility = if (h.showAnswerText) View.GONE else View.VISIBLE
        if (!h.showAnswerText) ObjectAnimator.ofInt(h.binding.tvAnswer, "maxLines", 8).setDuration(0).start()
    }
}

/** "view more" of a cut question shows all of it. */
class QuestionSeeMoreClickListener(val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val h = holder as AnswerAdapter.AnswerViewHolder
        h.hideQuestionText = false
        h.binding.tvQuestion.maxLines = Int.MAX_VALUE
        h.binding.tvSeeMore.visibility = View.GONE
    }
}

/** "view more" of a cut answer shows all of it. */
class AnswerSeeMoreClickListener(val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val h = holder as AnswerAdapter.AnswerViewHolder
        h.showAnswerText = true
        h.binding.tvAnswer.maxLines = Int.MAX_VALUE
        h.binding.tvSeeMore2.visibility = View.GONE
    }
}

/** A tap on a question of an attempted test opens it for discussion, as its discuss button does. */
@SuppressLint("ClickableViewAccessibility")
class QuestionTouchListener(val adapter: DiscussQuestionAdapter, val holder: DiscussQuestionAdapter.DiscussQuestionHolder) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && event.eventTime - event.downTime < 300) {
            holder.binding.tvAccept.performClick()
        }
        return false
    }
}
