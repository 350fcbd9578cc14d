/*
 * Gives typed access to two alternative layouts through the same binding type. inflate() reads
 * dynamic_test_infinity_bottom_sheet, checks four children and keeps the infinity image and the
 * upgrade view under variant 0. bind() attaches to an inflated LinearLayout and keeps its two
 * website containers under variant 3. Each method throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * leadingView and trailingView are plain Views, so the same fields can hold images, text views or
 * layouts depending on the builder.
 */
class DynamicTestInfinityBottomSheetBinding(rootParam: ViewGroup, @JvmField val leadingView: View, @JvmField val trailingView: View, @JvmField val variant: Int) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

    /**
     * tvdynamictest is accepted but not stored; only ivinfinty and tvUpgrade reach the fields,
     * under variant 1.
     */
    constructor(rootView: LinearLayout, ivinfinty: ImageView, tvUpgrade: ImageView, tvdynamictest: CardView) : this(rootView, ivinfinty, tvUpgrade, 1)

    /**
     * Variants 0, 1 and 3 all expect a LinearLayout root. Only variant 2 casts to CardView, and no
     * builder in this class sets 2.
     */
    override fun getRoot(): View {
        return when (variant) {
			0 -> root as LinearLayout
			1 -> root as LinearLayout
			2 -> root as CardView
			else -> root as LinearLayout
		}
    }

	companion object {
		/**
		 * Bind from an already inflated view holding llWebsiteView and llWebsiteWithText.
		 *
		 * @param view Root view of the layout that has been already inflated
		 *
		 * @return DynamicTestInfinityBottomSheetBinding instance
		 */
		@JvmStatic
		fun bind(view: View): DynamicTestInfinityBottomSheetBinding {
			// i follows the lookup in progress, so a missing llWebsiteWithText leaves i at that ID
			// and the message names it rather than llWebsiteView.
			var i = ViewIds.llWebsiteView
			return (ViewBindings.findChildViewById<View>(view, i) as LinearLayout?)?.let { llWebsiteView ->
				i = ViewIds.llWebsiteWithText
				(ViewBindings.findChildViewById<View>(view, i) as LinearLayout?)?.let { llWebsiteWithText ->
					DynamicTestInfinityBottomSheetBinding(view as LinearLayout, llWebsiteView, llWebsiteWithText, 3)
				} ?: view.resources.getResourceName(i).let {
					throw NullPointerException("Missing required view with ID: ".plus(it))
				}
			} ?: view.resources.getResourceName(i).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
		}

		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout dynamic_test_infinity_bottom_sheet.xml, inflate as `DynamicTestInfinityBottomSheetBinding.inflate(inflater)`
		 *
		 * @param inflater LayoutInflater instance
		 *
		 * @return DynamicTestInfinityBottomSheetBinding instance
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater): DynamicTestInfinityBottomSheetBinding {
			// Inflated with no parent and left unattached.
			val view = inflater.inflate(LayoutIds.dynamic_test_infinity_bottom_sheet, null, false)
			var i = ViewIds.ivinfinty
			return (ViewBindings.findChildViewById<View>(view, i) as ImageView?)?.let { ivinfinty ->
	            i = ViewIds.tvUpgrade
				(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvUpgrade ->
				    i = ViewIds.tvdynamictest
					(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let {
					    // tvdynamictest and tvunlimited are only checked for presence; the binding
					    // keeps neither.
					    i = ViewIds.tvunlimited
						(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let {
							// The root is cast to LinearLayout, which throws ClassCastException if
							// the layout root is another type.
							DynamicTestInfinityBottomSheetBinding(view as LinearLayout, ivinfinty, tvUpgrade, 0)
						} ?: view.resources.getResourceName(i).let {
							throw NullPointerException("Missing required view with ID: ".plus(it))
						}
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
