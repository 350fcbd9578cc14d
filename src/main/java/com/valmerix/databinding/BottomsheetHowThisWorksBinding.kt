/*
 * Wraps the views of the bottomsheet_how_this_works layout so callers can reach them as typed
 * fields. The companion inflate() inflates the layout with no parent, then looks up each required
 * child by ID in a fixed order. The first lookup that comes back null ends the chain with a
 * NullPointerException naming that ID. When every lookup succeeds, it keeps six views through the
 * ConstraintLayout constructor, and the other children are only checked for presence. The
 * LinearLayout constructor fills the same fields another way, and getRoot() returns rootLayout in
 * both cases.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * A view binding class for the layout file bottomsheet_how_this_works.
 */
class BottomsheetHowThisWorksBinding : ViewBinding {

	/**
	 * Records which constructor built the instance: 1 for the all-LinearLayout form and 0 for the
	 * ConstraintLayout form that inflate() uses.
	 */
	@JvmField val variant: Int
	@JvmField val rootLayout: LinearLayout
	@JvmField val imageView: ImageView
	/**
	 * mainLayout and topBar are typed as ViewGroup so that both the LinearLayout and the
	 * ConstraintLayout constructor arguments fit; a caller needing the concrete layout type must
	 * cast.
	 */
	@JvmField val mainLayout: ViewGroup
	@JvmField val topBar: ViewGroup
	@JvmField val tvOk: TextView
	@JvmField val tvFreeTests: TextView

	/**
	 * Builds the variant-1 form, where the main and top-bar containers are LinearLayouts;
	 * inflate() below does not use it.
	 */
	constructor(rootView: LinearLayout, imageView: ImageView, mainLayout: LinearLayout, topBar: LinearLayout, tvOk: TextView, tvFreeTests: TextView) {
		this.variant = 1
		this.rootLayout = rootView
		this.imageView = imageView
		this.mainLayout = mainLayout
		this.topBar = topBar
		this.tvOk = tvOk
		this.tvFreeTests = tvFreeTests
	}

    /**
     * Builds the variant-0 form used by inflate(). textView becomes tvOk and textView2 becomes
     * tvFreeTests, so argument position, not parameter name, decides which field each view lands
     * in.
     */
    constructor(rootLayout: LinearLayout, mainLayout: ConstraintLayout, topBar: ConstraintLayout, imageView: ImageView, textView: TextView, textView2: TextView) {
		this.variant = 0
		this.rootLayout = rootLayout
		this.mainLayout = mainLayout
		this.topBar = topBar
		this.imageView = imageView
		this.tvOk = textView
		this.tvFreeTests = textView2
	}

    /**
     * Both branches return rootLayout, so the result does not depend on variant; the LinearLayout
     * root is handed back as a plain View.
     */
    override fun getRoot(): View {
        return when (variant) {
			0 -> rootLayout
			else -> rootLayout
		}
    }

    companion object {
        /**
         * Inflate from the original layout file.
         *
         * Example:
         *  - originally inflated from the layout file bottomsheet_how_this_works.xml, inflate using the
         *  inflate method as `BottomsheetHowThisWorksBinding.inflate(inflater)`
         *
         * @param inflater LayoutInflater instance
         *
         * @return BottomsheetHowThisWorksBinding instance
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomsheetHowThisWorksBinding {
            // With a null parent and attachToRoot false, the root's layout_* attributes are not
            // resolved against any parent and the view stays unattached until the caller adds it
            // somewhere.
            val view = inflater.inflate(LayoutIds.bottomsheet_how_this_works, null, false)

            // i always holds the ID of the lookup in progress, and each failure branch turns it
            // into a resource name. For example, if bp2 is absent, i was set to bp2 just before,
            // so the message is "Missing required view with ID: " followed by bp2's
            // package:type/entry name.
            var i = ViewIds.CLthis_work_main
            // Lookups nest in this order: CLthis_work_main, bp1, bp2, bp3, clTopbar, ivImage, tv1
            // to tv4, tvOk, tvUpgrade, tvfreetests. bp1 to bp3, tv1 to tv4 and tvUpgrade are only
            // checked and kept nowhere, yet removing any of them from the layout still makes
            // inflate() throw.
            return (ViewBindings.findChildViewById<View>(view, ViewIds.CLthis_work_main) as ConstraintLayout?)?.let { layout ->
                i = ViewIds.bp1
                (ViewBindings.findChildViewById<View>(view, ViewIds.bp1) as TextView?)?.let { textView ->
                    i = ViewIds.bp2
                    (ViewBindings.findChildViewById<View>(view, ViewIds.bp2) as TextView?)?.let { textView2 ->
                        i = ViewIds.bp3
                        (ViewBindings.findChildViewById<View>(view, ViewIds.bp3) as TextView?)?.let { textView3 ->
                            i = ViewIds.clTopbar
                            // Unlike the other lookups, this one uses an explicit null test. Its
                            // else branch reports clTopbar as missing, and the checked value
                            // becomes the binding's topBar.
                            val clTopbar = ViewBindings.findChildViewById<View>(view, ViewIds.clTopbar) as ConstraintLayout?
                            if (clTopbar != null) {
                                // ivImage becomes imageView. The final constructor call also casts
                                // the root to LinearLayout, which throws ClassCastException rather
                                // than the missing-view exception if the layout's root is another
                                // type.
                                i = ViewIds.ivImage
                                (ViewBindings.findChildViewById<View>(view, ViewIds.ivImage) as ImageView?)?.let { ivImage ->
                                    i = ViewIds.tv1
                                    (ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView?)?.let { textView7 ->
                                        i = ViewIds.tv2
                                        (ViewBindings.findChildViewById<View>(view, ViewIds.tv2) as TextView?)?.let { textView8 ->
                                            i = ViewIds.tv3
                                            (ViewBindings.findChildViewById<View>(view, ViewIds.tv3) as TextView?)?.let { textView9 ->
                                                i = ViewIds.tv4
                                                (ViewBindings.findChildViewById<View>(view, ViewIds.tv4) as TextView?)?.let { textView10 ->
                                                    i = ViewIds.tvOk
                                                    (ViewBindings.findChildViewById<View>(view, ViewIds.tvOk) as TextView?)?.let { textView11 ->
                                                        i = ViewIds.tvUpgrade
                                                        (ViewBindings.findChildViewById<View>(view, ViewIds.tvUpgrade) as TextView?)?.let { textView12 ->
                                                            i = ViewIds.tvfreetests
                                                            (ViewBindings.findChildViewById<View>(view, ViewIds.tvfreetests) as TextView?)?.let { textView13 ->
                                                                BottomsheetHowThisWorksBinding((view as LinearLayout), layout, clTopbar, ivImage, textView11, textView13)
                                                            } ?: view.resources.getResourceName(i).let {
                                                                // Reached only when every other view was found and
                                                                // tvfreetests alone is missing.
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
                            } else {
                                // The clTopbar lookup failed, and i still equals clTopbar here, so
                                // that is the name reported.
                                view.resources.getResourceName(i).let {
                                    throw NullPointerException("Missing required view with ID: ".plus(it))
                                }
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
            } ?: view.resources.getResourceName(i).let {
                // Reached when the very first lookup, CLthis_work_main, fails, while i still holds
                // its initial value.
                throw NullPointerException("Missing required view with ID: ".plus(it))
            }
        }

    }

}
