/*
 * Holds typed references to the views of one of three layouts, and variant records which
 * constructor filled the shared fields. bind fills variant 2 from an existing view tree, and
 * inflate fills variant 1 from dialog_dark_mode. Both check ids in a fixed order, remember the id
 * being checked, and throw a NullPointerException naming the first missing one. getRoot casts
 * rootView back to the class its constructor required.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by three layouts: [variant] 0 has a ConstraintLayout root, 1 holds
 * dialog_dark_mode (RadioGroup root) and 2 the layout bound by [bind] (LinearLayout root).
 */
class DarkModeDialogBinding : ViewBinding {
    /**
     * Holds 0, 1 or 2 depending on the constructor and never changes for the life of the object.
     */
    val variant: Int
    val rootView: ViewGroup
    /**
     * In variant 1, learnMoreCard, limitText and learnTabIcon hold the follow-system, no and yes
     * radio buttons, and limitMessageText holds the RadioGroup. limitText can take a RadioButton
     * because RadioButton extends TextView.
     */
    val learnMoreCard: View
    val learnTabIcon: View
    val limitText: TextView
    val limitMessageText: View

    constructor(
        rootView: ConstraintLayout,
        limitText: TextView,
        learnTabIcon: RoundedImageView,
        learnMoreCard: ConstraintLayout,
        limitMessageText: View
    ) {
        variant = 0
        this.rootView = rootView
        this.limitText = limitText
        this.learnTabIcon = learnTabIcon
        this.learnMoreCard = learnMoreCard
        this.limitMessageText = limitMessageText
    }

    constructor(
        rootView: RadioGroup,
        followSystemButton: RadioButton,
        noButton: RadioButton,
        yesButton: RadioButton,
        radioGroup: RadioGroup
    ) {
        variant = 1
        this.rootView = rootView
        learnMoreCard = followSystemButton
        limitText = noButton
        learnTabIcon = yesButton
        // When inflate builds the binding, the RadioGroup passed here is the same object as
        // rootView.
        limitMessageText = radioGroup
    }

    constructor(
        rootView: LinearLayout,
        learnMoreCard: CardView,
        learnTabIcon: ImageView,
        limitText: TextView,
        limitMessageText: TextView
    ) {
        variant = 2
        this.rootView = rootView
        this.learnMoreCard = learnMoreCard
        this.learnTabIcon = learnTabIcon
        this.limitText = limitText
        this.limitMessageText = limitMessageText
    }

    /**
     * Each cast matches the parameter type of the constructor that set variant, so it holds for
     * any object built through these constructors.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> rootView as ConstraintLayout
            1 -> rootView as RadioGroup
            else -> rootView as LinearLayout
        }
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): DarkModeDialogBinding {
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.cvLearnMore
            // Each step stores the id before searching, so on a null result return@run leaves the
            // block with id naming the missing view.
            run {
                val cvLearnMore = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.ivGoToLearnTab
                val ivGoToLearnTab = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                // A statement-level cast: a root that is not a LinearLayout throws
                // ClassCastException here. After it, rootView is smart-cast for the constructor
                // call.
                rootView as LinearLayout
                id = ViewIds.tvLearnMore
                // tvLearnMore must be present, but the binding does not keep it.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvLimit
                val tvLimit = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvLimitMessage
                val tvLimitMessage = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                return DarkModeDialogBinding(
                    rootView,
                    cvLearnMore,
                    ivGoToLearnTab,
                    tvLimit,
                    tvLimitMessage
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DarkModeDialogBinding {
            // Inflated without a parent, so the RadioGroup root is detached when returned.
            val rootView = inflater.inflate(LayoutIds.dialog_dark_mode, null, false)
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.rbFollowSystem
            run {
                val rbFollowSystem = ViewBindings.findChildViewById<View>(rootView, id) as RadioButton? ?: return@run
                id = ViewIds.rbNo
                val rbNo = ViewBindings.findChildViewById<View>(rootView, id) as RadioButton? ?: return@run
                id = ViewIds.rbYes
                val rbYes = ViewBindings.findChildViewById<View>(rootView, id) as RadioButton? ?: return@run
                // The root itself is the RadioGroup, and it is passed twice below: as the root and
                // as the radioGroup argument.
                val rgDarkMode = rootView as RadioGroup
                id = ViewIds.tvDialogTitle
                // tvDialogTitle is required but not stored.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                return DarkModeDialogBinding(
                    rgDarkMode,
                    rbFollowSystem,
                    rbNo,
                    rbYes,
                    rgDarkMode
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
