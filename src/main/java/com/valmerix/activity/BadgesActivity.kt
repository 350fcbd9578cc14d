/*
 * Reads document and test totals plus three streak counts from the launching intent, then shows or
 * hides badge rows, progress overlays and labels in the BadgesBinding layout using fixed
 * thresholds of 10, 50 and 100. onCreate must inflate and set the binding before any view is
 * touched, and it fills the tvDocCount/tvTestCount labels that the two summary badge listeners
 * later read back. Each badge tap goes to showBadgeDialog in the companion, which inflates a
 * separate bottom sheet layout and picks one of four text layouts from the title string. The
 * smaller progress badges open the sheet only when their overlay view is GONE, so overlay
 * visibility doubles as the earned flag.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valmerix.R
import com.valmerix.databinding.BadgesBinding
import com.valmerix.databinding.PaymentOptionsBinding2
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class BadgesActivity : BaseActivity() {
    lateinit var binding: BadgesBinding
    /**
     * Counts stay 0 when no extras arrive, which leads onCreate to hide the whole achievements
     * section.
     */
    var totalTests = 0
    var totalDocs = 0
    /**
     * Streak counts read from the "3x", "5x" and "7x" keys; a zero count shows the zero_time label
     * and keeps the matching v3x/v5x/v7x overlay visible.
     */
    var threeXCount = 0
    var fiveXCount = 0
    var sevenXCount = 0

    companion object {
        // Shows a bottom sheet describing the badge that was earned
        fun showBadgeDialog(mActivity: BadgesActivity, no: String, title: String) {
            // The branch is chosen by title: the exact docs_amp_videos_viewed string or the
            // literal "Tests Attempted" come from the small progress badges, while other titles
            // come from the summary badges, where title is the tvDocCount2 or tvTestCount2 text.
            // For example, tapping lr50TestsPrgrsbadge passes "50" and "Tests Attempted", so
            // tvOtherOptions reads "50 " followed by tests_attempted_n.
            val b = PaymentOptionsBinding2.inflateLatestAchievements(mActivity.layoutInflater)
            val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(mActivity, R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog.setContentView(b.rootView)
            (b.llCardInternational as TextView).text = no
            (b.llCardInternational as TextView).visibility = View.VISIBLE
            (b.viewSeparator as TextView).visibility = View.VISIBLE
            b.tvPaypal.visibility = View.GONE
            if (title == mActivity.getString(R.string.docs_amp_videos_viewed)) {
                b.tvOtherOptions.text = "$no ${mActivity.getString(R.string.docs_videos_viewed_n)}"
                (b.llPaypal as TextView).text = mActivity.getString(R.string.congratulations_only) + " " + CommonUtil.userName(mActivity) + "! " + mActivity.getString(
                    R.string.you_have_completed
                ) + " " + no + " " + mActivity.getString(R.string.docs_amp_videos)
                b.tvPaypal.text = no
                b.tvPaypal.visibility = View.VISIBLE
                (b.llCardInternational as TextView).visibility = View.GONE
                (b.viewSeparator as TextView).visibility = View.GONE
            } else if (title == "Tests Attempted") {
                b.tvOtherOptions.text = "$no ${mActivity.getString(R.string.tests_attempted_n)}"
                (b.llPaypal as TextView).text = mActivity.getString(R.string.congratulations_only) + " " + CommonUtil.userName(mActivity) + "! " + mActivity.getString(
                    R.string.you_have_completed
                ) + " " + no + " " + mActivity.getString(R.string.tests)
                b.tvPaypal.text = no
                b.tvPaypal.visibility = View.VISIBLE
                (b.llCardInternational as TextView).visibility = View.GONE
                (b.viewSeparator as TextView).visibility = View.GONE
            } else if (title.contains("Docs")) {
                (b.viewSeparator as TextView).text = mActivity.getString(R.string.docs)
                b.tvOtherOptions.text = "$title ${mActivity.getString(R.string.viewed)}"
                (b.llPaypal as TextView).text = mActivity.getString(R.string.congratulations_only) + " " + CommonUtil.userName(mActivity) + "! " + mActivity.getString(
                    R.string.you_have_completed
                ) + " " + title
            } else {
                b.tvOtherOptions.text = "$title ${mActivity.getString(R.string.tests_attempted_1)}"
                (b.llPaypal as TextView).text = mActivity.getString(R.string.congratulations_only) + " " + CommonUtil.userName(mActivity) + "! " + mActivity.getString(
                    R.string.you_have_completed
                ) + " " + title
            }
            (b.llStripe as TextView).setOnClickListener(DismissClickListener2(bottomSheetDialog))
            bottomSheetDialog.show()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupActivity(this)
        binding = BadgesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            // If extras exist but hold no "dd" bundle, the !! throws NullPointerException; keys
            // missing inside the bundle read as 0.
            val bundleExtra = intent.extras!!.getBundle("dd")!!
            totalDocs = bundleExtra.getInt("totalDocs")
            totalTests = bundleExtra.getInt("totalTests")
            threeXCount = bundleExtra.getInt("3x")
            fiveXCount = bundleExtra.getInt("5x")
            sevenXCount = bundleExtra.getInt("7x")
        }
        // With both totals at zero the title and both badge rows are hidden, and the later blocks
        // re-show them only at 10 or more, so they stay hidden.
        if (totalDocs == 0 && totalTests == 0) {
            binding.tvltsachvmntTitle.visibility = View.GONE
            binding.lrTestsbadge.visibility = View.GONE
            binding.lrDocadge.visibility = View.GONE
        }
        // When totalDocs is 0 this block is skipped, so lrDocadge keeps its layout visibility
        // unless the block above hid it.
        if (totalDocs != 0) {
            if (totalDocs >= 10) {
                binding.tvltsachvmntTitle.visibility = View.VISIBLE
                binding.lrDocadge.visibility = View.VISIBLE
            } else {
                binding.lrDocadge.visibility = View.GONE
            }
        }
        if (totalTests >= 10) {
            binding.tvltsachvmntTitle.visibility = View.VISIBLE
            binding.lrTestsbadge.visibility = View.VISIBLE
        } else {
            binding.lrTestsbadge.visibility = View.GONE
        }
        // These set the initial test overlays, but the tiered block further down re-sets them for
        // totals of 10 or more, so they only decide the result below 10.
        if (totalTests >= 50) {
            binding.v50prgrssTest.visibility = View.GONE
        } else {
            binding.v50prgrssTest.visibility = View.VISIBLE
        }
        if (totalTests >= 100) {
            binding.v100prgrssTest.visibility = View.GONE
        } else {
            binding.v100prgrssTest.visibility = View.VISIBLE
        }
        // Example: a threeXCount of 2 gives "2 " plus the times string, while 1 uses the singular
        // time string.
        if (threeXCount > 0) {
            binding.v3x.visibility = View.GONE
            binding.lr3x.visibility = View.VISIBLE
            if (threeXCount > 1) {
                binding.tx3X.text = threeXCount.toString() + " " + getString(R.string.times)
            } else {
                binding.tx3X.text = threeXCount.toString() + " " + getString(R.string.time)
            }
        } else {
            binding.tx3X.text = getString(R.string.zero_time)
            binding.v3x.visibility = View.VISIBLE
        }

        if (fiveXCount > 0) {
            binding.root.visibility = View.VISIBLE
            binding.v5x.visibility = View.GONE
            binding.lr5x.visibility = View.VISIBLE
            if (fiveXCount > 1) {
                binding.tx5X.text = fiveXCount.toString() + " " + getString(R.string.times)
            } else {
                binding.tx5X.text = fiveXCount.toString() + " " + getString(R.string.time)
            }
        } else {
            binding.tx5X.text = getString(R.string.zero_time)
            binding.v5x.visibility = View.VISIBLE
        }

        if (sevenXCount > 0) {
            binding.root.visibility = View.VISIBLE
            binding.v7x.visibility = View.GONE
            binding.lr7x.visibility = View.VISIBLE
            if (sevenXCount > 1) {
                binding.tx7X.text = sevenXCount.toString() + " " + getString(R.string.times)
            } else {
                binding.tx7X.text = sevenXCount.toString() + " " + getString(R.string.time)
            }
        } else {
            binding.tx7X.text = getString(R.string.zero_time)
            binding.v7x.visibility = View.VISIBLE
        }
        // Tiers are checked from the highest down, so only one branch runs, and a GONE overlay
        // marks a milestone as earned. Example: totalDocs 57 sets the fifty and fifty_docs labels,
        // leaves the 100 overlay visible and hides the 50 and 10 overlays. Below 10 nothing here
        // runs and the labels keep their layout text.
        if (totalDocs >= 100) {
            binding.tvDocCount1.text = getString(R.string.hundred)
            binding.tvDocCount2.text = getString(R.string.hundred_docs)
            binding.v100prgrssDoc.visibility = View.GONE
            binding.v50prgrssDoc.visibility = View.GONE
            binding.v10prgresDoc.visibility = View.GONE
        } else if (totalDocs >= 50) {
            binding.tvDocCount1.text = getString(R.string.fifty)
            binding.tvDocCount2.text = getString(R.string.fifty_docs)
            binding.v100prgrssDoc.visibility = View.VISIBLE
            binding.v50prgrssDoc.visibility = View.GONE
            binding.v10prgresDoc.visibility = View.GONE
        } else if (totalDocs >= 10) {
            binding.tvDocCount1.text = getString(R.string.ten)
            binding.tvDocCount2.text = getString(R.string.ten_docs)
            binding.v100prgrssDoc.visibility = View.VISIBLE
            binding.v50prgrssDoc.visibility = View.VISIBLE
            binding.v10prgresDoc.visibility = View.GONE
        }
        // Same tiering for tests. Example: totalTests 120 writes the hundred labels and hides all
        // three test overlays.
        if (totalTests >= 100) {
            binding.tvTestCount1.text = getString(R.string.hundred)
            binding.tvTestCount2.text = getString(R.string.hundred_tests)
            binding.v100prgrssTest.visibility = View.GONE
            binding.v50prgrssTest.visibility = View.GONE
            binding.v10prgrssTest.visibility = View.GONE
        } else if (totalTests >= 50) {
            binding.tvTestCount1.text = getString(R.string.fifty)
            binding.tvTestCount2.text = getString(R.string.fifty_tests)
            binding.v100prgrssTest.visibility = View.VISIBLE
            binding.v50prgrssTest.visibility = View.GONE
            binding.v10prgrssTest.visibility = View.GONE
        } else if (totalTests >= 10) {
            binding.tvTestCount1.text = getString(R.string.ten)
            binding.tvTestCount2.text = getString(R.string.ten_tests)
            binding.v100prgrssTest.visibility = View.VISIBLE
            binding.v50prgrssTest.visibility = View.VISIBLE
            binding.v10prgrssTest.visibility = View.GONE
        }

        // Reads back the tier labels set above, so the sheet shows the highest tier reached; the
        // tvTestCount2 text as title lands in the contains("Docs") or final else branch.
        binding.lrTestsbadge.setOnClickListener { v: View? ->
            showBadgeDialog(this, binding.tvTestCount1.text.toString(), binding.tvTestCount2.text.toString())
        }

        binding.lrDocadge.setOnClickListener { v: View? ->
            showBadgeDialog(this, binding.tvDocCount1.text.toString(), binding.tvDocCount2.text.toString())
        }
        // Overlay visibility is the earned check, so tapping an unearned badge does nothing.
        binding.lr10DocsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v10prgresDoc.visibility == View.GONE) {
                showBadgeDialog(this, "10", getString(R.string.docs_amp_videos_viewed))
            }
        }
        binding.lr50DocsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v50prgrssDoc.visibility == View.GONE) {
                showBadgeDialog(this, "50", getString(R.string.docs_amp_videos_viewed))
            }
        }
        binding.lr100DocsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v100prgrssDoc.visibility == View.GONE) {
                showBadgeDialog(this, "100", getString(R.string.docs_amp_videos_viewed))
            }
        }
        // Passes the literal "Tests Attempted" that showBadgeDialog compares against exactly.
        binding.lr10TestsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v10prgrssTest.visibility == View.GONE) {
                showBadgeDialog(this, "10", "Tests Attempted")
            }
        }
        binding.lr50TestsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v50prgrssTest.visibility == View.GONE) {
                showBadgeDialog(this, "50", "Tests Attempted")
            }
        }
        binding.lr100TestsPrgrsbadge.setOnClickListener { v: View? ->
            if (binding.v100prgrssTest.visibility == View.GONE) {
                showBadgeDialog(this, "100", "Tests Attempted")
            }
        }
    }
}
