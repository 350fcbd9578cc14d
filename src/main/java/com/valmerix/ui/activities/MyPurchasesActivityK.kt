/*
 * Shows the user's purchases, the courses inside each purchased category, buy-together bundles
 * and, for unsubscribed users, a rewards card and exam list, and sends taps to the payment screen
 * or a course. onCreate reads a saved failed payment from default shared preferences, sets up
 * views and listeners, then calls loadMyPurchases. Its response fills the purchases list and
 * category chips and, when categories exist, calls onInterestCategoryClicked for the first
 * category's page of courses. Buy-together data reaches EnrolledCategoryHandler through the view
 * model's LiveData; onStop removes that observer and onRestart clears enrolledCategories before
 * observing again. Two broadcast receivers reload the purchases, and onDestroy unregisters them
 * through the same mechanism onCreate used.
 */
package com.valmerix.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.Course.ClickActionListener
import com.valmerix.Course.PurchaseShareClickListener
import com.valmerix.Course.PurchaseWhatsAppClickListener
import com.valmerix.Course.ReferralCodeClickListener
import com.valmerix.Course.ShareValmeRixClickListener
import com.valmerix.Course.ShareWhatsAppClickListener
import com.valmerix.Course.ViewAllCoursesClickListener
import com.valmerix.Course.ViewAllToggleClickListener
import com.valmerix.NavigationClickListener
import com.valmerix.R
import com.valmerix.activity.BuyTogetherClickHandler
import com.valmerix.activity.MyExamClickHandler
import com.valmerix.activity.ViewClickHandler
import com.valmerix.adapter.BundleAdapter
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.IncludedCourseAdapter
import com.valmerix.adapterk.MyPurchasesAdapter
import com.valmerix.databinding.ActivityMyPurchaseNewBinding
import com.valmerix.datamodels.BundleResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.fragment.CategorySelectHandler
import com.valmerix.model.MyPurchaseBundle
import com.valmerix.model.MyPurchaseNew
import com.valmerix.model.PurchasesData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.NewPurchaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
class MyPurchasesActivityK : Hilt_MyPurchasesActivityK<ActivityMyPurchaseNewBinding>(), View.OnClickListener {
    /**
     * Rebuilt by onInterestCategoryClicked on each non-empty course page, always over the shared
     * courses list.
     */
    var courseAdapter: IncludedCourseAdapter? = null
    private var categoryAdapter: CategoryAdapter3? = null
    /**
     * Index of the chosen interest category; loadMyPurchases resets it to 0 whenever a response
     * with categories arrives.
     */
    var selectedPosition = 0
    var lastRefreshTime = 0L
    /**
     * The last purchases response that had categories, kept so later course pages can be requested
     * for it through selectedPurchasesData.
     */
    var myPurchaseData: MyPurchaseNew? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var categoriesOfInterest: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    /**
     * The failed* fields are read in onCreate: a missing string key gives an empty string and a
     * missing bundle id gives 0.
     */
    private var failedBundleTitle: String? = null
    private var failedFinalAmount: String? = null
    private var failedCatId: String? = null
    private var failedBundleId: Int? = null
    private var failedCatName: String? = null
    private var failedCourseId: String? = null
    var userCacheManager: UserCacheManager? = null
    var preferences: SharedPreferences? = null
    /**
     * Category id and name sent with bundle payments from onPurchasedItem and openPurchaseDetails;
     * onCreate reads them with "0" when never saved.
     */
    var catId: String? = null
    var catName: String? = null
    /** The failed payment's bundle and course, which its retry pays (ViewClickHandler 9). */
    val bundleId: Int? get() = failedBundleId
    val courseId: String? get() = failedCourseId
    /** The bundles sold together shown (GroupChatScrollListener's row tap). */
    val bundleList: List<com.valmerix.datamodels.BundleItem> get() = enrolledCategories.filterIsInstance<com.valmerix.datamodels.BundleItem>()
    /** The purchases whose category's courses are paged (ClickDispatcher 17). */
    val selectedPurchasesData: MyPurchaseNew? get() = myPurchaseData

    /** The next page of a purchased category's courses, under ClickDispatcher 17's name. */
    fun loadCoursesForCategory(pos: Int, mPN: MyPurchaseNew?) {
        // No request is made when no purchases response is passed, e.g. before the first load has
        // returned with categories.
        if (mPN != null) onInterestCategoryClicked(pos, mPN)
    }
    /**
     * Replaced by EnrolledCategoryHandler each time buy-together data is delivered.
     */
    var enrolledCategoryAdapter: BundleAdapter? = null
    /**
     * Course cards of the selected category across pages; a page-1 response clears it and later
     * pages append.
     */
    private val courses = ArrayList<Course>()
    /**
     * The function references send a row tap to onPurchasedItem and the row's extend or renew
     * button to onExtendOrRenewClicked.
     */
    private val purchasesAdapter = MyPurchasesAdapter(::onPurchasedItem, ::onExtendOrRenewClicked)
    /**
     * Filled by EnrolledCategoryHandler and cleared only in onRestart, so each delivered value
     * appends its bundles to what is already there.
     */
    private val enrolledCategories = ArrayList<Any?>()
    /**
     * Backs recentCategoryAdapter for unsubscribed users; onViewMoreCategoriesClick raises that
     * adapter's limit to this list's size.
     */
    val categoryList = ArrayList<Any?>()
    /**
     * The view model is created on the first access to value and scoped to this activity's
     * ViewModelStore.
     */
    val viewModel = ViewModelLazy(
        NewPurchaseViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private val df = DecimalFormat("#.##")
    /**
     * Filled with three colour resources in onCreate; EnrolledCategoryHandler uses indices 0 to 2
     * in turn.
     */
    private val infinityColors = ArrayList<Int>()
    /**
     * Page of the selected category's courses sent with each course request; loadMyPurchases sets
     * it back to 1 after categories arrive.
     */
    var pageNumber = 1
    /**
     * Set in onCreate as the layout manager of the included-courses list.
     */
    private val layoutManager = LinearLayoutManager(this)

    override fun createBinding(): ActivityMyPurchaseNewBinding {
        val inflate = ActivityMyPurchaseNewBinding.inflate(layoutInflater)
        return inflate
    }

    /**
     * Shows the placeholder and spinning wheel with the main layout hidden, logs the request to
     * analytics, then fetches the purchases asynchronously. Both success and onError stop the
     * wheel, hide the placeholder and show the main layout. Called from onCreate and from both
     * purchase receivers, so each broadcast repeats the whole load.
     */
    fun loadMyPurchases() {
        (getBinding().rlPlaceholder).setVisibility(View.VISIBLE)
        getBinding().tvPlaceholder.text = CommonUtil.getPlaceholderText(this)
        val pbSmall: ProgressWheel = getBinding().progressWheel
        pbSmall.setVisibility(View.VISIBLE)
        pbSmall.spin()
        getBinding().llMainLayoutNew.visibility = View.GONE

        val common = CommonParams.Builder()
        // The token comes from the cache manager that onCreate creates; before that the safe call
        // yields null.
        common.add(userCacheManager?.token, "token")
        common.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(common)
        userCacheManager?.token

        val eventName = "MyPurchaseActivityK"
        val params = Bundle()
        val apiName = "apiCallForMyPurchases"
        params.putString("apiName", apiName)
        // String concatenation turns the parameter map into text, giving "null" if it is null.
        params.putString("params", "" + commonParams.params)
        firebaseAnalytics.logEvent(eventName, params)

        try {
            // Only building and enqueuing the call sit in this try; failures of the enqueued
            // request come back through the callback instead.
            val call: Call<MyPurchaseNew> = RestClient.getApiService().getPurchaseBundle(commonParams.params)
        call.enqueue(object :
            ResponseResolver<MyPurchaseNew>(this, false, true, "GetMyPurchasedbundles", commonParams.toString()) {

            // Needs a non-null body with non-null purchases and categories lists; the !! operators
            // throw otherwise.
            override fun success(mPN: MyPurchaseNew?) {
                // Started empty on every response, so the chips show only this response's
                // categories.
                categoriesOfInterest = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
                Log.d(
                  "MyPurchasesActivityK",
                  "GetMyPurchasedbundles: ......" + mPN?.categories?.size
                )
                val pbSmall: ProgressWheel = getBinding().progressWheel
                pbSmall.stopSpinning()
                pbSmall.setVisibility(View.GONE)
                getBinding().rlPlaceholder.visibility = View.GONE
                getBinding().llMainLayoutNew.setVisibility(View.VISIBLE)

                // The adapter gets the whole purchases list; with no purchases the loop body never
                // runs.
                for (i in mPN!!.purchases!!.indices) {
                    val myPurchasesRecyclerView: RecyclerView = getBinding().recyclerViewNewPurchase
                    val verticalManager = LinearLayoutManager(this@MyPurchasesActivityK)
                    myPurchasesRecyclerView.setLayoutManager(verticalManager)
                    val arrayList = mPN.purchases
                    val myPurchasesAdapter = purchasesAdapter
                    myPurchasesAdapter.submitList(arrayList)
                    val recyclerView: RecyclerView = getBinding().recyclerViewNewPurchase
                    recyclerView.setAdapter(myPurchasesAdapter)
                }
                if (mPN.purchases!!.isEmpty()) {
                    getBinding().cvNoPurchase!!.visibility = View.VISIBLE
                }
                // With categories, the first one's course page is requested and the response kept
                // for paging; with none, the included-courses section is hidden.
                if (mPN.categories!!.size > 0) {
                    categoriesOfInterest!!.addAll(mPN.categories!!)
                    onInterestCategoryClicked(
                        0,
                        mPN
                    )
                    pageNumber = 1
                    selectedPosition = 0
                    myPurchaseData = mPN
                    getBinding().llIncludedInPackage.visibility = View.VISIBLE
                } else {
                    getBinding().llIncludedInPackage.visibility = View.GONE
                }
                // Chips start with index 0 selected, matching the category requested above, and
                // taps go to CategorySelectHandler with this response.
                categoryAdapter = CategoryAdapter3(
                    categoriesOfInterest!!,
                    0,
                    CategorySelectHandler(1, this@MyPurchasesActivityK, mPN)
                )
                val parentCategoriesRecyclerView: RecyclerView = getBinding().rvCourseCategories
                parentCategoriesRecyclerView.isNestedScrollingEnabled = false
                // Categories scroll horizontally, and nested scrolling is off so the outer layout
                // handles vertical scrolling.
                val horizontalManager = LinearLayoutManager(this@MyPurchasesActivityK, LinearLayoutManager.HORIZONTAL, false)
                parentCategoriesRecyclerView.setLayoutManager(horizontalManager)
                val parentCategoriesRecyclerView1: RecyclerView = getBinding().rvCourseCategories
                parentCategoriesRecyclerView1.setAdapter(categoryAdapter)
            }

            // Shows the main layout without new content and stops the wheel; lists shown earlier
            // stay as they were.
            override fun onError(e: APIError) {
                val llContainer: ConstraintLayout = getBinding().llMainLayoutNew
                llContainer.setVisibility(View.VISIBLE)
                val pbSmall: ProgressWheel = getBinding().progressWheel
                pbSmall.stopSpinning()
                pbSmall.setVisibility(View.GONE)
                (getBinding().rlPlaceholder).setVisibility(View.GONE)
            }
        })
        } catch (e: IOException) {
         e.printStackTrace()
        }
    }

    /**
     * Requests one page of courses for the category at pos in mPN, using the current pageNumber,
     * and shows them in the included-courses list. mPN.categories must be non-null and pos a valid
     * index into it, or the lookup throws before any request is made.
     */
    fun onInterestCategoryClicked(
        pos: Int,
        mPN: MyPurchaseNew,
    ) {
        val common = CommonParams.Builder()
        common.add(userCacheManager?.token, "token")
        common.add("YOUR_API_KEY", "apiKey")
        common.add(mPN.categories!![pos].categoryId, "selectedcatId")
        common.add(pageNumber, "pageNumber")
        val commonParams = CommonParams(common)
        userCacheManager?.token

        try {
            val call: Call<MyPurchaseBundle> =
                RestClient.getApiService().getMyPurchasesCourses(commonParams.params)
            call.enqueue(object :
                ResponseResolver<MyPurchaseBundle>(this, false, true, "GetMyPurchasedbundles", commonParams.toString()) {
                override fun success(myPurchaseBundle: MyPurchaseBundle?) {
                    // A null or empty page leaves the course data as it was.
                    if (myPurchaseBundle?.bundles != null && myPurchaseBundle.bundles?.size != 0) {
                        Log.d(
                          "MyPurchasesActivityK",
                          "success: " + myPurchaseBundle.bundles?.size
                        )
                        // Page 1 starts a fresh list while other pages append, e.g. page 1 with 10
                        // courses then page 2 with 10 gives 20 cards.
                        if (pageNumber == 1) {
                            courses.clear()
                        }
                        myPurchaseBundle.bundles?.forEach {
                            courses.add(
                                Course(
                                    it.courseId,
                                    it.title,
                                    it.image
                                )
                            )
                        }
                        // The view-all link stays visible only while the response reports more
                        // pages.
                        if (myPurchaseBundle.hasMore())
                            getBinding().tvViewallInclude.visibility = View.VISIBLE
                        else
                            getBinding().tvViewallInclude.visibility = View.GONE
                        // A new adapter over the same courses list is attached on every page.
                        courseAdapter = IncludedCourseAdapter(
                            this@MyPurchasesActivityK, androidx.compose.ui.graphics.colorspace.q(
                                this@MyPurchasesActivityK,
                                7
                            ), courses
                        )
                        getBinding().llIncludedInPackage.visibility = View.VISIBLE
                        getBinding().rvIncludedInPackage.adapter = courseAdapter
                        courseAdapter?.notifyDataSetChanged()
                    } else {
                        // An empty page after earlier pages keeps the section and its courses
                        // visible.
                        if (courses.size == 0)
                            getBinding().llIncludedInPackage.visibility = View.GONE
                    }
                    getBinding().tvShareValmeRix.setOnClickListener(PurchaseShareClickListener(10, this@MyPurchasesActivityK, mPN))
                    getBinding().tvShareWhatsApp.setOnClickListener(PurchaseWhatsAppClickListener(8, this@MyPurchasesActivityK, mPN))
                    // Moves the main layout's child at index 4 to index 8 on every successful
                    // course response; at least eight children must remain after the removal, or
                    // addView throws.
                    val card = getBinding().llMainLayoutNew.getChildAt(4)
                    getBinding().llMainLayoutNew.removeViewAt(4)
                    getBinding().llMainLayoutNew.addView(card, 8)
                    getBinding().tvShareValmeRix.setOnClickListener(ShareValmeRixClickListener(5, this@MyPurchasesActivityK, mPN))
                    getBinding().tvShareWhatsApp.setOnClickListener(ShareWhatsAppClickListener(12, this@MyPurchasesActivityK, mPN))
                    // fromHtml renders the bold tag in the share header.
                    getBinding().tvShareHeader.text =
                        CommonUtil.fromHtml("<b>Tell your friends</b> -  About your Purchases")

                }

                override fun onError(e: APIError) {
                    val llContainer: ConstraintLayout = getBinding().llMainLayoutNew
                    llContainer.setVisibility(View.VISIBLE)
                    val pbSmall: ProgressWheel = getBinding().progressWheel
                    pbSmall.stopSpinning()
                    pbSmall.setVisibility(View.GONE)
                    (getBinding().rlPlaceholder).setVisibility(View.GONE)
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only for the extend and renew-now buttons. Without an active login it calls H.W with
     * this activity and stops; otherwise it opens the payment screen with an empty extras bundle,
     * so no category, bundle or course id is passed.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id != R.id.tvExtend && id != R.id.tvRenewNow) {
            return
        }
        if (!CommonUtil.isActiveLogin(this)) {
            androidx.compose.foundation.gestures.H.W(this)
            return
        }
        val bundle = Bundle()
        val intent = Intent(this, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * A matching broadcast reloads the whole purchases screen; the intent's contents are ignored.
     */
    private val partnerCoursePurchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadMyPurchases()
        }
    }

    private val infinityPurchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadMyPurchases()
        }
    }

    /**
     * Order matters here: firebaseAnalytics and userCacheManager must be set before
     * loadMyPurchases reads them, or the lateinit access throws, and infinityColors must be filled
     * before buy-together data is handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupActivity(this)
        infinityColors.add(R.color.infinityColor1)
        infinityColors.add(R.color.infinityColor2)
        infinityColors.add(R.color.infinityColor3)
        val window = this.window
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.blue_mu_purchase_new)
        setContentView(getBinding().root)

        preferences = PreferenceManager.getDefaultSharedPreferences(this@MyPurchasesActivityK)
        failedBundleTitle = preferences?.getString("failed_bundle_title", "")
        failedFinalAmount = preferences?.getString("failed_final_amount", "")
        preferences?.getString("failed_currency_symbol", "")
        // catId and catName default to "0" when never saved.
        catId = preferences?.getString("catId", "0")
        Log.d("MyPurchasesActivityK", "onCreate: ,,," + catId)
        catName = preferences?.getString("catName", "0")
        failedCatId = preferences?.getString("failed_catid", "")
        failedBundleId = preferences?.getInt("failed_bundle_id", 0)
        failedCourseId = preferences?.getString("failed_courseid", "")
        failedCatName = preferences?.getString("failed_cat_name", "")
        // A nullable Boolean, null only when preferences is null.
        val failedStatus = preferences?.getBoolean("failed_status", false)
        getBinding().tvExtend.setOnClickListener(this)
        getBinding().tvRenewNow.setOnClickListener(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@MyPurchasesActivityK)

        Log.d("MyPurchasesActivityK", "onCreate: .....paymentFailed...." + failedStatus)

        // The failed-payment banner is prepared only when the saved flag is not false and a
        // non-empty title was saved.
        if (failedStatus != false && !failedBundleTitle.isNullOrEmpty()) {
            Log.d("MyPurchasesActivityK", "onCreate: -----${failedFinalAmount}----$failedBundleTitle")
            var removeDuplicateFailedBundleTitle = failedBundleTitle?.trim()
            // Matches a word, any later words, then the same word again. For "Math Package Math",
            // group 3 is " Math", and removing every " Math" from the match leaves "Math Package".
            val dupliRegex = Regex("\\b(\\w+)(\\s+\\w+)*\\b(\\s+\\1)(\\s+\\w+)*\\b")
            // drop the repeated occurrence of a word
            removeDuplicateFailedBundleTitle = dupliRegex.replace(removeDuplicateFailedBundleTitle!!) {
                it.value.replace(it.groupValues[3], "")
            }

            failedBundleTitle = removeDuplicateFailedBundleTitle

            // A title containing "Package" in any case shows the failed-purchase view with the
            // valmerix_infinity string in front; other titles are shown as they are.
            if (failedBundleTitle?.contains("Package", true) == true) {
                getBinding().purchasedFailed.visibility = View.VISIBLE
                getBinding().purchaseTitle.text = getString(R.string.valmerix_infinity) + " " + failedBundleTitle
            } else {
                getBinding().purchaseTitle.text = failedBundleTitle
            }
        } else {
            Log.d("MyPurchasesActivityK", "onCreate: //////null")
            getBinding().purchasedFailed.visibility = View.GONE
        }

        userCacheManager = UserCacheManager(this)
        // Subscribed users skip the rewards data and request buy-together packages in a coroutine
        // cancelled with the activity's lifecycle. Other users get the rewards card, its click
        // targets and a hidden share section.
        if (userCacheManager?.isSubscribed == true) {
            getBinding().llRewardData.visibility = View.GONE
            lifecycleScope.launch {
                viewModel.value.getBuyTogetherPackages(userCacheManager?.token)
            }
        } else {
            if (userCacheManager!!.isSubscribed) {
                getBinding().tvRewards.visibility = View.GONE
                getBinding().llReward.root.visibility = View.GONE
            } else {
                getBinding().tvRewards.visibility = View.VISIBLE
                getBinding().llReward.root.visibility = View.VISIBLE
                getBinding().llReward.secondText.text = "SAMPLE200"

                // Saved e-money that is not empty and not "0" (compared ignoring case) is shown
                // with the reward icon after its saved currency symbol, e.g. symbol "$" and amount
                // "150" give "$150"; otherwise the card shows the earn text with the saved
                // converted amount.
                val total_emoney = preferences!!.getString("total_emoney", "0")
                if (!TextUtils.isEmpty(total_emoney) && !total_emoney.equals("0", ignoreCase = true)) {
                    val emoney = ContextCompat.getDrawable(this, R.drawable.reward_emoney)
                    getBinding().llReward.thirdText.setCompoundDrawablesWithIntrinsicBounds(emoney, null, null, null)
                    getBinding().llReward.thirdText.text = preferences!!.getString("total_emoney_currency", "\u20b9") + total_emoney
                    getBinding().llReward.fourthText.text = getString(R.string.your_valmerix_money)
                } else {
                    getBinding().llReward.thirdText.text =
                        getString(R.string.earn_a) + " " + preferences!!.getString("converted_earn_emoney", "")
                }
            }
            getBinding().llReward.thirdText.setOnClickListener(NavigationClickListener(this, 10))
            getBinding().llReward.secondText.setOnClickListener(ReferralCodeClickListener(this, 12))

            getBinding().shareLL.visibility = View.GONE
            getBinding().tvPurchaseStatement.visibility = View.GONE
            getBinding().sepeOne.visibility = View.GONE
        }

        loadMyPurchases()

        // Set here in onCreate; course pages are attached to this list later, in the response
        // callbacks.
        getBinding().rvIncludedInPackage.layoutManager = layoutManager
        getBinding().rvIncludedInPackage.isNestedScrollingEnabled = false

        // Ref.BooleanRef is a mutable box, so the listener receives a Boolean that can change
        // after it is built; it starts at true.
        val isInfinity = Ref.BooleanRef()
        isInfinity.element = true

        getBinding().tvViewallBuyTogether.setOnClickListener(ViewAllToggleClickListener(11, isInfinity, this))
        getBinding().tvViewallInclude.setOnClickListener(ViewAllCoursesClickListener(this, 17))
        getBinding().retryNow.setOnClickListener(ViewClickHandler(this, 9))
        getBinding().purchasedFailed.setOnClickListener(ClickActionListener(this, 16))
        getBinding().tvPurchaseStatement.text = CommonUtil.fromHtml(getString(R.string.wishing_statement))

        val lbm = LocalBroadcastManager.getInstance(this@MyPurchasesActivityK)
        // From API 33 the receivers are registered on the context as not exported, so broadcasts
        // from other apps are not delivered. Earlier versions use LocalBroadcastManager, which
        // delivers only broadcasts sent through it. onDestroy must take the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Use ContextCompat for Android 13+
            ContextCompat.registerReceiver(this, infinityPurchaseReceiver, IntentFilter("content_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, partnerCoursePurchaseReceiver, IntentFilter("partner_course_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED)

        } else {
            // Use LocalBroadcastManager for lower versions
            lbm.registerReceiver(infinityPurchaseReceiver, IntentFilter("content_purchased"))
            lbm.registerReceiver(partnerCoursePurchaseReceiver, IntentFilter("partner_course_purchased"))
        }

        // The observer is added here, and onStop removes it. onRestart adds it again after a stop.
        viewModel.value.buyTogetherData.observe(this, Observer(EnrolledCategoryHandler(this)))
        // Unsubscribed users also get the exam list and a request for their enrolled categories,
        // whose result EnrolledCategoryResolver handles.
        if (!userCacheManager!!.isSubscribed) {
            recentCategoryAdapter = BundleAdapter(this, categoryList, MyExamClickHandler(this, 6))
            getBinding().rvMyExam.isNestedScrollingEnabled = false
            val layoutManager = LinearLayoutManager(this)
            getBinding().rvMyExam.layoutManager = layoutManager
            getBinding().rvMyExam.adapter = recentCategoryAdapter

            val common = CommonParams.Builder()
            common.add(userCacheManager!!.token, "token")
            common.add("YOUR_API_KEY", "apiKey")
            val commonParams = CommonParams(common)
            val call = RestClient.getUserApiService().getUserEnrolledCategory(commonParams.params)
            call.enqueue(EnrolledCategoryResolver(this, commonParams.toString()))
        }
    }

    /**
     * Assigned in onCreate only for unsubscribed users and null otherwise.
     */
    var recentCategoryAdapter: BundleAdapter? = null

    /** "View more" of the user's exams: all of them, and the link goes. */
    fun onViewMoreCategoriesClick() {
        // For subscribed users the adapter is null, so the safe calls do nothing and only the link
        // is hidden.
        recentCategoryAdapter?.maxItemCount = categoryList.size
        recentCategoryAdapter?.notifyDataSetChanged()
        getBinding().tvViewMore.visibility = View.GONE
    }

    /**
     * Unregisters through the same API-level branch as onCreate; Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver it never registered.
     */
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(infinityPurchaseReceiver)
            unregisterReceiver(partnerCoursePurchaseReceiver)
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(infinityPurchaseReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCoursePurchaseReceiver)
        }
        super.onDestroy()
    }

    /**
     * Removes every observer this activity owns on the LiveData; onRestart adds one again.
     */
    override fun onStop() {
        viewModel.value.buyTogetherData.removeObservers(this)
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // The last value is delivered again to the new observer, so the list is rebuilt from it.
        enrolledCategories.clear()
        viewModel.value.buyTogetherData.observe(this, Observer(EnrolledCategoryHandler(this)))
    }

    /**
     * Bundle purchases (bundleId not "0" and not a course purchase) pass the login check and open
     * payment for that bundle with the saved category and course id "0". Anything else opens the
     * course by its id. bundleId must parse as an Int, or toInt throws NumberFormatException.
     */
    private fun onPurchasedItem(data: PurchasesData) {
        if (data.bundleId != "0" && !data.isCoursePurchase) {
            if (!CommonUtil.isActiveLogin(this)) {
                androidx.compose.foundation.gestures.H.W(this)
                return
            }
            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putInt("bundleId", data.bundleId.toInt())
            bundle.putString("courseId", "0")
            val intent = Intent(this, PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            CourseNavigator.openCourse(this, data.courseId.toString())
        }
    }

    /**
     * Opens payment to extend or renew the tapped purchase after the login check. Category extras
     * are added only when present. courseId is "0" for bundle purchases and the purchase's own
     * course id for course purchases, e.g. a course purchase with bundleId "12" and courseId 34
     * sends 12 and "34".
     */
    private fun onExtendOrRenewClicked(data: PurchasesData) {
        if (!CommonUtil.isActiveLogin(this)) {
            androidx.compose.foundation.gestures.H.W(this)
            return
        }
        val bundle = Bundle()
        if (data.catId != null) bundle.putString("catId", data.catId)
        if (data.catName != null) bundle.putString("catName", data.catName.toString())
        bundle.putInt("bundleId", data.bundleId.toInt())
        if (!data.isCoursePurchase)
            bundle.putString("courseId", "0")
        else
            bundle.putString("courseId", data.courseId.toString())

        val intent = Intent(this, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Observer for buy-together data. Only an HTTP 200 response hides the shimmer and fills the
     * list; a null or other response changes nothing. The body is cast to BundleResponse, so
     * another body type throws ClassCastException.
     */
    private class EnrolledCategoryHandler(private val activity: MyPurchasesActivityK) : (Response<*>?) -> Unit {
        override fun invoke(resp: Response<*>?) {
            if (resp != null && resp.code() == 200) {
                val activity = this.activity
                activity.getBinding().lrShimmer.visibility = View.GONE
                val body = resp.body() as BundleResponse?
                if (body != null) {
                    val data = body.data
                    if (data != null && data.size != 0) {
                        val layoutManager = LinearLayoutManager(activity)
                        activity.getBinding().rvBuyTogether.layoutManager = layoutManager
                        var start = 0
                        val enrolledCategories = activity.enrolledCategories

                        for (item in data) {
                            val bundleId = item.bundleId
                            // true when some subscription of the user does not include this bundle
                            val notIncluded = activity.userCacheManager?.userData?.subscriptions
                                ?.takeIf { it.size > 0 }
                                ?.any { bundleId != null && !it.bundleIds.contains(bundleId, false) } ?: false
                            Log.d("MyPurchasesActivityK", "onNext: " + notIncluded)
                            // Cycles the three colours: five items get indices 0, 1, 2, 0, 1.
                            if (start > 2) start = 0
                            item.setColor(activity.infinityColors[start])
                            start++
                            enrolledCategories.add(item)
                        }

                        Log.d("MyPurchasesActivityK", "onNext: -----" + enrolledCategories.size)
                        activity.enrolledCategoryAdapter = BundleAdapter(activity, enrolledCategories, BuyTogetherClickHandler(activity))
                        // More than five bundles shows the view-all link and caps the adapter at
                        // five, e.g. 8 bundles show 5; otherwise all are shown.
                        if (enrolledCategories.size > 5) {
                            Log.d("MyPurchasesActivityK", "onNext: .....>5.")
                            activity.getBinding().tvViewallBuyTogether.visibility = View.VISIBLE
                            activity.enrolledCategoryAdapter?.maxItems = 5
                        } else {
                            Log.d("MyPurchasesActivityK", "onNext: -=-==-=-")
                            activity.getBinding().tvViewallBuyTogether.visibility = View.GONE
                            activity.enrolledCategoryAdapter?.maxItems = enrolledCategories.size
                        }
                        activity.getBinding().rvBuyTogether.adapter = activity.enrolledCategoryAdapter
                        if (enrolledCategories.size == 0) {
                            Log.d("MyPurchasesActivityK", "onNext: ....0")
                            activity.getBinding().llBuyTogether.visibility = View.GONE
                        } else {
                            activity.getBinding().llBuyTogether.visibility = View.VISIBLE

                        }
                    } else {

                        // A null or empty data list hides the buy-together section.
                        Log.d("MyPurchasesActivityK", "onNext: .....else////")
                        activity.getBinding().llBuyTogether.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val defaultCode = 0

        /** A purchase (its bundle and title; label says what it holds) opens the payment screen for its bundle. */
        @JvmStatic
        fun openPurchaseDetails(activity: MyPurchasesActivityK, type: Int, bundleId: String?, title: String?, label: String) {
            // The analytics event is logged with no parameters.
            activity.firebaseAnalytics.logEvent("MyPurchase_purchase_click", null)
            // A null or non-numeric bundleId is sent as 0, e.g. "12" gives 12 and "12a" gives 0.
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java)
                .putExtra("catId", activity.catId).putExtra("catName", activity.catName)
                .putExtra("bundleId", bundleId?.toIntOrNull() ?: 0).putExtra("courseId", "0"))
        }

        /**
         * Builds a plain-text share from the share_link_on_my_purchase string with price, name and
         * phone in that order, with its HTML turned to text. Option 0 opens a chooser and option 1
         * targets the WhatsApp package directly. Each shows a long toast when no app can handle
         * the intent, and any other option does nothing.
         */
        @JvmStatic
        fun shareMyPurchase(activity: MyPurchasesActivityK, option: Int, userName: String?, userPhone: String?, price: String?) {
            val shareBody = activity.getString(R.string.share_link_on_my_purchase, price, userName, userPhone)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, CommonUtil.fromHtml(shareBody).toString())
            }
            val packageManager = activity.packageManager
            val bundle = Bundle()
            bundle.putString("Screen_Name", "My Purchase Screen")
            when (option) {
                0 -> {
                    if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(Intent.createChooser(intent, "Share using"))
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.something_went_wrong,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                1 -> {
                    // Limiting the intent to one package makes resolveActivity return null when
                    // that app is missing, which leads to the toast.
                    intent.setPackage("com.whatsapp")
                    if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(
                            activity, "WhatsApp application not installed.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

}
