/*
 * Serves as four callback types at once: a `TabLayoutMediator` tab configurer, a
 * `CountryCodePicker` validity listener, a transport `SynchronizationGuard` critical section and
 * an item-click listener. The interface being called decides what `target` is cast to.
 * `onConfigureTab` labels tabs from a `HomePagerAdapter`. `onValidityChanged` restyles a
 * `ForgotPasswordActivity` submit button. `execute` resets a `ClientHealthMetricsStore`. Only
 * `onItemClick` reads `kind`, which selects one of three screens: `HeaderSingleViewActivity`,
 * `ExploreCourseFragment` or `PlansPurchaseFragment`.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.R
import com.valmerix.callback.OnItemClickListener
import com.valmerix.datamodels.BundleItem
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.home.HomePagerAdapter
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.ForgotPasswordActivity
import com.valmerix.util.PracticeNavigator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.hbb20.CountryCodePicker

class MultiListener(
    val target: Any,
    val kind: Int,
) : OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy,
        CountryCodePicker.PhoneNumberValidityChangeListener,
        SynchronizationGuard.CriticalSection<Any?>
{
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = target as HomePagerAdapter
        // `position` must index `titles`, and the element must be a `String`, or the cast throws.
        tab.text = adapter.titles[position] as String
    }

    /**
     * A non-empty `inputValue` forces the blue background regardless of validity. For example,
     * `isValid` false with `inputValue` "x" still ends blue, so grey remains only when the number
     * is invalid and the input is empty.
     */
    override fun onValidityChanged(isValid: Boolean) {
        val activity = target as ForgotPasswordActivity
        ColorStateList.valueOf(activity.activityContext.resources.getColor(R.color.grey_daker_opacity8))
        if (isValid) {
            activity.binding.btnSubmit.setBackgroundResource(R.drawable.button_rounded_corner_blue_5dp)
        } else {
            activity.binding.btnSubmit.setBackgroundResource(R.drawable.btn_common_rounded_corner_grey_4)
        }
        if (!TextUtils.isEmpty(activity.inputValue)) {
            activity.binding.btnSubmit.setBackgroundResource(R.drawable.button_rounded_corner_blue_5dp)
        }
    }

    override fun execute(): Any? {
        // The transport uploader's reset of its client health metrics, run under its guard; the
        // uploader keeps the store private, so target is the store itself.
        (target as ClientHealthMetricsStore).resetClientMetrics()
        // There is no result to return, so the critical section yields null.
        return null
    }

    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            0 -> {
                // `dialog` must be non-null here, or `!!` throws before `selectedPosition` is
                // updated.
                val activity = target as HeaderSingleViewActivity
                activity.dialog!!.dismiss()
                activity.selectedPosition = position
                try {
                    // A missing child at `position` throws inside the try, and the exception is
                    // printed, so the dialog is closed but no scroll happens.
                    var scrollY = activity.binding.llContainer.getChildAt(position).y.toInt()
                    activity.binding.nestedScrollView.fling(0)
                    // The first item scrolls to 20 px above its top and the others to 40 px below
                    // it. For example, a child at y=300 in position 2 scrolls to 340, and position
                    // 0 at y=0 targets -20.
                    if (position != 0) {
                        val scrollView = activity.binding.nestedScrollView
                        scrollY += 40
                        scrollView.smoothScrollTo(0, scrollY)
                    } else {
                        val scrollView = activity.binding.nestedScrollView
                        scrollY -= 20
                        scrollView.smoothScrollTo(0, scrollY)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val fragment = target as ExploreCourseFragment
                // Positions outside 0 until `courses.size` are ignored silently. Otherwise the
                // course id, name and image are saved before the practice screen opens for that
                // id.
                if (position > -1) {
                    if (position < fragment.courses.size) {
                        val course = fragment.courses[position]
                        fragment.preferences.edit().putString("practiceReviseCourseId", course.id.toString()).apply()
                        fragment.preferences.edit().putString("practiceReviseCourseName", course.courseName).apply()
                        fragment.preferences.edit().putString("practiceReviseCourseImage", course.image).apply()
                        PracticeNavigator.open(fragment.activity, course.id.toString())
                    }
                }
            }
            else -> {
                // Every `kind` other than 0 and 1 lands here. `plans[position]` must be a
                // `BundleItem`. "courseId" is always "0", and the plans screen finishes after
                // launching payment, so back does not return to it.
                val fragment = target as PlansPurchaseFragment
                val bundle = Bundle()
                bundle.putString("catId", fragment.viewModel.catId)
                bundle.putString("catName", fragment.viewModel.catName)
                val bundleId = (fragment.plans[position] as BundleItem).bundleId
                bundle.putInt("bundleId", bundleId.toInt())
                bundle.putString("courseId", "0")
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
        }
    }
}
