/*
 * Chooses its work by kind. For kind 0 the target is a JoinNewCourseActivity: onNext takes a
 * country list, inflates the country dialog, checks its required views, shows it as a bottom sheet
 * and wires a CountryOptionAdapter and listeners into it. onError for kind 0 sets the activity's
 * hasLoadError, which stops a later onNext from showing the sheet. For any other kind, onNext
 * casts the target to MyActivityViewModel and sets the item as the value of its topicData.
 * onComplete and onSubscribe do nothing for either kind.
 */
package com.valmerix.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.CountryOptionAdapter
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ActivityObserver(val target: Any?, val kind: Int) :
    Observer<Any> {
    override fun onComplete(): Unit = when (kind) {
        0 -> Unit
        else -> Unit
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the target is not a JoinNewCourseActivity; the flag
                // set here is read in onNext just before the sheet is shown.
                val activity = target as JoinNewCourseActivity
                activity.hasLoadError = true
            }

            else -> Unit
        }
    }

    override fun onNext(item: Any) {
        when (kind) {
            0 -> {
                // A non-list item throws ClassCastException here, before anything is inflated.
                val countryList = item as ArrayList<*>
                val activity = target as JoinNewCourseActivity

                val dialogView = activity.layoutInflater.inflate(
                    LayoutIds.dialog_country_option,
                    null,
                    false
                )
                // Holds the id of the view that is checked, so a missing one can be reported
                var missingViewId = ViewIds.rvCountryList
                val recyclerView = dialogView.findViewById<RecyclerView>(missingViewId)
                if (recyclerView != null) {
                    missingViewId = ViewIds.tvOrderTotalLabel
                    if (dialogView.findViewById<TextView>(missingViewId) != null) {
                        val rootLayout = dialogView as LinearLayout

                        val bottomSheetDialog = BottomSheetDialog(activity)
                        bottomSheetDialog.setContentView(rootLayout)
                        bottomSheetDialog.setCancelable(true)
                        bottomSheetDialog.setCanceledOnTouchOutside(true)

                        try {
                            // The sheet is shown only while the activity is neither finishing nor
                            // destroyed and no load error was recorded. An exception from show is
                            // printed, and the adapter is still built below in every case.
                            if (!activity.isFinishing && !activity.isDestroyed && !activity.hasLoadError) {
                                bottomSheetDialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val sourceTag = activity.sourceTag
                        val listener = CountrySelectListener(activity, countryList, bottomSheetDialog)
                        // The adapter is stored on the activity and gets the activity, the list, a
                        // listener holding the dialog, and the activity's sourceTag.
                        activity.countryAdapter = CountryOptionAdapter().apply {
                            this.activity = activity
                            items = countryList
                            this.listener = listener
                            tag = sourceTag
                        }
                        androidx.compose.foundation.S.p(1, recyclerView)
                        recyclerView.setAdapter(activity.countryAdapter)
                        bottomSheetDialog.setOnDismissListener(CountryDialogDismissListener(activity))
                        return
                    }
                }
                // Reached when either lookup returned null; missingViewId still holds that id,
                // e.g. the list is found but tvOrderTotalLabel is not, so tvOrderTotalLabel's
                // resource name is reported.
                throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(missingViewId)
                )
            }

            else -> (target as MyActivityViewModel).topicData.setValue(item as AnalysisTopicData)
        }
    }

    override fun onSubscribe(t: Disposable): Unit = when (kind) {
        0 -> Unit
        else -> Unit
    }
}
