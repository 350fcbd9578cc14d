/*
 * Serves two layouts with one binding type. inflate() reads dialog_ask_filter, wraps its button
 * row with FilterBottomSheetBinding2.bindCancelSubmit and keeps that result plus the RecyclerView
 * list under variant 2. bind() attaches to an already inflated RelativeLayout and keeps its
 * pay-now text and input field under variant 4. Both stop at the first missing child with a
 * NullPointerException naming it. The typed getters cast the stored fields, so which getters can
 * be read depends on how the instance was built.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * leadingItem is Any because it holds either a view or the FilterBottomSheetBinding2 produced in
 * inflate().
 */
class DialogAskFilterBinding(rootParam: ViewGroup, @JvmField val leadingItem: Any, @JvmField val trailingView: View, @JvmField val variant: Int) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

	// The marked-for-review picker's names: the list, and the cancel/confirm row of inflate().
	val body: RecyclerView get() = trailingView as RecyclerView
	/**
	 * Valid only on an instance from inflate(). bind() and the secondary constructor both store a
	 * TextView in leadingItem, so this cast throws ClassCastException for them.
	 */
	val header: FilterBottomSheetBinding2 get() = leadingItem as FilterBottomSheetBinding2
	// The UPI form's (bind) UPI id.
	val etInput: View get() = trailingView

    /**
     * The arguments swap places: editText goes to leadingItem and imageView6 to trailingView, with
     * variant 3.
     */
    constructor(rootView: LinearLayout, imageView6: RoundedImageView, editText: TextView) : this(rootView, editText, imageView6, 3)

    /**
     * Variant 4 from bind() falls to the else branch and expects a RelativeLayout, matching the
     * cast made in bind(). Variant 2 from inflate() expects the NestedScrollView root.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> root as RelativeLayout
            1 -> root as CardView
            2 -> root as NestedScrollView
            3 -> root as LinearLayout
            else -> root as RelativeLayout
        }
    }

    companion object {
        /**
         * Bind from an already inflated view holding button_pay_now, tvVPALabel and vpa.
         *
         * @param view Root view of the layout that has been already inflated
         *
         * @return DialogAskFilterBinding instance
         */
        @JvmStatic
        fun bind(view: View): DialogAskFilterBinding {
            // Uses plain if blocks and one shared throw after them. Whichever test fails leaves i
            // at the ID just tried; for example, a missing vpa reports vpa.
            var i = ViewIds.button_pay_now
            val buttonPayNow = ViewBindings.findChildViewById<View>(view, ViewIds.button_pay_now) as TextView?
            if (buttonPayNow != null) {
                i = ViewIds.tvVPALabel
                // tvVPALabel is only checked for presence; the binding does not keep it.
                if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvVPALabel) as TextView?) != null) {
                    i = ViewIds.vpa
                    val vpa = ViewBindings.findChildViewById<View>(view, ViewIds.vpa) as EditText?
                    if (vpa != null) {
                        // The pay-now TextView becomes leadingItem and the EditText becomes
                        // trailingView.
                        return DialogAskFilterBinding((view as RelativeLayout), buttonPayNow, vpa, 4)
                    }
                }
            }
            val missingId = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        /**
         * Inflate from a layout XML resource.
         *
         * Example:
         *  - an inflater layout dialog_ask_filter.xml, inflate as `DialogAskFilterBinding.inflate(inflater)`
         *
         * @param inflater LayoutInflater instance
         *
         * @return DialogAskFilterBinding instance
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAskFilterBinding {
            val view = inflater.inflate(LayoutIds.dialog_ask_filter, null, false)

            var i = ViewIds.llButtons
            val llButtons = ViewBindings.findChildViewById<View>(view, ViewIds.llButtons)
            return if (llButtons != null) {
                // bindCancelSubmit runs as soon as llButtons is found, before rgDarkMode,
                // rvFilterList and tvDialogTitle are checked, so it is called even when a later
                // lookup fails.
                val bindLlButtons = FilterBottomSheetBinding2.bindCancelSubmit(llButtons)
                i = ViewIds.rgDarkMode
                // rgDarkMode and tvDialogTitle are required to exist but are not stored.
                val rgDarkMode = ViewBindings.findChildViewById<View>(view, ViewIds.rgDarkMode) as RelativeLayout?
                if (rgDarkMode != null) {
                    i = ViewIds.rvFilterList
                    val rvFilterList = ViewBindings.findChildViewById<View>(view, ViewIds.rvFilterList) as RecyclerView?
                    if (rvFilterList != null) {
                        i = ViewIds.tvDialogTitle
                        val tvDialogTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogTitle) as TextView?
                        if (tvDialogTitle != null) {
                            // The root must be a NestedScrollView, or this cast throws
                            // ClassCastException rather than the missing-view exception.
                            DialogAskFilterBinding((view as NestedScrollView), bindLlButtons, rvFilterList, 2)
                        } else {
                            val missingId = view.resources.getResourceName(i)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                    } else {
                        val missingId = view.resources.getResourceName(i)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = view.resources.getResourceName(i)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = view.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
    }
}
