package com.valmerix.activity

import com.valmerix.datamodels.CourseBundle
import com.valmerix.fragment.LearnFragmentNew
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hands the premium bundle of the user's category to the screen that asked for it; kind 0: target
 * is the learn tab (LearnFragmentNew), which lists the bundle's courses. A failed call changes
 * nothing on screen.
 */
class CatCoursesSubscriber(private val target: Any, private val kind: Int) : Observer<CourseBundle> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(bundle: CourseBundle) {
        if (target is com.valmerix.fragment.LearnFragment) target.showIncludedCourses(bundle)
        else (target as LearnFragmentNew).showIncludedCourses(bundle)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
