package com.valmerix.ui.activities

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valmerix.R
import com.valmerix.databinding.NewCompProfileBinding
import com.valmerix.customViews.ProgressDialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToggleViewClickListener(
    val isShowMore: Ref.BooleanRef,
    val activity: NewCompProfileActivity,
    val mode: Int
) : View.OnClickListener {

    /**
     * Mode 0 expands or collapses the top-scorers list with a progress dialog. Any other mode
     * animates the about text instead, with no dialog. In both modes, the shared BooleanRef being
     * true means the next click expands, and each click flips it.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (isShowMore.element) {
                    // The analytics event is logged only on expanding, not on collapsing.
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("OtherProfile_TopScore_viewmore_click", null)
                    isShowMore.element = false
                    ProgressDialogHelper.show(activity, "Loading...")
                    // The expand and collapse calls run on the main dispatcher inside the
                    // activity's lifecycle scope. The progress dialog shown just before is not
                    // dismissed here.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.expandTopScorers()
                    }
                } else {
                    isShowMore.element = true
                    ProgressDialogHelper.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.collapseTopScorers()
                    }
                }
            }

            else -> {
                if (isShowMore.element) {
                    isShowMore.element = false
                    // Expanding animates tvAbout's maxLines from its current value to 50 over 500
                    // ms, so text longer than 50 lines stays cut off.
                    ObjectAnimator.ofInt(
                        (activity.binding as NewCompProfileBinding).tvAbout,
                        "maxLines",
                        50
                    ).setDuration(500L).start()
                    (activity.binding as NewCompProfileBinding).tvSeeMore.setText(activity.getString(R.string.view_less2))
                } else {
                    isShowMore.element = true
                    // Collapsing animates back to 3 lines over 300 ms, and the link label returns
                    // to view_more.
                    ObjectAnimator.ofInt(
                        (activity.binding as NewCompProfileBinding).tvAbout,
                        "maxLines",
                        3
                    ).setDuration(300L).start()
                    (activity.binding as NewCompProfileBinding).tvSeeMore.setText(activity.getString(R.string.view_more))
                }
            }
        }
    }

}
