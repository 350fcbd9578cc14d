/*
 * Gathers the views of a dashboard screen rooted at a RelativeLayout: eight cards, bar, line and
 * pie charts from the MPAndroidChart library, six recycler lists, many labels and dividers, and
 * eight nested bindings for included sub-layouts. The single constructor only stores references,
 * so the views must already exist when it is called, and getRoot hands back the root layout. Its
 * parameter order differs from the field declaration order, so which argument lands in which field
 * is fixed by the assignments, not by where the field is declared.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class DashboardBinding implements ViewBinding {
    public final BarChart barChart;
    public final ImageView iconFourth;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    /**
     * The cards come in as cardView through cardView7, assigned to summary, stats, progress,
     * chart, recent, goals and notes in that order; cardView8 becomes cardFooter.
     */
    public final CardView cardChart;

    public final CardView cardGoals;

    public final CardView cardNotes;

    public final CardView cardProgress;

    public final CardView cardRecent;

    public final CardView cardStats;

    public final CardView cardSummary;

    public final LineChart lineChart;

    public final NestedScrollView scrollView;

    public final PieChart pieChart;

    public final RelativeLayout rootLayout;

    public final HorizontalScrollView scrollContainer;

    /**
     * titleText is the first TextView argument; textView2 and textView3 become labelOne and
     * labelTwo, and textView4 becomes valueOne.
     */
    public final TextView titleText;

    /**
     * Typed as plain View, so only View methods are available without a cast; view, view2 and
     * view3 map to dividerView, dividerTwo and dividerThree.
     */
    public final View dividerTwo;
    public final View dividerView;
    public final View dividerThree;
    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionFour;
    public final LinearLayout contentLayout;
    public final RelativeLayout bannerLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView valueOne;
    /**
     * labelA through labelQ take textView5 through textView21 in order, so textView5 is labelA and
     * textView21 is labelQ.
     */
    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    public final TextView labelE;

    public final TextView labelF;

    public final TextView labelG;

    public final TextView labelH;

    public final TextView labelI;

    public final TextView labelJ;

    public final TextView labelK;

    public final TextView labelL;

    public final TextView labelM;
    public final TextView labelN;

    public final TextView labelO;

    public final TextView labelP;

    public final TextView labelQ;

    /**
     * Nested binding object passed in whole, not a View; its views are reached through its own
     * fields.
     */
    public final PlaceholderRetryBinding headerLayout;

    public final View dividerA;

    public final View dividerB;

    public final View dividerC;

    public final View dividerD;

    public final View dividerE;

    public final View dividerF;
    public final EmoneyWalletBinding sectionHeader;

    public final ViewResultCardBinding bannerContent;

    public final DialogFeedbackBinding footerBinding;

    public final LinearLayout listLayoutOne;
    public final LinearLayout listLayoutTwo;
    public final LinearLayout listLayoutThree;
    public final PracticeIncorrectBinding statsBinding;
    public final SelectorBinding chartBinding;
    public final CardView cardFooter;
    public final LinearLayout legendLayout;
    public final RelativeLayout panelOne;
    public final RelativeLayout panelTwo;
    public final RelativeLayout panelThree;
    public final StreakRescheduleBinding statusBinding;

    /**
     * Set from recyclerView through recyclerView6 in order; the binding sets no adapter or layout
     * manager on any of them.
     */
    public final RecyclerView recyclerOne;

    public final RecyclerView recyclerTwo;

    public final RecyclerView recyclerThree;

    public final RecyclerView recyclerFour;

    public final RecyclerView recyclerFive;
    public final RecyclerView recyclerSix;

    public final FilterBottomSheetBinding2 infoBinding;
    /**
     * Every parameter is stored in exactly one final field with no null checks, so a null argument
     * leaves that field null for the binding's whole life.
     */
    public DashboardBinding(RelativeLayout relativeLayout, BarChart barChart, TextView textView, PlaceholderRetryBinding placeholderRetryBinding, CardView cardView, LinearLayout linearLayout, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, HorizontalScrollView horizontalScrollView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, View view, LinearLayout linearLayout2, EmoneyWalletBinding emoneyWalletBinding, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RelativeLayout relativeLayout2, ViewResultCardBinding viewResultCardBinding, DialogFeedbackBinding dialogFeedbackBinding, StreakRescheduleBinding streakRescheduleBinding, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, NestedScrollView nestedScrollView, View view2, PracticeIncorrectBinding practiceIncorrectBinding, SelectorBinding selectorBinding, LineChart lineChart, PieChart pieChart, TextView textView2, CardView cardView8, TextView textView3, LinearLayout linearLayout9, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6, View view3, FilterBottomSheetBinding2 filterBottomSheetBinding2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, View view4, View view5, View view6, View view7, View view8, View view9) {
        this.rootLayout = relativeLayout;
        this.barChart = barChart;
        this.titleText = textView;
        this.headerLayout = placeholderRetryBinding;
        this.cardSummary = cardView;
        this.contentLayout = linearLayout;
        this.cardStats = cardView2;
        this.cardProgress = cardView3;
        this.cardChart = cardView4;
        this.cardRecent = cardView5;
        this.cardGoals = cardView6;
        this.cardNotes = cardView7;
        // scrollContainer is the horizontal scroller and scrollView, set later, is the nested
        // vertical one; they are separate views.
        this.scrollContainer = horizontalScrollView;
        this.iconFirst = imageView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.iconFourth = imageView4;
        this.dividerView = view;
        // sectionOne to sectionFour are linearLayout2 to linearLayout5, with the nested
        // sectionHeader binding passed between the first and second.
        this.sectionOne = linearLayout2;
        this.sectionHeader = emoneyWalletBinding;
        this.sectionTwo = linearLayout3;
        this.sectionThree = linearLayout4;
        this.sectionFour = linearLayout5;
        this.bannerLayout = relativeLayout2;
        this.bannerContent = viewResultCardBinding;
        this.footerBinding = dialogFeedbackBinding;
        this.statusBinding = streakRescheduleBinding;
        // listLayoutOne to listLayoutThree take linearLayout6 to linearLayout8; linearLayout9 is
        // legendLayout and the first linearLayout is contentLayout.
        this.listLayoutOne = linearLayout6;
        this.listLayoutTwo = linearLayout7;
        this.listLayoutThree = linearLayout8;
        this.scrollView = nestedScrollView;
        this.dividerTwo = view2;
        this.statsBinding = practiceIncorrectBinding;
        this.chartBinding = selectorBinding;
        this.lineChart = lineChart;
        this.pieChart = pieChart;
        this.labelOne = textView2;
        this.cardFooter = cardView8;
        this.labelTwo = textView3;
        this.legendLayout = linearLayout9;
        // panelOne to panelThree are relativeLayout3 to relativeLayout5; relativeLayout2 is
        // bannerLayout and the first relativeLayout is the root.
        this.panelOne = relativeLayout3;
        this.panelTwo = relativeLayout4;
        this.panelThree = relativeLayout5;
        this.recyclerOne = recyclerView;
        this.recyclerTwo = recyclerView2;
        this.recyclerThree = recyclerView3;
        this.recyclerFour = recyclerView4;
        this.recyclerFive = recyclerView5;
        this.recyclerSix = recyclerView6;
        this.dividerThree = view3;
        this.infoBinding = filterBottomSheetBinding2;
        this.valueOne = textView4;
        this.labelA = textView5;
        this.labelB = textView6;
        this.labelC = textView7;
        this.labelD = textView8;
        this.labelE = textView9;
        this.labelF = textView10;
        this.labelG = textView11;
        this.labelH = textView12;
        this.labelI = textView13;
        this.labelJ = textView14;
        this.labelK = textView15;
        this.labelL = textView16;
        this.labelM = textView17;
        this.labelN = textView18;
        this.labelO = textView19;
        this.labelP = textView20;
        this.labelQ = textView21;
        // The last six arguments, view4 to view9, become dividerA to dividerF in order.
        this.dividerA = view4;
        this.dividerB = view5;
        this.dividerC = view6;
        this.dividerD = view7;
        this.dividerE = view8;
        this.dividerF = view9;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
