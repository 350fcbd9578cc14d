/*
 * A second integer-coded click listener covers three flows: opening a test's result screen from a
 * sheet, building and showing a remove-category confirmation sheet, and claiming an offer from a
 * banner popup. The remove flow takes two clicks: code 1 inflates and shows the sheet and attaches
 * a new listener with code 2 to its remove button, which closes the sheet and sends the removal
 * request. Like the other dispatch listener, every branch casts its three constructor objects to
 * fixed types, so each code must be built with the matching objects. Remote calls run
 * asynchronously through RestClient, with result handling left to their callbacks.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.activity.DialogClickListener
import com.valmerix.activity.TestResultActivity
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.OfferBannerPopupBinding
import com.valmerix.datamodels.TestItem
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.RemoveCategoryCallback
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings

/**
 * target is typed as View.OnCreateContextMenuListener, which Dialog, Activity and Fragment all
 * implement, so the one field can hold the sheet, fragment or activity each branch casts it to.
 */
class MiscActionListener(val target: View.OnCreateContextMenuListener, val firstArg: Any, val secondArg: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = secondArg as SubCourseActivity
                val dialog = target as BottomSheetDialog
                val test = firstArg as TestItem
                dialog.dismiss()
                // The result screen opens only when the test has both a quiz id and a name; the
                // sheet is already dismissed in either case.
                if (!TextUtils.isEmpty(test.getQuizId()) && !TextUtils.isEmpty(test.getQuizName())) {
                    val bundle = Bundle()
                    // An empty course id is sent as "-1", so the result screen always gets a
                    // non-empty courseId.
                    val courseId = if (TextUtils.isEmpty(activity.getViewModel().courseId)) "-1" else activity.getViewModel().courseId
                    bundle.putString("courseId", courseId)
                    bundle.putString("subCourseId", activity.getViewModel().subCourseId)
                    bundle.putString("quizId", test.getQuizId())
                    bundle.putString("quizName", test.getQuizName())
                    bundle.putString("quizGuid", test.getQuizGuid())
                    bundle.putBoolean("isShowInfo", true)
                    val intent = Intent(activity.getActivityContext(), TestResultActivity::class.java)
                    intent.putExtras(bundle)
                    activity.getActivityContext().startActivity(intent)
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                val fragment = target as LearnFragmentNew
                val catName = firstArg as String
                val catIdRemoved = secondArg as String
                val view1 = fragment.layoutInflater.inflate(R.layout.bottomsheet_remove_category, null, false)
                // Every view of the bottom sheet must be present, otherwise binding fails
                var missingId = R.id.ivSwitchDayMode
                // The views are checked in a fixed order, and missingId always holds the id being
                // looked up, so the first absent view is the one named in the exception.
                if (ViewBindings.findChildViewById<View>(view1, missingId) as ImageView? != null) {
                    missingId = R.id.tvCancel
                    val textViewcancel = ViewBindings.findChildViewById<View>(view1, missingId) as TextView?
                    if (textViewcancel != null) {
                        missingId = R.id.tvRemove
                        val textViewremove = ViewBindings.findChildViewById<View>(view1, missingId) as TextView?
                        if (textViewremove != null) {
                            missingId = R.id.tvRemoveCat
                            val tvRemoveCat = ViewBindings.findChildViewById<View>(view1, missingId) as TextView?
                            if (tvRemoveCat != null) {
                                missingId = R.id.tvRemoveMessage
                                if (ViewBindings.findChildViewById<View>(view1, missingId) as TextView? != null) {
                                    val layout = view1 as ConstraintLayout
                                    val dialog = BottomSheetDialog(fragment.requireActivity())
                                    dialog.setContentView(layout)
                                    tvRemoveCat.setText("Remove $catName from My Courses?")
                                    textViewcancel.setOnClickListener(DialogClickListener(dialog, 4))
                                    // The remove button gets a new listener with code 2 and its
                                    // arguments rearranged, with the sheet as target, the fragment
                                    // first and the category id second, to match what that branch
                                    // casts.
                                    textViewremove.setOnClickListener(MiscActionListener(dialog, fragment, catIdRemoved, 2))
                                    dialog.show()
                                    // Returning here skips the exception below, which is reached
                                    // only when some view was not found.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = view1.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                val dialog = target as BottomSheetDialog
                val fragment = firstArg as LearnFragmentNew
                val catIdRemoved = secondArg as String
                dialog.dismiss()
                val builder = CommonParams.Builder()
                // A null cache manager makes this throw after the sheet is already dismissed,
                // before any request is built.
                val userCacheManager = fragment.learnViewModel.userCacheManager!!
                builder.add(userCacheManager.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(catIdRemoved, "catId")
                // removeall is sent as 0 with the category id.
                builder.add(0, "removeall")
                val params1 = CommonParams(builder)
                // The progress dialog is shown before the request is queued.
                CustomProgressDialog.show(fragment.requireActivity(), "Updating your account...")
                RestClient.getApiService().removeEnrolledCategoryCourse(params1.toMap()).enqueue(RemoveCategoryCallback(fragment))
            }

            else -> {
                val activity = target as Activity
                val objectRef = firstArg as Ref.ObjectRef<*>
                val binding = secondArg as OfferBannerPopupBinding
                // Offline, the click is handled without logging, and the claim button is not
                // clicked.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    androidx.compose.foundation.gestures.H.W(activity)
                } else {
                    // The Bundle held in the shared ObjectRef becomes the event's parameters, and
                    // a null element logs the event without parameters; the claim button is then
                    // clicked in code so its own listener runs.
                    FirebaseAnalytics.getInstance(activity).logEvent("Popup_halfScr_bnr_offer_claim_click", objectRef.element as Bundle?)
                    (binding.claimButton as ImageView).performClick()
                }
            }
        }
    }
}
