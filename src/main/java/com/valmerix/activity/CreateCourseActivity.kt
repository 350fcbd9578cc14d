/*
 * Builds a form screen where a student or teacher asks to create a course, validates the input and
 * submits it to the server, then offers a follow-up course in a dialog. onCreate inflates the
 * layout, checks that the required views exist, caches the input fields and wires the submit
 * button to SubmitClickListener. That listener validates in a fixed order, packs the fields into
 * request parameters and enqueues the call. On success, ApplyCourseCallback builds the thank-you
 * dialog and stores it in the activity's dialog field, which both onDestroy and the card's click
 * listener dismiss.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.databinding.ToolbarScreenBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.FormValidator
import com.valmerix.util.UserCacheManager
import androidx.viewbinding.ViewBindings

class CreateCourseActivity : BaseActivity() {
    lateinit var formValidator: FormValidator
    /**
     * Holds the success dialog so onDestroy and CourseCardClickListener can dismiss it; it stays
     * null until a submission succeeds.
     */
    var dialog: AlertDialog? = null
    lateinit var etName: EditText
    lateinit var etPhone: EditText
    lateinit var etEmail: EditText
    lateinit var etTitle: EditText
    lateinit var etMessage: EditText
    lateinit var etQualification: EditText
    lateinit var designationGroup: RadioGroup
    lateinit var binding: ToolbarScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.applyTheme(this)
        val rootView = layoutInflater.inflate(LayoutIds.activity_create_course, null, false)

        // Fails fast when the layout lacks a view this screen needs
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById<View>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // These lookups only check that each view is present, throwing with the resource name
        // otherwise. Their results are discarded, and the fields are looked up again after
        // setContentView.
        requireView(ViewIds.btnSubmit) as Button
        requireView(ViewIds.etEmail) as EditText
        requireView(ViewIds.etMessage) as EditText
        requireView(ViewIds.etName) as EditText
        requireView(ViewIds.etPhone) as EditText
        requireView(ViewIds.etQualification) as EditText
        requireView(ViewIds.etTitle) as EditText
        requireView(ViewIds.rbStudent) as RadioButton
        requireView(ViewIds.rbTeacher) as RadioButton
        requireView(ViewIds.rgDesignation) as RadioGroup
        val toolbarBinding = ToolbarBinding.bind(requireView(ViewIds.toolbar))
        val layout = rootView as LinearLayout
        // Wraps the inflated LinearLayout root and the bound toolbar so the toolbar can be reached
        // later through binding.toolbar.
        binding = ToolbarScreenBinding(0, layout, toolbarBinding)
        setContentView(layout)

        // Makes the toolbar background transparent so the screen's own background shows behind it.
        rootView.findViewById<View>(ViewIds.toolbar)
            .setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        val ivBackButton = rootView.findViewById<ImageView>(ViewIds.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        // The back arrow only finishes the activity, so any unsent input is dropped without a
        // prompt.
        ivBackButton.setOnClickListener { finish() }

        formValidator = FormValidator(this)
        // The fields are read from the content view rather than rootView; both are the same tree,
        // because rootView was set as the content above.
        designationGroup = findViewById(ViewIds.rgDesignation)
        etName = findViewById(ViewIds.etName)
        etEmail = findViewById(ViewIds.etEmail)
        etMessage = findViewById(ViewIds.etMessage)
        etPhone = findViewById(ViewIds.etPhone)
        etTitle = findViewById(ViewIds.etTitle)
        etQualification = findViewById(ViewIds.etQualification)

        (binding.toolbar as ToolbarBinding).notificationCount.setText(StringRes.create_a_course)

        // The listener receives the activity so it can reach the fields and the validator, since
        // it is a nested class rather than an inner one.
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(SubmitClickListener(this))
    }

    override fun onDestroy() {
        // Dismissing here keeps a success dialog that is still showing from outliving the
        // activity's window.
        dialog?.dismiss()
        super.onDestroy()
    }

    class SubmitClickListener(val mActivity: CreateCourseActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            // checkedRadioButtonId is -1 when no button in the group is checked, so the
            // designation must be picked before any text field is checked.
            if (mActivity.designationGroup.checkedRadioButtonId == -1) {
                CommonDialog(mActivity).showDialog(
                    null,
                    "Please select whether you a student or a teacher",
                    "OK",
                    false,
                    DesignationDialogCallback()
                )
                return
            }

            // Checks stop at the first field that fails, in the order name, phone, email, title,
            // qualification, message, so each tap handles only one problem.
            if (!mActivity.formValidator.isValidName(mActivity.etName)) return
            if (!mActivity.formValidator.validatePhone(mActivity.etPhone)) return
            if (!mActivity.formValidator.isValidEmail(mActivity.etEmail)) return
            if (!mActivity.formValidator.validateRequired(
                    mActivity.etTitle,
                    "The title for the course is required"
                )
            ) return
            if (!mActivity.formValidator.validateRequired(
                    mActivity.etQualification,
                    "Your qualifications are required"
                )
            ) return
            if (!mActivity.formValidator.validateRequired(mActivity.etMessage, "The message is required")) return

            // Any checked id other than rbStudent maps to "Teacher".
            val designation =
                if (mActivity.designationGroup.checkedRadioButtonId == ViewIds.rbStudent) "Student" else "Teacher"
            // The server gets one combined text. For title "Algebra", message "Intro", Student and
            // qualification "BSc" it is "Title: Algebra\nIntro\n Student\nBSc", with a space after
            // the second line break.
            val message = (
                    "Title: " + mActivity.etTitle.text.toString().trim() + "\n" +
                            mActivity.etMessage.text.toString().trim() + "\n " +
                            designation + "\n" +
                            mActivity.etQualification.text.toString().trim())
            // Each add call takes the value first and the parameter name second.
            val builder = CommonParams.Builder()
            builder.add(UserCacheManager.getInstance(mActivity).getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(mActivity.etName.text.toString().trim(), "UserName")
            builder.add(mActivity.etEmail.text.toString().trim(), "emailId")
            builder.add(message, "message")
            builder.add(mActivity.etPhone.text.toString().trim(), "contactNumber")
            val commonParams = CommonParams(builder)
            // The request runs asynchronously, and ApplyCourseCallback receives the outcome. It is
            // also given this listener so it can reach the activity later.
            RestClient.getApiService().applyForCourseCreation(commonParams.toMap())
                .enqueue(ApplyCourseCallback(this, mActivity, commonParams.toString()))
        }

        class ApplyCourseCallback(
            val submitListener: SubmitClickListener,
            activity: CreateCourseActivity?,
            s: String?
        ) : ResponseResolver<ApiResponse?>(activity, true, true, "ApplyForCourseCreation", s) {

            /**
             * Builds a course card from item_view_course2 and embeds it in the thank-you dialog
             * below the message.
             */
            override fun success(response: ApiResponse?) {
                val activity = submitListener.mActivity
                val dialogView = LayoutInflater.from(activity).inflate(LayoutIds.item_view_course2, null)

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Converts 10 dp to pixels for the current density and applies it to the left,
                // right and bottom margins but not the top.
                val margin = DimensionUtil.dpToPx(activity, 10)
                params.setMargins(margin, 0, margin, margin)
                dialogView.findViewById<CardView>(ViewIds.mCardView).layoutParams = params

                val tvContentTitle = dialogView.findViewById<TextView>(ViewIds.tvContentTitle)
                dialogView.findViewById<ImageView>(ViewIds.ivCourseImage)
                    .setImageResource(DrawableRes.ic_valmerix_80dp)
                tvContentTitle.setText(StringRes.how_to_create_course)
                // The listener sits on the card's root view, so a tap anywhere on the card, not
                // only the image, opens the course.
                dialogView.setOnClickListener(CourseCardClickListener(this))
                val dialog = AlertDialog.Builder(activity)
                    .setTitle("Thank you")
                    .setCancelable(true)
                    .setView(dialogView)
                    .setMessage("Your request has been received, and you would receive a mail shortly.\n\nMeanwhile, have a look at this course to get started:")
                    .create()
                // The dialog is stored before it is shown so onDestroy can dismiss it even if the
                // activity closes while it is up.
                submitListener.mActivity.dialog = dialog
                dialog.setOnDismissListener(ApplyCourseDismissListener(this))
                // Showing is skipped when the activity is already finishing, because a dialog
                // cannot attach to a window that is going away. The stored dialog is still
                // dismissed in onDestroy.
                if (!activity.isFinishing)
                    dialog.show()
            }

            override fun failure(apiError: APIError?) {
            }

            class CourseCardClickListener(val callback: ApplyCourseCallback?) :
                View.OnClickListener {

                override fun onClick(view: View) {
                    // Opens the fixed course id "12945" through AnalyticsUtil, then closes the
                    // thank-you dialog through the reference the activity keeps.
                    AnalyticsUtil.openCourse(callback!!.submitListener.mActivity, "12945")
                    callback.submitListener.mActivity.dialog!!.dismiss()
                }
            }

        }
    }
}
