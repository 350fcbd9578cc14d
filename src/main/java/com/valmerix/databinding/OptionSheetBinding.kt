/*
 * Wraps one of three inflated layouts in a single ViewBinding, keeping their views in six loosely
 * typed slots whose meaning depends on viewType. Each secondary constructor fixes viewType and
 * decides which view lands in which slot: 0 for a radio-option sheet, 1 for the personal-practice
 * card built by inflatePersonalPractice, and 2 for the permission sheet built by
 * inflatePermissionSheet. getRoot and the radio accessors cast the slots back to concrete types,
 * so each cast matches only the viewType that filled that slot. Both factories look up every
 * required child through requireChild before constructing, so a missing view fails during
 * inflation rather than later.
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
import androidx.viewbinding.ViewBindings

/** Shared binding for several layouts; [viewType] tells which layout the fields belong to. */
class OptionSheetBinding private constructor(
    val viewType: Int,
    val layoutContainer: ViewGroup?,
    val primaryView: View?,
    val practiceBinding: Any?,
    val easyMediumBinding: Any?,
    val practiceReviseBinding: Any?,
    val titleBinding: Any?
) : ViewBinding {

    /**
     * viewType 2: the permission sheet's views fill the slots in order, so closeImage lands in
     * primaryView and permissionTitleText in titleBinding, while getRoot returns the LinearLayout.
     */
    constructor(
        layoutContainer: LinearLayout?,
        closeImage: ImageView?,
        image: ImageView?,
        allowText: TextView?,
        permissionText: TextView?,
        permissionTitleText: TextView?
    ) : this(2, layoutContainer, closeImage, image, allowText, permissionText, permissionTitleText)

    /**
     * viewType 1: the CardView becomes the root, the ConstraintLayout is kept only as
     * layoutContainer, and the four nested bindings fill the remaining slots in order.
     */
    constructor(
        primaryView: CardView?,
        layoutContainer: ConstraintLayout?,
        practiceBinding: PersonalPracticeCardBinding?,
        easyMediumBinding: EasyMediumHardBinding?,
        practiceReviseBinding: PracticeReviseBinding?,
        titleBinding: TitleBinding?
    ) : this(1, layoutContainer, primaryView, practiceBinding, easyMediumBinding, practiceReviseBinding, titleBinding)

    /**
     * viewType 0: optionGroup is the fourth parameter but is stored in titleBinding, and
     * fourthOption lands in practiceReviseBinding; radioGroup and radioYesterday read them back
     * from those slots.
     */
    constructor(
        layoutContainer: ConstraintLayout?,
        firstOption: RadioButton?,
        secondOption: RadioButton?,
        thirdOption: RadioButton?,
        optionGroup: RadioGroup?,
        fourthOption: RadioButton?
    ) : this(0, layoutContainer, firstOption, secondOption, thirdOption, fourthOption, optionGroup)

    // viewType 0's views under the names its users read them by.
    val radio30days get() = primaryView as RadioButton
    /**
     * Each accessor casts on every read, so on a viewType 1 or 2 instance it throws instead of
     * returning null; for example, radio7days on a permission sheet finds an ImageView.
     */
    val radio7days get() = practiceBinding as RadioButton
    val radioAllTime get() = easyMediumBinding as RadioButton
    val radioYesterday get() = practiceReviseBinding as RadioButton
    val radioGroup get() = titleBinding as RadioGroup

    /**
     * Only viewType 1 takes its root from primaryView; any value other than 0 or 1 is treated as
     * the permission sheet's LinearLayout.
     */
    override fun getRoot(): View = when (viewType) {
        0 -> layoutContainer as ConstraintLayout
        1 -> primaryView as CardView
        else -> layoutContainer as LinearLayout
    }

    companion object {
        @JvmStatic
        fun inflatePersonalPractice(inflater: LayoutInflater): OptionSheetBinding {
            // The layout is inflated without a parent, so the root stays detached and its XML
            // layout parameters are not applied until the caller adds it to a container.
            val root = inflater.inflate(LayoutIds.layout_personalizedp, null, false)
            val personalPractice = requireChild<ConstraintLayout>(root, ViewIds.cvPersonalPractice)
            val dynamicTest = requireChild<View>(root, ViewIds.dynamicTest)
            // ivArrow and ivTarget occur in both cards, so each lookup is scoped to its own card's
            // subtree to get the right instance.
            val dynamicArrow = requireChild<ImageView>(dynamicTest, ViewIds.ivArrow)
            val dynamicTarget = requireChild<ImageView>(dynamicTest, ViewIds.ivTarget)
            // These three text views are only checked for presence; the card binding below does
            // not receive them.
            requireChild<TextView>(dynamicTest, ViewIds.tv1)
            requireChild<TextView>(dynamicTest, ViewIds.tv2)
            requireChild<TextView>(dynamicTest, ViewIds.tvAttempt)
            // The cast throws if dynamicTest is not a CardView.
            val practiceBinding = PersonalPracticeCardBinding(dynamicTest as CardView, dynamicArrow, dynamicTarget, 2)
            val easyMedium = requireChild<View>(root, ViewIds.easyMediumHard)
            val easyMediumArrow = requireChild<ImageView>(easyMedium, ViewIds.ivArrow)
            val easyMediumTarget = requireChild<ImageView>(easyMedium, ViewIds.ivTarget)
            requireChild<TextView>(easyMedium, ViewIds.tv1)
            requireChild<TextView>(easyMedium, ViewIds.tv2)
            requireChild<TextView>(easyMedium, ViewIds.tvAttempt)
            val easyMediumBinding = EasyMediumHardBinding(easyMedium as CardView, easyMediumArrow, easyMediumTarget, 3)
            // The nested block is only located here; building its binding is left to
            // PracticeReviseBinding.bind.
            val practiceReviseBinding = PracticeReviseBinding.bind(requireChild<View>(root, ViewIds.practiceRevise))
            val titleBinding = TitleBinding.bind(requireChild<View>(root, ViewIds.title))
            // This uses the viewType 1 constructor, so the inflated root becomes primaryView and
            // therefore getRoot's result, while personalPractice is only layoutContainer.
            return OptionSheetBinding(
                root as CardView,
                personalPractice,
                practiceBinding,
                easyMediumBinding,
                practiceReviseBinding,
                titleBinding
            )
        }

        @JvmStatic
        fun inflatePermissionSheet(inflater: LayoutInflater): OptionSheetBinding {
            val root = inflater.inflate(LayoutIds.permission_bottom_sheet, null, false)
            val closeImage = requireChild<ImageView>(root, ViewIds.ivClose)
            val image = requireChild<ImageView>(root, ViewIds.ivImage)
            val allowText = requireChild<TextView>(root, ViewIds.tvAllow)
            val permissionText = requireChild<TextView>(root, ViewIds.tvPermissionText)
            val permissionTitleText = requireChild<TextView>(root, ViewIds.tvPermissionTitle)
            // This uses the viewType 2 constructor, so getRoot returns this LinearLayout.
            return OptionSheetBinding(
                root as LinearLayout,
                closeImage,
                image,
                allowText,
                permissionText,
                permissionTitleText
            )
        }

        /** Finds a child view by id and fails with the missing view's resource name when it is absent. */
        private fun <T : View> requireChild(parent: View, id: Int): T {
            // The cast to T is unchecked under erasure, so a view of the wrong type is not caught
            // here but where the caller uses it as T; only absence throws, and the message names
            // the id through getResourceName.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(parent, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
    }
}
