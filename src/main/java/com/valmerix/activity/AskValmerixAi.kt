/*
 * Shows a question and asks the server for an AI-written answer. onCreate reads the question,
 * forum group and quiz identifiers from the launching intent, or uses fixed defaults. It then
 * schedules three progress steps, loads the user's avatar, and sends one of two requests, chosen
 * by whether a question id was passed. Each callback and click listener is given this activity, so
 * it can reach the public fields set here. Enrolled courses are read as JSON from the default
 * shared preferences and filtered into filteredCourses.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.DismissClickListener2
import com.valmerix.Course.FragmentClickListener
import com.valmerix.Course.MultiClickListener2
import com.valmerix.Course.ShowDocsClickListener
import com.valmerix.R
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.databinding.ActivityAskValmerixAiBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.util.CircleTransform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.stream.Collectors

class AskValmerixAi : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: ActivityAskValmerixAiBinding
    var userCacheManager: UserCacheManager? = null
    var chatGroupId: String? = null
    var chatName: String? = null
    var question: String? = null
    var progressSteps: ArrayList<String>? = null
    var prefs: SharedPreferences? = null
    var questionId: String? = null
    var quizId: String? = null
    var enrolledCourses: ArrayList<Course>? = null
    var filteredCourses: ArrayList<Course>? = null
    var rvEnrolledCourses: RecyclerView? = null
    var rvChapterList: RecyclerView? = null
    var tvTitle: TextView? = null
    var chapterAdapter: ChapterListAdapter? = null
    var chapterTestMap: HashMap<String, ArrayList<Test>>? = null
    var startTime: Long = 0
    var firebaseAnalytics: FirebaseAnalytics? = null
    var tempText: String? = null

    /**
     * Sets RESULT_OK with the boolean extra result_key set to true before closing, so the
     * launching screen receives it in its activity result.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("result_key", true)
        setResult(RESULT_OK, intent)

        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAskValmerixAiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtil.Companion.setupActivity(this)

        userCacheManager = UserCacheManager(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Each missing extra falls back to its given default. With no extras at all, the run
        // branch sets the same group defaults plus a sample question.
        intent.extras?.let {
            chatGroupId = it.getString("chat_group_id", "48")
            chatName = it.getString("chat_name", "UPSC")
            question = it.getString("question", "")
            quizId = it.getString("quizId", "")
            questionId = it.getString("quesId", "")
            // A typed question with no question id is trimmed and gets a question mark appended,
            // e.g. "What is GDP " becomes "What is GDP?". A quiz question is shown as passed.
            if (questionId.isNullOrEmpty()) {
                val questionWithQMark = question.toString().trim() + "?"
                binding.tvQuesText.text = questionWithQMark

            } else {
                binding.tvQuesText.text = question
            }
        } ?: run {
            chatGroupId = "48"
            chatName = "UPSC"
            question = "Tell about Valmerix?"
            quizId = ""
            questionId = ""
            binding.tvQuesText.text = question
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The three status labels for the waiting period; the loop below schedules one runnable
        // for each index from 0 to 2.
        progressSteps = ArrayList<String>().apply {
            add("Understanding your question")
            add("Gathering information")
            add("Writing your answer")
        }

        // Initialize WebView
        binding.tvAnsText.settings.javaScriptEnabled = true
        binding.tvAnsText.webViewClient = WebViewClient()
        registerForContextMenu(binding.tvAnswerText)
        binding.tvAnswerText.setOnLongClickListener(CopyLongClickListener(this))

        // Posts the runnables at 0, 5500 and 11000 ms on the looper of the thread running
        // onCreate, one for each step index.
        for (i in 0..2) {
            Handler().postDelayed(DelayedRunnable(this, i), (i * 5500).toLong())
        }

        // The avatar is loaded only when a cached user with a profile image exists; otherwise the
        // view keeps whatever the layout gives it.
        val cache = userCacheManager
        if (cache != null && cache.getUserData() != null) {
            val user = userCacheManager!!.getUserData()!!
            val image = user.getProfileImage()
            if (image != null) {
                // Spaces become plus signs and http is switched to https before loading. The image
                // is cropped to a circle and falls back to the placeholder on error.
                val requestCreator = Picasso.get()
                    .load(image.replace(" ", "+").replace("http:", "https:"))
                requestCreator.noFade()
                requestCreator.fit()
                requestCreator.error(R.drawable.user_icon_placeholder)
                requestCreator.transform(CircleTransform(0))
                requestCreator.into(binding.ivUserImage, null)
            }
        }

        // A null questionId sends no request at all. An empty one posts the typed question to the
        // AI forum; a non-empty one asks for the solution to that quiz question.
        questionId?.let {
            if (it.isEmpty()) {
                val post = question!!
                val tags = chatName!!
                val categoryId = chatGroupId!!
                val builder = CommonParams.Builder()
                androidx.appcompat.view.menu.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                // Each add takes the value first and the parameter name second.
                builder.add(post, "Post")
                builder.add(tags, "Tags")
                builder.add("1", "forumType")
                builder.add(categoryId, "ChatForumCategoryId")
                val params = CommonParams(builder)
                Objects.toString(params.getMap())
                val startTime = System.currentTimeMillis()
                // Uses a 180-second timeout; the callback receives the send time and the parameter
                // text.
                RestClient.getApiServiceWithTimeout(180).forumPostAi(params.getMap())
                    .enqueue(ForumPostAiCallback(this, startTime, params.toString()))

            } else {
                val quiz = quizId!!
                val questionIdValue = questionId!!
                val builder = CommonParams.Builder()
                androidx.appcompat.view.menu.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                builder.add(quiz, "quizId")
                builder.add(questionIdValue, "questionId")
                val params = CommonParams(builder)
                Objects.toString(params.getMap())
                val startTime = System.currentTimeMillis()
                // Same 180-second timeout and callback arguments as the forum request, but keyed
                // by quiz and question id.
                RestClient.getApiServiceWithTimeout(180).getSolutionAI(params.getMap())
                    .enqueue(SolutionAiCallback(this, startTime, params.toString()))
            }
        }

        binding.ivBackButton.setOnClickListener(FragmentClickListener(this, 2))

        //Getting all the course of the user
        val listType = object : TypeToken<ArrayList<Course>>() {}.type
        // A missing preference becomes the string "null", which Gson parses to null. That case and
        // an empty list both end up as an empty list below.
        enrolledCourses =
            Gson().fromJson<ArrayList<Course>>(
                (prefs!!.getString("enrolled_course", null) as String?).toString(),
                listType
            )
        filteredCourses = ArrayList()
        if (enrolledCourses == null || enrolledCourses!!.isEmpty()) {
            enrolledCourses = ArrayList()
        }
        // On API 24 and later, only courses passing CourseFilter are kept. Older versions copy
        // every course unfiltered.
        filteredCourses = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enrolledCourses!!.stream()
                .filter(CoursePredicate(CourseFilter))
                .collect(Collectors.toList())

        } else {
            ArrayList<Course>().apply {
                addAll(enrolledCourses!!)
            }
        }) as ArrayList<Course>

        // Logs one screen-view analytics event each time the activity is created.
        firebaseAnalytics!!.logEvent("AskAI_chatScr_view", null)

        binding.tvAskQues.setOnClickListener(DispatchClickListener(this, 0))
        binding.tvShareAi.setOnClickListener(DismissClickListener2(this, 2))
        binding.exploreCourse.setOnClickListener(ShowDocsClickListener(this, 1))
        binding.viewDoc.setOnClickListener(MultiClickListener2(this, 1))
        binding.attemptTest.setOnClickListener(MultiActionClickListener(this, 0))
        super.onCreate(savedInstanceState)
    }
}
