/*
 * Grades one quiz question when its check button is tapped, using the pager adapter as shared
 * state: its activity and analytics, its running countdown, and the consecutiveCorrect count
 * behind the streak toast. An unanswered question stops at a prompt. An answered one stops the
 * countdown, hides the timer view, asks the adapter to redraw its pages, and then picks a toast
 * from the question's status.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.valmerix.datamodels.Question;
import com.valmerix.util.TapAwareLinearLayout;

/**
 * The check button of a page: grades the question's answer. Its pages are drawn anew
 * (getItemPosition answers POSITION_NONE), and a timed page with an answer draws itself graded:
 * options coloured, marks and status set, solution open. The streak or wrong-answer toast follows
 * the result. The page's other views are handed in for the drawing that the rebind does.
 */
public final class AnswerCheckClickListener implements View.OnClickListener {
    public final QuizPagerAdapter adapter;
    public final Question question;
    public final TextView timerView;

    public AnswerCheckClickListener(QuizPagerAdapter adapter, Question question, TextView tvCountDownTimer, TextView btnCheck,
                                    LinearLayout llPracticeButtonLayout, LinearLayout llOneTimeButtonLayout, LinearLayout llAnswer,
                                    TapAwareLinearLayout llOptionALayout, TextView tvOptionA, TextView textAlphabetA,
                                    TapAwareLinearLayout llOptionBLayout, int unselectedBackground, TapAwareLinearLayout llOptionCLayout,
                                    TapAwareLinearLayout llOptionDLayout, TapAwareLinearLayout llOptionELayout, TextView tvStatusA,
                                    TextView tvOptionB, TextView textAlphabetB, TextView tvStatusB, TextView tvOptionC,
                                    TextView textAlphabetC, TextView tvStatusC, TextView tvOptionD, TextView textAlphabetD,
                                    TextView tvStatusD, TextView tvOptionE, TextView textAlphabetE, TextView tvStatusE,
                                    EditText etAnswer, LinearLayout llSolution, WebView wvSolution, TextView tvReportQues,
                                    NestedScrollView nestedScrollView, LinearLayout questionLayout, TextView solution,
                                    TextView tvDifficultyLevel) {
        this.adapter = adapter;
        this.question = question;
        this.timerView = tvCountDownTimer;
    }

    @Override
    public final void onClick(View view) {
        // TextUtils.isEmpty counts both null and "" as unanswered, so an untouched or cleared
        // answer only shows the prompt: no analytics event is logged and the countdown keeps
        // running.
        if (TextUtils.isEmpty(question.getUserAnswer())) {
            Toast.makeText(adapter.activity, "Please answer the question first", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.analytics.logEvent("TestScr_check_answer_click", null);
        // The adapter's timer may be null, so the cancel is guarded; once cancelled it no longer
        // ticks into the timer view hidden below.
        if (adapter.countDownTimer != null) {
            adapter.countDownTimer.cancel();
        }
        timerView.setVisibility(View.GONE);
        // The pages are rebound before the status is read below, so the check sees whatever the
        // question holds after that redraw.
        adapter.notifyDataSetChanged();
        // Status 5 adds one to the run of correct answers before the streak toast, and 55 resets
        // it to 0 before the wrong-answer toast; any other status changes neither the count nor
        // shows a toast. For example, 5, 5, then 55 gives 1, 2, then 0.
        if (question.getStatus() == 5) {
            adapter.consecutiveCorrect++;
            QuizPagerAdapter.showStreakToast(adapter, question);
        } else if (question.getStatus() == 55) {
            adapter.consecutiveCorrect = 0;
            QuizPagerAdapter.showIncorrectToast(adapter, question);
        }
    }
}
