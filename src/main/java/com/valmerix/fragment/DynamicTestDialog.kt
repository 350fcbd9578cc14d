/*
 * Builds the create-a-test sheet. onCreateView wires the count chips, the plus and minus buttons,
 * the four difficulty labels and the test or practice choice, all of which write into
 * questionCount, level and practice. createTest sends these, with the course and chapters, to the
 * backend. When the answer holds a quizGuid, it counts one more made test, opens TestActivity,
 * broadcasts "dynamic_test_started" both package-wide and locally, and closes the sheet.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.valmerix.R
import com.valmerix.activity.TestActivity
import com.valmerix.adapter.DifficultyChipAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.DynamicTestBottomSheetBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * The sheet that makes an own (dynamic) test: how many questions, how hard, with or without a
 * time limit (test or practice), from chapters chapterIds ("" all) of courseId. The test made is
 * started and the screens that led here close ("dynamic_test_started").
 */
class DynamicTestDialog(
    val testId: Long,
    val name: String?,
    val courseId: String?,
    val chapterIds: String,
    val subCourseId: String?,
    val isPractice: Boolean,
    val source: String
) : BottomSheetDialogFragment() {
    lateinit var binding: DynamicTestBottomSheetBinding
    /**
     * Starts at 10 to match chip 0, which is selected below. The chips set 10, 20 or 30, and plus
     * and minus step by 5.
     */
    var questionCount = 10
    /**
     * Empty means mixed, and "1", "2" and "3" are easy, medium and hard, as paired in levels
     * below. The value is sent as it is.
     */
    var level = ""
    var practice = isPractice

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DynamicTestBottomSheetBinding.inflate(inflater)
        val counts = arrayListOf("10", "20", "30")
        binding.lvQuestionNumber.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        // A chip's position indexes counts, so tapping chip 1 sets 20.
        binding.lvQuestionNumber.adapter = DifficultyChipAdapter(requireActivity(), ItemClickCallback { position, _ ->
            setCount(counts[position].toInt())
        }, counts, true).apply { selectedIndex = 0 }
        binding.ivAdd.setOnClickListener { setCount(questionCount + 5) }
        // Minus acts only above 5: from 10 it goes to 5, and at 5 nothing happens.
        binding.ivDeduct.setOnClickListener { if (questionCount > 5) setCount(questionCount - 5) }
        setCount(questionCount)
        val levels = listOf(binding.tvMixed to "", binding.tvEasy to "1", binding.tvMedium to "2", binding.tvHard to "3")
        levels.forEach { (view, value) ->
            view.setOnClickListener {
                // All four labels are cleared before the tapped one is marked, so only one shows
                // as selected.
                levels.forEach { it.first.isSelected = false }
                view.isSelected = true
                level = value
            }
        }
        // Mixed starts selected, which matches level's initial empty value.
        binding.tvMixed.isSelected = true
        binding.rbTest.setOnClickListener { choosePractice(false) }
        binding.rbPractice.setOnClickListener { choosePractice(true) }
        // Applies the isPractice start value so that both views reflect it.
        choosePractice(practice)
        binding.tvFreeTests.visibility = if (UserCacheManager(requireActivity()).isSubscribed) View.GONE else View.VISIBLE
        // Shows 5 minus AppConstants.dynamicTestCount, floored at 0, so after 7 made tests it
        // shows 0. The text is hidden for subscribers.
        binding.tvFreeTests.text = getString(R.string.n_free_tests_left, (5 - AppConstants.dynamicTestCount).coerceAtLeast(0))
        binding.tvStartTest.setOnClickListener { createTest() }
        return binding.root
    }

    private fun setCount(count: Int) {
        questionCount = count
        binding.tvQNumber.text = count.toString()
    }

    private fun choosePractice(value: Boolean) {
        practice = value
        binding.rbPractice.isSelected = value
        binding.rbTest.isSelected = !value
    }

    private fun createTest() {
        val activity = requireActivity()
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(UserCacheManager(activity).token, "token")
        builder.add(courseId, "courseId")
        builder.add(chapterIds, "chapterIds")
        builder.add(level, "level")
        // practice is not sent; it only sets isTestMode when TestActivity is opened.
        builder.add(questionCount, "noOfQuestions")
        val params = CommonParams(builder)
        RestClient.getApiService().createDynamicTest(params.map).enqueue(object :
            ResponseResolver<JsonObject>(activity, true, true, "CreateDynamicTest", params.toString()) {
            override fun success(test: JsonObject?) {
                // An answer without quizGuid counts as a failure: a toast shows, and nothing is
                // counted or opened.
                if (test == null || !test.has("quizGuid")) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    return
                }
                // The count rises only after a test was made, and it feeds the free-tests text the
                // next time the sheet opens.
                AppConstants.dynamicTestCount++
                activity.startActivity(Intent(activity, TestActivity::class.java)
                    .putExtra("quizGuid", test.get("quizGuid").asString).putExtra("quizId", test.get("quizId").asString)
                    .putExtra("courseId", courseId).putExtra("subCourseId", subCourseId)
                    .putExtra("contentName", if (name.isNullOrEmpty()) activity.getString(R.string.create_your_own_test) else name)
                    .putExtra("isTestMode", !practice))
                // setPackage keeps this broadcast within this app's receivers; the
                // LocalBroadcastManager send reaches receivers registered there.
                val started = Intent("dynamic_test_started").setPackage(activity.packageName)
                activity.sendBroadcast(started)
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("dynamic_test_started"))
                // The answer may arrive after the sheet is gone, hence the isAdded check. The
                // state-loss variant allows dismissing after the state was saved.
                if (isAdded) dismissAllowingStateLoss()
            }
        })
    }
}
