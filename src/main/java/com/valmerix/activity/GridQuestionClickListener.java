/*
 * Handles a tap on a question number in the test's question grid or list. It logs analytics,
 * records the time spent on the question being left, refreshes question state, moves the pager to
 * the tapped question and collapses the sliding panel. All shared state (times, pager, section
 * lists, bindings) lives on the TestActivity reached through the adapter. In a sectional test the
 * jump is allowed only inside the current section, and a tap into another section only shows a
 * toast.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.ViewIds;
import com.valmerix.util.SquareTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class GridQuestionClickListener implements View.OnClickListener {

    public final TestActivity.QuestionGridAdapter adapterHolder;
    public final TextView questionView;

    public GridQuestionClickListener(TestActivity.QuestionGridAdapter questionGridAdapter, SquareTextView squareTextView) {
        this.adapterHolder = questionGridAdapter;
        this.questionView = squareTextView;
    }

    @Override
    public final void onClick(View view) {
        // The list or grid event depends on the adapter's mode, and the grid-number event below is
        // logged on every tap as well.
        if (!this.adapterHolder.isListView) {
            this.adapterHolder.testActivity.firebaseAnalytics.logEvent("TestScr_rbScr_grid_ques_click", null);
        } else {
            this.adapterHolder.testActivity.firebaseAnalytics.logEvent("TestScr_rbScr_list_ques_click", null);
        }
        this.adapterHolder.testActivity.firebaseAnalytics.logEvent("TestScr_optScr_grid_number_click", null);
        // The cell shows a 1-based number, so the text "7" becomes pager index 6. A cell text that
        // is not numeric throws NumberFormatException here.
        int parseInt = Integer.parseInt(this.questionView.getText().toString()) - 1;
        if (this.adapterHolder.testActivity.isSectionalTest) {
            // Only questions of the current section may be opened
            int indexOf = this.adapterHolder.testActivity.sectionIds.indexOf(this.adapterHolder.testActivity.questionList.get(this.adapterHolder.testActivity.viewPager.getCurrentItem()).getSectionId());
            // Sections are compared by their position in sectionIds, not by the id values
            // themselves.
            int indexOf2 = this.adapterHolder.testActivity.sectionIds.indexOf(this.adapterHolder.testActivity.questionList.get(parseInt).getSectionId());
            if (indexOf2 == indexOf) {
                TestActivity testActivity = this.adapterHolder.testActivity;
                // The end time is stamped and saved against the current pager index before
                // setCurrentItem runs. For example, a start of 10000 ms and an end of 25000 ms
                // credits 15000 ms to the question being left; after the pager moves, that index
                // would point at the new question.
                testActivity.questionEndTime = System.currentTimeMillis();
                this.adapterHolder.testActivity.saveQuestionTime(this.adapterHolder.testActivity.viewPager.getCurrentItem(), this.adapterHolder.testActivity.questionEndTime - this.adapterHolder.testActivity.questionStartTime);
                this.adapterHolder.testActivity.updateQuestionState();
                if (this.adapterHolder.testActivity.isTimerMode) {
                    this.adapterHolder.testActivity.updateTimerView();
                }
                this.adapterHolder.testActivity.testBinding.llBottomOptions.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.adapterHolder.testActivity.testBinding.viewPagerContainer.getLayoutParams();
                // Rule 2 is RelativeLayout.ABOVE, so the pager container is laid out above the
                // view with id line once the bottom options are hidden.
                layoutParams.addRule(2, ViewIds.line);
                this.adapterHolder.testActivity.testBinding.viewPagerContainer.setLayoutParams(layoutParams);
                this.adapterHolder.testActivity.viewPager.setCurrentItem(parseInt);
                // Only an expanded or anchored panel is collapsed; a panel that is already
                // collapsed or hidden keeps its state.
                if (this.adapterHolder.testActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || this.adapterHolder.testActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    this.adapterHolder.testActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            } else if (this.adapterHolder.testActivity.submittedSections.contains(indexOf2)) {
                Toast.makeText(this.adapterHolder.testActivity, "You cannot switch to previous section after submitting", 0).show();
            } else {
                Toast.makeText(this.adapterHolder.testActivity, "Please wait till the allotted time for this section is over or submit this section", 0).show();
            }
        } else {
            // The non-sectional path runs the same timing, state and navigation steps with no
            // section check.
            TestActivity testActivity2 = this.adapterHolder.testActivity;
            testActivity2.questionEndTime = System.currentTimeMillis();
            this.adapterHolder.testActivity.saveQuestionTime(this.adapterHolder.testActivity.viewPager.getCurrentItem(), this.adapterHolder.testActivity.questionEndTime - this.adapterHolder.testActivity.questionStartTime);
            this.adapterHolder.testActivity.updateQuestionState();
            if (this.adapterHolder.testActivity.isTimerMode) {
                this.adapterHolder.testActivity.updateTimerView();
            }
            this.adapterHolder.testActivity.testBinding.llBottomOptions.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.adapterHolder.testActivity.testBinding.viewPagerContainer.getLayoutParams();
            layoutParams2.addRule(2, ViewIds.line);
            this.adapterHolder.testActivity.testBinding.viewPagerContainer.setLayoutParams(layoutParams2);
            this.adapterHolder.testActivity.viewPager.setCurrentItem(parseInt);
            if (this.adapterHolder.testActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || this.adapterHolder.testActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                this.adapterHolder.testActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }
}
