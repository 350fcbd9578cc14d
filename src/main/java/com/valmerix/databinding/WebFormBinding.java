/*
 * Holds the views of a form screen with a search field, a card, web views and many detail labels,
 * built from either a ScrollView layout or a RelativeLayout layout. The constructor chosen sets
 * variant, and getRoot casts rootGroup back to that root type. Because the two layouts put
 * different kinds of object under the same name, many fields are typed ViewGroup, View or Object,
 * and callers must check variant before casting them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.TapAwareLinearLayout;

public final class WebFormBinding implements ViewBinding {
    /**
     * detailOne to detailNineteen are TextViews in both variants; variant 0 fills detailThree to
     * detailNineteen from textView4 to textView20, while variant 1 uses textView3 to textView19.
     */
    public final TextView detailTen;

    public final TextView detailSeven;

    public final TextView detailThree;

    public final TextView detailFour;

    public final TextView detailFifteen;

    public final TextView detailThirteen;
    /**
     * A ScrollView in variant 0 and a RelativeLayout in variant 1; getRoot relies on this pairing
     * for its cast.
     */
    public final ViewGroup rootGroup;

    /**
     * cardView, searchInput, webView, layoutOne and layoutTwo hold the same widget type in both
     * variants.
     */
    public final CardView cardView;

    public final EditText searchInput;
    public final TextView detailEleven;
    public final TextView detailTwo;
    public final LinearLayout layoutOne;
    public final WebView webView;
    public final TextView detailSix;
    /**
     * recyclerView and recyclerView2 hold WebViews in variant 0 and RecyclerViews in variant 1.
     */
    public final ViewGroup recyclerView;
    public final ViewGroup recyclerView2;
    /**
     * A WebView in variant 0 and a RadioGroup in variant 1.
     */
    public final ViewGroup radioGroup;
    public final TextView detailEighteen;
    public final View dividerView;
    public final LinearLayout layoutTwo;

    public final TextView detailFive;

    public final TextView detailTwelve;
    public final TextView detailNineteen;

    public final TextView detailEight;

    public final TextView detailSeventeen;

    /**
     * A TapAwareLinearLayout in variant 0 and a NestedScrollView in variant 1.
     */
    public final ViewGroup nestedScrollView;

    public final TextView detailNine;

    /**
     * contentBinding, topicBinding, cardBinding and statusBinding are Object because variant 0
     * stores TapAwareLinearLayouts in them and variant 1 ViewBindings, which are not Views.
     */
    public final Object contentBinding;

    /**
     * A WebView in variant 0 and a ViewBinding in variant 1.
     */
    public final Object expiryBinding;

    public final TextView detailFourteen;

    public final Object statusBinding;

    /**
     * A TextView in variant 0 and a ViewBinding in variant 1.
     */
    public final Object introBinding;

    public final Object topicBinding;

    public final Object cardBinding;

    /**
     * modalBinding and addBinding hold CardViews in variant 0 and ViewBindings in variant 1.
     */
    public final Object modalBinding;

    public final TextView detailSixteen;

    /**
     * A WebView in variant 0 and a plain View in variant 1.
     */
    public final View dolView;

    public final Object addBinding;

    public final TextView detailOne;
    // Which layout this binding was built from: 0 for the ScrollView one, 1 for the RelativeLayout one.
    public final int variant;
    /**
     * The five TapAwareLinearLayouts fill contentBinding, topicBinding, cardBinding,
     * nestedScrollView and statusBinding in that order; webView to webView5 fill webView,
     * expiryBinding, radioGroup, recyclerView and recyclerView2, and webView7 fills dolView.
     */
    public WebFormBinding(ScrollView scrollView, CardView cardView, EditText editText, LinearLayout linearLayout, TapAwareLinearLayout tapAwareLinearLayout, TapAwareLinearLayout tapAwareLinearLayout2, TapAwareLinearLayout tapAwareLinearLayout3, TapAwareLinearLayout tapAwareLinearLayout4, TapAwareLinearLayout tapAwareLinearLayout5, LinearLayout linearLayout2, LinearLayout linearLayout3, View view, CardView cardView2, TextView textView, TextView textView2, TextView textView3, CardView cardView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, WebView webView, WebView webView2, WebView webView3, WebView webView4, WebView webView5, WebView webView6, WebView webView7) {
        this.variant = 0;
        this.rootGroup = scrollView;
        this.cardView = cardView;
        this.searchInput = editText;
        this.layoutOne = linearLayout;
        this.contentBinding = tapAwareLinearLayout;
        this.topicBinding = tapAwareLinearLayout2;
        this.cardBinding = tapAwareLinearLayout3;
        this.nestedScrollView = tapAwareLinearLayout4;
        this.statusBinding = tapAwareLinearLayout5;
        this.layoutTwo = linearLayout3;
        this.dividerView = view;
        this.addBinding = cardView2;
        this.detailOne = textView;
        this.detailTwo = textView2;
        this.modalBinding = cardView3;
        this.detailThree = textView4;
        this.detailFour = textView5;
        this.detailFive = textView6;
        this.detailSix = textView7;
        this.detailSeven = textView8;
        this.detailEight = textView9;
        this.detailNine = textView10;
        this.detailTen = textView11;
        this.detailEleven = textView12;
        this.detailTwelve = textView13;
        this.detailThirteen = textView14;
        this.detailFourteen = textView15;
        this.detailFifteen = textView16;
        this.detailSixteen = textView17;
        this.detailSeventeen = textView18;
        this.detailEighteen = textView19;
        this.detailNineteen = textView20;
        this.introBinding = textView21;
        this.webView = webView;
        this.expiryBinding = webView2;
        this.radioGroup = webView3;
        this.recyclerView = webView4;
        this.recyclerView2 = webView5;
        this.dolView = webView7;
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 takes the RelativeLayout cast, matching the second
        // constructor's root.
        switch (this.variant) {
            case 0:
                return (ScrollView) this.rootGroup;
            default:
                return (RelativeLayout) this.rootGroup;
        }
    }

    /**
     * Every argument is stored; the ViewBinding arguments go to the Object fields, e.g.
     * multiVariantDialogBinding to addBinding and infinityFaqGiftBinding to modalBinding, and
     * textView to textView19 fill detailOne to detailNineteen in order.
     */
    public WebFormBinding(RelativeLayout relativeLayout, CardView cardView, EditText editText, ViewBinding multiVariantDialogBinding, ViewBinding infinityFaqGiftBinding, ViewBinding paymentCardBinding, LinearLayout linearLayout, ViewBinding searchBinding, LinearLayout linearLayout2, ViewBinding scholarshipBinding, NestedScrollView nestedScrollView, ViewBinding paymentCardBinding2, WebView webView, ViewBinding ratingAndShortsBinding, ViewBinding planExpiryBinding, RadioGroup radioGroup, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, View view, View view2) {
        this.variant = 1;
        this.rootGroup = relativeLayout;
        this.cardView = cardView;
        this.searchInput = editText;
        this.addBinding = multiVariantDialogBinding;
        this.modalBinding = infinityFaqGiftBinding;
        this.contentBinding = paymentCardBinding;
        this.layoutOne = linearLayout;
        this.topicBinding = searchBinding;
        this.layoutTwo = linearLayout2;
        this.cardBinding = scholarshipBinding;
        this.nestedScrollView = nestedScrollView;
        this.statusBinding = paymentCardBinding2;
        this.webView = webView;
        this.introBinding = ratingAndShortsBinding;
        this.expiryBinding = planExpiryBinding;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.detailOne = textView;
        this.detailTwo = textView2;
        this.detailThree = textView3;
        this.detailFour = textView4;
        this.detailFive = textView5;
        this.detailSix = textView6;
        this.detailSeven = textView7;
        this.detailEight = textView8;
        this.detailNine = textView9;
        this.detailTen = textView10;
        this.detailEleven = textView11;
        this.detailTwelve = textView12;
        this.detailThirteen = textView13;
        this.detailFourteen = textView14;
        this.detailFifteen = textView15;
        this.detailSixteen = textView16;
        this.detailSeventeen = textView17;
        this.detailEighteen = textView18;
        this.detailNineteen = textView19;
        // The last two arguments: view is dividerView and view2 is dolView.
        this.dividerView = view;
        this.dolView = view2;
    }
}
