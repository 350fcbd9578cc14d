/*
 * Success reads the purposes array once and derives two things from that one list: the name array
 * shown in the list view and, on a tap, the id at the same position. So names and ids stay aligned
 * by index. When the list is ready, the placeholder gives way to the form. Failure passes
 * ErrorActivity the error code, the error message and the request's parameters, so that it can
 * repeat the request.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.google.gson.JsonObject
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import org.json.JSONObject

/**
 * Fills the call-back form's purpose list from getScheduleCallData ({"purposes": [{id, name}]})
 * and shows the form; a picked purpose is sent by its id. A failure opens ErrorActivity, which can
 * open this screen again, and finishes this one.
 */
class ScheduleCallCallback(
    private val screen: ScheduleCallBackActivity,
    activity: Activity,
    params: String,
    private val commonParams: CommonParams
) : ResponseResolver<JsonObject>(activity, "ScheduleCallData", params) {
    override fun success(data: JsonObject) {
        // The purpose objects are kept, not just their names, so a tapped position can be mapped
        // back to its id.
        val purposes = data.getAsJsonArray("purposes").map { it.asJsonObject }
        screen.purposeOptions = purposes.map { it.get("name").asString }.toTypedArray()
        screen.purposeAdapter = ArrayAdapter(screen, android.R.layout.simple_list_item_1, screen.purposeOptions!!)
        screen.binding.lvPurpose.adapter = screen.purposeAdapter
        // For example, a tap on position 2 stores purposes[2]'s "id" as selectedPurpose and shows
        // the third name in tvPurpose. It then calls togglePurposeList.
        screen.binding.lvPurpose.setOnItemClickListener { _, _, position, _ ->
            screen.selectedPurpose = purposes[position].get("id").asInt
            screen.binding.tvPurpose.text = screen.purposeOptions!![position]
            screen.togglePurposeList()
        }
        // The form is revealed only after its purpose list has an adapter and a click handler.
        screen.binding.progressWheel.stopSpinning()
        screen.binding.rlPlaceholder.visibility = View.GONE
        screen.binding.rlParent.visibility = View.VISIBLE
    }

    /**
     * PARAMS is the common parameters as one JSON object string, built from commonParams.toMap().
     */
    override fun failure(error: APIError) {
        screen.startActivity(
            Intent(screen, ErrorActivity::class.java).putExtra("error_code", error.errorCode)
                .putExtra("error_message", error.errorMessage).putExtra("screen_name", "ScheduleCallBackActivity")
                .putExtra("api_name", "ScheduleCallData").putExtra("PARAMS", JSONObject(commonParams.toMap() as Map<*, *>).toString())
                .putExtra("destination_class", ScheduleCallBackActivity::class.java.name)
        )
        // After this call, only ErrorActivity is left for this flow. It starts the screen named in
        // destination_class again.
        screen.finish()
    }
}
