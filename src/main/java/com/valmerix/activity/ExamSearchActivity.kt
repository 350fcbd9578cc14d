/*
 * Runs the exam search screen. A query goes to getExamSearch as a form of token, key, search text
 * and a blank country code. The answer replaces the shared exams list that the adapter reads. A
 * failed request is shown as an empty result, so the no-data layout appears rather than an error.
 * Tapping a row opens CategoryCourseActivity with that exam's catId and catName.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.LayoutIds
import com.valmerix.adapter.ExamSearchAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.model.ExamSearchModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * Finds an exam by its name (getExamSearch) as the user types it (ExamSearchEditorActionListener);
 * a found exam opens its category's courses. Nothing found shows the empty state.
 */
class ExamSearchActivity : BaseActivity() {
    var binding: ExamSearchBinding? = null
    val exams = ArrayList<ExamSearchModel>()
    lateinit var adapter: ExamSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamSearchBinding.bind(layoutInflater.inflate(LayoutIds.exam_search, null))
        setContentView(binding!!.root)
        // The click callback reads exams at tap time, so it sees whatever the latest search left
        // in the list.
        adapter = ExamSearchAdapter(exams, ItemClickCallback { position, _ ->
            startActivity(Intent(this, CategoryCourseActivity::class.java)
                .putExtra("catId", exams[position].catId).putExtra("catName", exams[position].catName))
        })
        binding!!.examSearchList.layoutManager = LinearLayoutManager(this)
        binding!!.examSearchList.adapter = adapter
        binding!!.backButton.setOnClickListener { finish() }
        binding!!.searchEditText.setOnEditorActionListener(ExamSearchEditorActionListener(this))
    }

    fun searchExams(query: String) {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query, "searchtext")
        builder.add("", "countryCode")
        val params = CommonParams(builder)
        RestClient.getApiService().getExamSearch(params.getMap()).enqueue(object :
            ResponseResolver<ArrayList<ExamSearchModel>>(this, "ExamSearch", params.toString()) {
            override fun success(found: ArrayList<ExamSearchModel>) = showExams(found)
            // Any failure clears the list, so results from an earlier query do not stay on screen.
            override fun failure(error: APIError) = showExams(ArrayList())
        })
    }

    fun showExams(found: ArrayList<ExamSearchModel>) {
        // The list is cleared and refilled in place because the adapter holds this same list
        // object.
        exams.clear()
        exams.addAll(found)
        adapter.notifyDataSetChanged()
        // Visibility is set after the refill, so an empty success and a failure look the same.
        binding!!.noDataLayout.visibility = if (exams.isEmpty()) View.VISIBLE else View.GONE
    }
}
