package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.AnimIds
import com.valmerix.StringRes
import com.valmerix.databinding.SearchCourseBinding
import com.valmerix.datamodels.Course
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.UserCacheManager

/**
 * The search box: what the user types is searched (SearchResultActivity), in all or only in the
 * documents and videos or the tests. Under the empty box, hints take turns
 * (TextSwitchAnimationListener): the titles of the courses the learn tab kept. Results left with
 * their back button (RESULT_OK) leave this screen too; the others come back to the box.
 */
class SearchCourseActivity : BaseActivity() {
    lateinit var binding: SearchCourseBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager

    @JvmField
    var hints: ArrayList<String>? = null

    @JvmField
    var hintIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchCourseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager(this)

        hints = CacheStore.get(this, "enrolled_courses")?.let { json ->
            Gson().fromJson(json, Array<Course>::class.java).mapNotNullTo(ArrayList()) { it.title }
        }
        if (!hints.isNullOrEmpty()) {
            binding.tvHintSearch.text = hints!![0]
            val animation = AnimationUtils.loadAnimation(this, AnimIds.hint_switch)
            animation.setAnimationListener(TextSwitchAnimationListener(this, animation))
            binding.tvHintSearch.startAnimation(animation)
        }

        binding.ivBackButton.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener { search(0) }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(0)
            true
        }
        binding.etSearch.doAfterTextChanged { text ->
            val query = text.toString().trim()
            binding.tvHintSearch.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
            binding.llOptions.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
            binding.tvDoc.text = getString(StringRes.search_docs_for, query)
            binding.tvVid.text = getString(StringRes.search_videos_for, query)
            binding.tvTest.text = getString(StringRes.search_tests_for, query)
        }
        binding.cvViewAllDocs.setOnClickListener { search(2) }
        binding.cvViewAllVideos.setOnClickListener { search(2) }
        binding.cvViewAllTests.setOnClickListener { search(3) }
    }

    /** Searches what is typed; tab 2 opens the results at the documents and videos, 3 at the tests. */
    private fun search(tab: Int) {
        val query = binding.etSearch.text.toString().trim()
        if (query.isEmpty()) return
        firebaseAnalytics.logEvent("SearchScr_search", null)
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, SearchResultActivity::class.java).putExtra("query", query)
            .putExtra("default_tab", tab), SEARCH_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) finish()
    }

    companion object {
        const val SEARCH_REQUEST_CODE = 2001
    }
}
