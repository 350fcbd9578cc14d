/*
 * Holds the views of a card screen rooted at a RelativeLayout that can be built from either of two
 * layouts. Each constructor sets variant and fills the same fields, but many fields receive
 * different widget types, or nested binding objects, depending on the layout, which is why they
 * are declared as View, ViewGroup or Object. getRoot returns rootLayout for either variant, so
 * only field reads need to check variant.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.NonScrollExpandableListView;

public final class ExpandableCardBinding implements ViewBinding {
    /**
     * iconView, cardOne to cardFour, sectionOne, sectionTwo, scrollView, recyclerOne to
     * recyclerFive and labelOne to labelFive hold the same widget types in both variants.
     */
    public final ImageView iconView;

    public final TextView labelFive;

    /**
     * A NonScrollExpandableListView in variant 0 and a CardView in variant 1; only ViewGroup
     * methods work without checking variant first.
     */
    public final ViewGroup expandableOne;
    public final ViewGroup expandableTwo;
    /**
     * A Button in variant 0 and a CardView in variant 1.
     */
    public final View actionView;
    public final LinearLayout sectionTwo;
    public final TextView labelThree;
    public final RecyclerView recyclerFour;
    public final RecyclerView recyclerFive;

    public final RelativeLayout rootLayout;
    public final View dividerFive;
    /**
     * The second NestedScrollView in variant 0 and a LinearLayout in variant 1.
     */
    public final ViewGroup containerView;
    public final View dividerEight;
    public final View dividerSeven;
    /**
     * Object because variant 1 stores an AttemptAgainDialogBinding here, which is not a View;
     * variant 0 stores a TextView.
     */
    public final Object extraThree;
    public final TextView labelFour;
    /**
     * A ProgressBar in variant 0 and a LinearLayout in variant 1.
     */
    public final View dividerTwo;

    public final RecyclerView recyclerThree;
    public final View dividerThree;
    public final NestedScrollView scrollView;
    public final TextView labelOne;
    public final View dividerFour;

    public final LinearLayout sectionOne;

    public final TextView labelTwo;
    /**
     * dividerSix and dividerSeven hold TextViews in variant 0 and RecyclerViews in variant 1.
     */
    public final View dividerSix;

    /**
     * An ImageView in variant 0 and an InfinityFaqGiftBinding in variant 1.
     */
    public final Object extraTwo;

    public final View dividerOne;

    /**
     * An ImageView in variant 0 and a BannerAdBinding in variant 1.
     */
    public final Object extraOne;

    public final CardView cardFour;

    public final CardView cardOne;

    public final CardView cardThree;

    public final CardView cardTwo;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    // Which layout this binding was built from: 0 or 1, matching the constructor used.
    public final int variant;

    /**
     * Every argument is stored once; the first NestedScrollView becomes scrollView and the second
     * containerView, and textView6 to textView10 fill divider and extra fields rather than labels.
     */
    public ExpandableCardBinding(RelativeLayout relativeLayout, Button button, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, NonScrollExpandableListView nonScrollExpandableListView, NonScrollExpandableListView nonScrollExpandableListView2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view2) {
        this.variant = 0;
        this.rootLayout = relativeLayout;
        this.actionView = button;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.cardFour = cardView4;
        this.expandableOne = nonScrollExpandableListView;
        this.expandableTwo = nonScrollExpandableListView2;
        this.iconView = imageView;
        this.extraOne = imageView2;
        this.extraTwo = imageView3;
        this.dividerOne = imageView4;
        this.sectionOne = linearLayout;
        this.sectionTwo = linearLayout2;
        this.scrollView = nestedScrollView;
        this.containerView = nestedScrollView2;
        this.dividerTwo = progressBar;
        this.recyclerOne = recyclerView;
        this.recyclerTwo = recyclerView2;
        this.recyclerThree = recyclerView3;
        this.recyclerFour = recyclerView4;
        this.recyclerFive = recyclerView5;
        this.dividerThree = view;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.dividerFour = textView6;
        this.dividerFive = textView7;
        this.extraThree = textView8;
        this.dividerSix = textView9;
        this.dividerSeven = textView10;
        this.dividerEight = view2;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootLayout, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * The first four CardViews fill cardOne to cardFour and the next three go to actionView,
     * expandableOne and expandableTwo; the three nested bindings are stored in Object fields.
     */
    public ExpandableCardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, BannerAdBinding bannerAdBinding, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, InfinityFaqGiftBinding infinityFaqGiftBinding, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, AttemptAgainDialogBinding attemptAgainDialogBinding, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6, RecyclerView recyclerView7, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.variant = 1;
        this.rootLayout = relativeLayout;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.cardFour = cardView4;
        this.actionView = cardView5;
        this.expandableOne = cardView6;
        this.expandableTwo = cardView7;
        this.extraOne = bannerAdBinding;
        this.iconView = imageView;
        this.sectionOne = linearLayout;
        this.sectionTwo = linearLayout2;
        this.extraTwo = infinityFaqGiftBinding;
        // linearLayout3 to linearLayout8 fill dividerOne, containerView, dividerTwo, dividerEight,
        // dividerFour and dividerFive in that order.
        this.dividerOne = linearLayout3;
        this.containerView = linearLayout4;
        this.dividerTwo = linearLayout5;
        this.dividerEight = linearLayout6;
        this.dividerFour = linearLayout7;
        this.dividerFive = linearLayout8;
        this.extraThree = attemptAgainDialogBinding;
        this.scrollView = nestedScrollView;
        this.recyclerOne = recyclerView;
        this.recyclerTwo = recyclerView2;
        this.recyclerThree = recyclerView3;
        this.recyclerFour = recyclerView4;
        this.recyclerFive = recyclerView5;
        // The sixth and seventh RecyclerViews go to dividerSix and dividerSeven, not to recycler
        // fields.
        this.dividerSix = recyclerView6;
        this.dividerSeven = recyclerView7;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.dividerThree = view;
    }
}
