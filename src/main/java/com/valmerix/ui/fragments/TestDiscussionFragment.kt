/*
 * Shows a paged list of discussions for one course, chapter or test, with a bottom-sheet filter
 * over the tests the server returns and an upgrade button that opens the payment screen.
 * onCreateView reads the arguments and preferences, wires the click and scroll listeners and the
 * adapter, then requests the first page through loadDiscussions(-1). loadDiscussions sends
 * pageNumber with the ids through RestClient on the io scheduler and handles the reply on the main
 * thread. Page 0 replaces the shared discussions list and fills testList once, and later pages
 * append. Each subscription goes into disposables, which onDestroyView clears so no callback
 * touches a destroyed view.
 */
package com.valmerix.ui.fragments

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.DiscussionAdapter
import com.valmerix.adapter.TestFilterAdapter
import com.valmerix.databinding.FragmentTestDiscussionBinding
import com.valmerix.datamodels.DiscussionResponse
import com.valmerix.datamodels.DiscussionTest
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.UserData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import android.widget.Toast

class TestDiscussionFragment : Fragment() {
    /**
     * Read from default shared preferences, defaulting to "0", and only forwarded to the payment
     * screen.
     */
    var catId: String?=null
    var catName: String?=null
    /**
     * The same list instance is handed to DiscussionAdapter, so it is mutated in place and never
     * reassigned after the adapter is built.
     */
    var discussions: ArrayList<FeedItem> = ArrayList()
    var userCacheManager: UserCacheManager?=null
    /**
     * Zero means the first page: it drives the shimmer, the replace-versus-append choice and the
     * empty-state check in loadDiscussions.
     */
    var pageNumber: Int = 0
    var prefs: SharedPreferences?=null
    var dialog: AlertDialog?=null
    /**
     * Filled only from the first successful page-0 reply while empty, and shared by reference with
     * the filter adapter.
     */
    var testList:ArrayList<DiscussionTest> = ArrayList()
    var layoutManager: LinearLayoutManager?=null
    var analytics: FirebaseAnalytics?=null
    var userData: UserData?=null
    var discussAdapter : DiscussionAdapter?=null
    /**
     * Copied from the server's hasMore flag on each attempted-test reply; it is left unchanged on
     * errors and on unattempted replies.
     */
    var hasMoreData = true
    var isRefreshing = false
    lateinit var binding: FragmentTestDiscussionBinding
    var courseId: String? = ""
    var testId: String = ""
    var chapterId: String = ""
    var totalPages = 0
    var pageSize = 0
    var lastPage = 0
    var isCourseEnrolled: Boolean = false
    /**
     * Index into testList of the currently highlighted test, or -1 when none is highlighted.
     */
    var selectedIndex = -1
    var isPaidUser = false
    private val disposables = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root takes no parent layout params here.
        binding = FragmentTestDiscussionBinding.inflate(layoutInflater)

        userCacheManager = UserCacheManager.getInstance(requireContext())
        userData = userCacheManager!!.getUserData()

        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        courseId = requireArguments().getString("courseId")
        testId = requireArguments().getString("testId", "")
        catId = prefs!!.getString("catId", "0")
        catName = prefs!!.getString("catName", "0")
        chapterId = requireArguments().getString("chapterid","")
        binding.tvQuotes.text = CommonUtil.getQuote(requireContext())
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Discuss_hdrQues_Course_QueScr_view", null)
        // When a test name is passed, the filter is hidden and the test name is shown as the
        // title; otherwise the course name is shown.
        if(!TextUtils.isEmpty(arguments?.getString("testName"))){
            binding.lrFilterLayout.visibility=View.GONE
            binding.tvTestName.text =arguments?.getString("testName")
        }
        else{
            binding.tvTestName.text =arguments?.getString("courseName")
        }
        analytics = FirebaseAnalytics.getInstance(requireContext())
        arguments?.getString("testId")
        arguments?.getString("chapterid")

        discussions = ArrayList()
        testList = ArrayList()
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvDiscussions.layoutManager = layoutManager

        binding.lrFilterLayout.setOnClickListener {
            analytics!!.logEvent("Discuss_hdrQues_Course_QueScr_fltr_click",null)
            // A new sheet is built on each click, 1800 px tall at most and peeking at 1500 px with
            // animation.
            val dialog = BottomSheetDialog(requireContext())
            dialog.behavior.maxHeight = 1800
            dialog.behavior.setPeekHeight(1500, true)
            val view = layoutInflater.inflate(LayoutIds.layout_filter_resyclerv_bottomsheet, null, false)
            // viewId tracks the lookup in progress, so if a view is missing the exception below
            // names the one that failed.
            var viewId = ViewIds.lvList
            val lvList = view.findViewById<RecyclerView?>(viewId)
            if (lvList != null) {
                viewId = ViewIds.tvTitle
                val tvTitle = view.findViewById<TextView?>(viewId)
                if (tvTitle != null) {
                    dialog.setContentView(view as LinearLayout)
                    tvTitle.text = "Filter by tests"
                    lvList.layoutManager = LinearLayoutManager(requireContext())
                    // The adapter receives the live testList and the current isCourseEnrolled,
                    // which is set by the time any click can happen because the enrolment loop
                    // runs later in onCreateView.
                    lvList.adapter = testList.let { list ->
                        TestFilterAdapter(
                            requireContext(),
                            list,
                            isCourseEnrolled,
                            TestDiscussionOptionListener(
                                this@TestDiscussionFragment,
                                dialog
                            )
                        )
                    }
                    // The sheet is shown only while the fragment is attached and its activity is
                    // not finishing.
                    if (isAdded && activity != null && !requireActivity().isFinishing) {
                        dialog.show()
                    }
                    return@setOnClickListener
                }
            }
            val viewIdName = view.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewIdName")
        }

        binding.rlUpgradeBtn.setOnClickListener {
            if (!CommonUtil.isNetworkConnected(requireActivity())) {
                CommonUtil.showNoInternetDialog(activity)
                return@setOnClickListener
            }
            analytics!!.logEvent("Discuss_hdrQues_Cours_QueScr_upgrd_click", null)
            // The test id is sent in the "qid=<testId>" form along with the course and category
            // that were read at creation.
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("source", "Paid Test")
            bundle.putString("loader", "Locked Test \nPart of Paid Plan")
            bundle.putString("id", "qid=$testId")
            val intent = Intent(requireContext(), PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)
        }

        discussAdapter = DiscussionAdapter(requireActivity(), discussions, binding.rvDiscussions)
        binding.rvDiscussions.adapter = discussAdapter

        // The listener gets this fragment itself, so it can read and change the paging fields
        // above.
        binding.rvDiscussions.addOnScrollListener(TestDiscussionScrollListener(this))

        // -1 requests page pageNumber without changing which test is highlighted.
        loadDiscussions(-1)

        // Marks the user as enrolled when any cached course id matches courseId ignoring case; an
        // empty courseId never matches.
        userData?.getCourses()?.let { courseList ->


                for (i in courseList) {
                    if (!TextUtils.isEmpty(courseId) && courseId.equals(
                            i.getCourseId().toString(),
                            ignoreCase = true
                        )
                    ) {
                        isCourseEnrolled = true
                        break
                    }
                }
        }
        // Requires a non-null container, since the nav controller is looked up from it; the
        // callback is removed with the view lifecycle.
        val callback = BackPressCallback(Navigation.findNavController(container!!))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        // Recomputed on every start, so coming back from the payment activity picks up a new
        // subscription state.
        isPaidUser = CommonUtil.isSubscribed(userCacheManager, courseId)
    }

    fun loadDiscussions(selectIndex: Int) {
        // The full-screen shimmer replaces the list only for the first page.
        if (pageNumber == 0) {
            binding.lrShimmer.visibility = View.VISIBLE
            binding.rlList.visibility = View.GONE
        }

        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseid")
        builder.add(chapterId, "chapterid")
        builder.add(testId, "testid")
        builder.add(pageNumber.toString(), "pageNumber")
        val params = CommonParams(builder)
        params.asMap().toString()
        // The reply is typed as Any and cast to DiscussionResponse in onNext, so a reply of
        // another type throws there.
        RestClient.getApiService().getDiscuss(params.asMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<Any> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(t: Any) {
                    val body = t as DiscussionResponse
                    body.getTests().size

                    analytics!!.logEvent("Discuss_hdrQues_Course_QueScr_upgrd_view",null)
                    binding.lrShimmer.visibility = View.GONE
                    binding.rlList.visibility = View.VISIBLE
                    binding.progressbarsmallnew.visibility = View.GONE
                    // Discussions are shown only when the server reports the test as attempted;
                    // otherwise the attempt dialog is offered instead.
                    if (body.isTestAttempted()) {
                        hasMoreData = body.hasMore()
                        // An empty page 0 shows the no-data view; an empty later page falls
                        // through and appends nothing.
                        if (body.getDiscussions().size == 0 && pageNumber == 0) {
                            binding.nodata.noDataLayout.visibility = View.VISIBLE
                            binding.nodata.actionView.visibility = View.GONE
                            (binding.nodata.tvNoDataText as TextView).text = "No discussions found!"
                        } else {
                            if (pageNumber == 0) {
                                discussions.clear()
                                discussions.addAll(body.getDiscussions())
                                if (testList.size == 0) {
                                    testList.addAll(body.getTests())
                                    // The filter is pointless with one test or none, so it is
                                    // hidden unless at least two tests come back and no single
                                    // test is named.
                                    if (testList.size <= 1){
                                        binding.lrFilterLayout.visibility = View.GONE
                                    }else{
                                        binding.lrFilterLayout.visibility = View.VISIBLE
                                    }
                                }
                                    // Selection moves only on page 0 with a real index: with
                                    // selectedIndex 0 and selectIndex 2, test 0 is unselected,
                                    // test 2 selected and selectedIndex becomes 2.
                                    if (testList.size > 0 && selectIndex != -1) {
                                        if (selectedIndex != -1) testList[selectedIndex].setSelected(false)
                                        selectedIndex = selectIndex
                                        testList[selectedIndex].setSelected(true)
                                    }
                            } else {
                                discussions.addAll(body.getDiscussions())
                            }
                            // A full refresh is used for both the replace and the append paths.
                            discussAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        showTestDialog(testId,courseId)
                    }
                }
                // On failure the loaders are hidden and the list is shown as it was; pageNumber
                // and hasMoreData keep their values.
                override fun onError(e: Throwable) {
                    binding.lrShimmer.visibility = View.GONE
                    binding.rlList.visibility = View.VISIBLE
                    binding.progressbarsmallnew.visibility = View.GONE
                    Toast.makeText(requireContext(), "Could not load discussions", Toast.LENGTH_SHORT).show()
                }
                override fun onComplete() {}
            })
    }

    /**
     * Builds the unattempted-test dialog from its own layout and does nothing when the fragment is
     * not attached.
     */
    private fun showTestDialog(testId: String,courseId: String?){
        if(isAdded) {
            analytics!!.logEvent("Discuss_hdrQues_TestQues_atmptTest_view",null)
            val view = layoutInflater.inflate(LayoutIds.dialog_unattempted_test, null, false)
            var viewId = ViewIds.tvAttempt
            val tvAttempt = view.findViewById<TextView?>(viewId)
            if (tvAttempt != null) {
                viewId = ViewIds.tvCancel
                val tvCancel = view.findViewById<TextView?>(viewId)
                if (tvCancel != null) {
                    val root = view as LinearLayout
                    // Receives the test and course ids; what happens on a tap is decided by that
                    // listener.
                    tvAttempt.setOnClickListener(AttemptTestClickListener(this, testId, courseId))
                    // Dismisses through the field, which is assigned just below before the dialog
                    // can be shown or clicked.
                    tvCancel.setOnClickListener { dialog!!.dismiss() }
                    dialog = AlertDialog.Builder(requireContext())
                        .setView(root)
                        .create()
                    if (isAdded) {
                        if (dialog!!.window != null) {
                            val back = ColorDrawable(Color.TRANSPARENT)
                            // A transparent 10 px inset replaces the window background, so the
                            // layout's own shape shows with a margin around it.
                            val inset = InsetDrawable(back, 10)
                            dialog!!.window!!.setBackgroundDrawable(inset)
                        }
                        dialog!!.show()
                    }
                    return
                }
            }
            // Reached only when either dialog view is missing, with viewId naming the one that
            // failed.
            val viewIdName = view.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewIdName")
        }
    }
}
