/*
 * Inflates a one-button dialog into a shared binding class whose fields are positional slots
 * rather than named views. The inflate path stores the title, message and confirm texts as
 * firstChild, secondChild and thirdChild, and tags the instance with layoutType 1. The secondary
 * constructor instead fills the slots for a layout holding an image, an inner LinearLayout and a
 * ViewPager, and tags it 0. getRoot reads layoutType to choose which container type the root is
 * cast to.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// One class serves several layouts; layoutType tells which one this instance holds and decides the root's type.
class DialogSingleButtonBinding(
    @JvmField val rootGroup: ViewGroup,
    @JvmField val firstChild: View,
    @JvmField val secondChild: Any,
    @JvmField val thirdChild: View,
    @JvmField val layoutType: Int
) : ViewBinding {

    /**
     * The parameter order differs from the slot order: the second argument goes into secondChild
     * and the third into firstChild. Callers must therefore pass the ImageView before the inner
     * LinearLayout.
     */
    constructor(rootGroup: LinearLayout, secondChild: ImageView, firstChild: LinearLayout, thirdChild: ViewPager) :
        this(rootGroup, firstChild, secondChild, thirdChild, 0)

    /**
     * The cast throws ClassCastException when rootGroup does not match the type chosen by
     * layoutType. Values 0 and 1, and any unknown value, expect a LinearLayout; only 2 expects a
     * RelativeLayout.
     */
    override fun getRoot(): View = when (layoutType) {
        0 -> rootGroup as LinearLayout
        1 -> rootGroup as LinearLayout
        2 -> rootGroup as RelativeLayout
        else -> rootGroup as LinearLayout
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSingleButtonBinding {
            val view = inflater.inflate(LayoutIds.dialog_single_button, null, false)
            
            val tvDialogTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvDialogTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvDialogTitle))
            val tvMessage = ViewBindings.findChildViewById<View>(view, ViewIds.tvMessage) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvMessage))
            val tvYes = ViewBindings.findChildViewById<View>(view, ViewIds.tvYes) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvYes))
            
            // Callers read the title from firstChild and the confirm text from thirdChild.
            // secondChild is declared as Any, so it must be cast back to TextView before the
            // message can be set.
            return DialogSingleButtonBinding(
                view as LinearLayout,
                tvDialogTitle,
                tvMessage,
                tvYes,
                1
            )
        }
    }
}
