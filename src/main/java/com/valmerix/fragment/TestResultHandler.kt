/*
 * Applies the response of a test-result request to a QuizScoreFragment, copying values from a
 * TestResult into the fragment's fields, shared preferences and views. The base ResponseResolver
 * delivers either onError or success. onError uses fragment.retryCount and loadTestResult to
 * reload automatically up to two times, then shows a retry card or an error message. success first
 * stores summary values and, while the fragment is attached, takes one of four paths: reload
 * again, reopen the instructions screen, show a not-yet-declared message, or render the full
 * result. The handler and fragment share retryCount, binding, prefs and handler, and whenever the
 * fragment is still attached the result is saved through QuizScoreFragment.saveResult after
 * whichever path ran.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ArrayRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.QuizScoreCallback
import com.valmerix.activity.TestInstructionsActivity
import com.valmerix.activity.TimeoutTask
import com.valmerix.adapter.SectionResultAdapter
import com.valmerix.datamodels.TestResult
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTypefaceSpan
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import androidx.viewbinding.ViewBindings

/**
 * Wraps a fragment and an optional timeout task. The activity and tag are passed on to
 * ResponseResolver together with the fixed name "Test_Result".
 */
class TestResultHandler(
    val fragment: QuizScoreFragment,
    activity: FragmentActivity,
    tag: String,
    timeoutTask: TimeoutTask?
) : ResponseResolver<TestResult>(activity, "Test_Result", tag) {

    // Removed from the fragment's handler once the result turns out to be not declared yet
    val timeoutCallback: Runnable? = timeoutTask

    /**
     * Retries are counted on the fragment, not on this handler, so reloads started from here share
     * the same count with success.
     */
    override fun onError(apiError: APIError) {
        // A retryCount of 0 or 1 allows another automatic reload, but only while the fragment is
        // attached to an activity.
        if (fragment.retryCount < 2) {
            if (fragment.isAdded && fragment.activity != null) {
                // The increment and the reload run together on the UI thread, so loadTestResult
                // sees the new count. Counts 0 and then 1 give at most two automatic reloads
                // before the count reaches 2.
                fragment.activity?.runOnUiThread { fragment.retryCount++; fragment.loadTestResult() }
            } else {
                // If the fragment is detached it is not reloaded. The loading animation stops and
                // the no-internet placeholder is shown instead.
                fragment.binding.placeholder.testResultAnimation.cancelAnimation()
                fragment.binding.placeholder.testResultAnimation.visibility = View.GONE
                fragment.binding.placeholder.llNoInternet.visibility = View.VISIBLE
                // A retryable error shows the retry card. Any other error appends the message
                // looked up for its errorCode to the internet hint and hides the card.
                if (apiError.isRetryable()) {
                    fragment.binding.placeholder.cvRetry.visibility = View.VISIBLE
                } else {
                    fragment.binding.placeholder.tvPlaceholder.text = fragment.getString(StringRes.please_check_internet) + " " + ResponseResolver.messageFor(apiError.errorCode)
                    fragment.binding.placeholder.cvRetry.visibility = View.GONE
                }
            }
        } else if (fragment.retryCount == 2) {
            // When the count has reached exactly 2, the same choice between retryable and other
            // errors is made whether or not the fragment is attached. For counts above 2 the views
            // are left as they are.
            if (apiError.isRetryable()) {
                fragment.binding.placeholder.cvRetry.visibility = View.VISIBLE
            } else {
                fragment.binding.placeholder.tvPlaceholder.text = fragment.getString(StringRes.please_check_internet) + " " + ResponseResolver.messageFor(apiError.errorCode)
                fragment.binding.placeholder.cvRetry.visibility = View.GONE
            }
            // Stops and hides the loading animation after the placeholder content is set, which
            // ends the loading state at the final retry.
            fragment.binding.placeholder.testResultAnimation.cancelAnimation()
            fragment.binding.placeholder.testResultAnimation.visibility = View.GONE
        }
    }

    /**
     * The lint suppression covers the String.format calls below. They use the device's default
     * locale, so for example the decimal mark in the %.2f attempt percentage follows that locale.
     */
    @SuppressLint("DefaultLocale")
    override fun success(testResult: TestResult) {
        // These fields are assigned before any isAdded check, so the fragment holds them even when
        // the views are never rendered.
        fragment.isFreeResult = testResult.isPaid()
        fragment.attemptTime = testResult.attemptTime()
        fragment.subtitleText = testResult.subtitle()
        fragment.titleText = testResult.title()
        fragment.correctLabel = testResult.correctLabel()
        fragment.scoreLabel = testResult.scoreLabel()

        // Each key is written in its own edit and apply. Like the fields above, these writes
        // happen whether or not the fragment is attached.
        fragment.prefs.edit().putString("testResultCourseId", testResult.courseIdValue()).apply()
        fragment.prefs.edit().putString("CORRECT_ANSWER", testResult.correctAnswers()).apply()
        fragment.prefs.edit().putString("InCORRECT_ANSWER", testResult.incorrectAnswers()).apply()
        fragment.prefs.edit().putString("TOTAL_SCORE", testResult.totalScore()).apply()

        // updateHeader is called only after titleText and subjectName have been assigned just
        // above.
        fragment.binding.tvTitle.text = fragment.titleText
        fragment.binding.tvSuggestionHeader.text = fragment.titleText
        fragment.subjectName = testResult.subjectName()
        fragment.updateHeader()

        // Holds the first word of the cached user name, for example "A" from "A B". If reading or
        // splitting the name throws, it stays empty and the greetings below read like "Hey, !".
        var firstName = ""
        try {
            firstName = fragment.userCacheManager.getUserName().split(" ")[0]
        } catch (e: Exception) { e.printStackTrace() }

        fragment.scoreText = testResult.totalScore()
        val rank = testResult.rank()
        fragment.rankText = rank
        // The rank is saved only when the result has one and the rank dialog has not been shown
        // yet.
        if (rank != null && !fragment.rankDialogShown) {
            QuizScoreFragment.saveRank(fragment, rank, fragment.scoreText)
        }
        // The loading animation is stopped before the branches below, so every outcome begins with
        // it hidden.
        fragment.binding.placeholder.testResultAnimation.cancelAnimation()
        fragment.binding.placeholder.testResultAnimation.visibility = View.GONE

        // All the view and navigation work below needs an attached fragment. A detached fragment
        // skips straight to the final check.
        if (fragment.isAdded) {
            // A pending result at retryCount 1 shows the being-calculated text, raises the count
            // to 2 and requests again. If the next response is still pending, it takes the branch
            // below.
            if (testResult.isResultPending() && fragment.retryCount == 1) {
                fragment.binding.placeholder.tvPlaceholder.setText(StringRes.result_being_calculated)
                fragment.retryCount++
                fragment.loadTestResult()
            } else if (testResult.isResultPending() && fragment.retryCount == 2) {
                // A second pending response reopens the instructions screen with the quiz and
                // course identifiers as extras, then finishes the host activity so the user leaves
                // the result screen.
                val bundle = Bundle()
                bundle.putString("quizGuid", fragment.quizGuid)
                bundle.putString("quizId", fragment.quizId)
                bundle.putString("courseId", fragment.courseId)
                bundle.putString("subCourseId", fragment.subCourseId)

                val hostActivity = fragment.requireActivity()
                val intent = Intent(hostActivity, TestInstructionsActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            } else if (!testResult.isResultDeclared()) {
                // The result is not declared yet. The tracker is reset and an HTML message with
                // the result day and date replaces the placeholder text.
                QuizScoreFragment.tracker.reset()
                val message = StringBuilder()
                message.append("<h2>You have successfully submitted the test!</h2>")
                message.append("<p>Result will be out at ")
                message.append(testResult.resultDay())
                message.append("</b> on <b>")
                message.append(testResult.resultDate())
                message.append("</b></p>")
                message.append("<p>Till then you can access all the LearnHub content for free, there is a course for almost everything you want to learn!</p>")
                message.append("<p>Best of content from the best of teachers in the country is all available on LearnHub!</p>")
                message.append("<p>Hope you are enjoying your experience, happy e-studying!</p>")
                val textView = fragment.binding.placeholder.tvPlaceholder
                androidx.appcompat.widget.N.j(CommonUtil, message.toString(), textView)
                fragment.binding.placeholder.progressWheel.visibility = View.GONE
                // The timeout task is removed from the fragment's handler only when one was passed
                // to the constructor. This stops it from running after the pending message is
                // shown.
                if (timeoutCallback != null) {
                    fragment.handler.removeCallbacks(timeoutCallback)
                }
            } else {
                // The result is declared. Each block below checks its own fields and hides its
                // view when those fields are empty, so a partial result still renders the parts
                // that are present.
                fragment.updateResultViews(testResult)
                fragment.binding.placeholder.llNoInternet.visibility = View.GONE
                fragment.binding.llMainLayout.visibility = View.VISIBLE
                // The section list appears only when there are sections. It scrolls horizontally
                // and receives the indexes of the strongest and weakest sections.
                if (testResult.sections().size != 0) {
                    fragment.binding.tvSections.visibility = View.VISIBLE
                    fragment.binding.rvSections.layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                    // Strongest and weakest section indexes
                    var lowestScore = 101.0
                    var highestScore = -1.0
                    var highestIndex = 0
                    var lowestIndex = 0
                    // Every section is compared against both the maximum and the minimum.
                    // For accuracies [40, 80, 60]: highest is index 1 and lowest is index 0. With
                    // a single section, both indexes stay 0. The starting values 101 and -1 sit
                    // just outside a 0–100 range.
                    for (index in 0 until testResult.sections().size) {
                        val section = testResult.sections()[index]
                        val isNewHighest: Boolean
                        // A strict comparison keeps the first index on ties. For example, [80, 80]
                        // gives highestIndex 0, and the strict < below does the same for the
                        // lowest.
                        if (section.accuracy().toDouble() > highestScore) {
                            highestScore = section.accuracy().toDouble()
                            highestIndex = index
                            isNewHighest = true
                        } else {
                            isNewHighest = false
                        }
                        if (section.accuracy().toDouble() < lowestScore) {
                            lowestScore = section.accuracy().toDouble()
                            lowestIndex = index
                        }
                    }
                    val recyclerView = fragment.binding.rvSections
                    val adapterActivity = fragment.requireActivity()
                    // The adapter gets the full section list plus both indexes, weakest first and
                    // strongest second.
                    recyclerView.adapter = SectionResultAdapter(adapterActivity, testResult.sections(), lowestIndex, highestIndex)
                } else {
                    // With no sections only the list is hidden. The visibility of tvSections is
                    // not changed on this path.
                    fragment.binding.rvSections.visibility = View.GONE
                }
                // Reminders are scheduled only when all three counts are non-empty and more than 2
                // answers were wrong. toInt throws NumberFormatException on text that is not an
                // integer.
                if (!TextUtils.isEmpty(testResult.totalQuestions()) && !TextUtils.isEmpty(testResult.correctAnswers()) && !TextUtils.isEmpty(testResult.incorrectAnswers()) && testResult.incorrectAnswers().toInt() > 2) {
                    val correctCount = testResult.correctAnswers().toInt()
                    val questionCount = testResult.totalQuestions().toInt()
                    var quizName = fragment.quizName
                    // Both texts embed the quiz name and the score as "correct out of total", for
                    // example "12 out of 25 questions correct".
                    val firstReminder = "We remind you after 2 days of every test attempted to practice the questions you got incorrect so that you can improve upon your weakness." + ("A reminder to practice your incorrect questions from $quizName. You got only $correctCount out of ") + "$questionCount questions correct last time."
                    var secondQuizName = fragment.quizName
                    val secondReminder = "We give you a second reminder after 7 days of every test attempted to practice the questions you got incorrect so that you can strengthen your weakness." + ("A reminder to practice your incorrect questions from $secondQuizName. You got only $correctCount out of ") + "$questionCount questions correct last time."
                    // The delays of 172800000 ms (48 hours) and 604800000 ms (168 hours) match the
                    // 2-day and 7-day wording of the two texts. Each reminder is given its own id,
                    // 171 or 172.
                    QuizScoreFragment.scheduleReminder(fragment, fragment.activity, firstReminder, 172800000, 171)
                    QuizScoreFragment.scheduleReminder(fragment, fragment.activity, secondReminder, 604800000, 172)
                }
                // Count display. Each count is parsed again from its string, so every value here
                // must be integer text.
                if (!TextUtils.isEmpty(testResult.totalQuestions()) && !TextUtils.isEmpty(testResult.correctAnswers()) && !TextUtils.isEmpty(testResult.incorrectAnswers())) {
                    val correct = testResult.correctAnswers().toInt()
                    val correctText = "" + testResult.correctAnswers()
                    val paddedCorrect = if (correct < 10) androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.i("0", correctText) else correctText
                    val correctSpan = SpannableString(paddedCorrect)
                    fragment.binding.tvCorrectPercentage.text = correctSpan
                    val incorrectText = androidx.compose.foundation.layout.E.e(fragment.binding.marksScored.tvCorrectCount, paddedCorrect).append(testResult.incorrectAnswers()).append("").toString()
                    val paddedIncorrect = if (testResult.incorrectAnswers().toInt() < 10) androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.i("0", incorrectText) else incorrectText
                    val incorrectSpan = SpannableString(paddedIncorrect)
                    fragment.binding.tvIncorrectPercentage.text = incorrectSpan
                    fragment.binding.marksScored.tvIncorrectCount.text = incorrectSpan
                    // Unattempted is total minus correct minus incorrect. For example, 25 − 12 − 5
                    // = 8. The fragment keeps this value for the percentage block further down.
                    fragment.unattemptedCount = testResult.totalQuestions().toInt() - correct - testResult.incorrectAnswers().toInt()
                    val unattemptedText = fragment.unattemptedCount.toString() + ""
                    val paddedUnattempted = if (fragment.unattemptedCount < 10) androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.i("0", unattemptedText) else unattemptedText
                    val unattemptedSpan = SpannableString(paddedUnattempted)
                    fragment.binding.tvUnattemptedPercentage.text = unattemptedSpan
                    fragment.binding.marksScored.tvUnattemptCount.text = paddedUnattempted
                    // The attempt percentage is (incorrect + correct) / total × 100 with two
                    // decimals. For example, (5 + 12) / 25 gives "68.00%".
                    fragment.binding.tvAttemptPerc.text = String.format("%.2f", (((testResult.incorrectAnswers().toInt() + correct).toFloat() / testResult.totalQuestions().toInt()) * 100.0f)) + "%"
                    fragment.binding.tvAverageAttemptPerc.text = "You have attempted " + (testResult.incorrectAnswers().toInt() + correct) + "/" + testResult.totalQuestions().toInt() + " questions"
                    // Both denominators add unattempted, incorrect and correct, which equals the
                    // total. With 12 correct and 17 attempted out of 25, the secondary progress is
                    // 48 and the primary progress is 68.
                    val correctPercent = (correct.toDouble() / (fragment.unattemptedCount + testResult.incorrectAnswers().toInt() + correct)) * 100.0
                    val attemptedPercent = ((testResult.incorrectAnswers().toInt() + correct).toDouble() / (fragment.unattemptedCount + testResult.incorrectAnswers().toInt() + correct)) * 100.0
                    fragment.binding.marksScored.progressBar.progress = attemptedPercent.toInt()
                    fragment.binding.marksScored.progressBar.secondaryProgress = correctPercent.toInt()
                    // The level-up toast is posted 2000 ms later. It is only considered while
                    // isFirstTimeToast is true and correct meets minCorrectForToast.
                    if (fragment.isFirstTimeToast && correct >= fragment.minCorrectForToast) {
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                // Checked when the runnable actually runs. Nothing happens if the
                                // fragment has lost its activity or is no longer added by then.
                                fragment.activity?.let { activity ->
                                    if (fragment.isAdded) {
                                        // The stored correct_answers total is updated before the
                                        // level check. It is therefore written even when no toast
                                        // ends up being shown.
                                        fragment.prefsLevel.edit().putInt("correct_answers", fragment.correctBase + correct).apply()
                                        val inflate = fragment.layoutInflater.inflate(LayoutIds.toast_level_increased, null, false)
                                        var viewId = ViewIds.ivInspirationToast
                                        // Each required child is looked up in turn, with viewId
                                        // holding the id of the last lookup. If any lookup returns
                                        // null, the exception at the end names that view.
                                        val ivInspirationToast = ViewBindings.findChildViewById<View>(inflate, viewId) as ImageView?
                                        if (ivInspirationToast != null) {
                                            val layout = inflate as LinearLayout
                                            viewId = ViewIds.mCardView
                                            if (ViewBindings.findChildViewById<View>(inflate, viewId) as CardView? != null) {
                                                viewId = ViewIds.tvHeading
                                                val tvHeading = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
                                                if (tvHeading != null) {
                                                    viewId = ViewIds.tvSubHeading
                                                    val tvSubHeading = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
                                                    if (tvSubHeading != null) {
                                                        val toast = Toast(activity)
                                                        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 20)
                                                        toast.duration = Toast.LENGTH_LONG
                                                        toast.view = layout
                                                        // Levels are whole tens of the stored total. For
                                                        // example, correctBase 14 plus 8 correct gives 22 /
                                                        // 10 = 2, shown as "+2 level for 8 more correct
                                                        // answers".
                                                        val levels = (fragment.correctBase + correct) / 10
                                                        // With fewer than 10 in total the runnable returns
                                                        // without showing the toast. In that case
                                                        // isFirstTimeToast is left true.
                                                        if (levels == 0) {
                                                            return
                                                        }
                                                        tvSubHeading.text = "+$levels level for $correct more correct answers"
                                                        // streak_toast_index picks the heading from the
                                                        // string array, and "Name" inside it is replaced
                                                        // with the user's name.
                                                        var toastIndex = fragment.prefs.getInt("streak_toast_index", 0)
                                                        val stringArray = activity.resources.getStringArray(ArrayRes.streak_toast_heading)
                                                        tvHeading.text = stringArray[toastIndex].replace("Name", CommonUtil.userName(activity))
                                                        // The icon resource ids are copied into an int array
                                                        // before the typed array is recycled, because it
                                                        // cannot be read after recycle.
                                                        val icons = activity.resources.obtainTypedArray(ArrayRes.streak_toast_icons)
                                                        val length = icons.length()
                                                        val iconIds = IntArray(length)
                                                        for (index in 0 until length) { iconIds[index] = icons.getResourceId(index, 0) }
                                                        icons.recycle()
                                                        // The index is clamped to the last icon when it is
                                                        // past the icon count. For example, index 5 with 3
                                                        // icons uses icon 2.
                                                        if (toastIndex >= length) {
                                                            toastIndex = length - 1
                                                        }
                                                        // If setting the icon throws, the exception is
                                                        // swallowed and the toast is still shown without
                                                        // that image.
                                                        try {
                                                            ivInspirationToast.setImageResource(iconIds[toastIndex])
                                                        } catch (unused: Exception) {}
                                                        // After the last heading the stored index wraps to
                                                        // 0. Otherwise it advances by one, so each later
                                                        // toast shows the next heading.
                                                        if (toastIndex == stringArray.size - 1) {
                                                            fragment.prefs.edit().putInt("streak_toast_index", 0).apply()
                                                        } else {
                                                            fragment.prefs.edit().putInt("streak_toast_index", toastIndex + 1).apply()
                                                        }
                                                        toast.show()
                                                        fragment.isFirstTimeToast = false
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                        // This is reached only when one of the lookups above
                                        // returned null. The resource name of that viewId goes
                                        // into the exception message.
                                        val resourceName = inflate.resources.getResourceName(viewId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                }
                            }
                        }, 2000L)
                    }
                }
                // The score block needs both rankLimit and totalScore, which are used here as the
                // maximum marks and the score.
                if (!TextUtils.isEmpty(testResult.rankLimit()) && !TextUtils.isEmpty(testResult.totalScore())) {
                    // This is a numeric comparison, so "50" and "50.0" count as equal. A match
                    // sets isFullMarks and notifies the registered QuizScoreCallback, if there is
                    // one.
                    if (testResult.rankLimit().toDouble() == testResult.totalScore().toDouble()) {
                        fragment.isFullMarks = true
                        if (fragment.requireActivity() != null) {
                            val callback = QuizScoreFragment.quizScoreCallback
                            if (callback != null) {
                                (callback as QuizScoreCallback).onFullMarks()
                            }
                        }
                    }
                    // Builds text such as "45 / 50". The scale covers indexes 0 to 4 ("45 /") and
                    // the bold typeface covers 0 to 3 ("45 ").
                    val scoreSummary = testResult.totalScore() + " / " + testResult.rankLimit()
                    val scoreSpan = SpannableString(scoreSummary)
                    scoreSpan.setSpan(RelativeSizeSpan(1.4f), 0, scoreSummary.indexOf("/") + 1, 0)
                    val typeface = fragment.boldTypeface
                    scoreSpan.setSpan(CustomTypefaceSpan(typeface), 0, scoreSummary.indexOf("/"), 0)
                    fragment.binding.marksScored.tvMarks.text = testResult.totalScore()
                    fragment.binding.marksScored.tvTotalMarks.text = "/" + testResult.rankLimit()
                    fragment.binding.tvTotalScore.text = scoreSpan
                    fragment.scoreText = testResult.totalScore()
                    fragment.totalMarks = testResult.rankLimit()

                    // This is a string comparison, unlike the numeric check above. "50.0" against
                    // "50" fires the callback above but does not hide the reattempt options.
                    if (Objects.equals(fragment.scoreText, fragment.totalMarks)) {
                        fragment.binding.llAttemptAgain.visibility = View.GONE
                        fragment.binding.reattemptTest2.root.visibility = View.GONE
                        // The full-marks flag is written under a key that includes quizId, so each
                        // quiz keeps its own value.
                        fragment.prefs.edit().putBoolean("isFullMarks" + fragment.quizId, true).apply()
                        fragment.prefs.edit().putBoolean("isFullMarks", true)
                        fragment.binding.reattemptTest1.root.visibility = View.GONE
                    }
                }
                // An empty percentile hides its row. Otherwise percentile "87.5" gives
                // percentileInt 87 and "12.5% of all students are ahead of you".
                if (TextUtils.isEmpty(testResult.percentile())) {
                    fragment.binding.rlPercentile.visibility = View.GONE
                } else {
                    fragment.percentileInt = testResult.percentile().toDouble().toInt()
                    fragment.binding.tvPercentile.text = testResult.percentile()
                    val aheadPercent = 100.0 - testResult.percentile().toDouble()
                    aheadPercent.toString()
                    androidx.appcompat.widget.N.j(CommonUtil, "<b>" + fragment.numberFormat.format(aheadPercent) + "%</b> of all students are ahead of you", fragment.binding.tvAveragePercentile)
                    fragment.binding.rlPercentile.visibility = View.VISIBLE
                }
                // The average block needs both averagePercentage and averageAccuracy. averageScore
                // is parsed from the percentage without any check.
                if (!TextUtils.isEmpty(testResult.averagePercentage()) && !TextUtils.isEmpty(testResult.averageAccuracy())) {
                    fragment.averageScore = testResult.averagePercentage().toDouble()
                    // percentage stays 0 unless the regex below accepts the text. A value such as
                    // " 72.5 " becomes 72, and "NaN" becomes 0 through toInt.
                    var percentage = 0
                    // Only parse when the value is a valid floating-point literal
                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", testResult.averagePercentage())) {
                        percentage = testResult.averagePercentage().toDouble().toInt()
                    }
                    // The scholarship banner replaces the learn-and-earn banner only when
                    // percentage is above 70 and isFirstAttemptBanner is true.
                    if (percentage > 70 && fragment.isFirstAttemptBanner) {
                        fragment.binding.lLearnEarnBanner.root.visibility = View.GONE
                        fragment.binding.llScholarship.root.visibility = View.VISIBLE
                    } else {
                        fragment.binding.llScholarship.root.visibility = View.GONE
                    }
                    val keepGoingMessage = "You managed to score above 80% in " + fragment.quizName + ", keep moving forward in your " + testResult.subjectNameShort() + " preparation."
                    val scholarshipMessage = "You managed to score above 80% in " + fragment.quizName + ", to help you with your " + testResult.subjectNameShort() + " preparation, LearnHub is offering you a scholarship worth upto ₹250"
                    // Above 80 on the first toast, one notification is scheduled at once.
                    // Subscribed users get the keep-going text with id 483, and everyone else gets
                    // the scholarship text with id 484.
                    if (percentage > 80 && fragment.isSubscribed && fragment.isFirstTimeToast) {
                        fragment.scheduleNotification(fragment.activity, keepGoingMessage, 0, 483)
                    } else if (percentage > 80 && fragment.isFirstTimeToast) {
                        fragment.scheduleNotification(fragment.activity, scholarshipMessage, 0, 484)
                    }
                    androidx.appcompat.widget.N.l(testResult.averagePercentage(), "%", fragment.binding.tvPercentage)
                    fragment.binding.rlPercentage.visibility = View.VISIBLE
                    // Integer division runs before the conversion to double. For example, 8
                    // unattempted × 100 / 25 = 32.0, while 13 of 25 gives 52.0 and selects the
                    // "attempt more" feedback.
                    var questionTotal = testResult.totalQuestions().toInt()
                    val unattemptedPercent = ((fragment.unattemptedCount * 100) / questionTotal).toDouble()
                    val greeting = "Hey, $firstName!"
                    fragment.binding.tvFeedbackTitle.text = greeting
                    // Under half unattempted, the feedback is chosen by percentage bands of 90,
                    // 70, 50 and 20. Only the two top bands can call showCelebration, and only
                    // when isFirstAttemptBanner is false.
                    if (unattemptedPercent < 50.0) {
                        if (percentage >= 90) {
                            if (!fragment.isFirstAttemptBanner) { fragment.showCelebration() }
                            fragment.binding.tvFeedbackTitle.text = "Brilliant attempt, $firstName"
                            fragment.binding.tvSuggestionText.text = "$firstName! " + fragment.getString(StringRes.brilliant_attempt)
                            fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_brilliant_attempt)
                        } else if (percentage >= 70) {
                            if (!fragment.isFirstAttemptBanner) { fragment.showCelebration() }
                            fragment.binding.tvFeedbackTitle.text = "Good work, $firstName"
                            fragment.binding.tvSuggestionText.text = "$firstName! " + fragment.getString(StringRes.just_a_little_away)
                            fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_suggest4)
                        } else if (percentage >= 50) {
                            fragment.binding.tvFeedbackTitle.text = "Not a bad attempt"
                            fragment.binding.tvSuggestionText.text = "$firstName! " + fragment.getString(StringRes.not_a_bad_attempt)
                            fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_suggest3)
                        } else if (percentage >= 20) {
                            fragment.binding.tvFeedbackTitle.text = "Good thing is you are trying!"
                            fragment.binding.tvSuggestionText.text = fragment.getString(StringRes.people_who_keep_trying)
                            fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_suggest2)
                        } else {
                            fragment.binding.tvFeedbackTitle.text = "Trying is better than not trying"
                            fragment.binding.tvSuggestionText.text = fragment.getString(StringRes.dont_wry_abt_this)
                            fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_suggest6)
                        }
                    } else {
                        fragment.binding.tvFeedbackTitle.text = "Try to attempt more, $firstName"
                        fragment.binding.tvSuggestionText.text = fragment.getString(StringRes.attempt_more_to_improve_score)
                        fragment.binding.ivSuggestionIcon.setImageResource(DrawableRes.ic_suggest1)
                    }
                    // The sign of averagePercentage minus averageAccuracy picks the "more than" or
                    // "less than" text. The magnitude is shown through the fragment's
                    // numberFormat.
                    val percentageDifference = testResult.averagePercentage().toDouble() - testResult.averageAccuracy().toDouble()
                    if (percentageDifference > 0.0) {
                        fragment.binding.tvAveragePercentage.visibility = View.VISIBLE
                        fragment.binding.tvAveragePercentage.text = fragment.getString(StringRes.ur_percentage_is) + " " + fragment.numberFormat.format(percentageDifference) + "% " + fragment.getString(StringRes.more_than_avg)
                    } else if (percentageDifference < 0.0) {
                        fragment.binding.tvAveragePercentage.text = fragment.getString(StringRes.ur_percentage_is) + " " + fragment.numberFormat.format(Math.abs(percentageDifference)) + "% " + fragment.getString(StringRes.less_than_avg)
                        fragment.binding.tvAveragePercentage.visibility = View.VISIBLE
                    } else if (percentageDifference == 0.0) {
                        fragment.binding.tvAveragePercentage.visibility = View.GONE
                    }
                } else {
                    fragment.binding.rlPercentage.visibility = View.GONE
                }
                // The rank block needs both totalParticipants and rank, and both must be integer
                // text for toInt.
                if (!TextUtils.isEmpty(testResult.totalParticipants()) && !TextUtils.isEmpty(testResult.rank())) {
                    // The leaderboard achievement requires more than 10 participants and a rank of
                    // 3 or better. For example, rank 3 of 11 qualifies, but rank 1 of 10 does not.
                    if (testResult.totalParticipants().toInt() > 10 && testResult.rank().toInt() <= 3) {
                        testResult.rank().toInt()
                        QuizScoreFragment.showAchievement(fragment, "You're on the Leaderboard!", "You are among the best scorers of this test \n coming in the top 3!")
                    }
                    // Builds text such as "3/120". The scale and the bold typeface both cover only
                    // the rank before the slash.
                    val rankSummary = testResult.rank() + "/" + testResult.totalParticipants()
                    val rankSpan = SpannableString(rankSummary)
                    rankSpan.setSpan(RelativeSizeSpan(1.27f), 0, rankSummary.indexOf("/"), 0)
                    val rankTypeface = fragment.boldTypeface
                    rankSpan.setSpan(CustomTypefaceSpan(rankTypeface), 0, rankSummary.indexOf("/"), 0)
                    fragment.binding.tvRank.text = rankSpan
                    fragment.binding.rlRank.visibility = View.VISIBLE
                } else {
                    fragment.binding.rlRank.visibility = View.GONE
                }
                // The time block needs both timeTaken and averageTime. The values are treated as
                // milliseconds, and timeTaken is parsed as a double and then truncated.
                if (!TextUtils.isEmpty(testResult.timeTaken()) && !TextUtils.isEmpty(testResult.averageTime())) {
                    val timeTaken = testResult.timeTaken().toDouble().toLong()
                    // Formats by size: 45000 ms gives "45s", 125000 ms gives "2m 5s", and 3725000
                    // ms gives "1h 2m 5s". Seconds are what remains after whole minutes, for
                    // example 3725 − 62 × 60 = 5.
                    if (timeTaken < 60000) {
                        fragment.binding.tvTimeTaken.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(timeTaken))
                    } else if (timeTaken < 3600000) {
                        val timeTakenView = fragment.binding.tvTimeTaken
                        val unit = TimeUnit.MILLISECONDS
                        val minutes = unit.toMinutes(timeTaken)
                        val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                        timeTakenView.text = String.format("%dm %ds", minutes, seconds)
                    } else if (timeTaken > 3600000) {
                        val timeTakenView = fragment.binding.tvTimeTaken
                        val unit = TimeUnit.MILLISECONDS
                        val hours = unit.toHours(timeTaken)
                        val minutes = unit.toMinutes(timeTaken) - TimeUnit.HOURS.toMinutes(unit.toHours(timeTaken))
                        val seconds = unit.toSeconds(timeTaken) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeTaken))
                        timeTakenView.text = String.format("%dh %dm %ds", hours, minutes, seconds)
                    }
                    // The difference from the average uses the same three formats. For example,
                    // 300000 − 240000 = 60000 falls outside the seconds case and reads "1m 0s
                    // greater".
                    val timeDifference = (testResult.timeTaken().toDouble() - testResult.averageTime().toDouble()).toLong()
                    if (timeDifference > 0) {
                        if (timeDifference < 60000) {
                            fragment.binding.tvAverageTimeTaken.text = String.format("Time taken by you is %ds greater than the average time taken", TimeUnit.MILLISECONDS.toSeconds(timeDifference))
                        } else if (timeDifference < 3600000) {
                            val comparisonView = fragment.binding.tvAverageTimeTaken
                            val unit = TimeUnit.MILLISECONDS
                            val minutes = unit.toMinutes(timeDifference)
                            val seconds = unit.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeDifference))
                            comparisonView.text = String.format("Time taken by you is %dm %ds greater than the average time taken", minutes, seconds)
                        } else if (timeDifference > 3600000) {
                            val comparisonView = fragment.binding.tvAverageTimeTaken
                            val unit = TimeUnit.MILLISECONDS
                            val hours = unit.toHours(timeDifference)
                            val minutes = unit.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(unit.toHours(timeDifference))
                            val seconds = unit.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(timeDifference))
                            comparisonView.text = String.format("Time taken by you is %dh %dm %ds greater than the average time taken", hours, minutes, seconds)
                        }
                        fragment.binding.tvAverageTimeTaken.visibility = View.VISIBLE
                    } else if (timeDifference < 0) {
                        // A negative difference is formatted from its absolute value with "less
                        // than" wording. For example, −45000 reads "45s less".
                        val absDifference = Math.abs(timeDifference)
                        if (absDifference < 60000) {
                            fragment.binding.tvAverageTimeTaken.text = String.format("Time taken by you is %ds less than the average time taken", TimeUnit.MILLISECONDS.toSeconds(absDifference))
                        } else if (absDifference < 3600000) {
                            val comparisonView = fragment.binding.tvAverageTimeTaken
                            val unit = TimeUnit.MILLISECONDS
                            val minutes = unit.toMinutes(absDifference)
                            val seconds = unit.toSeconds(absDifference) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(absDifference))
                            comparisonView.text = String.format("Time taken by you is %dm %ds less than the average time taken", minutes, seconds)
                        } else if (absDifference > 3600000) {
                            val comparisonView = fragment.binding.tvAverageTimeTaken
                            val unit = TimeUnit.MILLISECONDS
                            val hours = unit.toHours(absDifference)
                            val minutes = unit.toMinutes(absDifference) - TimeUnit.HOURS.toMinutes(unit.toHours(absDifference))
                            val seconds = unit.toSeconds(absDifference) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(absDifference))
                            comparisonView.text = String.format("Time taken by you is %dh %dm %ds less than the average time taken", hours, minutes, seconds)
                        }
                        fragment.binding.tvAverageTimeTaken.visibility = View.VISIBLE
                    } else {
                        fragment.binding.tvAverageTimeTaken.visibility = View.GONE
                    }
                    fragment.binding.rlTimeTaken.visibility = View.VISIBLE
                } else {
                    fragment.binding.rlTimeTaken.visibility = View.GONE
                }
                // The accuracy block needs both accuracy and averageAccuracy2. A second
                // achievement is shown for exactly 100 accuracy with at least 10 correct answers,
                // with empty correctAnswers read as "0".
                if (!TextUtils.isEmpty(testResult.accuracy()) && !TextUtils.isEmpty(testResult.averageAccuracy2())) {
                    if (testResult.accuracy().toDouble() == 100.0 && ((if (!TextUtils.isEmpty(testResult.correctAnswers())) testResult.correctAnswers() else "0").toInt()) >= 10) {
                        QuizScoreFragment.showAchievement(fragment, "Flawless Accuracy!", "You achieved perfect accuracy—every question you attempted was correct!")
                    }
                    androidx.appcompat.widget.N.l(testResult.accuracy(), "%", fragment.binding.tvAccuracy)
                    fragment.binding.rlAccuracy.visibility = View.VISIBLE
                    // Positive and negative differences show "more than" or "less than" average
                    // accuracy text. Zero hides the line, just as in the percentage block.
                    val accuracyDifference = testResult.accuracy().toDouble() - testResult.averageAccuracy2().toDouble()
                    if (accuracyDifference > 0.0) {
                        QuizScoreFragment.secondaryBinding(fragment).tvAverageAccuracy.visibility = View.VISIBLE
                        QuizScoreFragment.secondaryBinding(fragment).tvAverageAccuracy.text = fragment.getString(StringRes.ur_percentage_is) + " " + fragment.numberFormat.format(accuracyDifference) + "% " + fragment.getString(StringRes.more_than_avg_accuracy)
                    } else if (accuracyDifference < 0.0) {
                        QuizScoreFragment.secondaryBinding(fragment).tvAverageAccuracy.text = fragment.getString(StringRes.ur_percentage_is) + " " + fragment.numberFormat.format(Math.abs(accuracyDifference)) + "% " + fragment.getString(StringRes.less_than_avg_accuracy)
                        QuizScoreFragment.secondaryBinding(fragment).tvAverageAccuracy.visibility = View.VISIBLE
                    } else if (accuracyDifference == 0.0) {
                        QuizScoreFragment.secondaryBinding(fragment).tvAverageAccuracy.visibility = View.GONE
                    }
                } else {
                    QuizScoreFragment.secondaryBinding(fragment).rlAccuracy.visibility = View.GONE
                }
                // rgRating is hidden in both cases. An unrated result shows the star rating and
                // logs the rating-shown analytics event with the screen name.
                if (testResult.isRated()) {
                    QuizScoreFragment.secondaryBinding(fragment).rgRating.visibility = View.GONE
                    QuizScoreFragment.secondaryBinding(fragment).starRating.root.visibility = View.GONE
                } else {
                    QuizScoreFragment.secondaryBinding(fragment).rgRating.visibility = View.GONE
                    QuizScoreFragment.secondaryBinding(fragment).starRating.root.visibility = View.VISIBLE
                    val bundle = Bundle()
                    bundle.putString("Screen_Name", "Quiz Result Screen")
                    fragment.analytics.logEvent("TestResultScr_Rating_Shown", bundle)
                }
                // The estimated cut-off is shown only for a non-null, non-empty value. Otherwise
                // the view's visibility is not changed here.
                if (testResult.cutOff() != null && testResult.cutOff() != "") {
                    QuizScoreFragment.secondaryBinding(fragment).marksScored.tvEstimatedCutOff.text = "Estimated cut off: " + testResult.cutOff()
                    QuizScoreFragment.secondaryBinding(fragment).marksScored.tvEstimatedCutOff.visibility = View.VISIBLE
                }
                // refreshLayout and onResultShown run only after every block above has set its
                // views.
                QuizScoreFragment.refreshLayout(fragment)
                fragment.onResultShown()
            }
        }
        // The save runs after whichever branch above ran, including the pending and not-declared
        // paths, as long as the fragment is still added.
        if (fragment.isAdded) {
            QuizScoreFragment.saveResult(testResult, fragment.quizId, fragment.requireActivity().contentResolver, fragment.courseId)
        }
    }
}
