/*
 * Shows a class leaderboard screen: arguments decide whether it shows an invite panel, loads the
 * common-test list, or builds four tabbed leaderboard lists and then loads the common tests as
 * well. Network requests go through RestClient with callbacks that receive the view model, and
 * results come back through the view model's LiveData, which this fragment observes. The
 * common-test observer removes itself after its first value, so each load reacts to one result.
 * Clicks are routed through a single onClick by view id, and the shared dialog field is dismissed
 * both on a successful result for request 56 and in onStop.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.ClassTestAdapter
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.LeaderboardBinding
import com.valmerix.datamodels.ClassDetails
import com.valmerix.datamodels.ClassTest
import com.valmerix.datamodels.ClassTest2
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

class LeaderboardFragment : Fragment(), View.OnClickListener, ItemClickCallback {
    /**
     * Tab order matters: index 0 to 3 is paired with the four list fragments added in
     * onCreateView.
     */
    val tabTitles = arrayOf("Top Scorers", "Top Accuracy", "Most Active", "Least Active")

    lateinit var classDetails: ClassDetails

    lateinit var binding: LeaderboardBinding
    /**
     * Both flags are read from the arguments and choose which panel onCreateView shows.
     */
    var noDataAvailable = false
    var lessThanMinUser = false
    lateinit var viewModel: LeaderboardViewModel
    var classId = 0
    /**
     * Read by position in onItemClick with !!, so it must hold a list before a test row is
     * clicked.
     */
    var testList: ArrayList<ClassTest2>? = null
    lateinit var testAdapter: ClassTestAdapter
    var className: String? = null
    var classInviteLink: String? = null
    /**
     * Dismissed when request 56 returns RESULT_OK and again in onStop.
     */
    var dialog: Dialog? = null
    /**
     * Holds the last common-test list so "view all" can expand the adapter to its full size.
     */
    var leaderboardList: ArrayList<ClassTest>? = null
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Obtained first because later steps, including the observer, log events through it.
        analytics = FirebaseAnalytics.getInstance(requireActivity())

        // Inflated with no parent and attachToRoot false; the root is returned at the end as this
        // fragment's view.
        binding =
            LeaderboardBinding.inflate(layoutInflater, null, false)

        binding.cvFilterTest.setOnClickListener(this)
        binding.invite.setOnClickListener(this)
        binding.invite2.setOnClickListener(this)
        binding.invite3.setOnClickListener(this)
        binding.copyLink.setOnClickListener(this)
        binding.shareLink.setOnClickListener(this)
        binding.tvViewAll.setOnClickListener(this)
        binding.tvInviteLink.setOnClickListener(this)
        // Scoped to this fragment, so the callbacks and observers below all share one view model
        // instance.
        viewModel = ViewModelProvider(this).get(LeaderboardViewModel::class.java)
        binding.run {
            tabs.setupWithViewPager(binding.mViewPager)
        }

        // Missing keys leave both flags false and the invite link null.
        arguments?.run {
            noDataAvailable = getBoolean("isNoDataAvailable", false)
            lessThanMinUser = getBoolean("isLessThanMinUser", false)
            classInviteLink = getString("classInviteLink")
        }

        // Three outcomes: no data with too few users shows only the invite panel, no data
        // otherwise tries the common tests, and with data the tabs are built.
        if (noDataAvailable) {
            if (lessThanMinUser) {
                binding.rlInviteLinkData.visibility = View.VISIBLE
                binding.rlAttemptTest.visibility = View.GONE
                binding.tvMessage.setText(StringRes.add_friends_or_classmates_to_activate_leaderboard)
            } else {
                loadCommonTests()
            }
            binding.llLeaderboardData.visibility = View.GONE
        } else {
            arguments?.run {
                // classDetails is set only on this branch; a missing parcel makes the !! throw
                // here.
                classDetails = getParcelable("classDetailBean")!!
            }
            binding.llLeaderboardData.visibility = View.VISIBLE
            binding.rlInviteLinkData.visibility = View.GONE
            binding.mViewPager.run {
                // The four bundles differ only in isTopList and ResultType: Percentage, Accuracy
                // and Tests for the top lists, then Tests with isTopList false.
                var bundle = Bundle()
                bundle.putBoolean("isTopList", true)
                bundle.putString("classInviteLink", classInviteLink)
                bundle.putString("ResultType", "Percentage")
                bundle.putParcelable("classLeaderBoardDetail", classDetails.classLeaderBoardDetail)

                var bundle1 = Bundle()
                bundle1.putBoolean("isTopList", true)
                bundle1.putString("ResultType", "Accuracy")
                bundle1.putString("classInviteLink", classInviteLink)
                bundle1.putParcelable("classLeaderBoardDetail", classDetails.classLeaderBoardDetail)

                var bundle2 = Bundle()
                bundle2.putBoolean("isTopList", true)
                bundle2.putString("classInviteLink", classInviteLink)
                bundle2.putString("ResultType", "Tests")
                bundle2.putParcelable("classLeaderBoardDetail", classDetails.classLeaderBoardDetail)

                var bundle3 = Bundle()
                // Same ResultType as the third tab, so isTopList false is what separates "Least
                // Active" from "Most Active".
                bundle3.putBoolean("isTopList", false)
                bundle3.putString("ResultType", "Tests")
                bundle3.putString("classInviteLink", classInviteLink)
                bundle3.putParcelable("classLeaderBoardDetail", classDetails.classLeaderBoardDetail)

                val adapter = TabPagerAdapter(childFragmentManager)
                adapter.addFragment(LeaderboardListFragment.newInstance(bundle), tabTitles[0])
                adapter.addFragment(LeaderboardListFragment.newInstance(bundle1), tabTitles[1])
                adapter.addFragment(LeaderboardListFragment.newInstance(bundle2), tabTitles[2])
                adapter.addFragment(LeaderboardListFragment.newInstance(bundle3), tabTitles[3])
                binding.mViewPager.adapter = adapter
                binding.mViewPager.setPageTransformer(false, androidx.concurrent.futures.a())

                // Logged once when the tabs are built and again by the observer when common tests
                // arrive.
                analytics.logEvent("gp_leader_commonTest_view", null)
                loadCommonTests()
            }
        }
        // Set on every branch; the copy button later reads this text back as the link it copies.
        binding.tvInviteLink.text = classInviteLink

        return binding.root
    }

    /**
     * Always switches to the attempt-test panel, but only sends the request and attaches the
     * observer when classId is non-zero.
     */
    fun loadCommonTests() {
        binding.rlInviteLinkData.visibility = View.GONE
        binding.rlAttemptTest.visibility = View.VISIBLE
        classId.takeIf { it != 0 }?.run {
            val fragmentActivity = activity
            viewModel.userCacheManager = UserCacheManager(fragmentActivity)
            // The builder collects the key, the cached token and classId; CommonParams turns them
            // into the map sent with the request.
            val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
            builder.add(viewModel.userCacheManager.token, "token")
            builder.add(classId, "classId")
            val params = CommonParams(builder)
            // The callback gets the view model so it can publish the result into commonTestData,
            // which the observer below reads.
            RestClient.getApiService().getClassCommonTest(params.map)
                .enqueue(CommonTestCallback(viewModel, fragmentActivity, params.toString()))
            // Bound to viewLifecycleOwner, so it stops receiving once the fragment's view is
            // destroyed.
            viewModel.commonTestData.observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // A null or empty list falls to the else branch and shows the invite message
                    // instead.
                    val list = value as ArrayList<ClassTest>?
                    this@LeaderboardFragment.leaderboardList = list
                    if (list != null && list.size != 0) {
                        analytics.logEvent("gp_leader_commonTest_view", null)
                        testAdapter = ClassTestAdapter(requireActivity(), list)
                        binding.rvCommonTest.layoutManager = LinearLayoutManager(activity)
                        binding.rvCommonTest.adapter = testAdapter
                        // Only the first five tests are shown until "view all" is tapped
                        if (list.size <= 5) {
                            binding.tvViewAll.visibility = View.GONE
                            // For example, 3 tests give itemCount 3 with no "view all", while 8
                            // tests give itemCount 5 with "view all" shown.
                            testAdapter.itemCount = list.size
                        } else {
                            binding.tvViewAll.visibility = View.VISIBLE
                            testAdapter.itemCount = 5
                        }
                        testAdapter.notifyDataSetChanged()
                    } else {
                        binding.rlInviteLinkData.visibility = View.VISIBLE
                        binding.rlAttemptTest.visibility = View.GONE
                        binding.tvMessage.setText(StringRes.add_more_friends_or_classmates_to_compete_with_them)
                    }
                    // Removes itself after one value, so a later loadCommonTests call does not
                    // stack a second live observer on top of this one.
                    viewModel.commonTestData.removeObserver(this)
                }
            })
        }
    }

    /**
     * The position indexes testList; the detail screen is started with request code 56, which
     * onActivityResult handles.
     */
    override fun onItemClick(position: Int, view: View) {
        analytics.logEvent("gp_leader_filter_by_test_click", null)
        val intent = Intent(activity, TestDetailTableActivity::class.java)
        intent.putExtra("testName", testList!![position].testName)
        intent.putExtra("TestGuid", testList!![position].testGuid)
        intent.putExtra("classId", classId)
        // Nothing is started when the fragment has no activity.
        activity?.run {
            this@LeaderboardFragment.startActivityForResult(intent, 56)
        }
    }

    /**
     * The message is join_text, the class name, group_name_follow_link and the link; the string
     * template writes a null name or link as "null".
     */
    fun shareInviteLink() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, "${getString(StringRes.join_text)} $className " +
                    "${getString(StringRes.group_name_follow_link)} $classInviteLink"
        )
        startActivity(Intent.createChooser(shareIntent, getString(StringRes.invite_friends)))
    }

    /**
     * Only request 56 with RESULT_OK dismisses the dialog; other codes and results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 56) {
            if (resultCode == Activity.RESULT_OK) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Each id check is a separate if, and every view id here matches at most one branch.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.cvFilterTest) {
            // Request the class's test list; the observer presents it for filtering
            val fragmentActivity = activity
            viewModel.userCacheManager = UserCacheManager(fragmentActivity)
            val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
            builder.add(viewModel.userCacheManager.token, "token")
            builder.add(classId, "classId")
            val params = CommonParams(builder)
            RestClient.getApiService().getClassTestList(params.map)
                .enqueue(ClassTestListCallback(viewModel, fragmentActivity, params.toString()))
            // A new ClassTestListObserver is attached on every tap of the filter card.
            viewModel.testListData.observe(viewLifecycleOwner, ClassTestListObserver(this))
        }

        if (view.id == ViewIds.copyLink) {
            // Copies the displayed text, so the clipboard and the toast match what tvInviteLink
            // shows.
            val inviteTxt = binding.tvInviteLink.text.toString()
            val clipboard =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(
                    "message",
                    inviteTxt + ""
                )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, "Copied $inviteTxt", Toast.LENGTH_SHORT).show()
        }
        // shareLink, invite2 and tvInviteLink all lead to the same share chooser.
        if (view.id == ViewIds.shareLink) {
            shareInviteLink()
        }
        if (view.id == ViewIds.invite2) {
            shareInviteLink()
        }
        // invite3 opens the invite screen instead, passing the class name, id and link.
        if (view.id == ViewIds.invite3) {
            val intent = Intent(activity, InviteLinkActivity::class.java)
            intent.putExtra("className", className)
            intent.putExtra("classId", classId)
            intent.putExtra("classInviteLink", classInviteLink)

            startActivity(intent)
        }
        if (view.id == ViewIds.tvInviteLink) {
            shareInviteLink()
        }
        if (view.id == ViewIds.tvViewAll) {
            // Toggles by comparing the current label: with 12 tests, "view all" switches to "view
            // less" with itemCount 12, and the next tap goes back to 5.
            if (binding.tvViewAll.text.toString() == requireActivity().getString(StringRes.view_all)) {
                binding.tvViewAll.setText(StringRes.view_less)
                testAdapter.itemCount = leaderboardList!!.size
            } else {
                binding.tvViewAll.setText(StringRes.view_all)
                testAdapter.itemCount = 5
            }
            testAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Dismisses the dialog when the fragment stops, so it does not stay open over a screen that is
     * no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
