/*
 * Shows feed questions in a recycler view, narrowed to those whose title starts with the search
 * text, ignoring case. The fragment holds the caller's list object as the live list the adapter
 * shows, and a separate copy as the unfiltered source. Filtering clears the live list and refills
 * it from the copy, so the caller's list changes too. The adapter only sees the change after
 * notifyDataSetChanged. The binding exists only between onCreateView and onDestroyView.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.valmerix.Course.FragmentClickListener
import com.valmerix.adapter.TimelineAdapter
import com.valmerix.databinding.CourseItemBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WrapContentLinearLayoutManager
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class QuestionBottomSheetFragment(
  user_id: String = "",
  joing_date: String = "",
  querySearch: String = "",
  questions: ArrayList<FeedItem> = ArrayList()
) : BaseFragment2() {

  private val viewModel: MyActivityViewModel by viewModels()
  private var _binding: CourseItemBinding? = null
  /**
   * This throws if it is read outside the view lifecycle, because onDestroyView sets the backing
   * field to null.
   */
  private val binding get() = _binding!!
  private var userCacheManager: UserCacheManager? = null
  private val SearchQuery: String = querySearch
  private var position = 0
  private var adapter: TimelineAdapter? = null

  private var mUserId: String = user_id
  /**
   * This is the same object as the constructor argument and the adapter's list, and
   * filterQuestions edits it in place.
   */
  private var mQuestionList: ArrayList<FeedItem> = questions
  // Unfiltered source list that the shown list is filtered from
  private val mAllQuestions: ArrayList<FeedItem>? = ArrayList(questions)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = CourseItemBinding.inflate(inflater, container, false)
    userCacheManager = UserCacheManager(requireActivity())
    FirebaseAnalytics.getInstance(requireActivity())
    PreferenceManager.getDefaultSharedPreferences(requireActivity())
    userCacheManager!!.user
    binding.rvQuestion.layoutManager = WrapContentLinearLayoutManager(requireActivity())
    // Falls back to a fixed display name when no user data is cached.
    val studName = if (userCacheManager!!.userData == null) "Example User" else
      userCacheManager!!.userData!!.name
    adapter = TimelineAdapter(
      activity,
      mQuestionList, binding.rvQuestion,
      mUserId,
      studName, false
    )
    // Set from the full list before filtering, so the search does not narrow it.
    adapter!!.totalCount = mQuestionList.size
    binding.rvQuestion.adapter = adapter

    filterQuestions()

    binding.tvQuestionViewMore.setOnClickListener(FragmentClickListener(this, 8))
    return binding.root
  }

  private fun filterQuestions() {
    // An empty list skips the adapter refresh. An empty search leaves the list whole but still
    // refreshes the adapter.
    if (mQuestionList.size == 0) return
    if (SearchQuery.isNotEmpty()) {
      mQuestionList.clear()
      val dd: ArrayList<FeedItem> = ArrayList<FeedItem>()
      for (y in mAllQuestions!!) {
        if (TextUtils.isEmpty(y.title)) continue
        // Only prefixes match: a search of "ca" keeps "Calculus" but drops "Vocab".
        if (y.title.startsWith(SearchQuery, ignoreCase = true)) {
          dd.add(y)
        }
      }
      dd.size
      mQuestionList.addAll(dd)
    }
    adapter!!.notifyDataSetChanged()
  }


  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
