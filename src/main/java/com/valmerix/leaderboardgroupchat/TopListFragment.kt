/*
 * Shows one leaderboard list for a class test, chosen by a result type and a top-or-bottom flag.
 * newInstance copies those two values from the bundle into fields and keeps the bundle as
 * arguments. onCreateView reads the arguments again, so the values survive when the system
 * recreates the fragment through its no-argument constructor. The list is set up only when the
 * arguments carry test details.
 */
package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.TopListAdapter
import com.valmerix.databinding.FilterBottomSheetBinding2
import com.valmerix.datamodels.ClassTestDetails

class TopListFragment : Fragment() {
    @JvmField
    var testDetails: ClassTestDetails? = null

    @JvmField
    var resultType: String? = null

    /**
     * True for the top lists and false for the low-performing list.
     */
    @JvmField
    var isTopList = false
    lateinit var binding: FilterBottomSheetBinding2
    /**
     * Assigned only when testDetails is non-null, so it stays uninitialized otherwise and must not
     * be read in that case.
     */
    lateinit var adapter: TopListAdapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root must be a LinearLayout for the binding cast. A missing child view fails with a
        // NullPointerException that names its id.
        val fragment =
            layoutInflater.inflate(LayoutIds.fragment_test_inner_leaderboard, null, false)
        val llHeader = fragment.findViewById<LinearLayout>(ViewIds.llHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.llHeader)
            )
        val rvLeaderBoard = fragment.findViewById<RecyclerView>(ViewIds.rvLeaderBoard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.rvLeaderBoard)
            )
        val tvName = fragment.findViewById<TextView>(ViewIds.tvName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.tvName)
            )
        val tvResultType = fragment.findViewById<TextView>(ViewIds.tvResultType)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.tvResultType)
            )
        val tvTestCount = fragment.findViewById<TextView>(ViewIds.tvTestCount)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fragment.resources.getResourceName(ViewIds.tvTestCount)
            )
        binding = FilterBottomSheetBinding2(fragment as LinearLayout, rvLeaderBoard, tvResultType, 0)

        // testDetails, resultType and isTopList are read from the arguments. resultType and
        // isTopList keep their field values when a key is absent.
        if (arguments != null) {
            testDetails = requireArguments().getParcelable("ClassTestDetail")
            resultType = requireArguments().getString("ResultType", resultType)
            isTopList = requireArguments().getBoolean("isTopList", isTopList)
        }
        // The header shows the raw ResultType string, for example "Marks" or "Accuracy" as
        // TestDetailObserver passes them.
        binding.primaryText.text = resultType
        if (testDetails != null) {
            // The adapter receives its inputs through fields before it is attached, and
            // notifyDataSetChanged then asks the list to redraw with them.
            adapter = TopListAdapter()
            adapter.activity = activity
            adapter.testDetails = testDetails
            adapter.resultType = resultType
            adapter.isTopList = isTopList
            (binding.containerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
            (binding.containerView as RecyclerView).adapter = adapter
            adapter.notifyDataSetChanged()
        }
        return binding.rootView
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): TopListFragment {
            val fragmentFirst = TopListFragment()
            // getBoolean returns false when "isTopList" is absent.
            val args = bundle.getString("ResultType")
            val isTopList = bundle.getBoolean("isTopList")
            fragmentFirst.resultType = args
            fragmentFirst.isTopList = isTopList
            // The whole bundle becomes the arguments that onCreateView reads back, including the
            // ClassTestDetail parcelable.
            fragmentFirst.arguments = bundle
            return fragmentFirst
        }
    }
}
