package com.valmerix.Course

import android.app.Dialog
import android.view.View
import com.valmerix.datamodels.AnalysisTopicData

/**
 * Closes a dialog; kind tells which screen's it is (5: the learn tab's exam date sheet). Kind 9 is
 * a weak topic's practice button: owner is the adapter's practice action, payload the row's topic.
 */
class DialogDismissListener(private val kind: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            9 -> (owner as (AnalysisTopicData.AnalysisTopicItem) -> Unit)(payload as AnalysisTopicData.AnalysisTopicItem)
            else -> (payload as Dialog).dismiss()
        }
    }
}
