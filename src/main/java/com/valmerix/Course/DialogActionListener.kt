/*
 * Each button in a set of dialogs, sheets and list rows is handled by one click listener, which
 * picks its behaviour from an integer action code. The two constructor objects are cast to
 * different concrete types in each branch, so a caller must pair each code with the owner and
 * payload types that branch expects, or the click throws ClassCastException. Most branches do up
 * to three things: log an analytics event, start an activity or share chooser, and dismiss the
 * sheet or dialog the click came from. Any code without its own branch falls through to a
 * confirmation toast that dismisses a bottom sheet.
 */
package com.valmerix.Course

import android.app.AlarmManager
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.TestCourseActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.CourseNameAdapter
import com.valmerix.adapter.IncludedCourseAdapter2
import com.valmerix.adapter.TopEducatorAdapter
import com.valmerix.adapter.SearchContentAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.ChallengeTimeBottomSheetBinding
import com.valmerix.databinding.CustomToastBinding
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.databinding.ProblemDialogBinding
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.Content
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.HomeActivity
import com.valmerix.model.MyPurchaseNew
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.ShareUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * owner is the screen or adapter that handles the click and payload is the extra object it needs,
 * such as a sheet, binding, view holder or model; their types are fixed only by the branch that
 * actionId selects.
 */
class DialogActionListener(val actionId: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = owner as CourseActivity
                val dialog = payload as BottomSheetDialog
                // The "alarm" service name returns the AlarmManager that scheduled the course
                // reminder, so the same manager can cancel it below.
                val alarmManager = activity.getSystemService("alarm") as AlarmManager
                val intent = Intent(activity, MyNotificationPublisher::class.java)
                // The parsed course id is the request code, and the intent targets the same
                // receiver class, so this PendingIntent matches the one scheduled for this course
                // and FLAG_UPDATE_CURRENT returns it rather than a separate one; a non-numeric
                // courseId throws NumberFormatException here, before any state changes.
                val broadcast = PendingIntent.getBroadcast(activity, Integer.parseInt(activity.getCourseViewModel().courseId), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                val parseInt = Integer.parseInt(activity.getCourseViewModel().courseId)
                val activityScheduledMap = activity.getScheduledCourseMap()
                // Removing the id from the in-memory map and then writing the whole map back as
                // JSON under "course_scheduled_id" keeps the stored schedule list in step with the
                // cancelled alarm.
                activityScheduledMap.remove(parseInt)
                // commit() writes to disk synchronously, so the stored map is up to date before
                // the toast shows.
                activity.getCourseViewModel().getDefaultPreferences().edit().putString("course_scheduled_id", Gson().toJson(activityScheduledMap)).commit()
                val toastBinding = CustomToastBinding.inflate(activity.layoutInflater)
                val toast = Toast(activity).apply {
                    setGravity(55, 0, 80)
                    duration = Toast.LENGTH_LONG
                    setView(toastBinding.rootLayout)
                }
                toast.show()
                // The alarm is cancelled only after the preference write and toast, so a failure
                // in those earlier steps leaves the alarm in place.
                alarmManager.cancel(broadcast)
                dialog.cancel()
            }

            1 -> {
                val activity = owner as HomeActivity
                activity.firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
                // The sheet is dismissed only while the activity is still alive, but the share
                // below runs either way.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    (payload as BottomSheetDialog).dismiss()
                }
                ShareUtil.share(0, activity, activity.firebaseAnalytics, "")
            }

            2 -> {
                val activity = owner as SubscriptionPaymentActivity_Depricated
                val dialog = payload as ProblemDialogBinding
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and shows the toast instead of submitting.
                if (!TextUtils.isEmpty((dialog.etProblem as EditText).text.toString().trim())) {
                    activity.issueDialog?.dismiss()
                    activity.helpDialog?.dismiss()
                    // Both dialogs are closed first, then the same trimmed text is sent with false
                    // as the second argument.
                    activity.submitProblem((dialog.etProblem as EditText).text.toString().trim(), false)
                } else {
                    Toast.makeText(activity, "Please explain your problem", Toast.LENGTH_LONG).show()
                }
            }

            3 -> {
                val activity = owner as UnAttemptedTestActivity
                val content = payload as String
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    setType("text/plain")
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                // resolveActivity returns null when no installed app accepts a text/plain
                // ACTION_SEND, so the chooser starts only when at least one target exists;
                // otherwise a generic error toast is shown.
                if (shareIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                } else {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            4 -> {
                val adapter = owner as CourseNameAdapter
                // The clicked row's position comes from the view holder, and the host
                // TestCourseActivity comes from that row's context.
                val position = (payload as CourseNameAdapter.CourseNameViewHolder).bindingAdapterPosition
                val testCourseActivity = (payload as CourseNameAdapter.CourseNameViewHolder).itemView.context as TestCourseActivity
                testCourseActivity.firebaseAnalytics.logEvent("DynamicTest_select_chapter_click", null)
                testCourseActivity.selectedPosition = position
                // The list is changed only for an in-range position; the button visibility below
                // is updated on every click.
                if (position > -1 && position < testCourseActivity.subCourses.size) {
                    val currentState = testCourseActivity.subCourses[position].isSelected()
                    // The last row of subCourses works as "select all": deselecting it clears
                    // every row and resets the count to 0, while deselecting any other row also
                    // clears the row it reads from the list.
                    if (currentState) {
                        testCourseActivity.selectedCount--
                        if (position == testCourseActivity.subCourses.size - 1) {
                            testCourseActivity.selectedCount = 0
                            testCourseActivity.subCourses.forEach { it.setSelected(false) }
                        } else {
                            (androidx.appcompat.view.menu.d.l(1, testCourseActivity.subCourses) as ChapterGroup).setSelected(false)
                            testCourseActivity.subCourses[position].setSelected(false)
                        }
                    } else {
                        // Selecting the last row marks every row selected, while selecting any
                        // other row marks that row and clears the entry it reads from the list.
                        testCourseActivity.selectedCount++
                        if (position == testCourseActivity.subCourses.size - 1) {
                            testCourseActivity.subCourses.forEach { it.setSelected(true) }
                        } else {
                            (androidx.appcompat.view.menu.d.l(1, testCourseActivity.subCourses) as ChapterGroup).setSelected(false)
                            testCourseActivity.subCourses[position].setSelected(true)
                        }
                    }
                    // The whole list is redrawn because one click can change many rows at once.
                    testCourseActivity.subCourseAdapter.notifyDataSetChanged()
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so the start-test bar is shown only
                // while selectedCount is above zero, for example hidden after the "select all" row
                // is cleared.
                if (testCourseActivity.selectedCount <= 0) {
                    (testCourseActivity.binding.layoutStartTest as LinearLayout).visibility = 8
                } else {
                    (testCourseActivity.binding.layoutStartTest as LinearLayout).visibility = 0
                }
            }

            5 -> {
                val adapter = owner as TopEducatorAdapter
                val position = (payload as TopEducatorAdapter.EducatorViewHolder).bindingAdapterPosition
                val context = adapter.context
                FirebaseAnalytics.getInstance(context).logEvent("pt_educator_Click", null)
                // The adapter's context must be an Activity for this cast; the profile opened is
                // that of the educator at the clicked row.
                NavigationUtil.openProfile(context as Activity, adapter.educators!![position].getUserId())
            }

            6 -> {
                val adapter = owner as IncludedCourseAdapter2
                val position = (payload as IncludedCourseAdapter2.IncludedCourseViewHolder).bindingAdapterPosition
                // The row's course id is read from the adapter's list and converted to a String
                // before the course screen is opened.
                val courseId = adapter.courseItemPojoArrayList!![position].courseId.toString()
                val context = adapter.activity
                NavigationUtil.openCourse(context, courseId)
                FirebaseAnalytics.getInstance(context).logEvent("PackageScr_courses_click", null)
            }

            7 -> {
                val adapter = owner as SearchContentAdapter
                val content = payload as Content
                // Types "p" and "t" count as document clicks and all others as video clicks,
                // unless the adapter shows similar content, where both log the same event.
                if (content.getType().equals("p", ignoreCase = true) || content.getType().equals("t", ignoreCase = true)) {
                    if (adapter.isSimilarContent) adapter.firebaseAnalytics.logEvent("QuesScr_similar_content_click", null) else adapter.firebaseAnalytics.logEvent("SearchScr_contentTab_doc_click", null)
                } else {
                    if (adapter.isSimilarContent) adapter.firebaseAnalytics.logEvent("QuesScr_similar_content_click", null) else adapter.firebaseAnalytics.logEvent("SearchScr_contentTab_video_click", null)
                }
                // Unlike the other type checks, this one is case-sensitive, so only lowercase "f"
                // opens the flashcard screen and "F" takes the document path.
                if (content.getType().equals("f")) {
                    Log.d("TAG", "onClick: ---------" + content.getConId() + "-------" + content.getTitle())
                    val intent = Intent(adapter.activity, FlashCardActivityNew::class.java)
                    intent.putExtra("isInfinity", content.isInfinity())
                    intent.putExtra("baseCourseId", content.getBaseCourseId())
                    intent.putExtra("content_ID", content.getConId().toString())
                    intent.putExtra("content_TYPE", "")
                    adapter.activity?.startActivity(intent)
                } else {
                    val bundle = Bundle().apply {
                        putLong("conId", content.getConId())
                        putString("contentType", content.getType())
                        putString("click_src", "Search Content")
                        putString("click_src_name", "Search")
                        putInt("sourceType", 6)
                        putBoolean("isInfinity", content.isInfinity())
                        putString("baseCourseId", content.getBaseCourseId())
                    }
                    val intent = Intent(adapter.activity, DocViewerActivity::class.java)
                    // The same bundle goes to both screens; only types "v" and "c" switch the
                    // target from DocViewerActivity to ContentDisplayActivity.
                    if (content.getType().equals("v", ignoreCase = true) || content.getType().equals("c", ignoreCase = true)) {
                        intent.apply {
                            setClass(adapter.activity, ContentDisplayActivity::class.java)
                        }
                    }
                    intent.putExtras(bundle)
                    adapter.activity?.startActivity(intent)
                }
                // The content open is logged after either path has started its activity.
                CommonUtil.logContentOpen(adapter.activity, "Search Content", content.getType())
            }

            8 -> {
                val fragment = owner as LearnFragmentNew
                val dialog = payload as BottomSheetDialog
                // The FAQ screen is started from the fragment before the sheet is dismissed.
                fragment.startActivity(Intent(fragment.requireActivity(), FAQActivity::class.java))
                dialog.dismiss()
            }

            9 -> {
                val activity = owner as HomeActivity
                val dialog = payload as ChallengeTimeBottomSheetBinding
                activity.homeViewModel.firebaseAnalytics.logEvent("Popup_7D_Chllnge_15min_click", null)
                // Choosing 15 minutes selects the third row and radio button and clears the other
                // two by hand, so exactly one option looks chosen.
                activity.challengeMinutes = 15
                (dialog.clFirstOption as ConstraintLayout).isSelected = false
                (dialog.clSecondOption as ConstraintLayout).isSelected = false
                (dialog.clFifteenMin as ConstraintLayout).isSelected = true
                (dialog.rbFirstOption as RadioButton).isChecked = false
                (dialog.rbSecondOption as RadioButton).isChecked = false
                (dialog.rbFifteenMin as RadioButton).isChecked = true
            }

            10 -> {
                val activity = owner as HomeActivity
                val dialog = payload as BottomSheetDialog
                activity.startActivity(Intent(activity, FAQActivity::class.java))
                dialog.dismiss()
            }

            11 -> {
                // In this branch the roles are swapped: owner carries the share text and payload
                // is the fragment that shows the chooser.
                val shareText = owner as String
                val fragment = payload as PlansPurchaseFragment
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    setType("text/plain")
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                if (shareIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(Intent.createChooser(shareIntent, "Share using"))
                } else {
                    Toast.makeText(fragment.requireActivity(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            12 -> {
                val context = owner as MyPurchasesActivityK
                val item = payload as MyPurchaseNew
                // The literal 1 and "Multiple Courses" are passed along with the purchase id and
                // name to the details screen.
                MyPurchasesActivityK.openPurchaseDetails(context, 1, item.getPurchaseId(), item.getPurchaseName(), "Multiple Courses")
            }

            13 -> {
                val dialog = owner as ReportUserDialogBinding
                val activity = payload as NewCompProfileActivity
                // Only trimmed, non-empty input is reported; when it is empty the click does
                // nothing and the dialog stays open.
                val comment = (dialog.etUserInput as EditText).text.toString().trim()
                if (!TextUtils.isEmpty(comment)) {
                    activity.reportDialog?.dismiss()
                    val builder = CommonParams.Builder()
                    val userCacheManager = activity.userCacheManager
                    androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                    // The reported user's id and the comment are added after the credentials, and
                    // the built params are sent as a map.
                    builder.add(activity.userId, "userId")
                    builder.add(comment, "comment")
                    val commonParams = CommonParams(builder)
                    // The callback gets the activity and the params' string form, so it can act on
                    // the screen and refer to the request once the call finishes.
                    RestClient.getApiService().reportUser(commonParams.toMap()).enqueue(NewCompProfileActivity.ReportUserCallback(activity, commonParams.toString()))
                }
            }

            else -> {
                // Any other code expects an Activity and a bottom sheet: it thanks the user, logs
                // the confirmation and closes the sheet.
                val activity = owner as Activity
                val dialog = payload as BottomSheetDialog
                Toast.makeText(activity, activity.getString(R.string.thank_you_confirmation), Toast.LENGTH_LONG).show()
                FirebaseAnalytics.getInstance(activity).logEvent("LearnScr_are_you_pre_popup_yes", null)
                dialog.dismiss()
            }
        }
    }
}
