/*
 * Holds the views of the rating_dialog layout for the screen that asks for a phone number after a
 * payment. inflate builds the tree without a parent, then fills each constructor slot with a
 * findViewById over that tree. etFeedback is looked up again every time it is read.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbb20.CountryCodePicker
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** Binding of rating_dialog: the phone number screen after a payment (PhoneVerifyActivity). */
class RatingDialogBinding(
    private val rootView: LinearLayout,
    val tvHeader: TextView,
    val ivSuccessFailIcon: ImageView,
    val tvSuccessFailText: TextView,
    val ivItemImage: ImageView,
    val tvItemTitle: TextView,
    val tvSubTitle: TextView,
    val countryCodePicker: CountryCodePicker,
    val etPhone: EditText,
    val tvContinue: TextView,
    val cvDone: View,
    val tvSkip: TextView,
) : ViewBinding {
    /** The feedback field of the course rating sheet that shares this binding class. */
    val etFeedback: android.widget.EditText get() = rootView.findViewById(ViewIds.etFeedback)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RatingDialogBinding {
            // With a null parent, the root's layout_ attributes are not turned into layout params.
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(LayoutIds.rating_dialog, null, false) as LinearLayout
            // Arguments are positional, so the ids must stay in the constructor's order. Two
            // TextView slots swapped here would still compile but bind the wrong views.
            return RatingDialogBinding(root, root.findViewById(ViewIds.tvHeader), root.findViewById(ViewIds.ivSuccessFailIcon),
                root.findViewById(ViewIds.tvSuccessFailText), root.findViewById(ViewIds.ivItemImage),
                root.findViewById(ViewIds.tvItemTitle), root.findViewById(ViewIds.tvSubTitle),
                root.findViewById(ViewIds.countryCodePicker), root.findViewById(ViewIds.etPhone),
                root.findViewById(ViewIds.tvContinue), root.findViewById(ViewIds.cvDone), root.findViewById(ViewIds.tvSkip))
        }
    }
}
