/*
 * Binds the support-feedback bottom sheet layout to a fixed set of fields: the user's input, a
 * feedback icon, an FAQ view and a submit view. inflate() looks up seven children in order and
 * builds the ConstraintLayout form with variant 0, stopping with a NullPointerException that names
 * the first missing ID. A second public constructor builds a LinearLayout form with variant 1.
 * Both public constructors go through the same private constructor, and getRoot() uses variant to
 * choose its cast.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The primary constructor is private, so instances come only from the two typed constructors
 * below, and each fixes variant to match its root type. userInput is a plain View because one form
 * passes an EditText and the other a LinearLayout.
 */
class BottomsheetSupportDialogBinding private constructor(@JvmField val variant: Int, rootParam: ViewGroup, @JvmField val userInput: View, @JvmField val feedbackIcon: ImageView, @JvmField val faqView: TextView, @JvmField val submitView: TextView) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

	/**
	 * Arguments are reordered to fit the private constructor, and variant 1 makes getRoot() cast
	 * to LinearLayout.
	 */
	constructor(rootView: LinearLayout, feedbackIcon: ImageView, userInput: LinearLayout, faqView: TextView, submitView: TextView) : this(1, rootView, userInput, feedbackIcon, faqView, submitView)

	constructor(rootLayout: ConstraintLayout, userInput: EditText, feedbackIcon: ImageView, faqView: TextView, submitView: TextView) : this(0, rootLayout, userInput, feedbackIcon, faqView, submitView)

	/**
	 * The cast matches the root because each public constructor pairs its variant with its root
	 * parameter type: 0 with ConstraintLayout and 1 with LinearLayout.
	 */
	override fun getRoot(): View {
        return when (variant) {
			0 -> root as ConstraintLayout
			else -> root as LinearLayout
		}
    }

	companion object {
		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout bottomsheet_support_dailog.xml, inflate as `BottomsheetSupportDialogBinding.inflate(inflater)`
		 *
		 * @param inflater LayoutInflater instance
		 *
		 * @return BottomsheetSupportDialogBinding instance
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater): BottomsheetSupportDialogBinding {
			// Inflated with no parent and not attached, so the root's layout params from the XML
			// are not applied until the caller adds the view.
			val view = inflater.inflate(LayoutIds.bottomsheet_support_dailog, null, false)

			// i follows the lookup in progress, so each failure names the view just tried. For
			// example, if tvFeedbackSubmit is missing, i was just set to tvFeedbackSubmit and its
			// else branch reports that ID.
			var i = ViewIds.etUserInput
			val editText = ViewBindings.findChildViewById<View>(view, i) as EditText?
            return if (editText != null) {
			    i = ViewIds.ivFeedback
				val ivFeedback = ViewBindings.findChildViewById<View>(view, i) as ImageView?
                if (ivFeedback != null) {
                    i = ViewIds.tvCheckFAQ
                    val tvCheckFAQ = ViewBindings.findChildViewById<View>(view, i) as TextView?
                    if (tvCheckFAQ != null) {
						// tvFeedback, tvOurTeam and tvReplyIn only have to exist and their values
						// go unused; only the EditText, the icon, the FAQ view and the submit view
						// reach the constructor.
						i = ViewIds.tvFeedback
						(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let {
                            i = ViewIds.tvFeedbackSubmit
                            val tvFeedbackSubmit = ViewBindings.findChildViewById<View>(view, i) as TextView?
                            if (tvFeedbackSubmit != null) {
                                i = ViewIds.tvOurTeam
                                (ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let {
                                    i = ViewIds.tvReplyIn
                                    (ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let {
										// Uses the ConstraintLayout constructor, so the layout
										// root must be a ConstraintLayout or this cast throws
										// ClassCastException.
										BottomsheetSupportDialogBinding(view as ConstraintLayout, editText, ivFeedback, tvCheckFAQ, tvFeedbackSubmit)
                                    } ?: view.resources.getResourceName(i).let {
										throw NullPointerException("Missing required view with ID: ".plus(it))
									}
                                } ?: view.resources.getResourceName(i).let {
									throw NullPointerException("Missing required view with ID: ".plus(it))
								}

							} else {
								view.resources.getResourceName(i).let {
                                	throw NullPointerException("Missing required view with ID: ".plus(it))
                            	}
							}
                        } ?: view.resources.getResourceName(i).let {
							throw NullPointerException("Missing required view with ID: ".plus(it))
						}
				   } else {
					view.resources.getResourceName(i).let {
                                	throw NullPointerException("Missing required view with ID: ".plus(it))
                            	}
				   }
				} else {
					view.resources.getResourceName(i).let {
                                	throw NullPointerException("Missing required view with ID: ".plus(it))
                            	}
				}
			} else {
                // Reached when the first lookup, etUserInput, returns null.
                view.resources.getResourceName(i).let {
                    throw NullPointerException("Missing required view with ID: ".plus(it))
                }
            }
        }
	}
}
