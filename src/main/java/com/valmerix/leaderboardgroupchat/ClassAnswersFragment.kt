/*
 * Shows the answered questions of a class in a pull-to-refresh list. onCreateView builds the views
 * and the adapter, then calls loadAnswers, and the swipe gesture calls loadAnswers again.
 * loadAnswers sends the cached token to the questions-answered endpoint. In the asynchronous
 * callback it either replaces the list contents or updates a placeholder panel that shows the
 * loading, empty, error or no-internet state. loadAnswers reads four lateinit fields that are set
 * in onCreateView, so it must not run before that.
 */
package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.AnswerAdapter
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.databinding.RefreshListBinding
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

class ClassAnswersFragment : Fragment() {
    /**
     * Stays 0 when the fragment has no arguments, and getInt also returns 0 when the "classId" key
     * is absent.
     */
    var classId = 0
    /**
     * Its size decides whether loadAnswers shows the full loading placeholder.
     */
    lateinit var answers: ArrayList<QuestionAttempt>
    lateinit var binding: RefreshListBinding
    lateinit var adapter: AnswerAdapter
    lateinit var userCache: UserCacheManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) classId = requireArguments().getInt("classId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent. The root must be a RelativeLayout, or the cast that builds the
        // binding throws ClassCastException.
        val fragment = layoutInflater.inflate(LayoutIds.fragment_class_answer, null, false)
        // Each required child is looked up by id, and a missing one fails at once with a
        // NullPointerException that names the resource.
        val mSwipeRefreshLayout = fragment.findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.mSwipeRefreshLayout)
            )
        val placeholderView = fragment.findViewById<View>(ViewIds.placeholder)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.placeholder)
            )
        val placeholder = PlaceholderRetryBinding.bind(placeholderView)
        val rvAnswers = fragment.findViewById<RecyclerView>(ViewIds.rvAnswers)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.rvAnswers)
            )
        binding = RefreshListBinding(fragment as RelativeLayout, mSwipeRefreshLayout, placeholder, rvAnswers, 2)
        answers = ArrayList()
        userCache = UserCacheManager(activity)
        // Receives the same answers list that loadAnswers later clears and refills before it calls
        // notifyDataSetChanged.
        adapter = AnswerAdapter(requireActivity(), answers, classId, false)
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (binding.recyclerView as RecyclerView).adapter = adapter
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadAnswers()
            }
        })
        // The first load runs here because every lateinit field it reads has just been assigned;
        // answers is still empty, so the full loading placeholder appears.
        loadAnswers()
        return binding.rootLayout as RelativeLayout
    }

    fun loadAnswers() {
        // The full-panel loading state appears only when nothing is listed yet. On a
        // pull-to-refresh over existing answers the list stays visible and only the swipe spinner
        // shows.
        if (answers.size == 0) {
            (binding.headerBinding as PlaceholderRetryBinding).rootContainer.visibility = View.VISIBLE
            (binding.headerBinding as PlaceholderRetryBinding).tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
            (binding.headerBinding as PlaceholderRetryBinding).progressWheel.spin()
            (binding.headerBinding as PlaceholderRetryBinding).progressWheel.visibility = View.VISIBLE
            (binding.headerBinding as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
        }
        // The builder takes the value first and the key second; the request carries the cached
        // token and an apiKey entry.
        val builder = CommonParams.Builder()
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().getClassQuestionsAnswered(params.toMap())
        // The request runs asynchronously, and the two overrides below receive its outcome. The
        // endpoint name and the parameter text are passed to ResponseResolver.
        call.enqueue(object : ResponseResolver<ArrayList<QuestionAttempt>>(activity, "Class_QuestionsAnswered", params.toString()) {
            override fun success(questionAttempts: ArrayList<QuestionAttempt>) {
                (binding.headerBinding as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                (binding.headerBinding as PlaceholderRetryBinding).progressWheel.stopSpinning()
                (binding.headerBinding as PlaceholderRetryBinding).progressWheel.visibility = View.GONE
                // An empty response only switches the placeholder text to the no-questions
                // message. answers is not cleared, so items from an earlier load stay in the list.
                if (questionAttempts.size == 0) {
                    (binding.headerBinding as PlaceholderRetryBinding).tvPlaceholder.setText(StringRes.no_questions_found)
                    (binding.headerBinding as PlaceholderRetryBinding).rootContainer.visibility = View.VISIBLE
                } else {
                    // Every returned attempt is marked with view type 3 and given the signed-in
                    // user's name and image from the cache, so all rows carry that profile and not
                    // values from the response.
                    for (questionAttempt in questionAttempts) {
                        questionAttempt.setViewType(3)
                        questionAttempt.setUserName(userCache.getUserProfile().getFullName())
                        questionAttempt.setUserImage(userCache.getProfileImage())
                    }
                    // Clearing before addAll replaces the old answers, so a refresh does not
                    // append duplicates.
                    answers.clear()
                    answers.addAll(questionAttempts)
                    adapter.notifyDataSetChanged()
                    (binding.headerBinding as PlaceholderRetryBinding).rootContainer.visibility = View.GONE
                }
            }

            // Only the swipe spinner and the progress wheel are reset here. The placeholder
            // container keeps its visibility, so the error state is visible only when the list was
            // empty at load time.
            override fun onError(e: APIError) {
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                // A network error reveals the no-internet panel and leaves the loading text in
                // place. Any other error puts the API message into the placeholder text.
                if (e.isNetworkError()) {
                    (binding.headerBinding as PlaceholderRetryBinding).llNoInternet.visibility = View.VISIBLE
                } else {
                    (binding.headerBinding as PlaceholderRetryBinding).tvPlaceholder.text = e.getErrorMessage()
                    (binding.headerBinding as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
                }
                (binding.headerBinding as PlaceholderRetryBinding).progressWheel.stopSpinning()
                (binding.headerBinding as PlaceholderRetryBinding).progressWheel.visibility = View.GONE
            }
        })
    }
}
