package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.StartQuiz
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * A scheduled test's instructions, which the scorecard (fragment/TestResultHandler.kt) opens with
 * quizGuid, quizId, courseId and subCourseId when the test's result stays pending: the test
 * (startQuiz: title, questions, minutes, marks), its share link (createWebUrl, shown in helper by
 * CreateWebUrlCallback mode 0) and an add-to-calendar action (the same link, mode 1).
 */
class TestInstructionsActivity : BaseActivity() {
    /** The test's share link, once the backend made it. */
    var openUrl: String = ""

    /** Where the share link is shown. */
    lateinit var helper: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_test_instructions)
        findViewById<ImageView>(ViewIds.ivBackButton).setOnClickListener { finish() }
        helper = findViewById(ViewIds.tvLink)
        findViewById<TextView>(ViewIds.tvAddToCalendar).setOnClickListener { createWebUrl(1) }
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager.getInstance(this).getToken(), "token")
        builder.add(intent.getStringExtra("quizId"), "quizId")
        builder.add(intent.getStringExtra("quizGuid"), "quizguid")
        val params = CommonParams(builder)
        RestClient.getApi().startQuiz(params.getMap()).enqueue(object : ResponseResolver<StartQuiz>(this, "StartQuiz", params.toString()) {
            override fun success(quiz: StartQuiz) {
                title = quiz.getTitle()
                findViewById<TextView>(ViewIds.tvTitle).text = quiz.getTitle()
                findViewById<TextView>(ViewIds.tvDetails).text =
                    "${quiz.getTotalQuestions()} questions · ${quiz.getTime()} minutes · ${quiz.getTotalMarks()} marks"
            }
        })
        createWebUrl(0)
    }

    /** Asks for the test's share link; mode 0 shows it, mode 1 offers it to the calendar. */
    fun createWebUrl(mode: Int) {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val userCacheManager = UserCacheManager.getInstance(this)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(intent.getStringExtra("quizId"), "Id")
        builder.add(5, "type")
        builder.add(userCacheManager.getuserId(), "userId")
        builder.add(pref.getString("catId", "0"), "catId")
        builder.add(pref.getString("catName", "0"), "catName")
        builder.add(36, "linkType")
        val params = CommonParams(builder)
        RestClient.getApiService().createWebUrl(params.getMap()).enqueue(CreateWebUrlCallback(this, this, params.toString(), mode))
    }

    /** Offers the test, with its link, to the device's calendar. */
    fun addToCalendar() {
        startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title.toString())
            .putExtra(CalendarContract.Events.DESCRIPTION, openUrl))
    }
}
