package com.valmerix.fragment

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** A failed showDynamicTest request: the create-your-own-test card of the recommended tests stays hidden. */
class DynamicTestErrorHandler(val fragment: RecommendedTestFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.binding.cvDynamicTestOthers.visibility = View.GONE
    }
}
