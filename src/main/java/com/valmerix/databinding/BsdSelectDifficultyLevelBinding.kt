/*
 * Holds the difficulty sheet's views, all passed in already found: four radio buttons for the
 * levels and for creating a test, the question counts beside three of them, and cancel and start.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding for `bsd_select_difficulty_level.xml`: the levels a chapter's test can be made of. */
class BsdSelectDifficultyLevelBinding(
    val rootView: ConstraintLayout,
    val ivImage: ImageView,
    val rbAdvanced: RadioButton,
    val rbBeginner: RadioButton,
    val rbCreateTest: RadioButton,
    val rbIntermediate: RadioButton,
    val tvAdvancedQues: TextView,
    val tvBeginnerQues: TextView,
    val tvCancel: TextView,
    val tvIntermediateQues: TextView,
    val tvStart: TextView
) : ViewBinding {
    /**
     * getRoot widens the public rootView property to View.
     */
    override fun getRoot(): View = rootView
}
