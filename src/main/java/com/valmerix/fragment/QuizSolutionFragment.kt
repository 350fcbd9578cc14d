/*
 * Shows a quiz's per-question solutions as a filterable list, with a bottom sheet that renders one
 * question and its solution as HTML in WebViews. onCreateView builds the view binding by hand and
 * fills allQuestions from one of two sources: the quiz-solutions API outside practice mode, or
 * TestResultActivity.sharedContentList in practice mode. It then collects section names, labels
 * the status filter buttons and checks the All filter. FilterCheckedChangeListener rebuilds the
 * shared questions list from allQuestions by status and section, putting a marker question at
 * index 0 outside practice mode; both adapters are given that list, and showQuestion indexes into
 * it. Tapping a row opens the sheet through showQuestion, which either binds the question at once
 * or first fetches its full text with fetchSolutionPerQuestion. bindSolution then wires the
 * report, discuss, mark-for-review and marking-scheme listeners, each of which makes its own API
 * call.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.R
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.adapter.CourseListAdapter
import com.valmerix.adapter.ExpandedSolutionAdapter
import com.valmerix.adapter.PracticeSolutionAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.ActivityMarkedForReviewBinding
import com.valmerix.databinding.FeedbackDialogBinding2
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.databinding.ReportQuizQuestionDialogBinding
import com.valmerix.databinding.ViewSolutionChildBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Call

/**
 * Keeps all screen state in public fields; the nested listener classes are not inner classes, so
 * they reach this state through a fragment reference.
 */
class QuizSolutionFragment : Fragment(), View.OnClickListener {

    /**
     * Counts fetchSolutionPerQuestion calls for every question together; it is only ever
     * incremented by this class, and retries continue only while it is below 3.
     */
    var retryCount = 0
    lateinit var binding: ActivityMarkedForReviewBinding
    /**
     * Quiz id from the fragment arguments, sent as QuizId or quizid on the solutions, discuss and
     * mark-for-review requests and passed to the adapters and TestActivity.
     */
    var quizId = ""
    /**
     * Read from the isPractise argument; it selects the data source in onCreateView and stops the
     * filter listener from inserting the marker question at index 0.
     */
    var isPractice = false
    var solutionAdapter: PracticeSolutionAdapter? = null
    /**
     * The list currently shown: the filtered subset of allQuestions, preceded outside practice
     * mode by the marker question. The same object is handed to both adapters and indexed by
     * showQuestion, so it is cleared and refilled in place instead of replaced.
     */
    lateinit var questions: ArrayList<Question>
    /**
     * Full sorted solution set; the filter listener always rebuilds questions from this list,
     * never from questions itself.
     */
    lateinit var allQuestions: ArrayList<Question>
    /**
     * Taken from TestResultActivity.sharedContentList in onCreate and read only on the
     * practice-mode path.
     */
    var resultQuestions: ArrayList<Question>? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Section filter value, where All matches every question; it is rewritten from sectionNames at
     * selectedSectionIndex on every filter change.
     */
    var selectedSection = "All"
    var selectedSectionIndex = 0
    /**
     * Index into questions of the question opened in the sheet; MarkForReviewClickListener writes
     * the mark flag at this index.
     */
    var selectedQuestionIndex = 0
    lateinit var mContext: Context
    lateinit var mActivity: FragmentActivity
    /**
     * Colours held as #rrggbb strings so they can be placed straight into HTML styles; set in
     * onCreate.
     */
    lateinit var greyColor: String
    lateinit var backgroundColor: String
    /**
     * Stops a second solution sheet from opening while one is up; set after show() and cleared by
     * the sheet's dismiss listener.
     */
    var isSheetShowing: Boolean = false
    /**
     * Distinct non-empty section names in order of first appearance, with All inserted at index 0
     * when at least one section exists.
     */
    lateinit var sectionNames: ArrayList<String>

    lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced by a new adapter on every expand, and on every filter change while the expanded
     * list is visible.
     */
    var expandedAdapter: ExpandedSolutionAdapter? = null
    var savedFilterIndex = 0
    var savedPosition = 0
    var savedOffset = 0

    var courseId: String? = null
    var subCourseId: String? = null
    lateinit var userCacheManager: UserCacheManager
    var isIncorrectOnly = false
    /**
     * Copied into ExpandedSolutionAdapter.visibleItemCount; it starts at 3 and is lowered to the
     * question count when fewer than 3 are shown, so 2 questions give 2.
     */
    var visibleSolutionCount = 3

    /**
     * Stores the context and host activity here because onAttach runs before onCreate, which
     * already needs mContext for colour lookups.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        this.mActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masking with 0xFFFFFF drops the alpha byte and %06x zero-pads to six digits, so a
        // resolved colour of 0xFF1E1E1E becomes #1e1e1e and 0xFF00000A becomes #00000a.
        backgroundColor = String.format("#%06x",
            ContextCompat.getColor(mContext, R.color.bottom_sheet_color) and 0xFFFFFF
        )
        greyColor = String.format("#%06x",
            0xFFFFFF and ContextCompat.getColor(mContext, R.color.grey_daker)
        )
        // Without arguments quizId stays empty and isPractice stays false, which sends
        // onCreateView down the API path.
        arguments?.let {
            quizId = (it.getString("quizId", "")).toString()
            isPractice = it.getBoolean("isPractise", false)
            // Reads the static list on TestResultActivity once, when the fragment is created.
            resultQuestions = TestResultActivity.sharedContentList
            courseId = it.getString("courseId", "")
            subCourseId = it.getString("subCourseId", "")
        }
    }

    /**
     * Inflates the layout and assembles the binding, then wires the expand toggle, the filter
     * group and row clicks. It loads solutions from the API or the shared result list and primes
     * the filter by checking All.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = layoutInflater.inflate(R.layout.fragment_quiz_solution,container,false)

        // Resolve every required view, failing with the id of the first missing one
        val cvExpand = ViewBindings.findChildViewById<CardView>(root, R.id.cvExpand)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.cvExpand))
        val elvSolutions = ViewBindings.findChildViewById<RecyclerView>(root, R.id.elvSolutions)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.elvSolutions))
        val elvSolutionsExpanded = ViewBindings.findChildViewById<RecyclerView>(root, R.id.elvSolutionsExpanded)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.elvSolutionsExpanded))
        val placeholderView = ViewBindings.findChildViewById<View>(root, R.id.placeholder)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.placeholder))
        val placeholder = PlaceholderRetryBinding.bind(placeholderView)
        val rbAll = ViewBindings.findChildViewById<RadioButton>(root, R.id.rbAll2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbAll2))
        val rbCorrect = ViewBindings.findChildViewById<RadioButton>(root, R.id.rbCorrect2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbCorrect2))
        val rbIncorrect = ViewBindings.findChildViewById<RadioButton>(root, R.id.rbIncorrect2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbIncorrect2))
        val rbUnattempted = ViewBindings.findChildViewById<RadioButton>(root, R.id.rbUnattempted2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbUnattempted2))
        val rgFilter = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rgFilter2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rgFilter2))
        val tvExpand = ViewBindings.findChildViewById<TextView>(root, R.id.tvExpand)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvExpand))

        // The binding is built directly from the resolved views; the root must be a RelativeLayout
        // or the cast throws ClassCastException.
        binding = ActivityMarkedForReviewBinding(
            root as RelativeLayout, cvExpand, elvSolutions, elvSolutionsExpanded, placeholder,
            rbAll, rbCorrect, rbIncorrect, rbUnattempted, rgFilter, tvExpand
        )
        // The compact list and the expanded list each get their own LinearLayoutManager, because a
        // layout manager can be attached to only one RecyclerView.
        binding.elvSolutions.layoutManager = LinearLayoutManager(activity)

        layoutManager = LinearLayoutManager(mContext)

        userCacheManager = UserCacheManager.getInstance(mActivity)

        binding.elvSolutionsExpanded.layoutManager = layoutManager
        binding.elvSolutionsExpanded.addOnScrollListener(SolutionScrollListener(this))
        // Switches between the compact list and the expanded list; the visibility of
        // elvSolutionsExpanded is the only record of which mode is active.
        binding.cvExpand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Lowers the expanded item count to the list size when fewer than 3 questions are
                // shown, so a list of 2 gives 2; with 3 or more the previous value is kept.
                if (questions.size < 3) {
                    visibleSolutionCount = questions.size
                }
                if (binding.elvSolutionsExpanded.visibility == View.VISIBLE) {
                    FirebaseAnalytics.getInstance(mContext)
                        .logEvent("TestResultScr_soln_tab_collapse_click", null)
                    // Collapse: back to list view
                    binding.tvExpand.text = "Expand All"
                    binding.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_expand, 0, 0, 0)
                    binding.elvSolutions.visibility = View.VISIBLE
                    binding.elvSolutionsExpanded.visibility = View.GONE
                } else {
                    FirebaseAnalytics.getInstance(mContext)
                        .logEvent("TestResultScr_soln_tab_expand_click", null)
                    // Expand: show every solution in the expanded list

                    binding.tvExpand.text = "Collapse All"
                    binding.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0)

                // A new adapter over the current questions list is built on each expand, so it
                // reflects whichever filter is active at that moment; its row clicks do nothing,
                // unlike the adapter built by FilterCheckedChangeListener.
                expandedAdapter = ExpandedSolutionAdapter(isPractice, mContext, questions, quizId, object : ItemClickCallback {
                        override fun onItemClick(position: Int, view: View) {

                        }
                    })
                    expandedAdapter?.visibleItemCount = visibleSolutionCount
                    binding.elvSolutionsExpanded.adapter = expandedAdapter
                    binding.elvSolutions.visibility = View.GONE
                    binding.elvSolutionsExpanded.visibility = View.VISIBLE
                }
            }
        })

        // Marker question placed at index 0 of questions outside practice mode; only its text is
        // set, and a row click at position 0 starts TestActivity with isIncorrect set.
        val q=Question()
        q.setQuestion("practice_incorrect_layout")
        // The same marker instance is reused on every filter change.
        binding.rgFilter.setOnCheckedChangeListener(FilterCheckedChangeListener(this, q))

        // The lists must exist before the adapter is built, because the adapter receives questions
        // at construction and later updates go into this same object.
        sectionNames = ArrayList()
        questions = ArrayList()
        allQuestions = ArrayList()
        solutionAdapter =
            PracticeSolutionAdapter(isPractice, mContext, quizId, questions, object : ItemClickCallback {
                @SuppressLint("SuspiciousIndentation")
                override fun onItemClick(position: Int, view: View) {
                    // Position 0 is the marker row only outside practice and incorrect-only modes;
                    // tapping it logs an event, starts TestActivity with isIncorrect true and
                    // finishes the host activity.
                    if (position == 0 && !isPractice && !isIncorrectOnly) {
                        FirebaseAnalytics.getInstance(mContext).logEvent("TestResultScr_soln_T_prct_incrt", null)
                        val bundle = Bundle().apply {
                            putString("quizId", quizId)
                            putString("courseId", courseId)
                            putString("subCourseId", subCourseId)
                            putBoolean("isIncorrect", true)
                        }
                        val intent = Intent(activity, TestActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        activity?.finish()
                    } else {
                        // Any other row opens a bottom sheet for that question, unless a sheet is
                        // already open.
                        if (!isSheetShowing) {
                            selectedQuestionIndex = position
                            val solutionDialog = BottomSheetDialog(mContext)
                            val solutionBinding =
                                ViewSolutionChildBinding.inflate(LayoutInflater.from(mContext))
                            solutionDialog.setContentView(solutionBinding.rootView)
                            // Peek height and max height are the same fixed pixel value, so the
                            // sheet opens at its full allowed height.
                            solutionDialog.behavior.setPeekHeight(1800, true)
                            solutionDialog.behavior.maxHeight = 1800

                            solutionDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                                override fun onDismiss(dialog: DialogInterface) {
                                    isSheetShowing = false
                                }
                            })
                            solutionBinding.vSeparator.visibility = View.GONE
                            solutionBinding.rootView.background =
                                ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.bottom_sheet_new_background
                                )
                            solutionBinding.tvPrevious.setOnClickListener(
                                PreviousClickListener(
                                    this@QuizSolutionFragment,
                                    solutionBinding
                                )
                            )
                            solutionBinding.tvNext.setOnClickListener(
                                NextClickListener(
                                    this@QuizSolutionFragment,
                                    solutionBinding
                                )
                            )
                            // Fills the sheet for the tapped position before it is shown; a list
                            // of one question hides the navigation bar because there is nowhere to
                            // move.
                            showQuestion(position, solutionBinding)
                            if (questions.size == 1) {
                                solutionBinding.llBottomLayout.visibility = View.GONE
                            }

                            // The sheet is shown only while the fragment is added, and the guard
                            // is set only in that case, so a tap after detaching leaves it clear.
                            if (isAdded) {
                                solutionDialog.show()
                                isSheetShowing = true
                            }
                        }
                    }
                }
            })
        binding.elvSolutions.adapter = solutionAdapter

        val adapter = CourseListAdapter(
            activity, sectionNames, false
        )
        adapter.selectedPosition = selectedSectionIndex

        // Non-practice quizzes load from the API; practice mode uses resultQuestions when it has
        // entries; practice mode with a null or empty list shows the no-solutions text.
        if (!isPractice) {
            if (CommonUtil.isNetworkConnected(mActivity)) {
                // questions was created a few lines above, so it is always empty here, and the
                // loading placeholder with a random quote and spinning wheel always shows before
                // the request.
                if (questions.size == 0) {
                    binding.placeholder.rootContainer.visibility = View.VISIBLE
                    binding.placeholder.tvPlaceholder.text = CommonUtil.getRandomQuote(activity)
                    binding.placeholder.progressWheel.spin()
                    binding.placeholder.progressWheel.visibility = View.VISIBLE
                }
                // Values are added before their keys; the map carries token, apiKey and QuizId.
                val builder = CommonParams.Builder()
                builder.add(userCacheManager.getToken(), "token")
                builder.add(API_KEY, "apiKey")
                builder.add(quizId, "QuizId")
                val params = CommonParams(builder)
                val quizSolutions: Call<ArrayList<Question>> = RestClient.getApiService().getQuizSolutions(params.getMap())
                quizSolutions
                    .enqueue(object : ResponseResolver<ArrayList<Question>?>(activity, params.toString()) {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun success(solutions: ArrayList<Question>?) {
                            // A null or empty body is handled like no solutions and shows the
                            // placeholder text.
                            if (solutions != null && solutions.size != 0) {
                                sectionNames.clear()
                                selectedSectionIndex = 0
                                selectedSection = "All"
                                // Collects distinct non-empty section names in order of first
                                // appearance, so sections Maths, Maths, Physics and an empty one
                                // give Maths, Physics.
                                for (i in solutions.indices) {
                                    if (!TextUtils.isEmpty(solutions[i].getSection()) && !sectionNames.contains(solutions[i].getSection())) {
                                        sectionNames.add(solutions[i].getSection())
                                    }
                                }

                                // Sorted before it is copied, so allQuestions and every filtered
                                // list keep this order.
                                Collections.sort(solutions, QuestionOrderComparator())
                                // With no sections the status filter group is shown; with sections
                                // it is hidden and All is prepended, giving All, Maths, Physics.
                                // updateFilterCounts runs afterwards and may hide the group again.
                                if (sectionNames.size == 0) {
                                    binding.rgFilter.visibility = View.VISIBLE
                                } else {
                                    binding.rgFilter.visibility = View.GONE
                                    sectionNames.add(0, "All")
                                }

                                // Per-status counts for the filter labels; removed-from-evaluation
                                // questions count as unattempted, matching the Unattempted filter.
                                val correctCount: Int = solutions.stream().filter { question: Question -> question.getStatus() ==
                                    STATUS_CORRECT }.count().toInt()
                                val incorrectCount: Int = solutions.stream().filter { question: Question -> question.getStatus() ==
                                    STATUS_INCORRECT }.count().toInt()
                                val unattemptedCount: Int = solutions.stream().filter { question: Question -> question.getStatus() ==
                                    STATUS_UNATTEMPTED ||
                                        question.getStatus() == STATUS_REMOVED_FROM_EVALUATION
                                }.count().toInt()

                               updateFilterCounts(correctCount, incorrectCount, unattemptedCount)

                                // Both lists are refilled in place so the adapter, built earlier
                                // with questions, shows the new data after notify.
                                questions.clear()
                                questions.addAll(solutions)
                                allQuestions.clear()
                                allQuestions.addAll(solutions)
                                solutionAdapter?.notifyDataSetChanged()
                                binding.placeholder.tvPlaceholder.text = ""
                                binding.placeholder.rootContainer.visibility = View.GONE
                                // Checking All goes through FilterCheckedChangeListener, which
                                // rebuilds questions from allQuestions, with the marker at index
                                // 0, when the checked button changes.
                                binding.rbAll.isChecked=true
                                binding.rgFilter.performClick()
                            } else {
                                binding.placeholder.rootContainer.visibility = View.VISIBLE
                                binding.placeholder.tvPlaceholder.text =
                                    getString(R.string.no_solutions_found)
                            }

                        }

                        // On failure the wheel stops and an error message replaces the quote,
                        // while the placeholder stays visible.
                        override fun onError(error: APIError) {
                            binding.placeholder.progressWheel.visibility = View.GONE
                            binding.placeholder.tvPlaceholder.text = mContext.getString(R.string.something_went_wrong)
                        }

                    })
            }
        } else if (resultQuestions != null && resultQuestions!!.size != 0) {
            resultQuestions!!.size
            // Runs the same steps as the API success path on the shared result list: counts,
            // sections, sort, labels, then a copy into both lists.
            val correctCount = resultQuestions!!.stream().filter { question: Question ->
                question.getStatus() == STATUS_CORRECT
            }.count().toInt()
            val incorrectCount = resultQuestions!!.stream().filter { question: Question ->
                question.getStatus() == STATUS_INCORRECT
            }.count().toInt()
            val unattemptedCount = resultQuestions!!.stream().filter { question: Question ->
                question.getStatus() == STATUS_UNATTEMPTED || question.getStatus() ==
                        STATUS_REMOVED_FROM_EVALUATION
            }.count().toInt()

            sectionNames.clear()
            selectedSectionIndex = 0
            selectedSection = "All"

            for (i in resultQuestions!!.indices) {
                if (!TextUtils.isEmpty(resultQuestions!![i].getSection()) && !sectionNames.contains(resultQuestions!![i].getSection())) {
                    sectionNames.add(resultQuestions!![i].getSection())
                }
            }

            // Sorts resultQuestions in place before it is copied into the two lists.
            Collections.sort(resultQuestions, QuestionOrderComparator())

            if (sectionNames.size == 0) {
                binding.rgFilter.visibility = View.VISIBLE
            } else {
                binding.rgFilter.visibility = View.GONE
                sectionNames.add(0, "All")
            }

            updateFilterCounts(correctCount, incorrectCount, unattemptedCount)


            questions.clear()
            questions.addAll(resultQuestions!!)
            allQuestions.clear()
            allQuestions.addAll(resultQuestions!!)
            solutionAdapter?.notifyDataSetChanged()
            binding.placeholder.tvPlaceholder.text = ""
            binding.placeholder.rootContainer.visibility = View.GONE

            // Checking All builds the visible list through the filter listener, as on the API
            // path.
            binding.rbAll.isChecked=true
            binding.rgFilter.performClick()
        } else {
            // Reached in practice mode when resultQuestions is null or empty.
            binding.placeholder.rootContainer.visibility = View.VISIBLE
            binding.placeholder.tvPlaceholder.setText(R.string.no_solutions_found)
        }
        return binding.getRoot()
    }

    /**
     * Loads the full content of one question. When the response's id matches, it copies the text,
     * options, marks, average time and solution into the given Question and binds it into the
     * sheet.
     */
    fun fetchSolutionPerQuestion(solutionBinding: ViewSolutionChildBinding, question: Question) {
        // Offline it returns at once, so the sheet keeps the loading state set by showQuestion.
        if (!CommonUtil.isNetworkConnected(mActivity)) {
            return
        }
        // Starting from 0, a fetch that keeps failing sends requests at counts 1, 2 and 3 and then
        // stops; later fetches still send one request but retry only while the count is below 3.
        retryCount++
        val builder = CommonParams.Builder()
        builder.add(question.getQuestionId(), "QuestionId")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(API_KEY, "apiKey")
        val params = CommonParams(builder)
        // mContext must be an Activity, or the cast for the resolver throws ClassCastException.
        RestClient.getApiService().getSolutionPerQuestion(params.getMap())
            .enqueue(object : ResponseResolver<Question>(
                mContext as Activity,
                "Test_Solutions_PerQuestion",
                params.toString()
            ) {
                // An error retries with the same binding and question while the shared count
                // allows it.
                override fun onError(error: APIError) {
                    if (retryCount < 3) {
                        fetchSolutionPerQuestion(solutionBinding, question)
                    }
                }

                override fun success(response: Question) {
                    // The response is applied only when its id matches the requested one, ignoring
                    // case; an empty or different id is handled as a failure and retried.
                    if (!TextUtils.isEmpty(response.getQuestionId()) &&
                        response.getQuestionId().equals(question.getQuestionId(), ignoreCase = true)
                    ) {
                        // The fields are written into the Question held in questions, so showing
                        // it again finds non-empty text and skips the fetch in showQuestion.
                        question.setQuestion(response.getQuestion())
                        question.setOptionA(response.getOptionA())
                        question.setOptionB(response.getOptionB())
                        question.setOptionC(response.getOptionC())
                        question.setOptionD(response.getOptionD())
                        question.setOptionE(response.getOptionE())
                        question.setPositiveMarks(response.getPositiveMarks())
                        question.setNegativeMarks(response.getNegativeMarks())
                        question.setAverageTime(response.getAverageTime())
                        question.setSolution(response.getSolution())
                        bindSolution(solutionBinding, question)
                    } else if (retryCount < 3) {
                        fetchSolutionPerQuestion(solutionBinding, question)
                    }
                }
            })
    }

    /**
     * Sets the four filter labels and hides the buttons that would select nothing. All shows the
     * sum, so 4 correct, 1 incorrect and 2 unattempted give All (7). This method only ever hides
     * rgFilter and never makes it visible.
     */
    fun updateFilterCounts(correctCount: Int, incorrectCount: Int, unattemptedCount: Int) {
        binding.rbAll.text = "All (${correctCount + incorrectCount + unattemptedCount})"
        binding.rbCorrect.text = "Correct ($correctCount)"
        binding.rbIncorrect.text = "Incorrect ($incorrectCount)"
        binding.rbUnattempted.text = "Unattempted ($unattemptedCount)"
        // With no unattempted questions the whole group is hidden unless both correct and
        // incorrect exist, so 4 correct and 0 incorrect hide it, leaving only one status.
        if (unattemptedCount == 0) {
            binding.rbUnattempted.visibility = View.GONE
            if (correctCount == 0 && incorrectCount != 0) {
                binding.rgFilter.visibility = View.GONE
            } else if (correctCount == 0 && incorrectCount == 0) {
                binding.rgFilter.visibility = View.GONE
            } else if (correctCount != 0 && incorrectCount == 0) {
                binding.rgFilter.visibility = View.GONE
            } else if (correctCount != 0 && incorrectCount != 0) {
                binding.rbCorrect.visibility = View.VISIBLE
                binding.rbIncorrect.visibility = View.VISIBLE
            }
        } else {
            // With unattempted questions present only the empty status button is hidden, so 0
            // correct and 3 incorrect hide Correct; 0 correct and 0 incorrect hide the whole
            // group.
            binding.rbUnattempted.visibility = View.VISIBLE
            if (correctCount == 0 && incorrectCount != 0) {
                binding.rbCorrect.visibility = View.GONE
            } else if (correctCount == 0 && incorrectCount == 0) {
                binding.rgFilter.visibility = View.GONE
            } else if (correctCount != 0 && incorrectCount == 0) {
                binding.rbIncorrect.visibility = View.GONE
            } else if (correctCount != 0 && incorrectCount != 0) {
                binding.rbCorrect.visibility = View.VISIBLE
                binding.rbIncorrect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Renders one question into a solution sheet: time taken, result label, mark icon, the
     * question and options as HTML, answer lines, average time, the solution HTML and the marks
     * badges. It then attaches the per-question click listeners.
     */
    fun bindSolution(solutionBinding: ViewSolutionChildBinding, question: Question) {
        solutionBinding.tvQuotes.text = CommonUtil.getRandomQuote(mContext)
        solutionBinding.tvQuestionNumber.text = "Q" + question.getQuestionNumber()
        val timeTakenView = solutionBinding.tvTimeTaken
        // Total time is shown only when it is positive; in both branches the time taken must be a
        // numeric millisecond string, or toLong throws NumberFormatException.
        if (question.getTotalTime() > 0) {
            solutionBinding.tvTotalTime.text = CommonUtil.formatDuration(question.getTotalTime())
            // An empty time taken, or exactly 0, shows the zero-seconds string.
            if (!TextUtils.isEmpty(question.getTimeTaken()) && !question.getTimeTaken().equals("0", ignoreCase = true)) {
                val timeTaken = question.getTimeTaken().toLong()
                // Under a minute only seconds are shown, so 45000 ms gives 45s; under an hour
                // shows minutes and the remaining seconds, so 125000 ms gives 2m 5s.
                if (timeTaken < 60000L) {
                    timeTakenView.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(timeTaken))
                } else if (timeTaken < 3600000L) {
                    val unit = TimeUnit.MILLISECONDS
                    val minutes = unit.toMinutes(timeTaken)
                    val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                    timeTakenView.text = String.format("%dm %ds", minutes, seconds)
                } else if (timeTaken >= 3600000L) {
                    val unit = TimeUnit.MILLISECONDS
                    val hours = unit.toHours(timeTaken)
                    val minutes = unit.toMinutes(timeTaken) - TimeUnit.HOURS.toMinutes(unit.toHours(timeTaken))
                    val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                    timeTakenView.text = String.format("%dh %dm %ds", hours, minutes, seconds)
                }
            } else {
                timeTakenView.text = mContext.getString(R.string.zero_s)
            }
        } else if (!TextUtils.isEmpty(question.getTimeTaken()) && !question.getTimeTaken().equals("0", ignoreCase = true)) {
            // Formats the same way when no total time is set; in that case tvTotalTime keeps
            // whatever text it had.
            val timeTaken = question.getTimeTaken().toLong()
            if (timeTaken < 60000L) {
                timeTakenView.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(timeTaken))
            } else if (timeTaken < 3600000L) {
                val unit = TimeUnit.MILLISECONDS
                val minutes = unit.toMinutes(timeTaken)
                val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                timeTakenView.text = String.format("%dm %ds", minutes, seconds)
            } else if (timeTaken >= 3600000L) {
                val unit = TimeUnit.MILLISECONDS
                val hours = unit.toHours(timeTaken)
                val minutes = unit.toMinutes(timeTaken) - TimeUnit.HOURS.toMinutes(unit.toHours(timeTaken))
                val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                timeTakenView.text = String.format("%dh %dm %ds", hours, minutes, seconds)
            }
        } else {
            timeTakenView.setText(R.string.zero_s)
        }

        // Correct and incorrect statuses set their own label and colour; in practice mode, status
        // 99 uses the practice status instead; every other case shows not attempted in grey.
        val resultView = solutionBinding.tvQuestionState
        if (question.getStatus() == STATUS_CORRECT) {
            resultView.setText(R.string.correct)
            resultView.setTextColor(ContextCompat.getColor(mContext, R.color.correct_green))
        } else if (question.getStatus() == STATUS_INCORRECT) {
            resultView.setText(R.string.incorrect)
            resultView.setTextColor(ContextCompat.getColor(mContext, R.color.incorrect_red))
        } else if (isPractice && question.getStatus() == 99) {
            if (question.getPracticeStatus() == STATUS_CORRECT) {
                resultView.setText(R.string.correct)
                resultView.setTextColor(ContextCompat.getColor(mContext, R.color.correct_green))
            } else if (question.getPracticeStatus() == STATUS_INCORRECT) {
                resultView.setText(R.string.incorrect)
                resultView.setTextColor(ContextCompat.getColor(mContext, R.color.incorrect_red))
            }
        } else {
            resultView.setText(R.string.not_attempted)
            resultView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_daker))
        }

        // In practice mode the mark icon is hidden, but its drawable is still set; near the end of
        // this method the drawable is set again with the 20dp marked icon.
        val markView = solutionBinding.ivMarkForReview
        if (isPractice) {
            markView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(question.getMarkedForReview()) && question.getMarkedForReview().equals("1", ignoreCase = true)) {
            markView.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_mark_question_15dp))
        } else {
            markView.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_bookmark))
        }

        // Colour each option: the chosen one by result, the right one green after a wrong or skipped answer
        var optionAColor = greyColor
        var optionBColor = greyColor
        var optionCColor = greyColor
        var optionDColor = greyColor
        var optionEColor = greyColor
        // Option colouring applies only to question types 1 and 2; every other type leaves all
        // options grey.
        if (question.getQuestionType() == 1 || question.getQuestionType() == 2) {
            // A null user answer is treated as empty, so no option gets the answer colour.
            val userAnswer = if (question.getUserAnswer() == null) "" else question.getUserAnswer()
            // A correct status colours the chosen option with the correct-answer colour, an
            // incorrect status with the wrong-answer colour, and anything else leaves it grey.
            val answerColor = if (question.getStatus() == STATUS_CORRECT) "#08BD80"
                else if (question.getStatus() == STATUS_INCORRECT) "#EB5757"
                else greyColor
            // Only the first letter found, checked from A to E and ignoring case, is coloured, so
            // a user answer of BD colours B alone.
            if (userAnswer.contains("A") || userAnswer.contains("a")) {
                optionAColor = answerColor
            } else if (userAnswer.contains("B") || userAnswer.contains("b")) {
                optionBColor = answerColor
            } else if (userAnswer.contains("C") || userAnswer.contains("c")) {
                optionCColor = answerColor
            } else if (userAnswer.contains("D") || userAnswer.contains("d")) {
                optionDColor = answerColor
            } else if (userAnswer.contains("E") || userAnswer.contains("e")) {
                optionEColor = answerColor
            }
            // For incorrect or unattempted questions, every letter found in the correct answer
            // turns that option green, replacing the user's colour on that same option; a correct
            // answer of ac colours A and C.
            if (question.getStatus() == STATUS_INCORRECT || question.getStatus() == STATUS_UNATTEMPTED) {
                val correctAnswer = question.getCorrectAnswer()
                if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                    optionAColor = "#08BD80"
                }
                if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                    optionBColor = "#08BD80"
                }
                if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                    optionCColor = "#08BD80"
                }
                if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                    optionDColor = "#08BD80"
                }
                if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                    optionEColor = "#08BD80"
                }
            }
        }

        // The question is set in bold, with the page's text and background colours taken from the
        // values computed in onCreate.
        var html = "<style> body {color: " + greyColor + "; background-color: " + backgroundColor +
                ";}</style> <b style='line-height: 1.5;font-size:15px'>" + question.getQuestion() + "</b>"
        // An option with empty text is left out of the HTML.
        if (!TextUtils.isEmpty(question.getOptionA())) {
            // Opening and closing p tags and newlines are removed, so each option fits inside the
            // single paragraph built here, and <p>42</p> becomes 42.
            val option = question.getOptionA().replace(Regex("</*p.*?>"), "").replace("\n", "")
            // An option that contains an image and has a highlight colour gets a bordered
            // paragraph in that colour, because coloured text would not mark the image; every
            // other option gets coloured text.
            if (question.getOptionA().contains("<img") && !optionAColor.equals(greyColor, ignoreCase = true)) {
                html = html + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + optionAColor +
                        ";'>a. &nbsp;" + option + "</p>"
            } else {
                html = html + "<p style='margin-left: 5px; color:" + optionAColor + "'>a. &nbsp;" + option + "</p>"
            }
        }
        if (!TextUtils.isEmpty(question.getOptionB())) {
            val option = question.getOptionB().replace(Regex("</*p.*?>"), "").replace("\n", "")
            if (question.getOptionB().contains("<img") && !optionBColor.equals(greyColor, ignoreCase = true)) {
                html = html + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + optionBColor +
                        ";'>b. &nbsp;" + option + "</p>"
            } else {
                html = html + "<p style='margin-left: 5px; color:" + optionBColor + "'>b. &nbsp;" + option + "</p>"
            }
        }
        if (!TextUtils.isEmpty(question.getOptionC())) {
            val option = question.getOptionC().replace(Regex("</*p.*?>"), "").replace("\n", "")
            if (question.getOptionC().contains("<img") && !optionCColor.equals(greyColor, ignoreCase = true)) {
                html = html + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + optionCColor +
                        ";'>c. &nbsp;" + option + "</p>"
            } else {
                html = html + "<p style='margin-left: 5px; color:" + optionCColor + "'>c. &nbsp;" + option + "</p>"
            }
        }
        if (!TextUtils.isEmpty(question.getOptionD())) {
            val option = question.getOptionD().replace(Regex("</*p.*?>"), "").replace("\n", "")
            if (question.getOptionD().contains("<img") && !optionDColor.equals(greyColor, ignoreCase = true)) {
                html = html + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + optionDColor +
                        ";'>d. &nbsp;" + option + "</p>"
            } else {
                html = html + "<p style='margin-left: 5px; color:" + optionDColor + "'>d. &nbsp;" + option + "</p>"
            }
        }
        if (!TextUtils.isEmpty(question.getOptionE())) {
            val option = question.getOptionE().replace(Regex("</*p.*?>"), "").replace("\n", "")
            if (question.getOptionE().contains("<img") && !optionEColor.equals(greyColor, ignoreCase = true)) {
                html = html + "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + optionEColor +
                        ";'>e. &nbsp;" + option + "</p>"
            } else {
                html = html + "<p style='margin-left: 5px; color:" + optionEColor + "'>e. &nbsp;" + option + "</p>"
            }
        }
        // The relative stylesheet link resolves against the assets base URL used below, and every
        // img gets max-width 100% so images fit the WebView width.
        val questionHtml = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                html.replace("<img ", "<img style='max-width: 100%; background-color:#FFFFFF' ").replace("\"", "\"")
        val questionWebView = solutionBinding.wvQuestion
        // Clears the WebView cache, including its disk files, before each load.
        questionWebView.clearCache(true)
        solutionBinding.wvQuestion.loadDataWithBaseURL("file:///android_asset/", questionHtml, "text/html; charset=utf-8", "UTF-8", null)
        // Once the question page finishes, the content is shown and the shimmer hidden on the UI
        // thread through view.post.
        questionWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Thread {
                    view?.post {
                        solutionBinding.llContainer.visibility = View.VISIBLE
                        solutionBinding.llShimmerLayout.visibility = View.GONE
                    }
                }.start()
            }
        }
        // Once the solution page finishes, the content is shown and the navigation bar is
        // displayed unless the list has only one question.
        val solutionWebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                solutionBinding.llContainer.visibility = View.VISIBLE
                solutionBinding.llShimmerLayout.visibility = View.GONE
                if (questions.size == 1) {
                    solutionBinding.llBottomLayout.visibility = View.GONE
                } else {
                    solutionBinding.llBottomLayout.visibility = View.VISIBLE
                }
            }
        }
        val solutionWebView = solutionBinding.wvSolution
        solutionWebView.webViewClient = solutionWebViewClient

        // Type 1 hides the user-answer line; other types show the raw answer coloured by status,
        // and type 2 hides it again when the answer is correct.
        val userAnswerView = solutionBinding.tvUserAnswer
        if (question.getQuestionType() != 1) {
            userAnswerView.visibility = View.VISIBLE
            userAnswerView.text = CommonUtil.fromHtml("<b>Your Answer:</b> " + question.getUserAnswer())
            if (question.getStatus() == STATUS_CORRECT) {
                userAnswerView.setTextColor(ContextCompat.getColor(mContext, R.color.correct_green))
                if (question.getQuestionType() == 2) {
                    userAnswerView.visibility = View.GONE
                }
            } else if (question.getStatus() == STATUS_INCORRECT) {
                userAnswerView.setTextColor(ContextCompat.getColor(mContext, R.color.incorrect_red))
            }
        } else {
            userAnswerView.visibility = View.GONE
        }

        // An empty correct answer leaves this line as it was; otherwise type 1 hides it, type 2
        // shows it in upper case unless the answer was correct, and other types show it as given.
        if (!TextUtils.isEmpty(question.getCorrectAnswer())) {
            val correctAnswerView = solutionBinding.tvCorrectAnswer
            if (question.getQuestionType() == 1) {
                correctAnswerView.visibility = View.GONE
            } else if (question.getQuestionType() == 2) {
                if (question.getStatus() == STATUS_CORRECT) {
                    correctAnswerView.visibility = View.GONE
                } else {
                    correctAnswerView.visibility = View.VISIBLE
                    correctAnswerView.text = CommonUtil.fromHtml(
                        "<b>Correct Answer:</b> " + question.getCorrectAnswer().uppercase(Locale.getDefault())
                    )
                }
            } else {
                correctAnswerView.visibility = View.VISIBLE
                correctAnswerView.text = CommonUtil.fromHtml("<b>Correct Answer:</b> " + question.getCorrectAnswer())
            }
        }

        // An empty average time, or exactly 0, falls back to 0 s; any other value is shown as the
        // server sent it.
        val averageTimeView = solutionBinding.tvAverageTimeTaken
        if (!TextUtils.isEmpty(question.getAverageTime()) && !question.getAverageTime().equals("0", ignoreCase = true)) {
            averageTimeView.text = CommonUtil.fromHtml("<b>Average Time Taken:</b> " + question.getAverageTime())
        } else {
            averageTimeView.text = CommonUtil.fromHtml("<b>Average Time Taken:</b> 0 s")
        }

        // Text and sheet colours are turned into #rrggbb strings the same way as in onCreate, for
        // the solution page's forced styles.
        val textColor = String.format("#%06x",
            ContextCompat.getColor(mContext, R.color.black_white) and 0xffffff)
        val sheetColor = String.format("#%06x",
            0xffffff and ContextCompat.getColor(mContext, R.color.bottom_sheet_color))
        val solutionLayout = solutionBinding.llSolution
        // With no solution text, both the solution section and its WebView are hidden.
        if (!TextUtils.isEmpty(question.getSolution())) {
            val solution = question.getSolution()
                .replace("<img ", "<img style='max-width: 100%; background-color:#121212' ")
                .replace("\"", "\"")
            // The inline style forces text and background colours with !important on every
            // element, so they win over ordinary styles in the solution markup; the final replace
            // turns any #0; in the built page into #000;.
            val solutionHtml = ("<link rel='stylesheet' type='text/css' href='solution.css' /><style> p {\n  line-height: 1.5;\n} *,body {color: " +
                    textColor + " !important; background-color:" + sheetColor + " !important;}</style>" + solution)
                .replace("#0;", "#000;")
            solutionBinding.wvSolution.loadDataWithBaseURL("file:///android_asset/", solutionHtml, "text/html; charset=utf-8", "UTF-8", "")
            solutionWebView.visibility = View.VISIBLE
            solutionLayout.visibility = View.VISIBLE
        } else {
            solutionLayout.visibility = View.GONE
            solutionWebView.visibility = View.GONE
        }

        // Correct shows plus the positive marks and incorrect shows minus the negative marks, each
        // hidden when the value is empty; unattempted and removed-from-evaluation questions show
        // neither badge.
        val status = question.getStatus()
        val negativeView = solutionBinding.tvNegative
        val positiveView = solutionBinding.tvPositive
        if (status == STATUS_CORRECT) {
            if (!TextUtils.isEmpty(question.getPositiveMarks())) {
                positiveView.visibility = View.VISIBLE
                positiveView.text = "+" + question.getPositiveMarks()
            } else {
                positiveView.visibility = View.GONE
            }
            negativeView.visibility = View.GONE
        } else if (status == STATUS_UNATTEMPTED) {
            positiveView.visibility = View.GONE
            negativeView.visibility = View.GONE
        } else if (status == STATUS_INCORRECT) {
            if (!TextUtils.isEmpty(question.getNegativeMarks())) {
                negativeView.visibility = View.VISIBLE
                negativeView.text = "-" + question.getNegativeMarks()
            } else {
                negativeView.visibility = View.GONE
            }
            positiveView.visibility = View.GONE
        } else if (status == 99) {
            if (question.getPracticeStatus() == STATUS_CORRECT) {
                if (!TextUtils.isEmpty(question.getPositiveMarks())) {
                    positiveView.visibility = View.VISIBLE
                    positiveView.text = "+" + question.getPositiveMarks()
                } else {
                    positiveView.visibility = View.GONE
                }
                negativeView.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(question.getNegativeMarks())) {
                    negativeView.visibility = View.VISIBLE
                    negativeView.text = "-" + question.getNegativeMarks()
                } else {
                    negativeView.visibility = View.GONE
                }
                positiveView.visibility = View.GONE
            }
        } else if (status == STATUS_REMOVED_FROM_EVALUATION) {
            positiveView.visibility = View.GONE
            negativeView.visibility = View.GONE
        }

        // Listeners are created again on every bind and capture this question and this sheet
        // binding, so they act on whichever question the sheet currently shows.
        solutionBinding.lrReport.setOnClickListener(ReportClickListener(solutionBinding, question, this))
        solutionBinding.tvDiscuss.setOnClickListener(DiscussQuestionClickListener(this, question))
        // Sets the mark icon again, this time with the 20dp marked drawable, which replaces the
        // one chosen earlier.
        if (!TextUtils.isEmpty(question.getMarkedForReview()) && question.getMarkedForReview().equals("1", ignoreCase = true)) {
            markView.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_mark_question_20dp))
        } else {
            markView.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_bookmark))
        }
        markView.setOnClickListener(MarkForReviewClickListener(solutionBinding, question, this))
        // The content is shown here without waiting for the WebViews to finish loading.
        solutionBinding.llContainer.visibility = View.VISIBLE
        solutionBinding.llShimmerLayout.visibility = View.GONE
        if (questions.size == 1) {
            solutionBinding.llBottomLayout.visibility = View.GONE
        } else {
            solutionBinding.llBottomLayout.visibility = View.VISIBLE
        }
        // Tapping a badge opens the marking-scheme popup anchored on that badge.
        positiveView.setOnClickListener(PositiveMarksClickListener(solutionBinding, question, this))
        negativeView.setOnClickListener(NegativeMarksClickListener(solutionBinding, question, this))
    }

    /**
     * Opens the report sheet for one question; SubmitReportClickListener reaches the sheet
     * binding, the question and the fragment through this listener.
     */
    class ReportClickListener(
            val solutionBinding: ViewSolutionChildBinding,
            val question: Question,
        val fragment: QuizSolutionFragment
        ) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            FirebaseAnalytics.getInstance(fragment.mContext).logEvent("TestResultScr_soln_T_report_click",null)
            val reportBinding =
                ReportQuizQuestionDialogBinding.inflate(LayoutInflater.from(fragment.mContext))
            val dialog = BottomSheetDialog(
                fragment.mContext
            )
            // A fixed 2000 px peek height opens the sheet at up to that height, without animation.
            dialog.setContentView(reportBinding.root)
            dialog.behavior.setPeekHeight(2000, false)
            dialog.show()
            reportBinding.tvReport.setOnClickListener(
                SubmitReportClickListener(this, reportBinding, dialog)
            )

            reportBinding.tvCancel.setOnClickListener(DismissClickListener(dialog))

            // This show() call is skipped when the activity is finishing or destroyed, and any
            // exception is only printed.
            try {
                if (!(fragment.mContext as Activity).isFinishing && !(fragment.mContext as android.app.Activity).isDestroyed) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Checks the report form, sends the report and may offer a follow-up feedback sheet.
         */
        class SubmitReportClickListener(
            private val reportListener: ReportClickListener,
            private val reportBinding: ReportQuizQuestionDialogBinding,
            private val dialog: BottomSheetDialog
        ) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                val fragment = reportListener.fragment

                val currentText: String =  (reportBinding.etUserInput as android.widget.EditText).text.toString()
                // The explanation must be more than 10 characters; 10 or fewer show a toast and
                // leave the report sheet open.
                if(TextUtils.isEmpty(currentText) || currentText.length <= 10) {
                    Toast.makeText(fragment.mContext, "Please give some more explanation", Toast.LENGTH_SHORT).show()
                    return
                }
                // Checked reasons are joined into issue in a fixed order, so Wrong Answer plus
                // Other gives " Wrong Answer ;  Other issues ; "; Wrong Answer or No solution also
                // asks for the feedback sheet.
                var showFeedbackDialog = false
                var issue = ""
                if ((reportBinding.cbWrongQues as android.widget.CheckBox).isChecked) {
                    issue += " Wrong Question ; "
                }
                if ((reportBinding.cbWrongAns as android.widget.CheckBox).isChecked) {
                    issue += " Wrong Answer ; "
                    showFeedbackDialog = true
                }
                if ((reportBinding.cbNoSol as android.widget.CheckBox).isChecked) {
                    issue += " No solution / insufficient explanation ; "
                    showFeedbackDialog = true
                }
                if ((reportBinding.cbOtherIssues as android.widget.CheckBox).isChecked) {
                    issue += " Other issues ; "
                }
                // The report sheet closes before the request is sent, and the thank-you toast
                // shows without waiting for the result.
                dialog.dismiss()

                // The feedback sheet is offered only when the question text contains no image.
                if (showFeedbackDialog && !reportListener.question.getQuestion().contains("<img")) {
                    val questionId = reportListener.question.getQuestionId()
                    val questionContent = reportListener.question.getQuestionContent()
                    val bottomSheetDialog = BottomSheetDialog(
                        fragment.mContext, R.style.TransparentBottomSheetDialog
                    )
                    val feedbackBinding =
                        FeedbackDialogBinding2.inflate(LayoutInflater.from(fragment.mContext))
                    bottomSheetDialog.setContentView(feedbackBinding.root)
                    (feedbackBinding.tvFeedbackSubmit as TextView).text = "Need more detailed answer?"
                    (feedbackBinding.tvCheckFaq as TextView).text = "Get clear, step-by-step answers to this question powered by StudyBot"
                    // Tapping the feedback image passes the question id, the question content and
                    // the sheet to AiSolutionClickListener.
                    feedbackBinding.ivFeedback.setOnClickListener(
                        AiSolutionClickListener(fragment, bottomSheetDialog, questionId, questionContent)
                    )
                    bottomSheetDialog.show()
                }

                Toast.makeText(
                    fragment.mContext,
                    "Thank you for reporting. \nOur experts will review it.",
                    Toast.LENGTH_LONG
                ).show()

                // ErrorMessage joins the issue list and the typed text with " : ", and source
                // names the result screen.
                val builder = CommonParams.Builder()
                builder.add(fragment.userCacheManager.getToken(), "token")
                builder.add(API_KEY, "apiKey")
                builder.add(reportListener.question.getQuestionId(), "QuestionId")
                builder.add(issue + " : " + currentText, "ErrorMessage")
                builder.add("App Test_Result_Screen", "source")
                val params = CommonParams(builder)
                params.getMap().toString()
                // Sent through RestClient's timeout variant with the value 45.
                RestClient.getApiServiceWithTimeout(45).reportQuestion(params.getMap())
                    .enqueue(object : ResponseResolver<ApiResponse>(
                        fragment.mContext as Activity,
                        false,
                        true,
                        "Test_ReportQuestion",
                        params.toString()
                    ) {
                        override fun success(response: ApiResponse) {
                            // A status other than 200 shows the server title, or a generic error
                            // title; its OK button clicks lrReport, which opens the report sheet
                            // again so the user can resubmit.
                            if (response.getStatusCode() != 200) {
                                CommonDialog(fragment.mContext as Activity).showDialog(
                                    if (!TextUtils.isEmpty(response.getTitle())) response.getTitle() else fragment.mContext.getString(
                                        R.string.error
                                    ),
                                    response.getMessage(),
                                    fragment.mContext.getString(R.string.okay),
                                    false,
                                    object : CommonDialog.Callback2 {
                                        override fun onOkClicked() {
                                            reportListener.solutionBinding.lrReport.performClick()
                                        }
                                    })
                            }
                        }

                        override fun onError(error: APIError) {

                        }

                    })
            }
        }

        /**
         * Closes the report sheet without sending anything.
         */
        class DismissClickListener(private val dialog: BottomSheetDialog) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Asks the server for a discussion of this question and acts on the reply.
     */
    class DiscussQuestionClickListener(
            private val fragment: QuizSolutionFragment,
            private val question: Question
        ) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            val builder = CommonParams.Builder()
            builder.add(fragment.userCacheManager.getToken(), "token")
            builder.add(API_KEY, "apiKey")
            builder.add(fragment.quizId, "QuizId")
            builder.add(question.getQuestionId(), "QuestionId")
            val params = CommonParams(builder)
            FirebaseAnalytics.getInstance(fragment.mContext)
                .logEvent("TestResultScr_discuss_question_click",null)

            // mContext must be an Activity, or the cast for the resolver throws
            // ClassCastException.
            RestClient.getApiService().discussQuestion(params.getMap())
                .enqueue(DiscussResponseResolver(this, fragment.mContext as Activity, params.toString()))
        }

        class DiscussResponseResolver(
                private val discussListener: DiscussQuestionClickListener,
                activity: Activity,
                params: String
            ) :
            ResponseResolver<ApiResponse>(activity, true, true, "Forum_DiscussQuestion", params) {
            /**
             * On success, a message containing href is opened as a link taken from the HTML, and
             * any other message is shown in a dialog; on failure, the link field is opened when it
             * is set.
             */
            override fun success(response: ApiResponse) {
                if (response.isSuccess()) {
                    val message = response.getMessage()
                    // The empty and null checks both guard the contains call; if opening the link
                    // throws, a toast is shown instead.
                    if (!TextUtils.isEmpty(message) && message != null && message.contains("href")) {
                        try {
                            CommonUtil.openLinkFromHtml(
                                discussListener.fragment.mContext as Activity, message
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                discussListener.fragment.mContext,
                                R.string.something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        CommonDialog(discussListener.fragment.mContext as Activity).showDialog(
                            null,
                            response.getMessage(),
                            "OK",
                            true,
                            object : CommonDialog.Callback2 {
                                override fun onOkClicked() {}
                            })
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getLink())) {
                        AnalyticsUtil.openLink(discussListener.fragment.mContext, response.getLink(), false, "QuizSolution")
                    }
                }
            }

            override fun onError(error: APIError) {

            }


        }
    }

    /**
     * Toggles the mark-for-review flag on the question shown in the sheet and reports the new
     * value to the server.
     */
    class MarkForReviewClickListener(
        private val binding: ViewSolutionChildBinding,
        private val question: Question,
        val fragment: QuizSolutionFragment
    ) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            // flagValue is sent as selectedValue: 1 when marking and 0 when unmarking.
            var flagValue = 0
            // An empty flag and 0 both count as unmarked and become 1, and 1 becomes 0; any other
            // value stays unchanged but still sends 1.
            if (TextUtils.isEmpty(question.getMarkedForReview())) {
                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("TestResultScr_soln_tab_fltr_all_click",null)
                question.setMarkedForReview("1")
                Toast.makeText(fragment.mContext, "Marked for review", Toast.LENGTH_SHORT).show()
                // The flag is also written into questions at selectedQuestionIndex, the list given
                // to the compact adapter.
                fragment.questions[fragment.selectedQuestionIndex]
                    .setMarkedForReview("1")
                binding.ivMarkForReview.setImageDrawable(
                    fragment.mContext.resources.getDrawable(R.drawable.ic_mark_question_20dp)
                )
                flagValue = 1
            } else if (question.getMarkedForReview().equals("0", ignoreCase = true)) {
                question.setMarkedForReview("1")
                Toast.makeText(fragment.mContext, "Marked for review", Toast.LENGTH_SHORT).show()
                fragment.questions[fragment.selectedQuestionIndex]
                    .setMarkedForReview("1")
                binding.ivMarkForReview.setImageDrawable(
                    fragment.mContext.resources.getDrawable(R.drawable.ic_mark_question_20dp)
                )
                flagValue = 1
            } else if (question.getMarkedForReview().equals("1", ignoreCase = true)) { // already mark
                // unmark
                question.setMarkedForReview("0")
                fragment.questions[fragment.selectedQuestionIndex].setMarkedForReview("0")
                binding.ivMarkForReview.setImageDrawable(
                    fragment.mContext.resources.getDrawable(R.drawable.ic_bookmark)
                )
            } else {
                flagValue = 1
            }

            val builder = CommonParams.Builder()
            builder.add(fragment.quizId, "quizid")
            builder.add(question.getQuestionId(), "QuestionId")
            builder.add(flagValue, "selectedValue")
            builder.add(fragment.userCacheManager.getToken(), "token")
            builder.add(API_KEY, "apiKey")
            val params = CommonParams(builder)

            // The server reply only triggers a redraw of the compact list; the local flag and icon
            // have already changed, and errors are ignored.
            RestClient.getApiService().markForReview(params.getMap())
                .enqueue(object : ResponseResolver<ApiResponse>(
                    fragment.mContext as Activity,
                    "Test_OneTime_SaveQuestionsAnswerMarkForReview",
                    params.toString()
                ) {
                    override fun success(response: ApiResponse) {
                        fragment.solutionAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(error: APIError) {

                    }

                })
        }
    }

    /**
     * Shows the marking-scheme popup for the positive badge.
     */
    class PositiveMarksClickListener(
        private val binding: ViewSolutionChildBinding,
        private val question: Question,
        val fragment: QuizSolutionFragment

    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            showMarkingSchemePopup(
                fragment,
                binding.tvPositive,
                question.getPositiveMarks(),
                question.getNegativeMarks(),
                true
            )
        }
    }

    /**
     * Shows the same popup for the negative badge, with the penalty wording.
     */
    class NegativeMarksClickListener(
        private val binding: ViewSolutionChildBinding,
        private val question: Question,
        val fragment: QuizSolutionFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            showMarkingSchemePopup(
                fragment,
                binding.tvNegative,
                question.getPositiveMarks(),
                question.getNegativeMarks(),
                false
            )
        }
    }

    companion object {
        /**
         * Sent as the apiKey parameter on every request this class builds.
         */
        private const val API_KEY = "YOUR_API_KEY"

        /**
         * Status codes compared with Question.getStatus(); both the counts and the filters treat
         * STATUS_REMOVED_FROM_EVALUATION as unattempted.
         */
        const val STATUS_CORRECT = 5
        const val STATUS_INCORRECT = 55
        const val STATUS_UNATTEMPTED = 9
        const val STATUS_REMOVED_FROM_EVALUATION = 99999

        /**
         * Builds a popup that explains the marks for one question and shows it beside the anchor
         * badge.
         */
        fun showMarkingSchemePopup(
            fragment: QuizSolutionFragment,
            anchorView: TextView,
            positiveMarks: String, negativeMarks: String, isPositive: Boolean
        ) {

            //inflate layout
            val inflater = LayoutInflater.from(fragment.requireContext())
            val popupView = inflater.inflate(R.layout.marking_scheme_dialog, null, false)
            // tv_marking_scheme is looked up only so that a layout without it fails here; only
            // tv_correctAnswer receives text.
            val tvCorrectAnswer = ViewBindings.findChildViewById<TextView>(popupView, R.id.tv_correctAnswer)
                ?: throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_correctAnswer))
            ViewBindings.findChildViewById<TextView>(popupView, R.id.tv_marking_scheme)
                ?: throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.tv_marking_scheme))
            val rootLayout = popupView as ConstraintLayout
            // Created focusable through the last argument, so the popup takes input focus while it
            // is shown.
            val popupWindow: PopupWindow = PopupWindow(
                rootLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.animationStyle = android.R.style.Animation_Dialog
            popupWindow.elevation = 10f

            androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragment.mActivity)

            // Marks strings are parsed as decimals and truncated to whole numbers, so 2.5 gives 2
            // and an empty or non-numeric string gives 0.
            val mPositiveMarks = positiveMarks.toDoubleOrNull()?.toInt() ?: 0
            val mNegativeMarks = negativeMarks.toDoubleOrNull()?.toInt() ?: 0


            if (isPositive) {
                // Plural wording is used only above 1, so 0 and 1 both use the singular.
                val marksText = if (mPositiveMarks > 1) {
                    "+$mPositiveMarks marks"
                } else {
                    "+$mPositiveMarks mark"
                }
                val suffix = if (mPositiveMarks > 1) {
                    " for this question as your answer was correct. These marks have been added to your total score."
                } else {
                    " for this question as your answer was correct. These mark have been added to your total score."
                }

                // Only the marks phrase is coloured, because the span covers exactly marksText.
                val builder = SpannableStringBuilder()
                builder.append("You got ")

                val spannable = SpannableString(marksText)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(fragment.requireContext(), R.color.correct_green)
                    ),
                    0,
                    marksText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                builder.append(spannable)
                builder.append(suffix)

                tvCorrectAnswer.text = builder
            } else {
                // The negative text prints the raw string, so 0.25 shows as -0.25 mark; its parsed
                // value of 0 only picks the singular wording.
                val marksText = if (mNegativeMarks > 1) {
                    "-$negativeMarks marks"
                } else {
                    "-$negativeMarks mark"
                }
                val suffix = if (mNegativeMarks > 1) {
                    " penalty for this question as your answer was wrong. -${negativeMarks} marks has been subtracted from your total score as part of the negative marking system"
                } else {
                    " penalty for this question as your answer was wrong. -${negativeMarks} mark has been subtracted from your total score as part of the negative marking system"
                }

                val builder = SpannableStringBuilder()
                builder.append("You got ")

                val spannable = SpannableString(marksText)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(fragment.requireContext(), R.color.red_clr_ans)
                    ),
                    0,
                    marksText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                builder.append(spannable)
                builder.append(suffix)
                tvCorrectAnswer.text = builder
            }

            // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which
            // the position below needs.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val shifting = 850
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight

            // Place the popup to the left of the anchor, vertically centred on the anchor's top edge
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // With the anchor at (900, 1200) and a popup 300 px tall, the popup goes to (50,
            // 1050); x goes negative when the anchor sits less than 850 px from the left edge.
            val x = (location[0] - shifting)
            val y = (location[1] - popupHeight / 2)

            // With NO_GRAVITY, x and y are used as absolute screen coordinates.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        }

    }

    /**
     * Prepares the sheet for questions[position]: shows the loading layout and sets Previous and
     * Next visibility. It then binds the question, or fetches it first when its text is empty.
     */
    fun showQuestion(position: Int, solutionBinding: ViewSolutionChildBinding) {
        solutionBinding.llShimmerLayout.visibility = View.VISIBLE
        solutionBinding.llContainer.visibility = View.GONE
        solutionBinding.llViewSpace.visibility = View.VISIBLE
        solutionBinding.llBottomLayout.visibility = View.GONE
        solutionBinding.tvQuotes.text = CommonUtil.getRandomQuote(mActivity)
        val question = questions[position]
        // Previous is hidden on the first real question: index 1 outside practice and
        // incorrect-only modes, because index 0 holds the marker, and index 0 otherwise.
        if ((position == 1) && !isPractice && !isIncorrectOnly || ((position == 0) && (isPractice || isIncorrectOnly))) {
            solutionBinding.tvPrevious.visibility = View.INVISIBLE
        } else {
            solutionBinding.tvPrevious.visibility = View.VISIBLE
        }

        // Next is hidden on the last index, so position 6 of 7 questions hides it.
        val count: Int = questions.size - 1
        if (position == count) {
            solutionBinding.tvNext.visibility = View.INVISIBLE
        } else {
            solutionBinding.tvNext.visibility = View.VISIBLE
        }

        // A question with text binds at once; otherwise fetchSolutionPerQuestion binds it when the
        // response arrives.
        if (!TextUtils.isEmpty(question.getQuestion())) {
            solutionBinding.llContainer.visibility = View.VISIBLE
            solutionBinding.llShimmerLayout.visibility = View.GONE
            bindSolution(solutionBinding, question)
        } else {
            fetchSolutionPerQuestion(solutionBinding, question)
        }

        // The navigation bar appears only with more than one question; this runs after
        // bindSolution, so it also decides the bar when binding happened at once.
        if (questions.size == 1) {
            solutionBinding.llBottomLayout.visibility = View.GONE
        } else {
            solutionBinding.llBottomLayout.visibility = View.VISIBLE
        }

    }

    /**
     * Dismisses the dialog field when one is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Rebuilds questions from allQuestions whenever the status filter changes, applying the
     * section filter as well. It then refreshes the compact list and, when the expanded list is
     * visible, gives that list a new adapter.
     */
    class FilterCheckedChangeListener(
        private val fragment: QuizSolutionFragment,
        private val question: Question
    ) : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Determine selected section
            if (fragment.sectionNames != null && fragment.sectionNames.size != 0) {
                // The section comes from sectionNames at selectedSectionIndex; with no sections
                // the current value is kept.
                fragment.selectedSection = fragment.sectionNames[fragment.selectedSectionIndex]
            }

            // An empty section name falls back to All.
            if (TextUtils.isEmpty(fragment.selectedSection)) {
                fragment.selectedSection = "All"
            }

            // All
            if (checkedId == R.id.rbAll2) {
                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("TestResultScr_soln_tab_fltr_all_click",null)

                // Each branch clears questions and, outside practice, puts the marker back at
                // index 0 before adding matches, so the marker row always comes first.
                fragment.questions.clear()

                if (!fragment.isPractice) {
                    fragment.questions.add(0, question)
                }

                // All keeps every question in the selected section.
                for (q in fragment.allQuestions) {
                    val sectionMatch = (fragment.selectedSection == "All" ||
                            q.getSection() == fragment.selectedSection)

                    if (sectionMatch) {
                        fragment.questions.add(q)
                    }
                }
            }


            // Correct
            if (checkedId == R.id.rbCorrect2) {
                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("TestResultScr_soln_T_fltr_correct_click",null)

                fragment.questions.clear()

                if (!fragment.isPractice) {
                    fragment.questions.add(0, question)
                }

                // Keeps only STATUS_CORRECT questions in the selected section.
                for (q in fragment.allQuestions) {

                    if (q.getStatus() == STATUS_CORRECT) {
                        val sectionMatch = (fragment.selectedSection == "All" || q.getSection() == fragment.selectedSection )

                        if (sectionMatch) {
                            fragment.questions.add(q)
                        }
                    }
                }
            }


            // Incorrect
            if (checkedId == R.id.rbIncorrect2) {
                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("TestResultScr_soln_T_fltr_incrct_click",null)

                fragment.questions.clear()

                if (!fragment.isPractice) {
                    fragment.questions.add(0, question)
                }

                // Keeps only STATUS_INCORRECT questions in the selected section.
                for (q in fragment.allQuestions) {
                    if (q.getStatus()  == STATUS_INCORRECT) {
                        val sectionMatch = (fragment.selectedSection == "All" || q.getSection() == fragment.selectedSection)
                        if (sectionMatch) {
                            fragment.questions.add(q)
                        }
                    }
                }
            }


            // Unattempted

            if (checkedId == R.id.rbUnattempted2) {
                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("TestResultScr_soln_T_fltr_unatmpt_click",null)

                fragment.questions.clear()

                if (!fragment.isPractice) {
                    fragment.questions.add(0, question)
                }

                for (q in fragment.allQuestions) {

                    // Unattempted includes removed-from-evaluation questions, matching the count
                    // shown on the button.
                    val isUnattempted = (q.getStatus() == STATUS_UNATTEMPTED || q.getStatus() == STATUS_REMOVED_FROM_EVALUATION)

                    if (isUnattempted) {
                        val sectionMatch = (fragment.selectedSection == "All" ||
                                q.getSection() == fragment.selectedSection)

                        if (sectionMatch) {
                            fragment.questions.add(q)
                        }
                    }
                }
            }
            // When the expanded list is showing, it gets a new adapter over the refiltered list,
            // so its content matches the active filter.
            if(fragment.binding.elvSolutionsExpanded.visibility == View.VISIBLE) {
                    // As in the expand toggle, the count is lowered to the list size only when
                    // fewer than 3 questions remain.
                    if (fragment.questions.size < 3) {
                        fragment.visibleSolutionCount = fragment.questions.size
                    }
                    fragment.binding.tvExpand.text = "Collapse All"
                    fragment.binding.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0)
                    fragment.expandedAdapter = ExpandedSolutionAdapter(fragment.isPractice,fragment.mContext, fragment.questions, fragment.quizId, object : ItemClickCallback {
                        override fun onItemClick(position: Int, view: View) {
                            // Unlike the toggle's adapter, this one handles the marker row: it
                            // starts TestActivity with isIncorrect and finishes the host activity.
                            if (position == 0 && !fragment.isPractice && !fragment.isIncorrectOnly) {
                                FirebaseAnalytics.getInstance(fragment.mContext)
                                    .logEvent("TestResultScr_soln_T_prct_incrt", null)

                                val bundle = Bundle().apply {
                                    putString("quizId", fragment.quizId)
                                    putString("courseId", fragment.courseId)
                                    putString("subCourseId", fragment.subCourseId)
                                    putBoolean("isIncorrect", true)
                                }

                                fragment.startActivity(Intent(fragment.activity, TestActivity::class.java).putExtras(bundle))
                                fragment.activity?.finish()
                            }
                        }
                    })
                    fragment.expandedAdapter?.visibleItemCount = fragment.visibleSolutionCount
                    fragment.binding.elvSolutionsExpanded.adapter = fragment.expandedAdapter
                    fragment.binding.elvSolutionsExpanded.visibility = View.VISIBLE
                }
            // Refresh adapter once
            fragment.solutionAdapter?.notifyDataSetChanged()
        }
    }

}
