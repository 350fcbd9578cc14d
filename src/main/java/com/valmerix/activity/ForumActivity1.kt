/*
 * Lets the user type a question and send it either to a search screen or to an AI screen, while
 * listing questions they already attempted, filtered by test. On create, the filter options are
 * fetched through an RxJava service call handled by AttemptedTestFiltersObserver. In the filter
 * bottom sheet the user picks an index into selectedFilter, and FilterApplyListener turns that
 * index into quizId. It then resets pageNumber and calls loadAttemptedQuestions, which fills
 * attemptedQuestions. quizId, pageNumber, hasMore and loading are shared by these callbacks and
 * the scroll listener. A free-attempt counter in SharedPreferences decides whether non-subscribers
 * may use the AI path. Every Rx subscription is collected in disposables and cleared in onDestroy.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.DiscussQuestionAdapter
import com.valmerix.adapter.DismissClickListener
import com.valmerix.adapter.FilterOptionAdapter
import com.valmerix.adapter.SuggestionAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivityForum1Binding
import com.valmerix.databinding.DialogAskFilterBinding
import com.valmerix.datamodels.AttemptedResponse
import com.valmerix.datamodels.Category2
import com.valmerix.datamodels.FilterOption
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.InputFilters
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.truecaller.android.sdk.oAuth.TcSdk
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ForumActivity1 : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityForum1Binding
    lateinit var activity: ForumActivity1
    lateinit var userCache: com.valmerix.util.UserCacheManager
    /**
     * Copied from each page response in loadAttemptedQuestions; together with loading it describes
     * the paging state that the scroll listener works with.
     */
    var hasMore: Boolean = true
    /**
     * Zero means the first page: the next successful response replaces attemptedQuestions instead
     * of appending to it.
     */
    var pageNumber: Int = 0
    var loading: Boolean = false
    var requestCount: Int = 0
    var lastRequestCode = 0x0
    var scrollPosition: Int = 0
    lateinit var prefs: SharedPreferences
    /**
     * Null until a filter is confirmed; sent as "testId" when loading questions and as "QuizId"
     * when discussing one, so both requests refer to the same test.
     */
    var quizId: String? = null
    lateinit var analytics: FirebaseAnalytics
    var screenName: String = ""
    lateinit var filterOptions: ArrayList<FilterOption>
    lateinit var filterLabels: ArrayList<String>
    lateinit var filterAdapter: FilterOptionAdapter
    /**
     * Index into filterLabels and filterOptions; FilterApplyListener treats -1 as nothing selected
     * and shows a toast instead of reloading.
     */
    var selectedFilter: Int = 0
    lateinit var attemptedQuestions: ArrayList<Question>
    lateinit var attemptedAdapter: DiscussQuestionAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var suggestions: ArrayList<QuestionAttempt>
    lateinit var suggestionAdapter: SuggestionAdapter
    lateinit var categories: ArrayList<Category2>
    /**
     * Holds every Rx subscription started here so that onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Default returned for "classId" when the extra is absent.
        const val UNSET_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        CommonUtil.prepareActivity(this)

        binding = ActivityForum1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        if (intent.extras != null) {
            screenName = intent.extras!!.getString("screenName", "")
            intent.extras!!.getInt("classId", UNSET_VALUE)
            intent.extras!!.getString("catId", "")
            intent.extras!!.getString("catName", "")
        }

        analytics = FirebaseAnalytics.getInstance(this)

        categories = ArrayList()
        filterOptions = ArrayList()
        suggestions = ArrayList()
        filterLabels = ArrayList()
        attemptedQuestions = ArrayList()


        // The back arrow first clears typed text and suggestions; only with an empty field does it
        // fall through to onBackPressed and its exit handling.
        binding.ivBackButton.setOnClickListener {
            if (!TextUtils.isEmpty(binding.etQuestion.text.toString())) {
                binding.etQuestion.setText("")
                suggestions.clear()
                suggestionAdapter.notifyDataSetChanged()
            } else {
                onBackPressed()
            }
        }

        userCache = UserCacheManager(this)

        // The flag is written before the intro is shown, so the intro appears once per install
        // even if the activity is closed while it is open.
        if (!prefs.getBoolean("ask_a_doubt", false)) {
            prefs.edit().putBoolean("ask_a_doubt", true).apply()
            CommonUtil.showAskDoubtIntro(activity)
        }

        attemptedAdapter = DiscussQuestionAdapter(this, attemptedQuestions,
            object : ItemClickCallback {
                override fun onItemClick(p: Int, view: View) {
                    // Guards against stale positions from the adapter, for example a click
                    // arriving after the list was cleared by a page-0 reload.
                    if (p > -1 && p < attemptedQuestions.size) {
                        analytics.logEvent(
                            "Discuss_HeaderAsk_attempted_discuss_btn", null
                        )
                        val question = attemptedQuestions[p]
                        val qId = question.questionId
                        // CommonParams.Builder.add takes the value first and the key second, so
                        // "token" is the key and userCache.token the value.
                        val args: CommonParams.Builder = CommonParams.Builder()
                        args.add(userCache.token, "token")
                        args.add("YOUR_API_KEY", "apiKey")
                        args.add(quizId, "QuizId")
                        args.add(qId, "QuestionId")
                        val params = CommonParams(args)
                        // Unlike the Rx calls, this is a Retrofit Call enqueued with
                        // DiscussQuestionCallback, and it is not tracked by disposables.
                        RestClient.getApi()
                            .discussQuestion(params.toMap()).enqueue(
                                DiscussQuestionCallback(
                                    activity, activity, params.toString()
                                )
                            )
                    }
                }
            })

        filterAdapter = FilterOptionAdapter(this, filterLabels,
            object : ItemClickCallback {
                override fun onItemClick(p: Int, view: View) {
                    // Tapping an option only moves the highlight; nothing reloads until the
                    // Confirm header in the sheet runs FilterApplyListener.
                    if (p > -1 && p < filterLabels.size) {
                        selectedFilter = p
                        filterAdapter.selectedPosition = selectedFilter
                        filterAdapter.notifyDataSetChanged()
                    }
                }
            })
        attemptedAdapter.listener = object : com.valmerix.adapter.DiscussQuestionAdapter.Callback2 {
        }

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvQuestions.layoutManager = layoutManager
        binding.rvQuestions.adapter = attemptedAdapter
        binding.rvQuestions.isNestedScrollingEnabled = false

        suggestionAdapter = SuggestionAdapter(this, suggestions)
        binding.rvSuggestions.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSuggestions.setAdapter(suggestionAdapter)
        binding.etQuestion.filters = arrayOf<InputFilter>(InputFilters.questionFilter)
        binding.etQuestion.onFocusChangeListener = FocusListener()


        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The 15-character threshold matches the minimum that submitQuestion enforces, so
                // the submit button appears once a valid length is reached.
                if (s != null && s.length >= 15) {
                    binding.tvSubmit.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length > 3 && (s[s.length - 1] == ' ' || s[s.length - 1] == '?')) {
                        val currentQuery = s.toString()
                        currentQuery.javaClass
                    }
                } else if (s != null) {
                    // Clearing the field entirely removes any suggestions and hides the overlay
                    // that sits above the list.
                    if (s.length == 0) {
                        suggestions.clear()
                        suggestionAdapter.notifyDataSetChanged()
                        binding.transOverlay.visibility = View.GONE
                    }
                }
            }
        })

        // The counter defaults to 15 when the key was never written. A non-subscriber at zero or
        // below sees a lock icon on the AI button, and subscribers never do.
        if (!userCache.userData.hasSubscription() && prefs.getInt("freeAttemptsForAi", 15) <= 0) {
            binding.tvSubmitAi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_3, 0, 0, 0)
        } else {
            binding.tvSubmitAi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        binding.transOverlay.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvSubmitAi.setOnClickListener(this)
        binding.tvAsk.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)
        binding.tvQuotes.text = com.valmerix.util.CommonUtil.getQuote(activity)
        CommonUtil.startShimmer(binding.shimmerLayout)
        // Initial request for the filter options; its result is handled by
        // AttemptedTestFiltersObserver, and the subscription is added to disposables in
        // doOnSubscribe.
        val args: CommonParams.Builder = CommonParams.Builder()
        args.add("YOUR_API_KEY", "apiKey")
        args.add(userCache.userData.id, "UserId")
        args.add(userCache.token, "token")
        val params = CommonParams(args)
        params.toString()
        RestClient.getService()
            .getAttemptedTestFilters(params.toMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(AttemptedTestFiltersObserver(this))

        // Attached last, after the adapter and layout manager are set, so scroll events always see
        // a configured list.
        binding.rvQuestions.addOnScrollListener(AttemptedQuestionsScrollListener(this))
    }

    /**
     * Requests one page of attempted questions for the current quizId and pageNumber. The list is
     * hidden while loading and shown again on success or error.
     */
    fun loadAttemptedQuestions() {
        binding.rvQuestions.visibility = View.GONE
        val args: CommonParams.Builder = CommonParams.Builder()
        args.add(quizId, "testId")
        args.add(pageNumber, "pageNumber")
        args.add(userCache.token, "token")
        args.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(args)
        RestClient.getService()
            .getAttemptedTestFiltersQuestions(params.toMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // The observer is typed Any, so the response is cast here; a response whose
                // questions list is null only reveals the list and leaves loading and hasMore
                // unchanged.
                override fun onNext(value: Any) {
                    val response = value as AttemptedResponse
                    response.questions.toString()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.progressbarsmallnew.visibility = View.GONE
                    binding.rvQuestions.visibility = View.VISIBLE
                    if (response.questions != null) {
                        loading = false
                        hasMore = response.hasMore
                        // Page 0 replaces the list and later pages append. For example, 10
                        // questions on page 0 give 10 rows, and 10 more on page 1 give 20.
                        if (pageNumber == 0) attemptedQuestions.clear()
                        if (response.questions.size != 0) attemptedQuestions.addAll(response.questions)
                        binding.rvQuestions.visibility = View.VISIBLE
                        attemptedAdapter.notifyDataSetChanged()
                    }
                }

                // On failure the list and submit button are shown, shimmer is stopped and the
                // filter row is hidden, so the user can still ask a question.
                override fun onError(e: Throwable) {
                    e.toString()
                    binding.rvQuestions.visibility = View.VISIBLE
                    CommonUtil.stopShimmer(binding.shimmerLayout)
                    binding.tvSubmit.visibility = View.VISIBLE
                    binding.llFilter.visibility = View.GONE
                }

                override fun onComplete() {}
            })
    }

    override fun onClick(v: View) {
        // Sends the category list as JSON under "CategoryList". Request code 1578 is shared with
        // the search screen, so onActivityResult handles both results the same way.
        if (v.id == R.id.tvCategory) {
            hideKeyboard()
            val intent = Intent(
                this, ForumActivity2::class.java
            )
            val bundle = Bundle()
            val gson = com.google.gson.Gson()
            bundle.putString("CategoryList", gson.toJson(categories))
            intent.putExtras(bundle)
            startActivityForResult(intent, 1578)
        }
        // Both the header Ask button and the submit button take the non-AI path.
        if (v.id == R.id.tvAsk || v.id == R.id.tvSubmit) {
            val userData = userCache.userData
            submitQuestion(false)
        }
        if (v.id == R.id.tvSubmitAi) {
            // The counter is decremented on every AI submission, including subscribers', so it can
            // go below zero. All checks use <= 0, so such values still count as exhausted.
            // Example: stored 1 allows one more AI question, then stores 0 and locks.
            val zeus = prefs.getInt("freeAttemptsForAi", 15)
            if (zeus <= 0 && !userCache.userData.hasSubscription()) {
                // Opens the payment screen with the loader text and a hidden loader icon instead
                // of submitting.
                val bundle = Bundle()
                bundle.putInt("bundleId", 0)
                bundle.putString("loader", "Attempt Again \nFeature of StudyHub Infinity Package")
                bundle.putBoolean("loader_icon_Invisible", true)
                val intent = Intent(
                    activity, com.valmerix.payment.ui.PaymentBaseActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                submitQuestion(true)
                prefs.edit().putInt("freeAttemptsForAi", zeus -1).apply()
            }
            // Refreshes the lock icon right away, because the counter may have just reached zero.
            if (!userCache.userData.hasSubscription() && prefs.getInt("freeAttemptsForAi", 15) <=0) {
                binding.tvSubmitAi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_3, 0, 0, 0)
            } else {
                binding.tvSubmitAi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        if (v.id == R.id.tvFilter) {
            analytics.logEvent("Discuss_HeaderAsk_attempted_filter_btn", null)
            // The sheet reuses filterAdapter, so the highlighted option stays in sync with
            // selectedFilter across openings.
            val mBottomSheetDialog = BottomSheetDialog(
                this,
                R.style.AppBottomSheetDialogTheme2
            )
            val b = DialogAskFilterBinding.inflate(
                layoutInflater
            )
            mBottomSheetDialog.setContentView(b.root)
            mBottomSheetDialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            val layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            b.body.layoutManager = layoutManager
            b.body.adapter = filterAdapter
            b.body.isNestedScrollingEnabled = false

            (b.header.containerView as android.widget.TextView).text = resources.getString(R.string.confirm)
            filterAdapter.notifyDataSetChanged()
            b.header.containerView.setOnClickListener(
                FilterApplyListener(
                    this,
                    mBottomSheetDialog
                )
            )
            b.header.primaryText.setOnClickListener(
                DismissClickListener(mBottomSheetDialog)
            )
            // The sheet is only shown while the activity is alive; any exception from showing it
            // is printed and the click is otherwise ignored.
            try {
                if (!this.isFinishing && !this.isDestroyed) {
                    mBottomSheetDialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Normalises the text by trimming it, collapsing whitespace runs to one space and runs of dots
     * to one dot. It then requires 15 to 499 characters. Example: "  What   is  x...?" becomes
     * "What is x.?", which has 11 characters and is rejected.
     */
    fun submitQuestion(useAi: Boolean) {
        binding.etQuestion.error = null
        var questionText =
            binding.etQuestion.text.toString()
        questionText = questionText.trim { it <= ' ' }
        questionText = questionText.replace(Regex("\\s+"), " ")
        questionText = questionText.replace(Regex("\\.+"), ".")
        if (!TextUtils.isEmpty(questionText) && questionText.length >= 15) {
            if (questionText.length < 500) {
                hideKeyboard()
                // True when a network is available, despite the variable name.
                val networkError = CommonUtil.isNetworkAvailable(this)
                if (networkError) {
                    if (screenName.equals("group", ignoreCase = true)) {
                        analytics.logEvent("Study_Group_ask_ques_ask_submit", null)
                    } else if (screenName.equals("feed", ignoreCase = true)) {
                        analytics.logEvent("Discuss_HeaderAsk_ask_submit", null)
                    } else {
                        analytics.logEvent("gp_ask_askQues_btn", null)
                    }
                    hideKeyboard()
                    // useAi alone chooses the branch here, because empty text was already
                    // rejected. Search receives the text as "query" and returns a result; the AI
                    // screen receives it as "question" and returns none.
                    if (!TextUtils.isEmpty(questionText) && !useAi) {
                        val bundle = Bundle()
                        bundle.putString("query", questionText)
                        bundle.putInt("caseAskQ", 1)
                        bundle.putBoolean(
                            "isFromQuestion",
                            true
                        )
                        val intent = Intent(
                            this, SearchResultActivity::class.java
                        )
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 1578)
                        return
                    } else {
                        val bundle = Bundle()
                        bundle.putString("question", questionText)
                        bundle.putInt("caseAskQ", 1)
                        bundle.putBoolean(
                            "isFromQuestion",
                            true
                        )
                        val intent = Intent(
                            this, AskValmerixAi::class.java
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }
                } else {
                    Snackbar.make(
                        binding.root,
                        binding.root.resources.getText(R.string.error_internet_connection),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return
                }
            } else {
                val commonDialog = CommonDialog(this)
                commonDialog.showDialog(
                    null,
                    "Your question is too long!",
                    getString(R.string.okay),
                    false,
                    { }
                )
            }
        } else {
            val commonDialog = CommonDialog(this)
            commonDialog.showDialog(
                null,
                "Your question must be atleast 15 characters long",
                getString(R.string.okay),
                false,
                { }
            )
        }
        // Reached only after one of the length dialogs, because every other path returns early;
        // focus goes back to the field for editing.
        binding.etQuestion.requestFocus()
    }

    /**
     * Confirm handler for the filter sheet. It closes the sheet and syncs the highlight, maps the
     * chosen index to that option's testId as quizId, and then reloads the list from page 0.
     */
    class FilterApplyListener(
        val activity: ForumActivity1,
        val dialog: BottomSheetDialog
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.selectedFilter != -1) {
                dialog.dismiss()
                // Both bounds checks are separate, because filterAdapter counts filterLabels while
                // quizId comes from filterOptions, and the two lists may differ in size.
                if (activity.selectedFilter < activity.filterAdapter.itemCount) {
                    activity.filterAdapter.selectedPosition = activity.selectedFilter
                    activity.filterAdapter.notifyDataSetChanged()
                }
                if (activity.selectedFilter < activity.filterOptions.size) {
                    activity.quizId =
                        (activity.filterOptions[activity.selectedFilter].testId).toString()
                }
                // Click callbacks already run on the main thread, so runOnUiThread executes the
                // reload immediately rather than queueing it.
                activity.runOnUiThread(ReloadRunnable(this))
            } else {
                Toast.makeText(activity, "Please select an option!", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Resetting pageNumber to 0 before loading makes onNext replace the old test's questions
         * instead of appending to them.
         */
        class ReloadRunnable(val listener: FilterApplyListener) : Runnable {
            override fun run() {
                listener.activity.pageNumber = 0
                listener.activity.binding.tvQuotes.text =
                    CommonUtil.getQuote(listener.activity.activity)
                CommonUtil.startShimmer(listener.activity.binding.shimmerLayout)
                listener.activity.binding.rvQuestions.visibility = View.GONE
                listener.activity.loadAttemptedQuestions()
            }
        }
    }

    /**
     * Uses the window token of the focused view; with no focused view there is nothing to hide and
     * the call is skipped.
     */
    fun hideKeyboard() {
        if (currentFocus != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Code 1578 comes back from the search or category screen: the field is cleared and submit
     * re-enabled, and an OK result is passed up and closes this screen. Code 100 is forwarded to
     * the Truecaller SDK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1578) {
            binding.etQuestion.setText("")
            binding.tvSubmit.isEnabled = true
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        } else if (requestCode == 100) {
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    /**
     * Back is handled in stages: visible suggestions are dismissed first, then unsent text longer
     * than one character asks for confirmation, and otherwise the screen closes. Example: typed
     * "a" leaves at once, while "ab" shows the dialog.
     */
    override fun onBackPressed() {
        if (suggestions.size != 0) {
            suggestions.clear()
            suggestionAdapter.notifyDataSetChanged()
            binding.transOverlay.visibility = View.GONE
        } else if (!TextUtils.isEmpty(binding.etQuestion.text.toString().trim { it <= ' ' }) &&
            binding.etQuestion.text.toString().trim { it <= ' ' }.length > 1) {
            DoubleButtonDialog(this).show(
                null,
                "Do you want to exit without posting your question?",
                "Yes",
                "No",
                false,
                object : DoubleButtonDialog.ClickListener {
                    override fun onNegative() {
                        analytics.logEvent(
                            "DiscussScr_ask_exit_popup_no_click", null
                        )
                    }

                    override fun onPositive() {
                        analytics.logEvent(
                            "DiscussScr_ask_exit_popup_yes_click", null
                        )
                        // super@ForumActivity1 calls the base implementation directly; calling
                        // this override again would reopen the dialog instead of leaving.
                        super@ForumActivity1.onBackPressed()
                    }
                })
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dismisses any progress dialog and clears disposables before the base teardown, so pending
     * responses no longer reach views of a destroyed activity.
     */
    override fun onDestroy() {
        val dinBold = Typeface.createFromAsset(
            this.assets, "fonts/lato_bold.ttf"
        )
        val regularBold =
            Typeface.createFromAsset(this.assets, "fonts/lato_bold.ttf")
        ProgressDialogHelper.dismiss()
        disposables.clear()
        super.onDestroy()
    }
}
