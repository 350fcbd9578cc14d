/*
 * Holds direct references to the views of a card item that can come from either of two layouts, so
 * callers read fields instead of looking views up. Each constructor stores its arguments and fixes
 * variant, and getRoot uses variant to cast the shared root back to its concrete type.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding implements ViewBinding {
    public final RoundedImageView imageView;

    public final TextView titleText;
    /**
     * Declared as View because it holds a RelativeLayout in variant 0 and a LottieAnimationView in
     * variant 1, so check variant before casting it.
     */
    public final View dividerView;

    public final ViewGroup containerGroup;
    public final ViewGroup rootGroup;
    // Which layout this binding was built from: 0 for the RelativeLayout one, 1 for the CardView one.
    public final int variant;
    public CardItemBinding(RelativeLayout relativeLayout, RoundedImageView roundedImageView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView) {
        this.variant = 0;
        this.rootGroup = relativeLayout;
        this.imageView = roundedImageView;
        this.dividerView = relativeLayout2;
        this.containerGroup = relativeLayout3;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 takes the CardView cast, which matches only the second
        // constructor's root.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootGroup;
            default:
                return (CardView) this.rootGroup;
        }
    }

    public CardItemBinding(CardView cardView, LottieAnimationView lottieAnimationView, RoundedImageView roundedImageView, CardView cardView2, TextView textView) {
        this.variant = 1;
        this.rootGroup = cardView;
        this.dividerView = lottieAnimationView;
        this.imageView = roundedImageView;
        this.containerGroup = cardView2;
        this.titleText = textView;
    }
}
