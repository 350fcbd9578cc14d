/*
 * Handles the schedule-call result for ScheduleCallBackActivity: both outcomes set canSubmit back
 * to true. On success it also logs the confirmation, reveals confirmationView, shows a follow-up
 * and clears the name and query fields. From Monday to Saturday within office hours in
 * Asia/Kolkata, the follow-up is a bottom sheet whose tvCallUs is handled by CallUsClickListener.
 * Otherwise it is a dialog, stored in the activity's dialog field and closed by tvOkay.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.datamodels.ScheduleCallResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import androidx.viewbinding.ViewBindings

class ScheduleCallResolver(
    private val activity1: ScheduleCallBackActivity,
    activity: ScheduleCallBackActivity,
    gson: String
) : ResponseResolver<ScheduleCallResponse>(
    activity,
    "ScheduleCall",
    gson
) {
    @SuppressLint("NewApi")
    override fun success(attemptQuiz: ScheduleCallResponse) {
        activity1.canSubmit = true
        activity1.firebaseAnalytics.logEvent("ScheduleCall_confirm", null)
        activity1.binding.confirmationView.visibility = View.VISIBLE
        attemptQuiz.message
        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        // Calendar.SUNDAY is 1, so Sundays always get the dialog; e.g. Monday 14:30 Kolkata time
        // gets the sheet and Monday 19:30 the dialog.
        if (currentCalendar[Calendar.DAY_OF_WEEK] != 1 && isInOfficeHours(currentCalendar)) {
            val rootView =
                activity1.layoutInflater.inflate(
                    R.layout.bottomsheet_schedulecall_office_hours,
                    null,
                    false
                )
            // These lookups only check that the layout has the views; a missing one throws
            // NullPointerException naming its resource.
            requireChildView(rootView, R.id.ivLetter)
            val tvCallUs = requireChildView(rootView, R.id.tvCallUs)
            requireChildView(rootView, R.id.tvMessage)
            requireChildView(rootView, R.id.tvRequestSubmitted)
            val orderConfirmSheetDialog =
                BottomSheetDialog(activity1, R.style.AppBottomSheetDialogTheme3)
            orderConfirmSheetDialog.setContentView(rootView as ConstraintLayout)
            tvCallUs.setOnClickListener(
                CallUsClickListener(activity1, orderConfirmSheetDialog)
            )
            orderConfirmSheetDialog.show()
        } else {
            val dialogView =
                activity1.layoutInflater.inflate(
                    R.layout.dialog_schedule_call_confirmed,
                    null,
                    false
                )
            requireChildView(dialogView, R.id.ivOkayGreen)
            requireChildView(dialogView, R.id.tvContentTitle)
            val tvOkay = requireChildView(dialogView, R.id.tvOkay)
            requireChildView(dialogView, R.id.tvSubTitle)
            // The lambda reads activity1.dialog when tapped, by which time the next statement has
            // stored the new dialog.
            tvOkay.setOnClickListener { activity1.dialog?.dismiss() }
            activity1.dialog =
                AlertDialog.Builder(activity1).setView(dialogView as RelativeLayout)
                    .setCancelable(true).create()
            try {
                // The dialog is shown only while the activity is alive, and any exception from
                // showing it is swallowed.
                if (!activity1.isFinishing && !activity1.isDestroyed) {
                    activity1.dialog!!.show()
                    // Transparent colour 0 with a 20 px inset on each side replaces the window's
                    // default background once the dialog is showing.
                    if (null != activity1.dialog!!.window) {
                        val colorDrawable = ColorDrawable(0)
                        activity1.dialog!!.window!!.setBackgroundDrawable(
                            InsetDrawable(
                                colorDrawable,
                                20
                            )
                        )
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
        // Both branches end with the form cleared, ready for another request.
        activity1.binding.etName.text = ""
        activity1.binding.etQuery.text = ""
    }

    /**
     * A failed request only re-enables submission; nothing is shown to the user from here.
     */
    override fun onError(error: APIError) {
        activity1.canSubmit = true
    }

    // Returns the child the layout requires, failing with the layout's id name when it is missing
    private fun requireChildView(rootView: View, id: Int): View {
        val child: View? = ViewBindings.findChildViewById<View>(rootView, id)
        return child
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Both branches test the open interval from 10:00 to 19:00 Kolkata time with strict
     * comparisons, so exactly 10:00:00 or 19:00:00 counts as outside.
     */
    private fun isInOfficeHours(currentCalendar: Calendar): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val officeTimeFrom: LocalTime = LocalTime.of(10, 0)
            val officeTimeTo: LocalTime = LocalTime.of(19, 0)
            // The device's local time is converted to Kolkata time, e.g. 05:00 UTC becomes 10:30
            // there, which is inside the window.
            val officeTimeNow: ZonedDateTime =
                LocalDateTime.now().atZone(ZoneId.systemDefault())
                    .withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
            officeTimeNow.toLocalTime().isAfter(officeTimeFrom) &&
                    officeTimeNow.toLocalTime().isBefore(officeTimeTo)
        } else {
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            // The times are parsed in the Kolkata zone so they share cal's zone; only their date
            // then needs changing.
            val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = cal.timeZone
            val officeTimeFrom = Calendar.getInstance(cal.timeZone)
            officeTimeFrom.time = dateFormat.parse("10:00:00")
            // The parsed times carry no date, so move them to today's date before comparing
            officeTimeFrom.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
            val officeTimeTo = Calendar.getInstance(cal.timeZone)
            officeTimeTo.time = dateFormat.parse("19:00:00")
            officeTimeTo.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
            // cal holds the current instant, so this compares now against today's 10:00 and 19:00
            // Kolkata boundaries.
            cal.after(officeTimeFrom) && cal.before(officeTimeTo)
        }
    }
}
