package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.GroupChatActivity
import com.valmerix.adapter.AnswerAdapter
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import retrofit2.Call
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A tab of forum rows from the backend (fragment_forum_list), shown by AnswerAdapter: the study
 * group's tabs and those of my activity. [request] names the rows; [questionMode] shows questions
 * without their authors.
 */
abstract class ForumListFragment : Fragment() {
    val rows = ArrayList<QuestionAttempt>()
    lateinit var adapter: AnswerAdapter
    lateinit var emptyText: TextView
    open val questionMode = false

    abstract fun request(params: Map<String, String>): Call<ArrayList<QuestionAttempt>>

    /** Told after each load. */
    open fun onLoaded() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_forum_list, container, false)
        emptyText = view.findViewById(ViewIds.tvEmptyList)
        adapter = AnswerAdapter(requireActivity(), rows, arguments?.getInt("classId") ?: 0, questionMode)
        val list = view.findViewById<RecyclerView>(ViewIds.rvForumList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        load()
        return view
    }

    fun load() {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(requireContext()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        request(params.toMap()).enqueue(object : ResponseResolver<ArrayList<QuestionAttempt>>(activity, "Forum_List", params.toString()) {
            override fun success(result: ArrayList<QuestionAttempt>) {
                rows.clear()
                rows.addAll(result)
                adapter.notifyDataSetChanged()
                emptyText.setText(StringRes.no_forum_posts)
                emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                onLoaded()
            }

            override fun failure(error: APIError) {
                emptyText.text = error.getMessage()
                emptyText.visibility = View.VISIBLE
            }
        })
    }
}

/** The study group's "Top Doubts": its answered questions, the most answered first; none shows "Recent Discussions". */
class StudyGroupFragment : ForumListFragment() {
    var catId = ""
    var listener: Runnable? = null
    /** The study group's tutorial link (its tutorial button opens it). */
    var link: String? = null
    val firebaseAnalytics: FirebaseAnalytics? get() = activity?.let { FirebaseAnalytics.getInstance(it) }

    override fun request(params: Map<String, String>) =
        RestClient.getApi().getGroupForumPosts(params + mapOf("groupId" to catId, "sort" to "top"))

    override fun onLoaded() {
        if (rows.isEmpty()) listener?.run()
    }
}

/** The study group's "Recent Discussions": its questions, the newest first. */
class RecentDiscussionFragment : ForumListFragment() {
    var groupId = ""
    var auName = ""
    var auId = ""
    var auProfile = ""
    var othersJoined = ""
    var sourceUrl = ""

    override fun request(params: Map<String, String>) =
        RestClient.getApi().getGroupForumPosts(params + mapOf("groupId" to groupId, "sort" to "recent"))

    /** Shows the study group screen's tab at page (0: "Top Doubts", 1: these recent discussions). */
    fun showPage(page: Int) {
        ((requireActivity() as GroupChatActivity).binding.tvAttempt as ViewPager).currentItem = page
    }
}

/** My activity's "My Upvotes": the questions and answers the user upvoted. */
class UpvotesFragment : ForumListFragment() {
    override fun request(params: Map<String, String>) = RestClient.getApi().getMyForumActivity(params + ("type" to "upvotes"))
}

/** My activity's "My Answers": the user's answers under their questions. */
class AnswersFragment : ForumListFragment() {
    override fun request(params: Map<String, String>) = RestClient.getApi().getMyForumActivity(params + ("type" to "answers"))
}

/** My activity's "My Questions": the questions the user asked. */
class QuestionsFragment : ForumListFragment() {
    override val questionMode = true

    override fun request(params: Map<String, String>) = RestClient.getApi().getMyForumActivity(params + ("type" to "questions"))
}
