package com.valmerix.fragment

import android.view.View
import com.google.gson.JsonObject
import io.reactivex.rxjava3.functions.Consumer

/** The showDynamicTest answer: the create-your-own-test card shows only when the backend allows it. */
class DynamicTestSubscriber(val fragment: RecommendedTestFragment) : Consumer<JsonObject> {
    override fun accept(response: JsonObject) {
        val show = response.has("showDynamicTest") && response.get("showDynamicTest").asBoolean
        fragment.binding.cvDynamicTestOthers.visibility = if (show) View.VISIBLE else View.GONE
    }
}
