/*
 * A fragment that fills one scrolling screen with sections: recommended content, recommended and
 * older recommended tests, courses not yet viewed, a buy-together bundle list, top courses, and a
 * membership banner. Each section comes either from JSON cached in the default SharedPreferences
 * next to a saved date, or from a network call whose result is written back with today's date and
 * then shown. onCreateView builds the view binding the first time only and keeps it across later
 * calls, while the listeners and test lists after that block are set up on every call. The
 * `preferences` field is first assigned inside that first-time block, so onResume and the fetch
 * methods rely on onCreateView having run before them. Taps log an analytics event and then start
 * another activity or switch the host's view pager page.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AnimRes
import com.valmerix.ColorRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.Course.CourseClickListener
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.ItemClickDispatcher
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.TestClickDispatcher
import com.valmerix.adapter.BundleAdapter
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.adapter.IncludedCourseAdapter
import com.valmerix.adapter.RecommendedAdapter
import com.valmerix.adapter.TestListAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.callback.ItemClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.AttemptAgainDialogBinding
import com.valmerix.databinding.ExpandableCardBinding
import com.valmerix.databinding.InfinityFaqGiftBinding
import com.valmerix.databinding.InfinityOldBinding
import com.valmerix.databinding.WeakTopicsBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.BundleResponse
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil2
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Objects
import androidx.viewbinding.ViewBindings

class RecommendedDocFragment : Fragment(), View.OnClickListener {

    /**
     * Courses not yet viewed, parsed in onCreateView from the JSON stored under
     * AppConstants.NOT_VIEWED_COURSES; it stays empty when that string is empty.
     */
    lateinit var courses: ArrayList<Course>
    lateinit var binding: ExpandableCardBinding
    /**
     * Set in onAttach; onCreateView later casts it to RecommendedDocActivity with !!, so the
     * fragment must be attached to that activity.
     */
    var hostActivity: FragmentActivity? = null
    lateinit var analytics: FirebaseAnalytics
    /**
     * Filled by showRecommendations with the tests of a response; later onCreateView calls rebuild
     * the recommended-test list from this field when it is not empty.
     */
    lateinit var recommendedTests: ArrayList<Content>
    /**
     * Starts empty in the first-time setup; when it is still empty, onCreateView loads the older
     * recommendations from the cache or the network instead.
     */
    lateinit var oldRecommendedTests: ArrayList<Test>
    /**
     * Content list parsed from the host activity's contentJson; null or empty means the
     * recommendations come from the cache or a fetch.
     */
    var contents: ArrayList<Content>? = null
    var topCoursesAdapter: IncludedCourseAdapter? = null
    var buyTogetherAdapter: BundleAdapter? = null
    lateinit var userCache: UserCacheManager
    var imageUrl: String? = null
    var packageName: String = ""
    var packageId: String = ""
    /**
     * Default shared preferences, assigned in onCreateView; it holds the cached responses, their
     * dates, and the catId and catName values.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Result of CommonUtil.isCourseSubscribed for the first package in onCreateView;
     * CardOneClickListener reads it to choose between logging a payment source and opening page 6.
     */
    var hasPurchased: Boolean = false
    /**
     * The same list object is handed to IncludedCourseAdapter, so the "view more" handler can mark
     * items and raise the count in place, then notify the adapter.
     */
    val topCourses = ArrayList<Course>()
    /**
     * Shared with BundleAdapter in the same way; showBuyTogether clears and refills it, and the
     * labelFive handler shows every entry.
     */
    val buyTogetherItems = ArrayList<BundleItem>()

    /** The analytics and the older recommended tests, under the names the tests' tap handler reads. */
    val firebaseAnalytics: FirebaseAnalytics get() = analytics
    val testList: ArrayList<Test> get() = oldRecommendedTests

    fun fetchBuyTogether() {
        val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
        builder.add(userCache.getToken(), "token")
        builder.add(preferences.getString("catId", "0"), "catId")
        val params = CommonParams(builder)
        params.toString()
        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // onNext can touch views. onError only reads the message, so a failed call leaves the
        // section as it was.
        RestClient.getDataService().getBuyTogethrContent(params.getMap()).subscribeOn(
            Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.message.toString()
            }

            // The response and today's date are stored before the attachment check, so a reply
            // that arrives after the fragment is detached still refreshes the cache for the next
            // onResume.
            override fun onNext(o: Any) {
                val response = o as BundleResponse?
                preferences.edit().putString("BUNDLE_BUY_TOGETHER", Gson().toJson(response)).apply()
                preferences.edit().putString("BUNDLE_BUY_TOGETHER_DATE", AnalyticsUtil2.getCurrentDate()).apply()

                // isAdded keeps showBuyTogether from running once the fragment has left its
                // activity; a null response is cached but shows nothing.
                if (response != null && isAdded) {
                    showBuyTogether(response)
                }
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * Fetches the older recommendations with the user token and API key. A success fills the same
     * cache keys that onCreateView reads, so the next view creation within the expiry period
     * avoids the network.
     */
    fun fetchOldRecommendations() {
        val builder = CommonParams.Builder()
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        androidx.compose.foundation.layout.K.e("apiname", "apiCallForOldRecommendations")
            .putString("params", params.getMap().toString())
        RestClient.getService().getOldRecommendations(params.getMap()).enqueue(object : ResponseResolver<RecommendationsResponse>(getActivity(), "Recommendations_Old", params.toString()){
            override fun success(response: RecommendationsResponse?) {
                // The key names here, including the spelling "RECOMENDATION_OLD_API_DATE", must
                // match the reads in onCreateView exactly, or the cache would look absent and
                // trigger a fetch every time.
                preferences.edit().putString("RECOMMENDED_OLD_API_RESPONSE", Gson().toJson(response)).apply()
                preferences.edit().putString("RECOMENDATION_OLD_API_DATE", AnalyticsUtil2.getCurrentDate()).apply()
                // The response is cached before it is shown. A null body is stored as "null" and
                // shows nothing.
                if (response != null) showOldRecommendations(response)
            }

            override fun failure(error: APIError?) {}
        })
    }

    /**
     * Sends the recommendations request; the reply is handled by a RecommendationsResolver, which
     * receives this fragment, the activity and the parameter string.
     */
    fun fetchRecommendations(){
        val builder = CommonParams.Builder()
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getService().getRecommendations(params.getMap())
            .enqueue(RecommendationsResolver(this, getActivity(), params.toString()))
    }

    /**
     * Sends the top-classes request; its reply is handled by a TopClassesResolver built with this
     * fragment, the activity and the parameter string.
     */
    fun fetchTopClasses(){
        val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
        val params = android.support.v4.media.a.c(userCache, builder, "token", builder)
        RestClient.getDataService().getDataTopClasses(params.getMap()).enqueue(TopClassesResolver(this, getActivity(), params.toString()))
    }

    /**
     * Shows the top-courses list, capped at five rows with a "View N more" control, or hides the
     * section when the list is empty.
     */
    fun showTopCourses(courses : ArrayList<Course>) {
        if (courses.size != 0) {
            var courseName: String = ""
            val hashMap = HashMap<String, Int>()
            val arrayList = ArrayList<String>()
            // Only courses with a non-empty name are collected, and only those that also have a
            // non-empty id are counted per name in hashMap.
            for (course in courses) {
                if (!TextUtils.isEmpty(course.courseName) && !arrayList.contains(course.courseName))
                    arrayList.add(course.courseName!!)

                if (!TextUtils.isEmpty(course.courseName) && !TextUtils.isEmpty(course.courseId)) {
                    var count: Int = 0
                    if (hashMap.get(course.courseName) != null)
                        count = hashMap.get(course.courseName)!!
                    hashMap.put(course.courseName!!, count + 1)
                }
            }
            //Iterating to find the most frequent one
            var entry: Map.Entry<String, Int>? = null
            // Picks the name with the highest count. The strict > keeps the first entry met on a
            // tie, and HashMap order is not insertion order, so which tied name wins is not fixed.
            for (entrySet in hashMap.entries) {
                if (entry == null || entrySet.value > entry.value)
                    entry = entrySet
            }
            if (entry != null) {
                // Keeps the text before the first "+". Example: counts {"Physics+Set A": 2,
                // "Chemistry": 1} give entry "Physics+Set A" and courseName "Physics".
                courseName = entry.key.split("\\+".toRegex())[0]
            }
            // ArrayList.addAll copies references, so topCourses[4] and courses[4] are the same
            // Course object, and the expand handler later undoes the setExpanded(false) made here.
            topCourses.clear()
            topCourses.addAll(courses)
            topCoursesAdapter =
                IncludedCourseAdapter(requireActivity(), SearchAllErrorHandler(this, 2), topCourses)

            var displayCount: Int = 0

            // Example: 12 courses give displayCount 5 and a label reading "View 7 more"; 4 courses
            // show all four and hide the expand control.
            if (courses.size > 5) {
                displayCount = 5
                val counts = courses.size - displayCount
                // The fifth item is flagged as not expanded while the list is capped; the
                // expandableOne click handler sets it back to expanded.
                courses[4].setExpanded(false)

                binding.labelFour.text = String.format(Locale.ROOT, "View %d more", counts)
                binding.expandableOne.visibility = View.VISIBLE

            } else {
                displayCount = courses.size
                binding.expandableOne.visibility = View.GONE
            }
            topCoursesAdapter!!.courseCount = displayCount
            binding.dividerSix.isNestedScrollingEnabled = false
            (binding.dividerSix as RecyclerView).layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            (binding.dividerSix as RecyclerView).adapter = topCoursesAdapter
            binding.dividerFive.visibility = View.VISIBLE
        } else {
            binding.expandableOne.visibility = View.GONE
            binding.dividerFive.visibility = View.GONE
        }
    }

    /**
     * Assigns the bundle items a rotating color and shows at most five of them until labelFive is
     * tapped.
     */
    fun showBuyTogether(bundleResponse: BundleResponse?) {
        buyTogetherItems.clear()
        var i = 0
        val colors = ArrayList<Int>()
        colors.add(ColorRes.infinityColor1)
        colors.add(ColorRes.infinityColor2)
        colors.add(ColorRes.infinityColor3)
        // A null response, null data or empty data hides the whole section and returns before a
        // new adapter is built.
        if (bundleResponse == null || bundleResponse.data == null || bundleResponse.data.size == 0) {
            binding.sectionOne.visibility = View.GONE
            return
        } else {
            binding.recyclerOne.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            // Colors cycle through the three entries: items 0 to 4 get infinityColor1, 2, 3, 1, 2,
            // because i is reset to 0 once it passes the last index.
            for (item in bundleResponse.data) {
                if (i > colors.size - 1)
                    i = 0
                item.setColor(colors.get(i))
                i++
                buyTogetherItems.add(item)
            }
            buyTogetherAdapter = BundleAdapter(requireActivity(), buyTogetherItems, BuyTogetherClickListener(this))

            // With more than five items only five are shown and labelFive appears; its click
            // handler raises expandedCount to the full size.
            if (buyTogetherItems.size > 5) {
                binding.labelFive.visibility = View.VISIBLE
                buyTogetherAdapter!!.expandedCount = 5
            } else  {
                binding.labelFive.visibility = View.GONE
                buyTogetherAdapter!!.expandedCount = buyTogetherItems.size
            }

            binding.recyclerOne.adapter = buyTogetherAdapter
            if (buyTogetherItems.size == 0)
                binding.sectionOne.visibility = View.GONE
        }
    }

    /**
     * Shows the older recommended tests, or hides their section when the test list is null or
     * empty.
     */
    fun showOldRecommendations(data: RecommendationsResponse){
        if (data.tests == null || data.tests.size == 0) {
            binding.dividerOne.visibility = View.GONE
        } else {
            binding.dividerOne.visibility = View.VISIBLE
            binding.recyclerThree.layoutManager = LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
            )
            // Row taps go to a TestClickDispatcher built with this fragment, the whole response
            // and the value 2.
            binding.recyclerThree.adapter = TestListAdapter(
                getActivity(), data.tests, TestClickDispatcher(
                    this, data, 2
                )
            )
        }
    }

    /**
     * Fills two independent parts from one response: content rows, then test rows. Content and
     * tests are each checked for null or empty on their own.
     */
    fun showRecommendations(a: RecommendationsResponse){
        if (a.contents == null || a.contents.size == 0) {
            binding.dividerEight.visibility = View.GONE
            binding.dividerTwo.visibility = View.VISIBLE
            binding.dividerThree.visibility = View.GONE
        } else {
            binding.dividerEight.visibility = View.VISIBLE
            binding.recyclerFour.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            // The adapter is set only while the fragment has an activity, because the listener and
            // the adapter both need it.
            if (getActivity() != null) binding.recyclerFour.adapter =
                RecommendedAdapter(getActivity(), object :
                    ItemClickListener {
                    override fun onItemClick(i: Int, view: View?) {
                        analytics!!.logEvent(
                            "LearnScr_headerDocVidScr_recommend_click",
                            null
                        )
                        // The click index is used directly on a.contents, which is the same list
                        // passed to the adapter, so row positions and list positions match.
                        val data = a.contents[i]
                        var intent: Intent
                        intent =
                            if (data.type.equals("t", ignoreCase = true) || data.type.equals("p", ignoreCase = true))
                                Intent(getActivity(), DocViewerActivity::class.java)
                            else
                                Intent(
                                    getActivity(),
                                    ContentDisplayActivity::class.java
                                )
                        val bundle = Bundle()
                        // contentId is converted with toLong before it is stored under "conId", so
                        // the receiving screen reads it as a Long.
                        bundle.putLong("conId", data.contentId.toLong())
                        bundle.putString("contentType", data.type)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }, a.contents)
        }

        Objects.toString(a.tests)
        if (a.tests != null && a.tests.size != 0) {
            // The tests are appended and not replaced, so recommendedTests holds every test list
            // this method has received for the life of this fragment instance.
            recommendedTests.addAll(a.tests)
            binding.dividerEight.visibility = View.VISIBLE
            binding.dividerFour.visibility = View.VISIBLE
            binding.recyclerFive.layoutManager = LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
            )
            binding.recyclerFive.adapter = TestListAdapter(
                getActivity(), a.tests, ItemClickDispatcher(1, this, a)
            )
        }
    }

    /**
     * Keeps the activity reference for use after the view is built; onCreateView casts it to
     * RecommendedDocActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = getActivity()
    }

    /**
     * Each id has its own check, so a view matching neither id does nothing. Both page switches
     * need the host to be a RecommendedDocActivity, because of the cast and the !!.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.cvViewedVideoDocs) {
            analytics!!.logEvent("LearnScr_headerDocVidScr_recomm_viewed", null)
            if (getActivity() != null) (getActivity() as RecommendedDocActivity?)!!.binding.viewPager.setCurrentItem(
                3
            )
        }
        // The saved-items case opens page 4 of the host's view pager; the viewed-items case above
        // opens page 3.
        if (view.id == ViewIds.cvSavedVideoDocs) {
            analytics!!.logEvent("LearnScr_headerDocVidScr_recomm_saved", null)
            if (getActivity() != null) (getActivity() as RecommendedDocActivity?)!!.binding.viewPager.setCurrentItem(
                4
            )
        }
    }

    /**
     * Builds the screen. The first-time block binds the views, parses the cached and host data,
     * and sets up the not-viewed, recommendation and banner sections. The code after it runs on
     * every call and wires listeners, the test lists, the package header and the expand controls.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The binding is kept in a field, so when the view is created again the views are not
        // looked up again and the parsing and cache checks in this block are skipped.
        if (!::binding.isInitialized) {
            val view = getLayoutInflater().inflate(
                LayoutIds.fragment_recommended_doc, null, false
            )
            // Each required child view is looked up in turn; the first missing one ends the lookup with its id left in "id"
            var id = ViewIds.cvAddExam
            binding = run findViews@{
                val cvAddExam = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvAttemptedTest
                // Lookups whose result is not stored still make the whole setup fail if that view
                // is missing.
                ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvDynamicTestOthers
                val cvDynamicTestOthers = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvMarkedForReview
                val cvMarkedForReview = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvOtherOptions
                ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvSavedVideoDocs
                val cvSavedVideoDocs = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvUnAttemptedTest
                val cvUnAttemptedTest = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvViewMore1
                val cvViewMore1 = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.cvViewedVideoDocs
                val cvViewedVideoDocs = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@findViews null
                id = ViewIds.infinityOld
                val infinityOldView = ViewBindings.findChildViewById<View>(view, id) ?: return@findViews null
                val infinityOld = InfinityOldBinding.bind(infinityOldView)
                id = ViewIds.ivAddExam
                val ivAddExam = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@findViews null
                id = ViewIds.llBuyTogether
                val llBuyTogether = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llCourseNotViewed
                val llCourseNotViewed = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llInfinityBanner
                val infinityBannerView = ViewBindings.findChildViewById<View>(view, id) ?: return@findViews null
                val infinityBanner = InfinityFaqGiftBinding.bind(infinityBannerView)
                id = ViewIds.llNoData
                val llNoData = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llParent
                val llParent = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llPopularTests
                val llPopularTests = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llRecommendedContent
                val llRecommendedContent = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llRecommendedTests
                val llRecommendedTests = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llTopCourses
                val llTopCourses = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llTrendingContent
                ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@findViews null
                id = ViewIds.llWeakTopics
                val weakTopicsView = ViewBindings.findChildViewById<View>(view, id) ?: return@findViews null
                val weakTopics = WeakTopicsBinding.bind(weakTopicsView)
                // The cast needs the layout's root to be a RelativeLayout; any other root type
                // throws ClassCastException here.
                val rootLayout = view as RelativeLayout
                id = ViewIds.nScrollView
                val nScrollView = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@findViews null
                id = ViewIds.rvBuyTogether
                val rvBuyTogether = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvContent
                ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvCourseNotViwed
                val rvCourseNotViwed = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvPopularTests
                val rvPopularTests = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvRecommendedContent
                val rvRecommendedContent = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvRecommendedTests
                val rvRecommendedTests = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvTopCourses
                val rvTopCourses = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.rvTrendingContent
                val rvTrendingContent = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@findViews null
                id = ViewIds.tvAddExam
                val tvAddExam = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvAddExamTitle
                val tvAddExamTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvAttemptedTest
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvCourseNotViewed
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvDynamicTestOthers
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvMarkedForReview
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvNoData
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvPopularTest
                val tvPopularTest = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvRecommendedDoc
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvRecommendedTest
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvSavedVideoDocs
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvTopCoursesLabel
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvTrendingContent
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvUnAttemptedTest
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvViewMore1
                val tvViewMore1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvViewallBuyTogether
                val tvViewallBuyTogether = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.tvViewedVideoDocs
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@findViews null
                id = ViewIds.view2
                val view2 = ViewBindings.findChildViewById<View>(view, id) ?: return@findViews null
                ExpandableCardBinding(
                    rootLayout,
                    cvAddExam, cvDynamicTestOthers, cvMarkedForReview, cvSavedVideoDocs, cvUnAttemptedTest,
                    cvViewMore1, cvViewedVideoDocs, infinityOld, ivAddExam, llBuyTogether,
                    llCourseNotViewed, infinityBanner, llNoData, llParent, llPopularTests,
                    llRecommendedContent, llRecommendedTests, llTopCourses, weakTopics, nScrollView,
                    rvBuyTogether, rvCourseNotViwed, rvPopularTests, rvRecommendedContent, rvRecommendedTests,
                    rvTopCourses, rvTrendingContent, tvAddExam, tvAddExamTitle, tvPopularTest,
                    tvViewMore1, tvViewallBuyTogether, view2
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // These need an attached activity; the !! throws if getActivity() returns null at this
            // point.
            analytics = FirebaseAnalytics.getInstance((getActivity())!!)
            userCache = UserCacheManager((getActivity()))
            recommendedTests = ArrayList()
            oldRecommendedTests = ArrayList()
            val gson = Gson()
            binding.scrollView.scrollTo(0, 0)
            gson.toJson(ArrayList<Test?>())
            val json2 = gson.toJson(ArrayList<Test?>())
            // Gson gives null for a null or empty contentJson, which leads to the branch that
            // loads recommendations from the cache or the network.
            contents = gson.fromJson<ArrayList<Content>>(
                (requireActivity() as RecommendedDocActivity).contentJson,
                object : TypeToken<ArrayList<Content>>() {}.type
            )
            val tests = gson.fromJson<ArrayList<Test>>(
                json2,
                object : TypeToken<ArrayList<Test>>() {}.type
            )
            // Nested scrolling is turned off on the inner RecyclerViews so the outer
            // NestedScrollView handles the scrolling.
            binding.recyclerFour.setNestedScrollingEnabled(false)
            binding.dividerSeven.setNestedScrollingEnabled(false)
            binding.recyclerTwo.setNestedScrollingEnabled(false)
            // The preferences field is assigned here, inside the first-time block; onResume and
            // every fetch method read it, so they need this line to have run first.
            val s = PreferenceManager.getDefaultSharedPreferences(requireActivity()).also { this.preferences = it }
                .getString(AppConstants.NOT_VIEWED_COURSES, "")
            // An empty or missing string leaves courses empty and hides the not-viewed section; a
            // list that parses to no items hides it as well.
            courses = ArrayList<Course>()
            if (!TextUtils.isEmpty(s)) {
                courses = Gson().fromJson<ArrayList<Course>>(
                    s,
                    object : TypeToken<ArrayList<Course>>() {}.type
                )
                courses.size
                if (courses.size > 0) {
                    binding.sectionTwo.visibility = View.VISIBLE
                    binding.recyclerTwo.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
                    binding.recyclerTwo.adapter =
                        CourseAdapter3(requireActivity(), courses, "", androidx.compose.ui.graphics.colorspace.q(
                            this, 5))
                } else {
                    binding.sectionTwo.visibility = View.GONE
                }
            } else {
                binding.sectionTwo.visibility = View.GONE
            }
            // Refresh from the server when there is no cached response or its date has expired
            if (contents == null || contents!!.size == 0) {
                // Fetch order: no saved date, an expired date, or no cached body each cause a
                // network call. Only when a date is present and still valid and a body is stored
                // is the cached response parsed and shown without a request.
                if (preferences.getString("RECOMENDATION_API_DATE", "")!!.isEmpty()) {
                    fetchRecommendations()
                } else if (!TextUtils.isEmpty(preferences.getString("RECOMENDATION_API_DATE", ""))
                    && AnalyticsUtil2.isDateExpired(preferences.getString("RECOMENDATION_API_DATE", ""))
                    ) {
                    fetchRecommendations()
                } else if (preferences.getString("RECOMMENDED_API_RESPONSE", "")!!.isEmpty()) {
                    fetchRecommendations()
                } else {
                    val a = Gson().fromJson(
                        preferences.getString("RECOMMENDED_API_RESPONSE", ""),
                        RecommendationsResponse::class.java
                    ) as RecommendationsResponse?
                    if (a != null) showRecommendations(a)
                }
            } else {
                // Content passed in by the host is shown directly, and no cache check or request
                // is made for recommendations.
                binding.dividerEight.visibility = View.VISIBLE
                binding.recyclerFour.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
                if (getActivity() != null) binding.recyclerFour.adapter =
                    RecommendedAdapter(getActivity(), object :
                        ItemClickListener {
                        override fun onItemClick(i: Int, view: View?) {
                            analytics!!.logEvent(
                                "LearnScr_headerDocVidScr_recommend_click",
                                null
                            )
                            // Same routing as in showRecommendations, except that the position
                            // indexes contents and the extra "click_src_name" is set to "Learn".
                            val data = contents!![i]
                            var intent: Intent
                            intent =
                                if (data.type.equals("t", ignoreCase = true) || data.type.equals("p", ignoreCase = true))
                                    Intent(getActivity(), DocViewerActivity::class.java)
                                else
                                    Intent(
                                        getActivity(),
                                        ContentDisplayActivity::class.java
                                    )
                            val bundle = Bundle()
                            bundle.putLong("conId", data.contentId.toLong())
                            bundle.putString("contentType", data.type)
                            bundle.putString("click_src_name", "Learn")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }, contents)
            }

            // catId and catName default to "0" when absent, so a missing key still passes the
            // emptiness test; only a stored empty string hides the banners.
            val preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()!!)
            val a = preferences.getString("catId", "0")
            val b = preferences.getString("catName", "0")
            // Both banners stay hidden when either category value is empty, when there is no user
            // data, or when the user is already an infinity member.
            if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || userCache.getUserData() == null || userCache.getUserData().isInfinityMember()) {
                (binding.extraOne as InfinityOldBinding).layout.visibility = View.GONE
                (binding.extraTwo as InfinityFaqGiftBinding).layout.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(b)) {
                    (binding.extraTwo as InfinityFaqGiftBinding).title.setText(StringRes.all_that_you_need_to_study)
                    (binding.extraTwo as InfinityFaqGiftBinding).subtitle.setText(StringRes.all_tests_all_videos_all_notes)
                } else {
                    // message_index 2 or 5 shows the old banner and hides the FAQ banner; every
                    // other value, including the default 0, shows the FAQ banner and hides the old
                    // one.
                    val mesIndex = preferences.getInt("message_index", 0)
                    if (mesIndex == 2 || mesIndex == 5) {
                        (binding.extraTwo as InfinityFaqGiftBinding).layout.visibility = View.GONE
                        CommonUtil.setupInfinityBanner(
                            getActivity(),
                            (binding.extraOne as InfinityOldBinding).cardView,
                            (binding.extraOne as InfinityOldBinding).tvAdMainText,
                            (binding.extraOne as InfinityOldBinding).tvAdSubText,
                            (binding.extraOne as InfinityOldBinding).tvAdSubText2,
                            (binding.extraOne as InfinityOldBinding).ivLogo,
                            (binding.extraOne as InfinityOldBinding).ivBannerAd,
                            (binding.extraOne as InfinityOldBinding).tvStart,
                            b
                        )
                        val bundle = Bundle()
                        androidx.activity.b.l((binding.extraOne as InfinityOldBinding).tvAdMainText, bundle, "Ad_Text_old")
                        analytics!!.logEvent("LearnScr_headerDocVidScr_Infinity_Ad_v_o", bundle)
                    } else {
                        (binding.extraOne as InfinityOldBinding).layout.visibility = View.GONE
                        (binding.extraTwo as InfinityFaqGiftBinding).layout.visibility = View.VISIBLE
                        // The FAQ banner's root view and icon are cast to CardView and ImageView,
                        // so the included layout must use those types.
                        CommonUtil.setupInfinityBanner(
                            getActivity(),
                            (binding.extraTwo as InfinityFaqGiftBinding).rootView as CardView,
                            (binding.extraTwo as InfinityFaqGiftBinding).title,
                            (binding.extraTwo as InfinityFaqGiftBinding).subtitle,
                            (binding.extraTwo as InfinityFaqGiftBinding).subtitle2,
                            (binding.extraTwo as InfinityFaqGiftBinding).icon as ImageView,
                            (binding.extraTwo as InfinityFaqGiftBinding).comment,
                            (binding.extraTwo as InfinityFaqGiftBinding).price,
                            b
                        )
                        val bundle = Bundle()
                        androidx.activity.b.l((binding.extraTwo as InfinityFaqGiftBinding).title, bundle, "Ad_Text")
                        analytics!!.logEvent("LearnScr_headerDocVidScr_Infinity_Ad_v", bundle)
                    }
                }
                (binding.extraTwo as InfinityFaqGiftBinding).rootView.setOnClickListener(object : View.OnClickListener {
                    // Opens PaymentBaseActivity with the category, courseId "0", the source label
                    // and the banner's current title as "ad_text", then logs the click. Both
                    // banner listeners are attached whichever banner is visible.
                    override fun onClick(view: View) {
                        CommonUtil.logPaymentSource(requireActivity(), "LearnTab Header Document")
                        val bundle = Bundle()
                        bundle.putString("catId", a)
                        bundle.putString("catName", b)
                        bundle.putString("courseId", "0")
                        bundle.putString("source", "LearnTab Header Document")
                        bundle.putString("ad_text", (binding.extraTwo as InfinityFaqGiftBinding).title.text.toString())
                        val intent = Intent(getActivity(), PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        this@RecommendedDocFragment.startActivity(intent)
                        val bundle2 = Bundle()
                        androidx.activity.b.l((binding.extraTwo as InfinityFaqGiftBinding).title, bundle2, "Ad_Text")
                        analytics!!.logEvent("LearnScr_headerDocVidScr_Infinity_Ad_c", bundle2)
                    }
                })

                (binding.extraOne as InfinityOldBinding).cardView.setOnClickListener(object : View.OnClickListener {
                    // Same payment launch for the old banner, except that its main text goes under
                    // "ad_text_old" and the click is logged under a separate event name.
                    override fun onClick(view: View) {
                        CommonUtil.logPaymentSource(requireActivity(), "LearnTab Header Document")
                        val bundle = Bundle()
                        bundle.putString("catId", a)
                        bundle.putString("catName", b)
                        bundle.putString("courseId", "0")
                        bundle.putString("source", "LearnTab Header Document")
                        bundle.putString("ad_text_old", (binding.extraOne as InfinityOldBinding).tvAdMainText.text.toString())
                        val intent = Intent(getActivity(), PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        this@RecommendedDocFragment.startActivity(intent)
                        val bundle2 = Bundle()
                        androidx.activity.b.l((binding.extraOne as InfinityOldBinding).tvAdMainText, bundle2, "Ad_Text")
                        analytics!!.logEvent("LearnScr_headerDocVidScr_Infinity_Ad_c_o", bundle2)
                    }
                })

            }
            // These two views report to this fragment's onClick, which switches the view pager by
            // view id.
            binding.expandableTwo.setOnClickListener(this)
            binding.cardFour.setOnClickListener(this)


        }
        // Everything from here runs on every onCreateView call, including calls that reuse the
        // kept binding.
        binding.recyclerFive.setNestedScrollingEnabled(false)
        binding.recyclerThree.setNestedScrollingEnabled(false)
        (binding.extraThree as AttemptAgainDialogBinding).resultView.isNestedScrollingEnabled = false
        // Opens DynamicPopularTestActivity; the fade transition is applied only while an activity
        // is attached.
        binding.cardTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                analytics!!.logEvent("LearnScr_headerTestScr_createOwnTest", null)
                startActivity(
                    Intent(
                        getActivity(),
                        DynamicPopularTestActivity::class.java
                    )
                )
                if (getActivity() != null) (getActivity())!!.overridePendingTransition(
                    AnimRes.fade_in, AnimRes.fade_out
                )
            }
        })
        binding.cardThree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                analytics!!.logEvent("LearnScr_headerTestScr_mark_for_review", null)
                startActivity(
                    Intent(
                        getActivity(),
                        MarkedForReviewActivity::class.java
                    )
                )
            }
        })
        // The as? cast gives null when the host is not a RecommendedTestActivity, and then the tap
        // only logs its event.
        binding.actionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                analytics!!.logEvent("LearnScr_headerTestScr_unattempted_tests", null)
                if (getActivity() != null) (getActivity() as? RecommendedTestActivity)?.viewPager?.setCurrentItem(
                    1
                )
            }
        })

        // Rebuilds the recommended-test list from the kept field, so tests received earlier
        // reappear when the view is created again.
        if (recommendedTests.size != 0) {
            binding.dividerFour.visibility = View.VISIBLE
            binding.recyclerFive.layoutManager = LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
            )
            binding.recyclerFive.adapter =
                TestListAdapter(
                    getActivity(), recommendedTests, androidx.compose.ui.graphics.colorspace.r(
                        this, 5
                    )
                )
        }

        // Older tests already held are shown at once; otherwise they follow the same date, expiry
        // and body checks as the recommendations.
        if (oldRecommendedTests.size != 0) {
            binding.dividerOne.visibility = View.VISIBLE
            binding.recyclerThree.layoutManager = LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
            )
            binding.recyclerThree.adapter = TestListAdapter(
                getActivity(), oldRecommendedTests, CourseClickListener(this, 4)
            )
        } else {
            if (preferences.getString("RECOMENDATION_OLD_API_DATE", "")!!.isEmpty()) {
                fetchOldRecommendations()
            } else if (!TextUtils.isEmpty(preferences.getString("RECOMENDATION_OLD_API_DATE", ""))
                && AnalyticsUtil2.isDateExpired(preferences.getString("RECOMENDATION_OLD_API_DATE", ""))) {
                fetchOldRecommendations()
            } else if (preferences.getString("RECOMMENDED_OLD_API_RESPONSE", "")!!.isEmpty()) {
                fetchOldRecommendations()
            } else {
                // A cached body of "null", written when a success had a null body, parses to null
                // and hides the section.
                val a = Gson().fromJson(
                    preferences.getString("RECOMMENDED_OLD_API_RESPONSE", ""),
                    RecommendationsResponse::class.java
                ) as RecommendationsResponse?
                if (a != null) showOldRecommendations(a) else binding.dividerOne.visibility = View.GONE
            }
        }

        // Shows every bundle item and hides the control. If the control is tapped before
        // showBuyTogether has built the adapter, the !! throws and the catch prints the stack
        // trace.
        binding.labelFive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    binding.labelFive.visibility = View.GONE
                    buyTogetherAdapter!!.expandedCount = buyTogetherItems.size
                    buyTogetherAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // This control is shown only when there are more than five top courses, so index 4 exists
        // when this runs; it re-expands that item and shows the whole list.
        binding.expandableOne.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.expandableOne.visibility = View.GONE
                topCourses[4].setExpanded(true)
                topCoursesAdapter!!.courseCount = topCourses.size
                topCoursesAdapter!!.notifyDataSetChanged()
            }
        })

        // The popular-tests heading changes with the user's subscription state.
        if (userCache.isSubscribed())
            binding.labelThree.text = "Popular Tests on StudyApp"
        else
            binding.labelThree.text = "Free Tests on StudyApp"

        // Only the first package is used. An empty list leaves packageId and packageName empty,
        // skips the scroll listener, and leaves hasPurchased unchanged.
        if ((hostActivity as RecommendedDocActivity?)!!.packageList.size > 0) {
            (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).id.toString()
            packageId = (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).id.toString()
            packageName = (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).title
            binding.labelTwo.text = (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).title + " package"
            imageUrl = (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).imageUrl
            if (imageUrl != null)
                Picasso.get().load(imageUrl).into(
                    binding.iconView,
                    null
                )
            // The one-element array is a mutable int, starting at 0, that is handed to the scroll
            // listener and held by it.
            val scrollPosition = intArrayOf(0)
            binding.scrollView.setOnScrollChangeListener(RecommendedDocScrollListener(this, scrollPosition))
            // Computed once per view creation, so a purchase made afterwards is picked up only
            // when onCreateView runs again.
            hasPurchased = CommonUtil.isCourseSubscribed(userCache, (hostActivity as RecommendedDocActivity?)!!.packageList.get(0).id.toString())
        }

        // The outcome of this tap depends on hasPurchased set just above.
        binding.cardOne.setOnClickListener(CardOneClickListener())
        // Opens the host's plan view with the first package's name and id, which are empty strings
        // when no package was found.
        binding.labelOne.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                analytics!!.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null)
                (hostActivity as RecommendedDocActivity).showPlans(packageName, packageId)
            }

        })
        // The same root view is returned on every call, because the binding is created only once.
        return binding.rootLayout
    }

    /**
     * Refreshes the bundle and top-class sections each time the fragment resumes, from the cache
     * when it is valid or from the network.
     */
    override fun onResume() {
        super.onResume()
        // Same order as the other cached sections: a missing date, an expired date or a missing
        // body each trigger a fetch; otherwise the cached bundle JSON is shown.
        if (preferences.getString("BUNDLE_BUY_TOGETHER_DATE", "")!!.isEmpty()) {
            fetchBuyTogether()
        } else if (!TextUtils.isEmpty(preferences.getString("BUNDLE_BUY_TOGETHER_DATE", ""))
            && AnalyticsUtil2.isDateExpired(preferences.getString("BUNDLE_BUY_TOGETHER_DATE", ""))) {
            fetchBuyTogether()
        } else if (preferences.getString("BUNDLE_BUY_TOGETHER", "")!!.isEmpty()) {
            fetchBuyTogether()
        } else {
            showBuyTogether(
                Gson().fromJson(preferences.getString("BUNDLE_BUY_TOGETHER", ""), BundleResponse::class.java) as BundleResponse?
            )
        }

        // The top-classes refresh is decided by the bundle date and then by whether
        // TOP_CLASSES_DATA is empty. On a first run both fetches go out, because fetchBuyTogether
        // writes its date only when its reply arrives.
        if (preferences.getString("BUNDLE_BUY_TOGETHER_DATE", "")!!.isEmpty()) {
            fetchTopClasses()
        } else if (!TextUtils.isEmpty(preferences.getString("BUNDLE_BUY_TOGETHER_DATE", ""))
            && AnalyticsUtil2.isDateExpired(preferences.getString("BUNDLE_BUY_TOGETHER_DATE", ""))) {
            fetchTopClasses()
        } else if (preferences.getString("TOP_CLASSES_DATA", "")!!.isEmpty()) {
            fetchTopClasses()
        } else {
            // Parses the cached top-classes JSON into a course list and passes it to
            // showTopCourses.
            val courses = Gson().fromJson<ArrayList<Course>>(
                preferences.getString("TOP_CLASSES_DATA", ""),
                object : TypeToken<ArrayList<Course>>() {}.type
            )
            showTopCourses(courses)
        }
    }

    /**
     * An inner class, so it can read hasPurchased and reach the fragment's activity.
     */
    inner class CardOneClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            // Without a purchase the tap only records "PdfViewer" as the payment source. With a
            // purchase it switches the host's view pager to page 6, which needs the host to be a
            // RecommendedDocActivity.
            if (hasPurchased==false) {
                CommonUtil.logPaymentSource(requireActivity(), "PdfViewer")
            } else {
                (getActivity() as RecommendedDocActivity?)!!.binding.viewPager.currentItem = 6
            }
        }
    }
}
