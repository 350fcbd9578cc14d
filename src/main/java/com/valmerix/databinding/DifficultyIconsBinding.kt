/*
 * Binds an already inflated difficulty-icon layout whose root is a CardView and which must hold
 * three images and two text views. bind() checks them in the order ivEasy, ivHard, ivMedium, tv1,
 * tv2 and throws a NullPointerException naming the first absent one. It keeps the three images and
 * only checks the text views.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * middleView and trailingView are plain Views because the two builders pass different types:
 * ImageViews from bind(), and a ConstraintLayout and a TextView from the secondary constructor.
 */
class DifficultyIconsBinding(rootParam: ViewGroup, @JvmField val imageView: ImageView, @JvmField val middleView: View, @JvmField val trailingView: View, @JvmField val variant: Int) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

    /**
     * Reorders its arguments: ivEasy becomes imageView, clHard becomes middleView and ivMedium
     * becomes trailingView, with variant 0 and a ConstraintLayout root.
     */
    constructor(rootView: ConstraintLayout, clHard: ConstraintLayout, ivEasy: ImageView, ivMedium: TextView) : this(rootView, ivEasy, clHard, ivMedium, 0)

    /**
     * Variant 1 from bind() expects a CardView root, and every other value casts to
     * ConstraintLayout.
     */
    override fun getRoot(): View {
        return when(variant) {
			0 -> root as ConstraintLayout
			1 -> root as CardView
			else -> root as ConstraintLayout
		}
    }

	companion object {
		/**
		 * Bind from an already inflated view.
		 *
		 * @param view Root view of the layout that has been already inflated
		 *
		 * @return The instance of the binding
		*/
		@JvmStatic
		fun bind(view: View): DifficultyIconsBinding {
			val rootView = view

			// i tracks the ID being looked up. For example, with ivMedium missing, i equals
			// ivMedium when the failure branch calls getResourceName.
			var i = ViewIds.ivEasy
            return (ViewBindings.findChildViewById<View>(rootView, i) as ImageView?)?.let { ivEasy ->
			    i = ViewIds.ivHard
				(ViewBindings.findChildViewById<View>(rootView, i) as ImageView?)?.let { ivHard ->
                    i = ViewIds.ivMedium
					(ViewBindings.findChildViewById<View>(rootView, i) as ImageView?)?.let { ivMedium ->
					    i = ViewIds.tv1
						(ViewBindings.findChildViewById<View>(rootView, i) as TextView?)?.let {
						    i = ViewIds.tv2
							(ViewBindings.findChildViewById<View>(rootView, i) as TextView?)?.let { tv2 ->
								DifficultyIconsBinding(rootView as CardView, ivEasy, ivHard, ivMedium, 1)
							} ?: rootView.resources.getResourceName(i).let {
								throw NullPointerException("Missing required view with ID: ".plus(it))
							}
                        } ?: rootView.resources.getResourceName(i).let {
							throw NullPointerException("Missing required view with ID: ".plus(it))
						}
                    } ?: rootView.resources.getResourceName(i).let {
						throw NullPointerException("Missing required view with ID: ".plus(it))
					}
				} ?: rootView.resources.getResourceName(i).let {
					throw NullPointerException("Missing required view with ID: ".plus(it))
				}
			} ?: rootView.resources.getResourceName(i).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
		}
	}

}
