package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyActivityBinding.inflate(inflater, container)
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

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
