/*
 * Inflates the challenge time sheet and finds its three option rows, each a ConstraintLayout
 * paired with a RadioButton. The lookups happen in the property initializers when inflate builds
 * the object, searching under the root. Nothing here links the three radio buttons, so any choice
 * among them is left to whoever uses the binding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The streak challenge's time sheet (challenge_time_bottom_sheet): three daily times to pick from. */
class ChallengeTimeBottomSheetBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Rows and buttons are found in pairs, first, second, then the fifteen-minute option, each
     * once at construction.
     */
    val clFirstOption: ConstraintLayout = rootView.findViewById(ViewIds.clFirstOption)
    val rbFirstOption: RadioButton = rootView.findViewById(ViewIds.rbFirstOption)
    val clSecondOption: ConstraintLayout = rootView.findViewById(ViewIds.clSecondOption)
    val rbSecondOption: RadioButton = rootView.findViewById(ViewIds.rbSecondOption)
    val clFifteenMin: ConstraintLayout = rootView.findViewById(ViewIds.clFifteenMin)
    val rbFifteenMin: RadioButton = rootView.findViewById(ViewIds.rbFifteenMin)

    /**
     * Keeps the LinearLayout type, the same type inflate cast the root to.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChallengeTimeBottomSheetBinding =
            ChallengeTimeBottomSheetBinding(inflater.inflate(LayoutIds.challenge_time_bottom_sheet, null, false) as LinearLayout)
    }
}
