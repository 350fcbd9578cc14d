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
 * 4: the saved list's practise-and-revise card (target: MySavedListActivity) opens practice.
 * 19: Okay on how gifting works (target: ExplainProcessFragments) goes on to the gift's recipient.
 * 2: share on the AI answer screen (target: AskValmerixAi) shares the question with its answer as
 * text.
 */
class DismissClickListener2(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            20 -> {
                val binding = target as WebFormBinding
                binding.detailEighteen.maxLines = Int.MAX_VALUE
                binding.detailNineteen.visibility = View.GONE
            }

            4 -> (target as com.valmerix.activity.MySavedListActivity).run {
                com.valmerix.util.CommonUtil.openPracticeScreen(this, defaultPreferences)
            }
            19 -> (target as Fragment).findNavController()
                .navigate(ViewIds.action_explainProcessFragments_to_addUserGiftingDetailsFragments)

            2 -> (target as com.valmerix.activity.AskValmerixAi).run {
                firebaseAnalytics?.logEvent("AskAI_chatScr_share", null)
                val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                    binding.tvQuesText.text.toString() + "\n\n" + com.valmerix.util.CommonUtil.toClipboardText(tempText))
                startActivity(android.content.Intent.createChooser(intent, "Share using"))
            }

            else -> throw IllegalArgumentException("DismissClickListener2: no action $action")
        }
    }
}
