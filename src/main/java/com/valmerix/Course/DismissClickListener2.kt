package com.valmerix.Course

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valmerix.ViewIds
import com.valmerix.databinding.WebFormBinding

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * object that action works on.
 * 20: "see more" on the quiz sheet (target: its WebFormBinding) shows the whole question and hides
 * "see more".
 * 19: Okay on how gifting works (target: ExplainProcessFragments) goes on to the gift's recipient.
 */
class DismissClickListener2(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            20 -> {
                val binding = target as WebFormBinding
                binding.detailEighteen.maxLines = Int.MAX_VALUE
                binding.detailNineteen.visibility = View.GONE
            }

            19 -> (target as Fragment).findNavController()
                .navigate(ViewIds.action_explainProcessFragments_to_addUserGiftingDetailsFragments)

            else -> throw IllegalArgumentException("DismissClickListener2: no action $action")
        }
    }
}
