/*
 * Routes View clicks for many unrelated screens through one listener class. The actionId picks a
 * branch, and target is cast to the object that branch works on. Most branches act only on that
 * object: they dismiss a dialog, popup or sheet, finish an activity, or pass the click to a static
 * handler on the screen class. Larger branches open the practice bottom sheet, load the next page
 * of viewed or rated content through RestClient, restart a quiz with chosen questions, and remove
 * an applied coupon. Any id that is not listed opens a disclaimer URL string resource in a viewer.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.BottomSheetSevenDayChallengeBinding
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.databinding.SubscriptionCouponBinding
import com.valmerix.datamodels.Question
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.MyActivityRatedHandler
import com.valmerix.fragment.MyActivityViewedHandler
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.AnalyticsUtil2
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.RatedContentSubscriber
import com.valmerix.viewmodels.ViewedContentSubscriber
import com.valmerix.viewmodels.callApiForGetBundleID
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

/**
 * Whoever builds the listener must pair each actionId with the right target type. Every branch
 * casts target without checking, so a mismatch throws ClassCastException on the first click.
 */
class MultiActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    // Each action id handles a click for a different screen; target is that screen's object.
    override fun onClick(v: View) {
        // Each branch returns straight after its work, so branches never run into each other. The
        // else branch catches every id outside 0 to 17.
        when (actionId) {
            0 -> {
                val activity = target as AskValmerixAi
                activity.firebaseAnalytics!!.logEvent("AskAI_chatScr_prctSession", null)
                val sheetDialog = BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme2)
                val sheetView = LayoutInflater.from(activity).inflate(LayoutIds.bsd_attempt_a_practice_test, null)
                sheetDialog.setContentView(sheetView)
                sheetDialog.show()
                // The sheet's lists, title and adapters are stored on the activity so code holding
                // the activity can reach them after this click. Each opening replaces them with
                // the views of the new sheet.
                activity.rvEnrolledCourses = sheetView.findViewById<RecyclerView>(ViewIds.rvEnrolledCourses2)
                activity.rvChapterList = sheetView.findViewById<RecyclerView>(ViewIds.rvChapterList)
                val tvTitle = sheetView.findViewById<TextView>(ViewIds.tv1)
                activity.tvTitle = tvTitle
                tvTitle!!.text = "Practice & Revise"
                // A new map and an adapter with empty lists mean each opening starts with an empty
                // chapter list, not the previous sheet's chapters.
                activity.chapterTestMap = HashMap()
                activity.chapterAdapter = ChapterListAdapter(
                        activity, activity.chapterTestMap, ArrayList<Any?>(), ArrayList<Any?>(), "", "", false)
                activity.rvChapterList!!.adapter = activity.chapterAdapter
                activity.rvChapterList!!.layoutManager = LinearLayoutManager(activity)
                activity.rvEnrolledCourses!!.visibility = View.VISIBLE
                val courseAdapter = CourseAdapter3(
                        activity, activity.enrolledCourses, "", AskAiCourseSelectListener(activity, 0))
                // The key listener is handed this sheet, so it acts on this dialog instance.
                sheetDialog.setOnKeyListener(PracticeSheetKeyListener(activity, sheetDialog))
                activity.rvEnrolledCourses!!.adapter = courseAdapter
                activity.rvEnrolledCourses!!.layoutManager = LinearLayoutManager(activity)
                sheetDialog.show()
                return
            }

            1 -> {
                // ContentDisplayActivity's static onSlideTypeClicked does the work and receives
                // both the activity and the clicked view.
                ContentDisplayActivity.onSlideTypeClicked(target as ContentDisplayActivity, v)
                return
            }

            2 -> {
                val activity1 = target as HeaderSingleViewActivity
                activity1.finish()
                return
            }

            3 -> {
                // Hides the coupon input layout and shows the timer, separator and title in its
                // place.
                val binding = target as SubscriptionCouponBinding
                binding.timer.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                binding.layout.visibility = View.GONE
                return
            }

            4 -> {
                val activity3 = target as SubscriptionPaymentBaseClass
                activity3.dialog.dismiss()
                return
            }

            5 -> {
                val baseDialog6 = target as DoubleButtonDialog
                // The positive callback runs before the dialog is dismissed. If either listener or
                // dialog is null, the !! throws, and the dialog is then never dismissed.
                baseDialog6.listener!!.onPositive()
                baseDialog6.dialog!!.dismiss()
                return
            }

            6 -> {
                val fra7 = target as MyActivityFragment
                // requestType chooses which list is paged. A value of 0 loads viewed content, 1
                // loads rated content, and any other value does nothing.
                val requestType = fra7.requestType
                val viewModel = fra7.viewModel
                if (requestType == 0) {
                    // The page counter moves forward by one on every click, before the request is
                    // built.
                    fra7.pageNumber++
                    fra7.loaderBinding!!.iconView.visibility = View.VISIBLE
                    val builder7 = CommonParams.Builder()
                    builder7.add("YOUR_API_KEY", "apiKey")
                    builder7.add(fra7.userCacheManager!!.getToken(), "token")
                    val commonParams7 = androidx.appcompat.widget.N.b(fra7.pageNumber, builder7, "page", builder7)
                    val vm = viewModel.value
                    val map7 = commonParams7.getMap()
                    // The request runs on the io scheduler. Its result is delivered on the main
                    // thread to ViewedContentSubscriber, which holds the view model's current
                    // value. The fragment then observes viewedRes through its view lifecycle.
                    RestClient.getApi().getViewedContent(map7).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ViewedContentSubscriber(vm))
                    viewModel.value.viewedRes.observe(fra7.viewLifecycleOwner,
                            MyActivityFragment.LiveDataObserver(MyActivityViewedHandler(fra7)))
                }

                if (requestType == 1) {
                    // Only the rated branch checks the network. When offline, it leaves the page
                    // counter and the loader untouched.
                    if (!CommonUtil.isNetworkAvailable(fra7.requireActivity())) {
                        androidx.compose.foundation.gestures.H.W(fra7.requireActivity())
                    } else {
                        fra7.pageNumber++
                        fra7.loaderBinding!!.iconView.visibility = View.VISIBLE
                        val builder8 = CommonParams.Builder()
                        builder8.add("YOUR_API_KEY", "apiKey")
                        builder8.add(fra7.userCacheManager!!.getToken(), "token")
                        val commonParams8 = androidx.appcompat.widget.N.b(fra7.pageNumber, builder8, "page", builder8)
                        fra7.userCacheManager!!.getToken()
                        val vm = viewModel.value
                        val map8 = commonParams8.getMap()
                        // The rated branch mirrors the viewed branch, but calls getRatedContent,
                        // uses RatedContentSubscriber and observes ratedRes.
                        RestClient.getApi().getRatedContent(map8).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(RatedContentSubscriber(vm))
                        viewModel.value.ratedRes.observe(fra7.viewLifecycleOwner,
                                MyActivityFragment.LiveDataObserver(MyActivityRatedHandler(fra7)))
                    }
                }
                return
            }

            7 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
                return
            }

            8 -> {
                val fragment8 = target as LearnFragmentNew
                val model = fragment8.homeViewModel
                // Both values come through safe calls. If userData or its category is missing,
                // catId is null and catNameText becomes the text "null" through toString.
                val catId = fragment8.homeViewModel.userData?.getShowFutureAdCat()?.getCatId()
                val catName = fragment8.homeViewModel.userData?.getShowFutureAdCat()?.getCatName()
                val catNameText = catName.toString()
                val activity8 = fragment8.requireActivity()
                model.callApiForGetBundleID(catId, catNameText, activity8)
                return
            }

            9 -> {
                val frag = target as QuizScoreFragment
                val intent = Intent(frag.activity, TestActivity::class.java)

                // The score dialog is dismissed before the new test is set up.
                frag.dialog.dismiss()

                val bundle = Bundle()
                bundle.putString("quizId", frag.quizId)
                bundle.putString("courseId", frag.courseId)
                bundle.putString("subCourseId", frag.subCourseId)
                // isIncorrect is set to true in every case, even when a quizId is present.
                bundle.putBoolean("isIncorrect", true)

                // A question list is built and attached only when quizId is null or empty. With a
                // quizId, the test receives just the ids.
                if (frag.quizId.isNullOrEmpty()) {
                    val list = ArrayList<Question>()

                    if (frag.questionList != null && !frag.questionList!!.isEmpty()) {
                        for (i in 0 until frag.questionList!!.size) {
                            // In incorrect mode, a question is skipped only when its attempt
                            // status is 99 and its review status is not 55. For example, a
                            // question with attempt status 99 and review status 55 is kept, and so
                            // is any other attempt status.
                            if (frag.isIncorrectMode) {
                                if (frag.questionList!![i].getAttemptStatus() == 99 && frag.questionList!![i].getReviewStatus() != 55) {
                                    continue
                                }

                                // Each kept question gets attempt and review statuses of 9, a
                                // cleared answer and the answered flag "n". These are the same
                                // objects held in questionList, so the fragment's own list changes
                                // as well.
                                frag.questionList!![i].setAttemptStatus(9)
                                frag.questionList!![i].setReviewStatus(9)
                                frag.questionList!![i].clearAnswer()
                                frag.questionList!![i].setAnsweredFlag("n")
                                list.add(frag.questionList!![i])
                            } else if (frag.questionList!![i].getAttemptStatus() == 55 || frag.questionList!![i].getAttemptStatus() == 9 || frag.questionList!![i].getAttemptStatus() == 99999) {
                                frag.questionList!![i].setAttemptStatus(9)
                                frag.questionList!![i].setReviewStatus(9)
                                frag.questionList!![i].clearAnswer()
                                frag.questionList!![i].setAnsweredFlag("n")
                                list.add(frag.questionList!![i])
                            }
                        }
                    }

                    // If questionList is null or nothing matches, an empty list is still attached.
                    bundle.putSerializable("incorrectQuesList", list)
                }

                intent.putExtras(bundle)
                frag.startActivity(intent)

                // The host activity finishes after the new test starts. The analytics event is
                // logged after that.
                if (frag.activity != null) {
                    frag.activity!!.finish()
                }

                frag.analytics.logEvent("TestResultScr_practice_incorrect", null)
                return
            }

            10 -> {
                val sheet = target as ReferEarnBottomSheet
                // The flag is set before the referral flow opens.
                sheet.shouldShowDialog = true
                AnalyticsUtil2.openReferral(0, sheet.requireActivity(), sheet.firebaseAnalytics!!, "")
                return
            }

            11 -> {
                // The ObjectRef's element is read when the click happens, so the popup can be
                // stored in it after this listener is built.
                val popupWindow = (target as Ref.ObjectRef<*>).element as PopupWindow
                popupWindow.dismiss()
                return
            }

            12 -> {
                (target as BottomSheetSevenDayChallengeBinding).parentFifteenMinutePerDay.callOnClick()
                return
            }

            13 -> {
                val sheetDialog = target as BottomSheetDialog
                sheetDialog.dismiss()
                return
            }

            14 -> {
                AnalysisFragNewKot.onInitViewsFirstClick(target as AnalysisFragNewKot, v)
                return
            }

            15 -> {
                val activity15 = target as FlashCardActivityNew
                activity15.getFirebaseAnalytics().logEvent("FlashCard_viewAgain_btn_click", null)
                val flashCardBinding = activity15.getBinding() as FlashCardBinding
                // Moves the pager back to its first page and then calls refreshNavigation.
                flashCardBinding.viewPager.setCurrentItem(0)
                activity15.refreshNavigation()
                return
            }

            16 -> {
                val activity16 = target as NewCompProfileActivity
                // A null dialog makes this branch do nothing, while the dismiss calls in branches
                // 4 and 5 throw on null.
                activity16.dialog?.dismiss()
                return
            }

            17 -> {
                val frag17 = target as SelectPlanFragment
                // The progress dialog is shown here and is not closed in this branch.
                ProgressDialogHelper.show(frag17.requireActivity())
                val builder17 = CommonParams.Builder()
                val manager17 = frag17.userCacheManager
                androidx.activity.result.d.r(manager17, builder17, "token", "apiKey", "YOUR_API_KEY")
                val data17 = frag17.getViewModel().getSubscriptionData()
                // bundleId, and currencyType below, are null when no subscription data is loaded.
                builder17.add(data17?.getBundleId(), "bundleId")
                // catId falls back to an empty string when none is stored, and couponCode is
                // always sent empty.
                val catId17 = frag17.getPreferences().getString("catId", "")
                builder17.add(catId17, "catId")
                builder17.add("", "couponCode")
                val currencyType17 = frag17.getViewModel().getSubscriptionData()?.getCurrencyType()
                val commonParams17 = androidx.concurrent.futures.a.f(builder17, "currencyType", currencyType17, builder17)
                Log.e("eee", "removeeeee  " + commonParams17.getMap().keys)
                val model17 = frag17.getViewModel()
                // The local coupon state is reset right after removeCoupon is called, in the same
                // click, without waiting for its result. The applied coupon becomes empty, the
                // discount 0.0, and the stored code and discount become "" and "0". The plan view
                // is then redrawn from planData.
                model17.removeCoupon(commonParams17.getMap())
                frag17.getViewModel().appliedCoupon.value = ""
                frag17.getViewModel().couponDiscount = 0.0
                frag17.getPreferences().edit().putString("valid_coupon_code", "").apply()
                frag17.getPreferences().edit().putString("valid_coupon_code_discount", "0").apply()
                frag17.updatePlanView(frag17.getViewModel().planData)
                return
            }

            else -> {
                // Any other id, including negative ids and ids above 17, expects an Activity. It
                // opens the disclaimer URL string resource with a VIEW intent.
                val disclaimer1 = com.truecaller.android.sdk.R.string.sdk_disclaimer_url
                val activity18 = target as Activity
                val disclaimerURL1 = activity18.getString(disclaimer1)
                val uri18 = Uri.parse(disclaimerURL1)
                val intent18 = Intent("android.intent.action.VIEW", uri18)
                activity18.startActivity(intent18)
            }
        }
    }
}
