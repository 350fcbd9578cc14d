/*
 * Shows the user's marked-for-review questions (or saved test questions when the "isFromSavedList"
 * extra is set), loading them over the network as soon as the screen is created. The test list is
 * fetched only on the first tap of the test-name card or rlshowTest. After that, the same taps
 * open a bottom sheet that picks one test from it. testTitles is one list shared by
 * testTitleAdapter and bottomSheetAdapter, so filling it feeds both. selectedIndex records the
 * pick inside the sheet. The network callbacks and the sheet's confirm listener all receive this
 * activity to update its views and lists. The attempt button hands the current markedQuestions to
 * TestActivity as JSON.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.CourseListAdapter
import com.valmerix.adapter.DismissClickListener
import com.valmerix.adapter.FilterOptionAdapter
import com.valmerix.adapter.MarkedQuestionAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ActivityMarkedForReviewBinding
import com.valmerix.databinding.DialogAskFilterBinding
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class MarkedForReviewActivity : BaseActivity() {

    /**
     * Backs the picker in the bottom sheet; its selectedPosition is kept equal to selectedIndex by
     * the item callback and the try-again handler.
     */
    lateinit var bottomSheetAdapter: FilterOptionAdapter
    lateinit var testNameView: TextView
    /**
     * An empty list means the test list has not been fetched yet, and both picker click handlers
     * test size 0 to choose between fetching and showing the sheet.
     */
    lateinit var tests: ArrayList<Test>
    lateinit var testTitles: ArrayList<String>
    lateinit var testTitleAdapter: CourseListAdapter
    lateinit var placeholderText: TextView
    /**
     * Index into testTitles last chosen in the sheet; 0 after creation and after try again.
     */
    var selectedIndex = 0
    lateinit var binding: ActivityMarkedForReviewBinding
    lateinit var markedQuestions: ArrayList<Question>
    lateinit var userCacheManager: UserCacheManager
    lateinit var testListAdapter: MarkedQuestionAdapter
    lateinit var noInternetLayout: LinearLayout
    lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        binding = ActivityMarkedForReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        tests = ArrayList()
        testTitles = ArrayList()
        // Built over the same testTitles instance later passed to bottomSheetAdapter, so titles
        // added to that list appear in both adapters.
        testTitleAdapter = CourseListAdapter(this, testTitles, true)

        //back button handling
        findViewById<ImageView>(R.id.ivBackButton).apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        //Title setting
        findViewById<TextView>(R.id.tvTitle).apply {
            if(intent.getBooleanExtra("isFromSavedList", false)) {
                text = "Saved Test questions"
                binding.tvQuotes.visibility = View.VISIBLE
            }
            else {
                text = resources.getString(R.string.marked_for_review_questions)
                binding.tvQuotes.visibility = View.GONE
            }
        }

        userCacheManager = UserCacheManager(this)

        // Created before MarkedQuestionAdapter so the adapter holds this same list; the attempt
        // button serializes this instance too.
        markedQuestions = ArrayList()
        findViewById<RecyclerView>(R.id.rvCustomList).apply {
            isNestedScrollingEnabled = false
            testListAdapter = MarkedQuestionAdapter(this@MarkedForReviewActivity, markedQuestions)
            layoutManager = LinearLayoutManager(this@MarkedForReviewActivity, RecyclerView.VERTICAL, false)
            adapter = testListAdapter
        }
        noInternetLayout = findViewById(R.id.llNoInternet)

        placeholderText = findViewById(R.id.tvPlaceholder)
        testNameView = findViewById(R.id.tvTestName)

        // The callback only records the choice and redraws the highlight; nothing is loaded here.
        bottomSheetAdapter = FilterOptionAdapter(this, testTitles, object: ItemClickCallback {
            override fun onItemClick(position: Int, view: View) {
                // Out-of-range positions are ignored, e.g. -1 or a position of 5 when testTitles
                // holds 3 titles, so selectedIndex always stays a valid index or its previous
                // value.
                if(position > -1 && position < testTitles.size) {
                    selectedIndex = position
                    bottomSheetAdapter.selectedPosition = position
                    bottomSheetAdapter.notifyDataSetChanged()
                }
            }
        })

        //test selection: load the test list first, else show the picker
        findViewById<CardView>(R.id.cvTestName).setOnClickListener {
            // If the fetch returns no tests, tests stays empty and every later tap fetches again
            // instead of opening the sheet.
            if(tests.size == 0)
                loadTestList(this)
            else
                showTestSheet(this)
        }
        binding.rlshowTest.setOnClickListener {
            if(tests.size == 0)
                loadTestList(this)
            else
                showTestSheet(this)
        }
        // Resets all three selection markers to the first entry and the label to the all-tests
        // text before reloading the full list.
        findViewById<TextView>(R.id.tvTryAgain).setOnClickListener {
            testTitleAdapter.selectedPosition = 0
            bottomSheetAdapter.selectedPosition = 0
            selectedIndex = 0
            testNameView.text = resources.getString(R.string.all_tests)
            loadAllQuestions()
        }


        //Test Attempt on click
        binding.tvAttempt.setOnClickListener {
            // Serialized at click time, so the JSON carries whatever markedQuestions holds then,
            // an empty array if nothing has loaded yet.
            startActivity(Intent(this, TestActivity::class.java).apply {
                putExtra("isForMarkedQuestions",true)
                putExtra("markedQuesList", Gson().toJson(markedQuestions))
            })
        }
        loadAllQuestions()
    }




    /**
     * Hides the no-data image, placeholder and no-internet views, shows the shimmer and loading
     * subtitle, then enqueues an asynchronous request; the returned questions are handled by
     * AllQuestionsCallback, which gets the activity and the params as a string.
     */
    fun loadAllQuestions() {
        binding.ivNoData.visibility = View.GONE
        val shimmerLayout = binding.shimmerLayout
        CommonUtil.showShimmer(shimmerLayout)
        binding.tvSubtitle.text = CommonUtil.getLoadingText(this)
        binding.placholder.root.visibility = View.GONE
        noInternetLayout.visibility = View.GONE

        // Request parameters are the cached user token plus an apiKey entry, the same pair
        // loadTestList sends.
        val builder     = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params      = CommonParams(builder)

        RestClient.getApiService().getAllMarkedForReviewQuestions(params.getParams()).enqueue(
            AllQuestionsCallback(
                this,
                this@MarkedForReviewActivity,
                params.toString()
            )
        )
    }

    /**
     * Static helpers take the activity explicitly, so click handlers and callbacks can reach its
     * adapters and cached user data.
     */
    companion object {
        @JvmStatic
        fun showTestSheet(activity: MarkedForReviewActivity) {
            // A new dialog is built on every call, but it reuses the activity's single
            // bottomSheetAdapter, so the previous highlight carries over between openings.
            val bottomSheetDialog = BottomSheetDialog(activity)
            DialogAskFilterBinding.inflate(activity.layoutInflater).apply {
                bottomSheetDialog.setContentView(root)
                bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                body.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                body.adapter = activity.bottomSheetAdapter
                body.isNestedScrollingEnabled = false
                (header.containerView as TextView).text = activity.resources.getString(R.string.confirm)
                activity.bottomSheetAdapter.notifyDataSetChanged()
                header.containerView.setOnClickListener(ConfirmClickListener(activity, bottomSheetDialog))
                header.primaryText.setOnClickListener(DismissClickListener(bottomSheetDialog))
            }
            try {
                // Showing a dialog on a finishing or destroyed activity fails, so the show is
                // skipped then, and any other exception is printed rather than thrown.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    bottomSheetDialog.show()
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun loadTestList(activity: MarkedForReviewActivity) {
            val builder = CommonParams.Builder()
            builder.add(activity.userCacheManager.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder)
            RestClient.getApiService().getMarkedForReviewTestList(params.getParams()).enqueue(
                TestListCallback(
                    activity,
                    activity,
                    params.toString()
                )
            )
        }
    }

}
