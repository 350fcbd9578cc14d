package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.MyActivityViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch

/** My activity: the signed-in user's weakest topics, from the tests taken. */
class MyActivityFragment : Fragment() {
    lateinit var binding: FragmentMyActivityBinding
    val weakTopics = ArrayList<AnalysisTopicData.AnalysisTopicItem>()
    var weakTopicAdapter: EnrolledCourseAdapter? = null
    private var request: Disposable? = null

    /** Which list the load-more click pages (MultiActionClickListener kind 6): 0 the contents viewed, 1 those rated. */
    var requestType = 0
    val viewModel: Lazy<MyActivityViewModel> = viewModels()
    val myActivityViewModel: MyActivityViewModel get() = viewModel.value
    /** The last page loaded (0: none yet) of the viewed or rated contents, and of the attempted tests (ClickActionListener kind 5). */
    var pageNumber = 0
    var currentPage = 0
    var userCacheManager: UserCacheManager? = null
    val SPrefs: UserCacheManager? get() = userCacheManager
    /** The loader shown while a further page loads: the screen's progress bar. */
    val loaderBinding: FragmentMyActivityBinding? get() = binding
    val viewedContent = ArrayList<ContentItem>()
    val ratedContent = ArrayList<ContentItem>()
    val attemptedTests = ArrayList<Test>()
    /** The pages already added: LiveData hands its last page again to each observer a later click adds. */
    val shownPages: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyActivityBinding.inflate(inflater, container)
        userCacheManager = UserCacheManager(requireContext())
        binding.weakTopicLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(requireContext()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        RestClient.getApiService().getWeakTopic_Test(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AnalysisTopicData> {
                override fun onSubscribe(d: Disposable) {
                    request = d
                }

                override fun onNext(data: AnalysisTopicData) {
                    showWeakTopics(data.topics)
                }

                override fun onError(e: Throwable) {
                    showWeakTopics(ArrayList())
                }

                override fun onComplete() {
                }
            })
    }

    private fun showWeakTopics(topics: ArrayList<AnalysisTopicData.AnalysisTopicItem>) {
        binding.progressBar.visibility = View.GONE
        weakTopics.clear()
        weakTopics.addAll(topics)
        binding.weakTopicLayout.tvNoWeakTopics.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
        viewLifecycleOwner.lifecycleScope.launch { WeakTopicDataCoroutine(this@MyActivityFragment).run() }
    }

    /** A page of the user's attempted tests: its tests are added, once, and the loader goes. */
    fun onLoadMyActivity(result: CommonResponse) {
        if (shownPages.add(result)) {
            attemptedTests.addAll(result.test ?: ArrayList())
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    /** Hands each value of a LiveData on to handler. */
    class LiveDataObserver<T>(private val handler: (T) -> Unit) : androidx.lifecycle.Observer<T> {
        override fun onChanged(value: T) = handler(value)
    }
}
