/*
 * Wraps a ScrollView-rooted form with a country code picker, four text inputs, an icon and an
 * error label. bind finds each child by id through child, which fails at once if one is absent,
 * then passes them to the constructor, and getRoot returns the ScrollView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.valmerix.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CountryInputBinding implements ViewBinding {
    public final CountryCodePicker countryPicker;

    public final EditText inputOne;

    public final EditText inputThree;

    public final EditText inputTwo;

    public final ImageView iconView;
    public final EditText inputFour;
    public final TextView errorText;
    public final ScrollView rootScrollView;
    public CountryInputBinding(ScrollView scrollView, CountryCodePicker countryCodePicker, EditText editText, EditText editText2, EditText editText3, EditText editText4, ImageView imageView, TextView textView) {
        this.rootScrollView = scrollView;
        this.countryPicker = countryCodePicker;
        this.inputOne = editText;
        this.inputTwo = editText2;
        this.inputThree = editText3;
        this.inputFour = editText4;
        this.iconView = imageView;
        this.errorText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootScrollView;
    }

    /** The form of a view that holds it (the contact-support sheet's). */
    public static CountryInputBinding bind(View view) {
        // The cast throws ClassCastException unless view is itself the ScrollView; argument order
        // must match the constructor, since the four inputs differ only by position.
        return new CountryInputBinding((ScrollView) view, child(view, ViewIds.countryPicker), child(view, ViewIds.inputOne),
                child(view, ViewIds.inputTwo), child(view, ViewIds.inputThree), child(view, ViewIds.inputFour),
                child(view, ViewIds.iconView), child(view, ViewIds.errorText));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T child(View root, int id) {
        T view = (T) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
