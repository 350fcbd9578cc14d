package com.valmerix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The user's analysis (Hilt's BaseHiltFragment), as far as the code names it: the topics of the
 * user's tests, weakest first (getWeakTopic_Test), or a note that there are none yet.
 */
class AnalysisFragNewKot : BaseHiltFragment() {
    lateinit var binding: FragmentMyActivityBinding
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyActivityBinding.inflate(inflater, container)
        binding.weakTopicLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(requireContext()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        request = RestClient.getApiService().getWeakTopic_Test(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showTopics(it.topics) }, { showTopics(ArrayList()) })
        return binding.root
    }

    private fun showTopics(topics: ArrayList<AnalysisTopicData.AnalysisTopicItem>) {
        binding.progressBar.visibility = View.GONE
        binding.weakTopicLayout.tvNoWeakTopics.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
        binding.weakTopicLayout.recyclerView.adapter = EnrolledCourseAdapter(requireContext(), topics, 1)
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** The level popup's close button. */
        @JvmStatic
        fun dismissLevelPopup(dialog: BottomSheetDialog, v: View) {
            dialog.dismiss()
        }
    }
}
