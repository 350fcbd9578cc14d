package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The rating prompt of a content type (2: tests): how often it was shown is kept in the default
 * preferences ("test_rating_info" for tests), with the ids already rated ("test_morefeedback_list").
 */
object FeedbackUtil {
    /** Told when the rating prompt is dealt with (rated or dismissed). */
    interface RatingFeedbackListener {
        fun onBackPressHandled()
    }

    /** What is kept of a type's rating prompt: the key it was saved under and how often it showed. */
    class RatingInfo(var ratingKey: String, var ratingCount: Int)

    /** The screen told when the rating prompt is dealt with. */
    @JvmField
    var ratingFeedbackListener: RatingFeedbackListener? = null

    private fun prefix(type: Int) = if (type == 2) "test" else "content"

    /** The key the current version of a type's rating info is saved with. */
    @JvmStatic
    fun getRatingKey(type: Int): String = prefix(type) + "_rating_v1"

    /** The type's saved rating info, or a new one (count 0) when none is saved. */
    @JvmStatic
    fun getRatingInfo(context: Context, type: Int): RatingInfo {
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString(prefix(type) + "_rating_info", null)
        return json?.let { runCatching { Gson().fromJson(it, RatingInfo::class.java) }.getOrNull() }
            ?: RatingInfo(getRatingKey(type), 0)
    }

    /**
     * Asks userName to rate item id (1 to 5 stars) and counts the prompt; a rating is logged
     * and id joins the rated ones. Either way the listener is told when the prompt closes.
     */
    @JvmStatic
    fun showRatingDialog(activity: Activity, type: Int, userName: String?, id: String?, duration: Long, extra: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val info = getRatingInfo(activity, type)
        info.ratingCount++
        prefs.edit().putString(prefix(type) + "_rating_info", Gson().toJson(info)).apply()
        val stars = Array(5) { "★".repeat(it + 1) }
        AlertDialog.Builder(activity)
            .setTitle(if (userName.isNullOrEmpty()) "How was it?" else "How was it, $userName?")
            .setItems(stars) { _, which ->
                val params = Bundle()
                params.putString("id", id)
                params.putInt("rating", which + 1)
                FirebaseAnalytics.getInstance(activity).logEvent(prefix(type) + "_rating", params)
                val rated = HashSet(prefs.getStringSet(prefix(type) + "_morefeedback_list", HashSet()) ?: HashSet())
                rated.add(id)
                prefs.edit().putStringSet(prefix(type) + "_morefeedback_list", rated).apply()
            }
            .setOnDismissListener { ratingFeedbackListener?.onBackPressHandled() }
            .show()
    }

    /** Sends the user's written feedback on a content (a document or video) to the backend. */
    @JvmStatic
    fun sendContentFeedback(type: Int, context: Context, text: String) = sendFeedback("content", type, context, text)

    /** Sends the user's written feedback on a test to the backend. */
    @JvmStatic
    fun sendTestFeedback(type: Int, context: Context, text: String) = sendFeedback("test", type, context, text)

    /** Sends the user's written feedback on a course to the backend. */
    @JvmStatic
    fun sendCourseFeedback(type: Int, context: Context, text: String) = sendFeedback("course", type, context, text)

    private fun sendFeedback(kind: String, type: Int, context: Context, text: String) {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(context).token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(kind, "kind")
        builder.add(type, "type")
        builder.add(text, "feedback")
        RestClient.getApiService().submitFeedback(CommonParams(builder).map).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!response.isSuccessful) Toast.makeText(context.applicationContext, "Feedback could not be sent", Toast.LENGTH_LONG).show()
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(context.applicationContext, "Feedback could not be sent", Toast.LENGTH_LONG).show()
            }
        })
    }
}
