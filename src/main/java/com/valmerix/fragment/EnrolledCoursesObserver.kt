/*
 * Implements both a Kotlin function type and a LiveData Observer, so one instance can be passed to
 * either, and onChanged simply forwards to invoke. The owner's runtime type picks the branch:
 * SearchContentFragment gets a course list, and any other owner is cast to LearnFragmentNew and
 * gets activation course items. Each branch removes its own observers once it has acted, so later
 * updates are no longer delivered.
 */
package com.valmerix.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.valmerix.datamodels.ActivationData
import com.valmerix.datamodels.Course
import com.valmerix.viewmodels.DiscussTabViewModel

/**
 * Handles the activation course list. A null or empty list leaves activationItems unchanged, but
 * the observers are still removed. For the content search (owner SearchContentFragment) it
 * handles the kept enrolled courses instead.
 */
class EnrolledCoursesObserver(private val owner: Any, private val viewModel: DiscussTabViewModel? = null) :
    (Any?) -> Unit, Observer<Any?> {
    /**
     * This cast throws ClassCastException for an owner that is not LearnFragmentNew. It is reached
     * only after the SearchContentFragment check.
     */
    private val fragment get() = owner as LearnFragmentNew

    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        if (owner is SearchContentFragment) {
            // The first non-empty list fills the courses shown when nothing is found; then the
            // observers go.
            @Suppress("UNCHECKED_CAST")
            val courses = p1 as ArrayList<Course>?
            if (courses.isNullOrEmpty()) return
            owner.courses!!.clear()
            owner.courses!!.addAll(courses)
            owner.courseAdapter!!.notifyDataSetChanged()
            // viewModel must be non-null for a search owner. Observers are removed through the
            // fragment's view lifecycle owner.
            viewModel!!.subjects.removeObservers(owner.viewLifecycleOwner)
            return
        }
        // The cast is unchecked for the element type, so a wrong element type fails only when an
        // item is used.
        val courseItems = p1 as ArrayList<ActivationData.CourseItem>?
        if (courseItems != null && courseItems.size != 0) {
            val isActivationComplete = fragment.learnViewModel.defaultPreferences.getBoolean("USER_ACTIVATION_COMPLETE_NEW", false)
            fragment.activationItems.let {
                it.clear()
                it.addAll(courseItems)
            }
            // Activation counts as incomplete when the list size differs from the first item's
            // step count and the stored flag is false. For example, 2 items with a step count of 5
            // takes the get-started path, while 5 items of 5 only hides loading.
            if (courseItems.size != courseItems[0].getStepCount() && !isActivationComplete) {
                val bundle = Bundle()
                bundle.putString("catName", fragment.learnViewModel.catNameEnrolled)
                fragment.learnViewModel.firebaseAnalytics.logEvent("LearnScr_getStarted_view", bundle)

                // The loading view is off only for an active user whose launchCount is above 10.
                // For example, an active user at launch 4 sees it on, at launch 12 sees it off,
                // and an inactive user always sees it on.
                if (fragment.learnViewModel.launchCount <= 10L && fragment.learnViewModel.userCacheManager!!.isActiveUser()) {
                    fragment.toggleLoadingView(true)
                } else {
                    if (fragment.learnViewModel.userCacheManager!!.isActiveUser()) {
                        fragment.toggleLoadingView(false)
                    } else {
                        fragment.toggleLoadingView(true)
                    }
                }
                fragment.syncUserActivation()
                fragment.updateProgress()
                fragment.adapter?.notifyDataSetChanged()
            } else {
                fragment.toggleLoadingView(false)
            }
        }
        // Runs for every input, including null or empty lists. It removes observers registered
        // with the fragment itself as lifecycle owner.
        fragment.discussViewModel!!.activationLiveData.removeObservers(fragment)
    }
}
