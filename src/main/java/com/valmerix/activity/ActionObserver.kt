/*
 * Handles the emissions of several different RxJava streams in one `Observer`, where `kind` picks
 * the branch and fixes what `target` must be cast to. Kind 0 writes the outcome of a Retrofit
 * `Response` into a `Bundle`. Kind 1 dismisses the shared progress dialog, then fills a bottom
 * sheet on an `AnalysisFragment` from a `LevelDetails` and caches three counts in its stats
 * preferences. Any other kind hands a `CommonResponse` to a view model's LiveData. Only `onNext`
 * and `onError` do work, and `onError` only reacts for kind 1.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.View
import com.valmerix.R
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.BottomSheetAnalysisBinding
import com.valmerix.datamodels.LevelDetails
import com.valmerix.fragment.AnalysisFragment
import com.valmerix.fragment.DialogDismissListener
import com.valmerix.fragment.PrimaryActionClickListener
import com.valmerix.fragment.SecondaryActionClickListener
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.viewmodels.MyActivityViewModel
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects
import retrofit2.Response

/**
 * `target` must match `kind`: a `Bundle` for 0, an `AnalysisFragment` for 1, and a
 * `MyActivityViewModel` for any other value, or the casts in `onNext` throw `ClassCastException`.
 */
class ActionObserver(
	val target: Any,
	val kind: Int,
) : Observer<Any> {
	/**
	 * The `Disposable` is not kept, so this observer cannot cancel its own subscription.
	 */
	override fun onSubscribe(d: Disposable) {
	}

	override fun onNext(response: Any) {
		when (kind) {
			0 -> {
				response as Response<*>
				response.code()
				response.message()
				Objects.toString(response.body())
				response.message()
				// The keys go into the target `Bundle` itself, so whoever holds that `Bundle` sees
				// "api" plus either "error"/"code" or "status" after this call.
				val bundle = target as Bundle
				bundle.putString("api", "updatebackend_success")
				// Any exception while building "error" or "code" is caught and printed, so "api"
				// can be present without either key.
				if (response.errorBody() != null) {
					try {
						bundle.putString("error", "" + com.facebook.internal.security.b.x(response).a())
						bundle.putString("code", "" + response.code())
						response.errorBody().toString()
					} catch (e: Exception) {
						e.printStackTrace()
					}
				} else {
					if (response.body() != null) {
						bundle.putString("status", "null")
					}
				}
			}
			1 -> {
				// The cast is nullable, so a null emission still dismisses the progress dialog but
				// shows no sheet.
				val levelDetails = response as LevelDetails?
				ProgressDialogHelper.dismiss()
				if (levelDetails != null) {
					val fragment = target as AnalysisFragment
					val binding = BottomSheetAnalysisBinding.inflate(fragment.layoutInflater)
					val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(
						fragment.requireContext(),
						R.style.AppBottomSheetDialogTheme2
					)
					dialog.setContentView(binding.root)
					dialog.show()
					// `setPeekHeight` is given 1800 px with animation off.
					dialog.behavior.setPeekHeight(1800, false)
					val builder = androidx.compose.foundation.layout.E.e(binding.tvCouponValue, "STUDYVERSE200")
						.append(fragment.hostContext.getString(R.string.earn_a)).append(" ")
					val earnText = androidx.compose.foundation.S.m(fragment.preferences, "converted_earn_emoney", "", builder)
					binding.tvLearnEarnValue.text = earnText
					val upvotesRequired = levelDetails.upvotesRequired
					val tvUpvotes = binding.tvUpvote
					val tvUpvotePoints = binding.tvUpvoteValue
					val layoutUpvotes = binding.rlUpvotes
					// A zero `upvotesRequired` hides the upvote row, but its texts are still set
					// to "+0" and "For 0 upvotes".
					if (upvotesRequired != 0) {
						layoutUpvotes.visibility = View.VISIBLE
						tvUpvotePoints.text = "+" + levelDetails.upvotePoints
						tvUpvotes.text = "For every " + levelDetails.upvotesRequired + " upvotes"
					} else {
						tvUpvotePoints.text = "+0"
						tvUpvotes.text = "For 0 upvotes"
						layoutUpvotes.visibility = View.GONE
					}
					// A zero `bonusPoints` leaves the joining-bonus value as it was inflated.
					if (levelDetails.bonusPoints != 0) {
						val bonusText = android.support.v4.media.a.g(levelDetails.bonusPoints, "+")
						binding.tvJoiningBonusValue.text = bonusText
					}
					val correctAnswerPointsText = android.support.v4.media.a.g(levelDetails.correctAnswerPoints, "+")
					binding.tvCorrectAnswerValue.text = correctAnswerPointsText
					val learningMinutes = levelDetails.learningMinutes
					val tvLearningMinutePoints = binding.tvValue
					if (learningMinutes != 0) {
						// Integer division gives one point per full 10 minutes, so 25 minutes
						// shows "+2" and 9 minutes shows "+0".
						tvLearningMinutePoints.text = "+" + levelDetails.learningMinutes / 10
					} else {
						tvLearningMinutePoints.text = "+0"
					}
					val learningMinutesText = androidx.activity.result.d.h(levelDetails.learningMinutes, "For ", " learning minutes")
					binding.tvName.text = learningMinutesText
					val correctAnswersText = androidx.activity.result.d.h(levelDetails.correctAnswers, "For ", " correct answers")
					binding.tvCorrectAnswer.text = correctAnswersText
					// Each count is written in its own `edit()`…`apply()`, so the three writes are
					// committed separately.
					fragment.statsPreferences.edit().putInt("content", levelDetails.content).apply()
					fragment.statsPreferences.edit().putInt("test", levelDetails.test).apply()
					fragment.statsPreferences.edit().putInt("correct_answers", levelDetails.correctAnswers).apply()
					val totalText = "" + levelDetails.totalPoints
					binding.tvMyLearningLevelValue.text = totalText
					binding.ivClose.setOnClickListener(DialogDismissListener(dialog))
					binding.rlCouponCode.setOnClickListener(PrimaryActionClickListener(fragment))
					binding.rlLearnShare.setOnClickListener(SecondaryActionClickListener(fragment))
					// Back presses cannot dismiss the sheet, which leaves `ivClose` as its close
					// control.
					dialog.setCancelable(false)
					dialog.show()
				}
			}
			else -> {
				// This covers every `kind` other than 0 and 1. `LiveData.setValue` must run on the
				// main thread.
				response as CommonResponse

				(target as MyActivityViewModel).responseLiveData.setValue(response)
			}
		}
	}

	/**
	 * Only kind 1 dismisses the progress dialog on failure. Kind 0 reads the message and discards
	 * it, and other kinds ignore the error.
	 */
	override fun onError(e: Throwable) {
		when (kind) {
			0 -> {
				e.localizedMessage
			}
			1 -> {
				ProgressDialogHelper.dismiss()
			}
			else -> {
			}
		}
	}

	override fun onComplete() {
	}
}
