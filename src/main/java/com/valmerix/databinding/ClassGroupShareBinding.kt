/*
 * Wraps the views of two dialog layouts, a create-class-group dialog and a share dialog, in one
 * binding with four shared view slots. Each factory inflates its layout and checks the required
 * child views in a fixed order. It then either builds the binding or throws, naming the first
 * missing id. The constructor used records a variant number, and getRoot later switches on it to
 * cast root back to a root type.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

class ClassGroupShareBinding : ViewBinding {
    /**
     * Set only by the constructors: 0 from inflateClassGroup, 1 from the share constructor, 3 from
     * the CardView constructor, or whatever a caller passes to the first constructor.
     */
    val variant: Int
    @JvmField
    val root: ViewGroup

    /**
     * Typed View so it can hold the class-group EditText, the share layout's WhatsApp text view,
     * or a LottieAnimationView in variant 3.
     */
    val groupNameField: View
    val createIcon: ImageView
    val cancelText: TextView
    val createText: View

    constructor(
        root: ViewGroup,
        groupNameField: View,
        createIcon: ImageView,
        cancelText: TextView,
        createText: TextView,
        variant: Int
    ) {
        this.variant = variant
        this.root = root
        this.groupNameField = groupNameField
        this.createIcon = createIcon
        this.cancelText = cancelText
        this.createText = createText
    }

    constructor(
        root: RelativeLayout,
        createIcon: ImageView,
        cancelText: TextView,
        createText: TextView,
        groupNameField: TextView
    ) {
        this.variant = 1
        this.root = root
        this.createIcon = createIcon
        this.cancelText = cancelText
        this.createText = createText
        this.groupNameField = groupNameField
    }

    /**
     * Variant 3 has no case of its own in getRoot, so it falls to the else branch, whose CardView
     * cast matches the root type taken here.
     */
    constructor(
        root: CardView,
        groupNameField: LottieAnimationView,
        createIcon: RoundedImageView,
        createText: CardView,
        cancelText: TextView
    ) {
        this.variant = 3
        this.root = root
        this.groupNameField = groupNameField
        this.createIcon = createIcon
        this.createText = createText
        this.cancelText = cancelText
    }

    /**
     * The first constructor accepts any variant with any ViewGroup, so a mismatch makes the cast
     * throw ClassCastException; for example, variant 0 with a RelativeLayout root.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> root as ConstraintLayout
            1 -> root as RelativeLayout
            2 -> root as CardView
            else -> root as CardView
        }
    }

    companion object {
        @JvmStatic
        fun inflateClassGroup(inflater: LayoutInflater): ClassGroupShareBinding {
            val root = inflater.inflate(LayoutIds.dialog_create_class_group, null, false)
            // id always holds the last id tried, so when the run block exits early it names the
            // missing view; a missing tvCancel, for example, leaves id at tvCancel and skips the
            // three later lookups.
            var id = ViewIds.etClassGroupName
            // Required views are looked up in order; the first missing one is reported below.
            run {
                val groupNameField = ViewBindings.findChildViewById<View>(root, id) as EditText? ?: return@run
                id = ViewIds.ivCreateGroup
                val createIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.tvCancel
                val cancelText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvCreate
                val createText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                // tvCreateGroup and tvWantCreate are only checked for presence; the binding keeps
                // neither.
                id = ViewIds.tvCreateGroup
                if (ViewBindings.findChildViewById<View>(root, id) as TextView? == null) return@run
                id = ViewIds.tvWantCreate
                if (ViewBindings.findChildViewById<View>(root, id) as TextView? == null) return@run
                return ClassGroupShareBinding(
                    root = root as ConstraintLayout,
                    groupNameField = groupNameField,
                    createIcon = createIcon,
                    cancelText = cancelText,
                    createText = createText,
                    variant = 0
                )
            }
            // getResourceName turns the id into its full package:type/entry name for the message.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun inflateShare(inflater: LayoutInflater): ClassGroupShareBinding {
            val root = inflater.inflate(LayoutIds.dialog_share, null, false)
            // In this layout the slots take other views: createIcon holds ivHideReferral,
            // cancelText tvValmeRixShare, createText tvShareHeader and groupNameField
            // tvWhatsAppShare.
            var id = ViewIds.ivHideReferral
            // Required views are looked up in order; the first missing one is reported below.
            run {
                val createIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.tvValmeRixShare
                val cancelText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvShareHeader
                val createText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvWhatsAppShare
                val groupNameField = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                return ClassGroupShareBinding(
                    root = root as RelativeLayout,
                    createIcon = createIcon,
                    cancelText = cancelText,
                    createText = createText,
                    groupNameField = groupNameField
                )
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
