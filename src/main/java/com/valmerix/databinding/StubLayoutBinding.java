/*
 * Holds the views of a RelativeLayout screen made mostly of ViewStub placeholders, plus a content
 * LinearLayout, a NestedScrollView, loose divider views and four nested bindings. The constructor
 * only stores references and getRoot returns the root. After ViewStub.inflate() a stub removes
 * itself from its parent, so a stub field then refers to a detached view, and inflating the same
 * stub again throws IllegalStateException.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class StubLayoutBinding implements ViewBinding {
    public final ViewStub stubFourteen;

    public final ViewStub stubTwenty;

    public final ViewStub stubNineteen;

    public final ViewStub stubTwentyFive;

    public final LinearLayout contentLayout;

    public final ViewStub stubThirteen;

    /**
     * Nested binding objects such as this one are stored whole, so their views are reached through
     * their own fields.
     */
    public final PromoBinding navBinding;

    public final ViewStub stubEighteen;

    public final ViewStub stubTwelve;

    public final View dividerView;
    public final ViewStub stubSixteen;
    public final ViewStub stubSeventeen;

    public final ViewStub stubTwentyOne;

    public final ViewStub thirdStub;
    public final ViewStub fourthStub;
    public final ViewStub fifthStub;

    public final ViewStub firstStub;

    public final ViewStub stubTwentyTwo;

    public final ViewStub stubFifteen;

    public final View dividerOne;

    public final View dividerTwo;

    public final ViewStub secondStub;

    public final EnrolledCoursesBinding headerBinding;

    public final ViewStub sixthStub;
    public final ViewStub seventhStub;
    public final ViewStub eighthStub;

    public final ViewStub ninthStub;

    public final NestedScrollView scrollView;

    public final ViewStub stubTwentyThree;
    public final ViewStub stubTwentyFour;
    public final RelativeLayout rootLayout;
    public final ViewStub tenthStub;
    public final ViewStub stubEleven;
    public final ListItemBinding sidebarBinding;
    public final ActivationCompleteBinding toolbarContentBinding;
    /**
     * Every argument is stored in exactly one field without null checks; stubs map by number,
     * viewStub to firstStub through viewStub10 to tenthStub, then viewStub11 to stubEleven through
     * viewStub25 to stubTwentyFive.
     */
    public StubLayoutBinding(RelativeLayout relativeLayout, ViewStub viewStub, ViewStub viewStub2, PromoBinding promoBinding, ViewStub viewStub3, ViewStub viewStub4, ViewStub viewStub5, ViewStub viewStub6, ViewStub viewStub7, ViewStub viewStub8, LinearLayout linearLayout, ViewStub viewStub9, EnrolledCoursesBinding enrolledCoursesBinding, ViewStub viewStub10, ViewStub viewStub11, ViewStub viewStub12, ViewStub viewStub13, ViewStub viewStub14, ViewStub viewStub15, ViewStub viewStub16, ViewStub viewStub17, ViewStub viewStub18, ListItemBinding listItemBinding, NestedScrollView nestedScrollView, View view, ViewStub viewStub19, ViewStub viewStub20, ViewStub viewStub21, ViewStub viewStub22, ViewStub viewStub23, ActivationCompleteBinding activationCompleteBinding, View view2, View view3, ViewStub viewStub24, ViewStub viewStub25) {
        this.rootLayout = relativeLayout;
        this.firstStub = viewStub;
        this.secondStub = viewStub2;
        this.navBinding = promoBinding;
        this.thirdStub = viewStub3;
        this.fourthStub = viewStub4;
        this.fifthStub = viewStub5;
        this.sixthStub = viewStub6;
        this.seventhStub = viewStub7;
        this.eighthStub = viewStub8;
        this.contentLayout = linearLayout;
        this.ninthStub = viewStub9;
        this.headerBinding = enrolledCoursesBinding;
        this.tenthStub = viewStub10;
        this.stubEleven = viewStub11;
        this.stubTwelve = viewStub12;
        this.stubThirteen = viewStub13;
        this.stubFourteen = viewStub14;
        this.stubFifteen = viewStub15;
        this.stubSixteen = viewStub16;
        this.stubSeventeen = viewStub17;
        this.stubEighteen = viewStub18;
        this.sidebarBinding = listItemBinding;
        this.scrollView = nestedScrollView;
        this.dividerView = view;
        this.stubNineteen = viewStub19;
        this.stubTwenty = viewStub20;
        this.stubTwentyOne = viewStub21;
        this.stubTwentyTwo = viewStub22;
        this.stubTwentyThree = viewStub23;
        this.toolbarContentBinding = activationCompleteBinding;
        // view2 goes to dividerTwo and view3 to dividerOne, so divider numbers do not follow
        // argument order.
        this.dividerTwo = view2;
        this.dividerOne = view3;
        this.stubTwentyFour = viewStub24;
        this.stubTwentyFive = viewStub25;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
