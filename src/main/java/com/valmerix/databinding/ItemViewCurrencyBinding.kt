/*
 * Binds one row of the currency list, made of a container, a selectable option and a label.
 * inflate() inflates item_view_currency against a RecyclerView parent and finds llCurrencyOptions,
 * rbOption and tvFullName in that order. It throws a NullPointerException naming the first one
 * absent. A second constructor builds a CardView form with variant 1.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ItemViewCurrencyBinding : ViewBinding {
	@JvmField val variant: Int
	@JvmField val root: ViewGroup
	@JvmField val leadingView: View
	@JvmField val trailingView: View
	@JvmField val labelView: TextView

    /**
     * variant is passed in rather than fixed, and inflate() passes 0. Passing 1 here would make
     * getRoot() cast this LinearLayout to CardView and throw ClassCastException.
     */
    constructor(rootView: LinearLayout, llCurrencyOptions: LinearLayout, rbOption: View, tvFullName: TextView, variant: Int) {
		this.variant = variant
		this.root = rootView
		this.leadingView = llCurrencyOptions
		this.trailingView = rbOption
		this.labelView = tvFullName
	}

    /**
     * Fixes variant at 1, sends tvFullName to labelView and the second TextView to trailingView.
     */
    constructor(rootView: CardView, imageView: ImageView, tvFullName: TextView, textView: TextView) {
		this.variant = 1
		this.root = rootView
		this.leadingView = imageView
		this.labelView = tvFullName
		this.trailingView = textView
	}

    override fun getRoot(): View {
        return when (variant) {
			0 -> root as LinearLayout
			1 -> root as CardView
			else -> root as LinearLayout
		}
    }

	companion object {
		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout item_view_currency.xml, inflate as `ItemViewCurrencyBinding.inflate(inflater, parent)`
		 *
		 * @param inflater LayoutInflater instance
		 * @param parent Parent view used for the layout parameters, the layout is not attached to it
		 *
		 * @return ItemViewCurrencyBinding instance
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: RecyclerView): ItemViewCurrencyBinding {
			// The RecyclerView parent supplies layout params for the row's root, while
			// attachToRoot false leaves attaching the row to the RecyclerView itself.
			val view = inflater.inflate(LayoutIds.item_view_currency, parent, false)

			// rbOption is looked up as a RadioButton but stored as a plain View in trailingView,
			// so callers must cast it back.
			var i = ViewIds.llCurrencyOptions
            return (ViewBindings.findChildViewById<View>(view, i) as LinearLayout?)?.let { llCurrencyOptions ->
			    i = ViewIds.rbOption
				(ViewBindings.findChildViewById<View>(view, i) as RadioButton?)?.let { rbOption ->
				    i = ViewIds.tvFullName
					(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvFullName ->
						ItemViewCurrencyBinding(view as LinearLayout, llCurrencyOptions, rbOption, tvFullName, 0)
					} ?: view.resources.getResourceName(i).let {
						throw NullPointerException("Missing required view with ID: ".plus(it))
					}
				} ?: view.resources.getResourceName(i).let {
					throw NullPointerException("Missing required view with ID: ".plus(it))
				}
			} ?: view.resources.getResourceName(i).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
		}
	}
}
