/*
 * Shows the user's weak topics and a level popup. onCreateView starts the weak-topic request on an
 * IO thread and handles the result on the main thread; success and failure both end in showTopics,
 * a failure as an empty list. The companion's static handlers take the fragment and the tapped
 * view. onInitViewsFirstClick starts a second request whose answer fills and opens the level
 * popup. Both requests are kept as disposables and ended in onDestroyView.
 */
package com.valmerix.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.Course.ClickActionListener
import com.valmerix.activity.ChoiceClickListener
import com.valmerix.activity.LevelActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.databinding.BottomSheetAnalysisBinding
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
    var request: Disposable? = null
    private var levelRequest: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyActivityBinding.inflate(inflater, container)
        binding.weakTopicLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(requireContext()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        // The failure branch passes an empty list, so a network error shows the same "none yet"
        // note as a user with no topics.
        request = RestClient.getApiService().getWeakTopic_Test(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showTopics(it.topics) }, { showTopics(ArrayList()) })
        return binding.root
    }

    private fun showTopics(topics: ArrayList<AnalysisTopicData.AnalysisTopicItem>) {
        // Both subscribe branches reach this, so the progress bar always goes away. With zero
        // topics the note becomes visible and the list gets an adapter with no rows.
        binding.progressBar.visibility = View.GONE
        binding.weakTopicLayout.tvNoWeakTopics.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
        binding.weakTopicLayout.recyclerView.adapter = EnrolledCourseAdapter(requireContext(), topics, 1)
    }

    override fun onDestroyView() {
        // Disposing stops a pending answer from reaching binding or requireContext after the view
        // is gone.
        request?.dispose()
        levelRequest?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** The level popup's close button. */
        @JvmStatic
        fun dismissLevelPopup(dialog: BottomSheetDialog, v: View) {
            dialog.dismiss()
        }

        /** The level card: the level screen with how the level's points are earned. */
        @JvmStatic
        fun onLevelDetailClick(fragment: AnalysisFragNewKot, v: View) {
            // Only the level screen opens; no extras are passed.
            fragment.startActivity(Intent(fragment.requireContext(), LevelActivity::class.java))
        }

        /**
         * The level's points: asks for the user's level details and shows them in the level popup
         * (closed by its close button, shared by its share row).
         */
        @JvmStatic
        fun onInitViewsFirstClick(fragment: AnalysisFragNewKot, v: View) {
            val builder = CommonParams.Builder()
            builder.add(UserCacheManager(fragment.requireContext()).getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            // A tap while an earlier level request is still pending disposes that request first,
            // so only the latest answer opens a popup. Two taps before the first answer therefore
            // give one popup.
            fragment.levelRequest?.dispose()
            fragment.levelRequest = RestClient.getApiService().getUserLevelDetails(CommonParams(builder).map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ details ->
                    val popup = BottomSheetAnalysisBinding.inflate(fragment.layoutInflater)
                    val dialog = BottomSheetDialog(fragment.requireContext(), R.style.AppBottomSheetDialogTheme2)
                    dialog.setContentView(popup.root)
                    popup.tvMyLearningLevelValue.text = details.totalPoints.toString()
                    popup.tvUpvoteValue.text = "+" + details.upvotePoints
                    popup.tvCorrectAnswerValue.text = "+" + details.correctAnswerPoints
                    // Division binds before concatenation, so a tenth of learningMinutes is
                    // appended after the plus sign, with 120 minutes giving 12.
                    popup.tvValue.text = "+" + details.learningMinutes / 10
                    popup.ivClose.setOnClickListener(ChoiceClickListener(dialog, 1))
                    popup.rlLearnShare.setOnClickListener(ClickActionListener(fragment, 14))
                    dialog.show()
                }, { })
        }

        /** The level popup's share row: shares the learning invitation text. */
        @JvmStatic
        fun onLevelPopupClick2(fragment: AnalysisFragNewKot, v: View?) {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.learn_share_text))
            // A null chooser title leaves the system chooser to list every app that accepts plain
            // text.
            fragment.startActivity(Intent.createChooser(share, null))
        }

        /** The weak topics' practice: the recommended tests. */
        @JvmStatic
        fun onInitViewsClick(fragment: AnalysisFragNewKot, v: View) {
            fragment.startActivity(Intent(fragment.requireContext(), RecommendedTestActivity::class.java))
        }

        /** The screen's back button: closes the analysis. */
        @JvmStatic
        fun onCreateViewSecondClick2(fragment: AnalysisFragNewKot, v: View) {
            // Finishing the host activity, not only this fragment, closes the whole analysis
            // screen.
            fragment.requireActivity().finish()
        }
    }
}
