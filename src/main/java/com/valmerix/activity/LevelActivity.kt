/*
 * Shows a user's level screen. onCreate reads the viewed user id and two flags from the intent,
 * then loadLevelDetails fetches that user's level details on an IO thread. On the main thread it
 * renders the point rules, the abbreviated total score and the joining-bonus text. A second
 * request for learning stats is handed to LevelDetailsSubscriber. Pull-to-refresh and the
 * try-again view repeat the level fetch. Every subscription goes into one CompositeDisposable,
 * which onDestroy disposes so later results no longer reach the views.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.valmerix.R
import com.valmerix.databinding.ActivityLevelBinding
import com.valmerix.datamodels.LevelDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTypefaceSpan
import com.valmerix.util.UserCacheManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Handles its own clicks: onCreate registers the activity as the click listener for the toolbar
 * icons, the tiles and the try-again view, and onClick tells them apart by view id.
 */
class LevelActivity : BaseActivity(), View.OnClickListener {
    /**
     * Id of the profile being shown, taken from the "userId" extra; it is sent as "UserId" in
     * every level request.
     */
    var viewedUserId: String = ""
    /**
     * Private "user_level" preferences file, where each successful level load stores the content,
     * test and correct-answer counts.
     */
    var levelPrefs: SharedPreferences? = null
    var userCacheManager: UserCacheManager? = null
    var catId: String? = null
    var catName: String? = null
    var binding: ActivityLevelBinding? = null

    /**
     * Both flags come from intent extras and default to false; together they choose between the
     * infinity-bonus card and its subscribed layout.
     */
    var isSubscribed: Boolean = false
    var isFromOtherProfile: Boolean = false
    /**
     * These counts start at 0, and in this file they are only read when forwarded to
     * BadgesActivity.
     */
    var totalTests: Int = 0
    var totalDocs: Int = 0
    var bonusCount: Int = 0
    var threeXCount: Int = 0
    var fiveXCount: Int = 0
    var sevenXCount: Int = 0
    var ownUserId:String=""
    /**
     * Collects the disposables of both network requests so onDestroy can cancel them together.
     */
    private val levelDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)

        binding = ActivityLevelBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        userCacheManager = UserCacheManager(this)

        levelPrefs = getSharedPreferences("user_level", Context.MODE_PRIVATE)

        val pref = PreferenceManager.getDefaultSharedPreferences(this)

        // With no extras, viewedUserId keeps its empty default.
        if (intent.extras != null) {
            viewedUserId = if (intent.extras != null) intent.extras!!.getString("userId", "") else ""
        }

        // ownUserId is filled only when cached user data exists with a positive id; later it is
        // compared with viewedUserId to tell the own profile from someone else's.
        if (userCacheManager!!.getUserData() != null && userCacheManager!!.getUserData()!!.getId() > 0) {

            ownUserId = userCacheManager!!.getUserData()!!.getId().toString()
        }

        viewedUserId.equals(ownUserId, ignoreCase = true)

        isSubscribed = if (intent.extras != null) intent.getBooleanExtra("isSubscribed", false) else false
        isFromOtherProfile = if (intent.extras != null) intent.getBooleanExtra("isFromOtherProfile", false) else false

        binding!!.toolbar.backButton.visibility = View.VISIBLE
        binding!!.toolbar.infoIcon.visibility = View.VISIBLE

        // Both values fall back to "0" when the default preferences have no entry.
        catId = pref.getString("catId", "0")
        catName = pref.getString("catName", "0")

        // A pull-to-refresh runs the same fetch, and its success and error handlers both stop the
        // refresh indicator.
        binding!!.mSwipeRefreshLayout.setOnRefreshListener { loadLevelDetails() }


        // This call must come after binding and userCacheManager are set, because loadLevelDetails
        // dereferences both with !!.
        loadLevelDetails()

        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        val commonParams = CommonParams(builder)
        commonParams.toString()

        // Learning stats come from a separate endpoint; doOnSubscribe registers the disposable, so
        // onDestroy cancels this request along with the level one.
        RestClient.getApiService().getLearningStatsNew(commonParams.getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { levelDisposables.add(it) }
            .subscribe(LevelDetailsSubscriber(this))

        val tryAgainTextView = findViewById<TextView>(R.id.tvTryAgain)
        binding!!.toolbar.infoIcon.setOnClickListener(this)
        tryAgainTextView.setOnClickListener(this)
        binding!!.toolbar.backButton.setOnClickListener(this)
        binding!!.rlCorrectAnswer.setOnClickListener(this)
        binding!!.rlLearning.setOnClickListener(this)
        binding!!.rlUpvotes.setOnClickListener(this)
        binding!!.rlJoiningBonus.setOnClickListener(this)

        binding!!.latstAchievments.tvStartLearning.setOnClickListener(this)
        // An own user with a subscription sees llInfinityBonus, and everyone else sees the
        // cvInfinityBonus card. If the cached user data is null, the !! throws and is caught,
        // leaving both views as inflated.
        try {
            if (userCacheManager!!.getUserData()!!.hasSubscription() && !isFromOtherProfile) {
                binding!!.cvInfinityBonus.visibility = View.GONE
                binding!!.llInfinityBonus.visibility = View.VISIBLE
            } else {
                binding!!.cvInfinityBonus.visibility = View.VISIBLE
                binding!!.llInfinityBonus.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When opened from another profile, the isSubscribed extra decides instead, overriding
        // whatever the cached-user check chose above.
        if (isFromOtherProfile) {
            if (isSubscribed) {
                binding!!.cvInfinityBonus.visibility = View.GONE
                binding!!.llInfinityBonus.visibility = View.VISIBLE
            } else {
                binding!!.cvInfinityBonus.visibility = View.VISIBLE
                binding!!.llInfinityBonus.visibility = View.GONE
            }
        }
    }

    /**
     * Each call sends a new request; the result updates the views in onNext, and onError only
     * resets the loading state.
     */
    fun loadLevelDetails() {
        // Show the loading placeholder while the level details are fetched
        binding!!.placeholder.rootView.visibility = View.VISIBLE
        binding!!.placeholder.progressWheel.visibility = View.VISIBLE
        binding!!.placeholder.progressWheel.spin()
        binding!!.placeholder.tvPlaceholder.text = CommonUtil.getLoadingText(this)
        binding!!.placeholder.cvRetry.visibility = View.GONE


        // The request carries the api key, the cached token and the viewed user's id.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add(viewedUserId, "UserId")
        val commonParams = CommonParams(builder)
        RestClient.getApiService().getUserLevelDetails(commonParams.getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    levelDisposables.add(d)
                }

                // The observer is typed Any, so the result is cast here. If the cast gives null,
                // no view changes and the placeholder keeps spinning.
                override fun onNext(obj: Any) {
                    val levelDetails = obj as LevelDetails?
                    if (levelDetails != null) {
                        binding!!.placeholder.rootView.visibility = View.GONE
                        binding!!.placeholder.progressWheel.visibility = View.GONE
                        binding!!.placeholder.progressWheel.stopSpinning()

                        binding!!.mSwipeRefreshLayout.setRefreshing(false)

                        // The fonts are loaded from assets on each successful result.
                        val typefaceRegular =
                            Typeface.createFromAsset(assets, "fonts/lato_regular.ttf")
                        val typefaceBold = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")

                        // With upvotesRequired at 0, the fixed upvote0 text replaces the "for
                        // every N upvotes" sentence.
                        if ((levelDetails.upvotesRequired) != 0) {
                            binding!!.tvUpvoteValue.text = "+" + levelDetails.upvotePoints
                            binding!!.tvUpvoteValueText.text = "" + String.format(
                                getString(R.string.for_every) + " %s " + getString(R.string.upvotes),
                                levelDetails.upvotesRequired
                            )

                        } else {
                            binding!!.tvUpvoteValue.text = "+0"
                            binding!!.tvUpvoteValueText.setText(R.string.upvote0)
                        }

                        binding!!.tvCorrectAnswerValue.text = "+" + levelDetails.correctAnswerPoints
                        // Integer division: 25 learning minutes shows as "+2", and any value from
                        // 1 to 9 shows as "+0".
                        if (levelDetails.learningMinutes != 0) {
                            binding!!.tvLearningMinutesValue.text =
                                "+" + levelDetails.learningMinutes / 10
                        } else {
                            binding!!.tvLearningMinutesValue.text = "+ 0"
                        }

                        binding!!.tvLearningMinutesText.text = String.format(
                            getString(R.string.for1) + " %s " + getString(R.string.learn_min),
                            levelDetails.learningMinutes
                        )
                        binding!!.tvCorrectAnswerText.text = String.format(
                            getString(R.string.for1) + " %s " + getString(R.string.correct_ans),
                            levelDetails.correctAnswers
                        )

                        // Each put uses its own editor and apply(), so the three values are
                        // written asynchronously as separate commits.
                        levelPrefs!!.edit().putInt("content", levelDetails.content).apply()
                        levelPrefs!!.edit().putInt("test", levelDetails.test).apply()
                        levelPrefs!!.edit().putInt("correct_answers", levelDetails.correctAnswers).apply()

                        // Abbreviate large scores as thousands (K) or millions (M)
                        var strScore = ""
                        val score: Int = levelDetails.totalPoints
                        // The pattern drops trailing zeros, so 2.0 prints as "2" and 1.50 as
                        // "1.5".
                        val df = DecimalFormat("0.##")
                        df.roundingMode = RoundingMode.DOWN

                        // Scores from 1000 up to 999949 become thousands, rounded to one decimal
                        // by String.format before DecimalFormat drops trailing zeros: 1500 gives
                        // "1.5K", and 1999 rounds to 2.0 and gives "2K".
                        strScore = if (score > 999 && score < 999950) {
                            val value: Double = String.format(Locale.US, "%.1f", score / 1000.0)
                                .toDouble()
                            df.format(value) + "K"
                        } else if (score >= 999950) {
                            val value: Double = String.format(Locale.US, "%.2f", score / 1000000.0)
                                .toDouble()
                            df.format(value) + "M"
                        } else {
                            // Scores up to 999, including zero and negatives, are shown unchanged.
                            score.toString() + ""
                        }

                        // For "Level\n1.5K", indexOf("\n") is 5, so characters 0 to 5 ("Level")
                        // get the gray regular style. The span from the newline to the end gets
                        // bold at 1.25 times the size.
                        val level = "Level\n$strScore"
                        val spanString = SpannableString(level)
                        spanString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@LevelActivity,
                                    R.color.gray_dark
                                )
                            ),
                            0,
                            level.indexOf("\n"),
                            0
                        )
                        spanString.setSpan(CustomTypefaceSpan(typefaceRegular), 0, level.indexOf("\n"), 0)
                        spanString.setSpan(
                            CustomTypefaceSpan(typefaceBold),
                            level.indexOf("\n"),
                            level.length,
                            0
                        )
                        spanString.setSpan(
                            RelativeSizeSpan(1.25f),
                            level.indexOf("\n"),
                            level.length,
                            0
                        )
                        binding!!.tvTotalLevel.text = spanString


                        // The condition reads the cached own user's bonus flag, not the viewed
                        // user's. Only the label differs between the own profile and someone
                        // else's, and both get the same JoiningClickListener.
                        if (userCacheManager!!.getUserData() != null && !userCacheManager!!.getUserData()!!.isJoiningBonusClaimed()) {
                            if (viewedUserId.equals(ownUserId, ignoreCase = true)) {
                                binding!!.tvInfinityBonus.setText(R.string.joining)
                            } else {
                                binding!!.tvInfinityBonus.setText(R.string.joining50)
                            }
                            binding!!.tvInfinityBonus.setOnClickListener(JoiningClickListener(this@LevelActivity))
                        } else {
                            // Once the bonus is claimed, or when no user data is cached, a static
                            // "+50" line is shown without a click listener.
                            binding!!.tvInfinityBonus.text =
                                CommonUtil.fromHtml("<b><font color=\"#7d7d7d\"><big>+50</big></font></b> " + getString(R.string.for_valmerix))
                        }
                    }
                }

                // The placeholder stays visible with its spinner stopped. cvRetry, hidden when the
                // load started, is left hidden here.
                override fun onError(e: Throwable) {
                    binding!!.placeholder.rootView.visibility = View.VISIBLE
                    binding!!.placeholder.progressWheel.visibility = View.GONE
                    binding!!.placeholder.progressWheel.stopSpinning()
                    binding!!.mSwipeRefreshLayout.setRefreshing(false)

                }

                override fun onComplete() {

                }
            })
    }


    /**
     * Every check is a separate if, not an else chain, so each id is compared on every click.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.ivBackButton) finish()
        if (view.id == R.id.tvTryAgain) loadLevelDetails()

        if (view.id == R.id.ivInfo) showLevelInfoDialog()
        if (view.id == R.id.rlLearning) startActivity(
            Intent(this,
                StreakDetailActivityNew::class.java)
        )
        if (view.id == R.id.rlCorrectAnswer) startActivity(
            Intent(this,
                RecommendedTestActivity::class.java)
        )
        if (view.id == R.id.rlUpvotes) startActivity(
            Intent(this, MyActivity::class.java).putExtra("isFromLevelActivity", true)
        )

        // The joining-bonus tile opens the same info dialog as the toolbar info icon.
        if (view.id == R.id.rlJoiningBonus) showLevelInfoDialog()
        // The badge counters go in a Bundle stored under the "dd" extra, with the keys "3x", "5x",
        // "7x", "totalTests" and "totalDocs".
        if (view.id == R.id.tvStartLearning) {
            val badges = Intent(this@LevelActivity, BadgesActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("3x", threeXCount)
            bundle.putInt("5x", fiveXCount)
            bundle.putInt("7x", sevenXCount)
            bundle.putInt("totalTests", totalTests)
            bundle.putInt("totalDocs", totalDocs)
            badges.putExtra("dd", bundle)
            startActivity(badges)
        }
    }

    /**
     * Builds a non-cancelable dialog from the HTML level_how_to string, trims it with
     * CommonUtil.trimSpanned, and passes it on as plain text through toString, so HTML styling is
     * not carried over.
     */
    fun showLevelInfoDialog() {
        val message = getString(R.string.level_how_to)
        val spannedMessage = CommonUtil.fromHtml(message)
        val alertDialog: AlertDialog? = AlertDialog.Builder(this@LevelActivity)
            .setTitle("How to increase your level?")
            .setMessage(CommonUtil.trimSpanned(spannedMessage, spannedMessage.length).toString() + "")
            .setCancelable(false)
            .setPositiveButton(R.string.okay_got_it, AlertOkListener())
            .create()
        try {
            // Showing a dialog on a finishing or destroyed activity throws a window
            // BadTokenException, so the dialog is skipped then.
            if (!this@LevelActivity.isFinishing && !this@LevelActivity.isDestroyed) {
                alertDialog!!.show()
                val typefaceRegular =
                    Typeface.createFromAsset(assets, "fonts/lato_regular.ttf")
                val typefaceBold = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
                // The dialog's views exist only after show(), so the lookups come after it. The
                // title view is found by the platform's internal "alertTitle" id, resolved at
                // runtime, and may be null.
                val alertTitle: TextView? = alertDialog.findViewById<TextView>(
                    resources
                        .getIdentifier("alertTitle", "id", "android")
                )
                if (alertTitle != null) {
                    alertTitle.typeface = typefaceBold
                }
                val textView: TextView? = alertDialog.findViewById<TextView>(android.R.id.message)
                if (textView != null) {
                    textView.typeface = typefaceRegular
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8dp is converted to pixels and
                    // added as extra line spacing with a multiplier of 1.
                    textView.setLineSpacing(
                        TypedValue.applyDimension(
                            1, 8f, getResources()
                                .getDisplayMetrics()
                        ), 1f
                    )
                }
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Only a
                // positive button is set on this dialog, and each lookup is null-checked before
                // styling.
                val positiveButton: TextView? = alertDialog.getButton(-1)
                if (positiveButton != null) {
                    positiveButton.typeface = typefaceRegular
                    positiveButton.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.text_Blue
                        )
                    )
                }
                val negativeButton: TextView? = alertDialog.getButton(-2)
                if (negativeButton != null) {
                    negativeButton.typeface = typefaceRegular
                    negativeButton.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.text_Blue
                        )
                    )
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Disposing before super.onDestroy() stops both requests from reaching binding after the
     * activity is gone.
     */
    override fun onDestroy() {
        levelDisposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val NO_VALUE = 0
    }

}
