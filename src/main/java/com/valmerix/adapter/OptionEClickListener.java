/*
 * Reacts to a tap on a quiz question's option E row by updating the Question's stored answer
 * together with the row views' typefaces, letter colours, background and selected flags. Whether
 * E's row is already selected picks the deselect or the select path. Then the listener may notify
 * the adapter's eventListener, click the next button, re-post the adapter's notifyRunnable on its
 * handler, and request the next question. Every flag and timer it uses is read from the shared
 * QuizPagerAdapter at tap time.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmerix.ColorRes;
import com.valmerix.datamodels.Question;
import com.valmerix.util.TapAwareLinearLayout;

/**
 * Handles a tap on option E, as OptionCClickListener does for C. With clearOthers set, rows A, B,
 * C and D are reset and the stored answer is wiped first. Otherwise E toggles alone.
 */
public final class OptionEClickListener implements View.OnClickListener {
    /**
     * Typefaces, activity, timed flag, handler, notifyRunnable, delayMillis, eventListener and
     * page count all come from this adapter on each tap.
     */
    public final QuizPagerAdapter adapter;
    public final Question question;
    public final TextView nextButton;
    public final TextView selectedLabel;
    public final TextView selectedText;
    public final TextView label1;
    public final TextView text1;
    public final TapAwareLinearLayout layout1;
    public final TextView label2;
    public final TextView text2;
    public final TapAwareLinearLayout layout2;
    public final TextView label3;
    public final TextView text3;
    public final TapAwareLinearLayout layout3;
    public final TextView label4;
    public final TextView text4;
    public final TapAwareLinearLayout layout4;
    /**
     * This is E's own row, and its isSelected flag, not the stored answer, decides the path a tap
     * takes.
     */
    public final TapAwareLinearLayout selectedLayout;
    /**
     * This resource is restored as the background of E's row on deselect.
     */
    public final int selectedBackground;
    /**
     * This index is compared with getCount() - 1 so that the last page never asks for the next
     * question.
     */
    public final int position;
    /**
     * This flag marks single-answer mode, in which each tap wipes the stored answer and resets
     * rows A to D first.
     */
    public final boolean clearOthers;

    /**
     * As for C, the row views arrive interleaved as text and label pairs, so callers must
     * pass them in this order.
     */
    public OptionEClickListener(int backgroundResource, int position, TextView text1, TextView label1,
                                TextView text2, TextView label2, TextView text3, TextView label3,
                                TextView text4, TextView label4, TextView selectedLabel, TextView selectedText,
                                TextView ivNextButton, QuizPagerAdapter quizPagerAdapter, Question question,
                                TapAwareLinearLayout layout1, TapAwareLinearLayout layout2,
                                TapAwareLinearLayout layout3, TapAwareLinearLayout layout4,
                                TapAwareLinearLayout selectedLayout, boolean shouldClearOthers) {
        this.clearOthers = shouldClearOthers;
        this.question = question;
        this.nextButton = ivNextButton;
        this.adapter = quizPagerAdapter;
        this.selectedLabel = selectedLabel;
        this.selectedText = selectedText;
        this.label1 = label1;
        this.text1 = text1;
        this.layout1 = layout1;
        this.label2 = label2;
        this.text2 = text2;
        this.layout2 = layout2;
        this.label3 = label3;
        this.text3 = text3;
        this.layout3 = layout3;
        this.label4 = label4;
        this.text4 = text4;
        this.layout4 = layout4;
        this.selectedLayout = selectedLayout;
        this.selectedBackground = backgroundResource;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The reset runs before the isSelected check, so E's layout keeps its old state and a
        // second tap deselects E.
        if (clearOthers) {
            question.clearAnswer();
            // Option text gets the content-based typeface from pickTypeface, letters get the
            // regular typeface, and selected flags are cleared. The rows' backgrounds are left as
            // they are.
            text1.setTypeface(QuizPagerAdapter.pickTypeface(adapter, question.getOptionA()));
            label1.setTypeface(adapter.regularTypeface);
            layout1.setSelected(false);
            text2.setTypeface(QuizPagerAdapter.pickTypeface(adapter, question.getOptionB()));
            label2.setTypeface(adapter.regularTypeface);
            layout2.setSelected(false);
            text3.setTypeface(QuizPagerAdapter.pickTypeface(adapter, question.getOptionC()));
            label3.setTypeface(adapter.regularTypeface);
            layout3.setSelected(false);
            // The fourth row reset here is option D, the last option other than E.
            text4.setTypeface(QuizPagerAdapter.pickTypeface(adapter, question.getOptionD()));
            label4.setTypeface(adapter.regularTypeface);
            layout4.setSelected(false);
            label1.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.gray));
            label2.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.gray));
            label3.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.gray));
            label4.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.gray));
        }
        if (selectedLayout.isSelected()) {
            question.deselectOption("E");
            selectedLabel.setTypeface(QuizPagerAdapter.pickTypeface(adapter, question.getOptionE()));
            selectedText.setTypeface(adapter.regularTypeface);
            selectedLayout.setBackgroundResource(selectedBackground);
            selectedLayout.setSelected(false);
            selectedText.setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.gray));
            // In untimed single-answer mode, removing E's selection is reported as false, while
            // selecting is reported in any untimed mode.
            if (!adapter.timed && clearOthers) {
                adapter.eventListener.onSelectionChanged(false);
            }
        } else {
            question.selectOption("E");
            // Selecting uses the adapter's pickSubscriptTypeface for E's content, in contrast with
            // pickTypeface on deselect.
            selectedLabel.setTypeface(adapter.pickSubscriptTypeface(question.getOptionE()));
            selectedText.setTypeface(adapter.blackTypeface);
            androidx.appcompat.graphics.drawable.d.h(adapter.activity, ColorRes.pure_black, selectedText, selectedLayout, true);
            if (!adapter.timed) adapter.eventListener.onSelectionChanged(true);
            if (clearOthers && adapter.timed) {
                // In timed single-answer mode, picking E triggers the next button at once.
                nextButton.performClick();
                // Restart the auto-advance timer
                if (adapter.unusedFlag) {
                    // Calling removeCallbacks before postDelayed keeps only one notifyRunnable
                    // pending, restarting its full delayMillis countdown.
                    adapter.handler.removeCallbacks(adapter.notifyRunnable);
                    adapter.handler.postDelayed(adapter.notifyRunnable, adapter.delayMillis);
                }
            }
            // Restart the auto-advance timer
            if (clearOthers && adapter.eventListener != null &&
                    question.getStatus() != 55 && adapter.unusedFlag) {
                // If the timed block above posted too, this removeCallbacks cancels that post, so
                // one notifyRunnable is due delayMillis after this line. A status of 55 skips this
                // restart.
                adapter.handler.removeCallbacks(adapter.notifyRunnable);
                adapter.handler.postDelayed(adapter.notifyRunnable, adapter.delayMillis);
            }
        }
        // This check runs after selecting or deselecting alike. For example, with getCount() of 5,
        // position 4 is the last page and gets no onNextQuestion, while position 0 does.
        if (adapter.eventListener != null && position != adapter.getCount() - 1 && !adapter.unusedFlag) {
            adapter.eventListener.onNextQuestion();
        }
    }
}
