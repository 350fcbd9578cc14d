/*
 * onCreate starts the token and apiKey parameters shared by all three searches and adds one
 * search-specific parameter. It then sends a single request chosen by "type". Each answer goes to
 * show with an adapter that fits the results, and each failure goes to showError. Both write to
 * the same list and emptyText, so whichever runs last decides what is shown.
 */
package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.AnswerAdapter
import com.valmerix.adapter.TestScoreAdapter
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The share pickers' search (started with "query", "type" 1 docs/videos, 2 tests, 3 questions,
 * and "classId"; layout fragment_forum_list): lists what searchContent, searchTest or the class's
 * forum questions (getGroupForumPosts, those holding the query) find, or says that nothing was
 * found. A tapped result is shared into the class, and the screen closes with RESULT_OK.
 */
class ClassAttachSearchActivity : AppCompatActivity() {
    /**
     * Filled once in onCreate from fragment_forum_list; show replaces its adapter.
     */
    lateinit var list: RecyclerView
    /**
     * Holds either the no-results message or an error message, never both.
     */
    lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fragment_forum_list)
        list = findViewById(ViewIds.rvForumList)
        emptyText = findViewById(ViewIds.tvEmptyList)
        list.layoutManager = LinearLayoutManager(this)
        // A missing query becomes "", which every post's content contains, so the question search
        // then keeps every post.
        val query = intent.getStringExtra("query").orEmpty()
        // Without "classId", 0 is both the share target and, for questions, the group searched.
        val classId = intent.getIntExtra("classId", 0)
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        // A missing or unknown type falls to the else branch, the docs/videos search.
        when (intent.getIntExtra("type", 1)) {
            2 -> {
                builder.add(query, "searchText")
                RestClient.getApiService().searchTest(CommonParams(builder).getMap()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ show(TestScoreAdapter(this, it, classId, false), query) }, { showError(it.message) })
            }
            3 -> {
                // The class id doubles as the forum's group id.
                builder.add(classId, "groupId")
                val params = CommonParams(builder)
                RestClient.getApiService().getGroupForumPosts(params.getMap()).enqueue(
                    object : ResponseResolver<ArrayList<QuestionAttempt>>(this, "getGroupForumPosts", params.toString()) {
                        override fun success(posts: ArrayList<QuestionAttempt>) {
                            // The match ignores case, and a post with null content is treated as
                            // empty, so it matches only an empty query.
                            val found = ArrayList(posts.filter { it.getContent().orEmpty().contains(query, true) })
                            show(AnswerAdapter(this@ClassAttachSearchActivity, found, classId, true), query)
                        }

                        override fun failure(error: APIError) {
                            showError(error.getMessage())
                        }
                    })
            }
            else -> {
                builder.add(query, "query")
                RestClient.getApiService().searchContent(CommonParams(builder).getMap()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ found ->
                        val items = found.map { PickedContent(it.conId, it.type, it.title, it.subtitle) }
                        // Each content result becomes a PickedContent, so a tap shares it with
                        // type 2 as the picker tabs do.
                        show(AttachContentAdapter(this, items, classId), query)
                    }, { showError(it.message) })
            }
        }
    }

    /**
     * Called once per search, when the answer arrives.
     */
    fun show(adapter: RecyclerView.Adapter<*>, query: String) {
        list.adapter = adapter
        // The text is set even when results exist; it is shown only when the adapter has no items.
        emptyText.text = getString(StringRes.no_results_found_for) + " \"" + query + "\""
        emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * A null message leaves the text empty, but the view still shows in the list's place.
     */
    fun showError(message: String?) {
        emptyText.text = message
        emptyText.visibility = View.VISIBLE
    }
}
