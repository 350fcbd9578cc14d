package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A practice card: the card, its arrow and its target icon; viewType tells which card. */
class EasyMediumHardBinding(
    private val rootView: CardView,
    @JvmField val ivArrow: ImageView,
    @JvmField val ivTarget: ImageView,
    val viewType: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** A card with its arrow and target icons (viewType 0). */
        @JvmStatic
        fun bind(view: View): EasyMediumHardBinding {
            fun find(id: Int): ImageView = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return EasyMediumHardBinding(view as CardView, find(ViewIds.ivArrow), find(ViewIds.ivTarget), 0)
        }
    }
}
