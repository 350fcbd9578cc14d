/*
 * Shows one user's timeline feed in a swipe-to-refresh list and fetches it page by page from the
 * REST service, using the user id, a token and an end date, with the reply going to
 * timelineCallback. The adapter draws items, while allItems keeps the unfiltered entries that the
 * five filter cards choose from. Selecting a card puts only that category in items, and
 * deselecting it brings back allItems. Swipe, the try-again button or a "question_deleted"
 * broadcast sets forceRefresh, so loadTimeline empties both lists, clears the filters and resets
 * endDate before it sends the request. The receiver registered in onCreateView is removed in
 * onDestroyView through the same SDK-level branch.
 */
package com.valmerix.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmerix.R
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.callback.ClickCallback2
import com.valmerix.databinding.FragmentTimelineBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WrapContentLinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Implements View.OnClickListener so that one onClick handles all five filter cards. The cards
 * tell themselves apart by view id.
 */
class TimelineFragment : Fragment(), View.OnClickListener {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Elements are nullable because onLoadMore appends a null entry as a placeholder row. After
     * the adapter is built on this list, the code only clears and refills the list and never
     * assigns a new one.
     */
    var items = ArrayList<FeedItem?>()
    /**
     * Unfiltered source for filterItems and for restoring the list when a filter is deselected. A
     * forced refresh empties it.
     */
    var allItems = ArrayList<FeedItem>()
    var forceRefresh = false
    var loadingInProgress = false
    lateinit var progressWheel: ProgressWheel
    lateinit var placeholderLayout: RelativeLayout
    lateinit var placeholderText: TextView
    lateinit var joiningDateText: TextView
    /**
     * Sent as the "EndDate" parameter. It starts empty, and a forced refresh sets it back to
     * empty, so that request carries the same value as the first load.
     */
    var endDate = ""
    lateinit var userId:String
    lateinit var joiningDate:String
    lateinit var joiningDateLayout:LinearLayout
    lateinit var checkBoxLayout:LinearLayout
    lateinit var noInternetLayout:LinearLayout

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * loadRunnable relies on this to run its posted blocks there rather than on its own worker
     * thread.
     */
    val handler = Handler()
    lateinit var userCacheManager: UserCacheManager

    lateinit var idList:ArrayList<String>
    lateinit var binding: FragmentTimelineBinding
    lateinit var timelineAdapter : OtherProfileTimelineAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Any matching broadcast causes a forced reload, which clears the list, the filter selection
     * and endDate.
     */
    val questionDeletedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            forceRefresh = true
            loadTimeline()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and without attaching, then binds that same view. The fragment
        // manager attaches the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_timeline, null, false)
        binding = FragmentTimelineBinding.bind(view)
        val rootView = binding.root

        // The fragment must be created with an arguments bundle, because a missing bundle makes
        // the !! throw. A missing key gives an empty string.
        userId = arguments!!.getString("userId", "")
        joiningDate = arguments!!.getString("joining_date", "")
        // Fresh lists are made each time the view is recreated, so a returning fragment starts
        // empty and reloads at the end of this method.
        allItems = ArrayList()
        items = ArrayList()
        idList = ArrayList()
        checkBoxLayout = rootView.findViewById(R.id.llCheckBox)
        joiningDateLayout = rootView.findViewById(R.id.llJoiningDate)
        noInternetLayout = rootView.findViewById(R.id.llNoInternet)
        recyclerView = rootView.findViewById(R.id.mRecyclerView)
        rootView.findViewById<TextView>(R.id.tvTryAgain).setOnClickListener {
            forceRefresh = true
            loadTimeline()
        }
        swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.red)
        swipeRefreshLayout.setOnRefreshListener {
            forceRefresh = true
            loadTimeline()
        }
        progressWheel = rootView.findViewById(R.id.progress_wheel)
        placeholderLayout = rootView.findViewById(R.id.rlPlaceholder)
        placeholderText =  rootView.findViewById(R.id.tvPlaceholder)
        joiningDateText =  rootView.findViewById(R.id.tvJoiningDate)
        placeholderText.text = getString(R.string.no_more_feed_for_today)
        binding.cvFilterByAnswer.setOnClickListener(this)
        binding.cvFilterByCourse.setOnClickListener(this)
        binding.cvFilterByQuestion.setOnClickListener(this)
        binding.cvFilterByTest.setOnClickListener(this)
        binding.cvFilterByDocVideo.setOnClickListener(this)
        // On API 33 and above the receiver is registered with the system as not exported. Below
        // that it goes through LocalBroadcastManager, so the sender must use the mechanism that
        // matches the device level for the reload to happen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                requireActivity(),
                questionDeletedReceiver,
                IntentFilter("question_deleted"), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(questionDeletedReceiver, IntentFilter("question_deleted"))
        }

        // Must be set before the first loadTimeline call, which reads its token.
        userCacheManager = UserCacheManager(activity)
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)

        recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
        // Holds the cached user's name, or fixed text when no user is cached. It is passed to the
        // adapter as its last argument.
        val profilePic = if (userCacheManager.user == null) "ValmeRix User" else userCacheManager.user!!.name
        timelineAdapter = OtherProfileTimelineAdapter(requireActivity(), items, recyclerView, joiningDate, userId, profilePic)
        recyclerView.adapter = timelineAdapter
        // Scrolling near the end asks for the next page, shown meanwhile as a loading row.
        timelineAdapter.callback = object : ClickCallback2 {
            // Calls loadTimeline without setting forceRefresh itself, so the paging branch keeps
            // the current rows and sends the current endDate.
            override fun onLoadMore() {
                items.add(null)
                timelineAdapter.notifyItemInserted(items.size - 1)
                loadTimeline()
            }
        }

        loadTimeline()
        return rootView
    }

    /**
     * Picks one of three paths. A forced refresh clears items and allItems, unselects every
     * filter, empties endDate and schedules an adapter refresh. An empty list on a normal call
     * shows the placeholder with a loading message and starts the spinner. Otherwise, as when
     * paging, the UI is left as it is. Every call then builds the parameters and sends the
     * request.
     */
    fun loadTimeline() {
        if (forceRefresh) {
            items.clear()
            // The thread only posts to handler, so notifyDataSetChanged runs later on the
            // handler's thread, after this method has finished clearing and resetting state.
            Thread(loadRunnable(this)).start()
            allItems.clear()
            binding.tvFilterByDocVideo.isSelected = false
            binding.tvFilterByCourse.isSelected = false
            binding.tvFilterByAnswer.isSelected = false
            binding.tvFilterByQuestion.isSelected = false
            binding.tvFilterByTest.isSelected = false
            endDate = ""
        } else if (items.size == 0) {
            placeholderLayout.visibility = View.VISIBLE
            placeholderText.text = CommonUtil.getLoadingMessage(activity)
            progressWheel.startSpinning()
            progressWheel.visibility = View.VISIBLE
        }
        // add takes the value first and the parameter name second, as in add(userId, "userid").
        val commonParams = CommonParams.Builder().apply {
            add("YOUR_API_KEY", "apiKey")
            add(userCacheManager.token, "token")
            add(userId, "userid")
            add(endDate, "EndDate")
        }.build()
        userCacheManager.token
        // enqueue returns at once. The result is handled by timelineCallback, which receives this
        // fragment, the activity and the parameters as text.
        RestClient.getApiService().getUserTimeline(commonParams.getParams()).enqueue(timelineCallback(this,activity,commonParams.toString()))
    }


    // Notifies the adapter on the main thread after the list has been cleared.
    private inner class loadRunnable(private val mWeakFragment: TimelineFragment?) : Runnable {
        /**
         * The try surrounds only the posting. The posted block runs later on the handler's thread,
         * outside this catch. If posting throws, the spinner is hidden and loadTimeline is tried
         * again after 1000 ms.
         */
        override fun run() {
            try {
                handler.post {
                    // With no fragment, the posted block does nothing.
                    val fragment = mWeakFragment ?: return@post
                    fragment.timelineAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val fragment = mWeakFragment ?: return
                handler.post { fragment.progressWheel.visibility = View.GONE }
                handler.postDelayed({ fragment.loadTimeline() }, 1000)
            }
        }

    }

    // Returns the loaded items whose category matches the given type, ignoring case.
     fun filterItems(type : String):ArrayList<FeedItem>{
        // Keeps the entries of allItems in their original order. Entries with a null or empty
        // category are skipped, and the category is compared without regard to case. For
        // categories ["Doc", "course", null, "DOC"] and type "doc", it returns the first and
        // fourth entries.
        val updateItems = ArrayList<FeedItem>()
        for (feedItem in allItems){
            if (!TextUtils.isEmpty(feedItem.category) && feedItem.category.equals(type,true)){
                updateItems.add(feedItem)
            }
        }
        return updateItems
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


    }

    /**
     * Does nothing once the fragment is detached. Every click sets the adapter's loadingEnabled to
     * false, whether it applies a filter or clears one.
     */
    override fun onClick(v: View?) {
        if(!isAdded || activity == null){
            return
        }
        firebaseAnalytics.logEvent("OtherProfile_Timeline_filter_click", null)
        timelineAdapter.loadingEnabled = false

        // Each card block follows the same pattern. If its label is already selected, all five
        // labels are cleared and items becomes allItems again. Otherwise only its label is
        // selected and items becomes filterItems of its keyword ("doc", "course", "test",
        // "question" or "answer"). For example, tapping Test while Course is selected switches to
        // the test entries, and tapping Test again shows everything.
        if (v!!.id == R.id.cvFilterByDocVideo){
            if (binding.tvFilterByDocVideo.isSelected){
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                // The adapter is notified after the clear and again after the refill, so both
                // changes reach the view.
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(allItems)
                timelineAdapter.notifyDataSetChanged()
            }else{
                binding.tvFilterByDocVideo.isSelected = true
                binding.tvFilterByCourse.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(filterItems("doc"))
                timelineAdapter.notifyDataSetChanged()
                // The list scrolls to the top only when a filter is applied, not when one is
                // cleared.
                recyclerView.layoutManager!!.scrollToPosition(0)
            }
        }
        // These are separate ifs rather than else-ifs, but a view has one id, so only one block
        // runs per click.
        if (v.id == R.id.cvFilterByCourse){
            if (binding.tvFilterByCourse.isSelected){
                binding.tvFilterByCourse.isSelected = false
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(allItems)
                timelineAdapter.notifyDataSetChanged()
            }else{
                binding.tvFilterByCourse.isSelected = true
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(filterItems("course"))
                timelineAdapter.notifyDataSetChanged()
                recyclerView.layoutManager!!.scrollToPosition(0)
            }
        }
        if (v.id == R.id.cvFilterByTest){
            if (binding.tvFilterByTest.isSelected){
                binding.tvFilterByTest.isSelected = false
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(allItems)
                timelineAdapter.notifyDataSetChanged()
            }else{
                binding.tvFilterByTest.isSelected = true
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(filterItems("test"))
                timelineAdapter.notifyDataSetChanged()
                recyclerView.layoutManager!!.scrollToPosition(0)
            }
        }
        if (v.id == R.id.cvFilterByQuestion){
            if (binding.tvFilterByQuestion.isSelected){
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByTest.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(allItems)
                timelineAdapter.notifyDataSetChanged()
            }else{
                binding.tvFilterByQuestion.isSelected = true
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByTest.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(filterItems("question"))
                timelineAdapter.notifyDataSetChanged()
                recyclerView.layoutManager!!.scrollToPosition(0)
            }
        }
        if (v.id == R.id.cvFilterByAnswer){
            if (binding.tvFilterByAnswer.isSelected){
                binding.tvFilterByAnswer.isSelected = false
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(allItems)
                timelineAdapter.notifyDataSetChanged()
            }else{
                binding.tvFilterByAnswer.isSelected = true
                binding.tvFilterByDocVideo.isSelected = false
                binding.tvFilterByQuestion.isSelected = false
                binding.tvFilterByTest.isSelected = false
                binding.tvFilterByCourse.isSelected = false
                items.clear()
                timelineAdapter.notifyDataSetChanged()
                items.addAll(filterItems("answer"))
                timelineAdapter.notifyDataSetChanged()
                recyclerView.layoutManager!!.scrollToPosition(0)

            }
        }

    }

    /**
     * Unregisters through the branch that matches the registration in onCreateView, so each
     * created view pairs one registration with one removal. requireActivity throws if the fragment
     * is no longer attached.
     */
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.unregisterReceiver(questionDeletedReceiver)
        } else {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(questionDeletedReceiver)
        }
        super.onDestroyView()
    }


}
