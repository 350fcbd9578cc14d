/*
 * Binds the playstore_thankyou_feedback layout. inflate() requires the tvThankYou child and stores
 * it with the ConstraintLayout root under variant 1, throwing a NullPointerException naming
 * tvThankYou when it is absent.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The parameter order is variant first, then the thank-you view, then the root.
 */
class PlaystoreThankyouFeedbackBinding(@JvmField val variant: Int, @JvmField val thankYouView: View, rootParam: ViewGroup) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

	/**
	 * Variant 0 expects a LinearLayout root. inflate() always passes 1, so its ConstraintLayout
	 * root takes the else branch.
	 */
	override fun getRoot(): View {
		return when (variant) {
			0 -> root as LinearLayout
			else -> root as ConstraintLayout
		}
	}

	companion object {
		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout playstore_thankyou_feedback.xml, inflate as `PlaystoreThankyouFeedbackBinding.inflate(inflater)`
		 *
		 * @param inflater LayoutInflater instance
		 *
		 * @return PlaystoreThankyouFeedbackBinding instance
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater): PlaystoreThankyouFeedbackBinding {
			val view = inflater.inflate(LayoutIds.playstore_thankyou_feedback, null, false)

			return (ViewBindings.findChildViewById<View>(view, ViewIds.tvThankYou) as TextView?)?.let {
				PlaystoreThankyouFeedbackBinding(1, it, view as ConstraintLayout)
            } ?: view.resources.getResourceName(ViewIds.tvThankYou).let {
                throw NullPointerException("Missing required view with ID: ".plus(it))
            }
        }
	}
}
