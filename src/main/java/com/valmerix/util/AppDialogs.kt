/*
 * Builds and shows bottom sheets and a custom snackbar on the activity held in appContext, which
 * must be assigned before any factory method runs. Each sheet method inflates its layout, looks up
 * required children through requireChild, fills them, wires click listeners, and shows the sheet
 * only while the activity is neither finishing nor destroyed. The quiz sheet is the largest path:
 * it packs every looked-up view into one WebFormBinding that the option, check, skip and
 * text-watcher listeners share, and it stores the sheet in currentDialog. The signup sheet reads a
 * counter in AppConstants and advances it across calls, so its look and whether it appears depend
 * on how often it was called before.
 */
package com.valmerix.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.graphics.K
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.valmerix.ColorRes
import com.valmerix.Course.DismissClickListener2
import com.valmerix.DimenRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.NavigationClickListener
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.callback.BackPressCallback
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.WebFormBinding
import com.valmerix.datamodels.Question
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Process-wide singleton, so its two fields are shared by every caller and outlive any single
 * dialog.
 */
object AppDialogs {
    /**
     * Every factory method reads this activity for inflation, resources and lifecycle checks;
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Activity
    /**
     * Assigned only by showQuizDialog and replaced on each call, never cleared here, so it can
     * still refer to a sheet that has already been dismissed.
     */
    var currentDialog: BottomSheetDialog? = null

    object DialogFactory {
        /**
         * Builds a full page with black text on white around the given fragment; a null argument
         * is interpolated as the literal text null.
         */
        fun wrapHtml(html: String?): String {
            return "<html><head><style type=\"text/css\">body{color: #000; background-color: #fff;}</style></head><body>$html</body></html>"
        }

        // Finds a child of the inflated layout, failing the same way generated view bindings do.
        private fun <T : View> requireChild(root: View, id: Int): T {
            // findChildViewById returns null when the id is absent, and the elvis turns that into
            // an exception naming the resource, so a layout missing any looked-up view fails here
            // at once rather than at first use.
            return ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }

        /**
         * Shows an informational sheet in which both buttons only dismiss it; the six other
         * looked-up views must be present in the layout but are left unchanged.
         */
        fun showSaveToListDialog() {
            val view2 =
                LayoutInflater.from(appContext)
                    .inflate(LayoutIds.bottom_sheet_save_to_my_list, null)
            val imgClose = requireChild<ImageView>(view2, ViewIds.imageView10)
            val btnOkGotIt = requireChild<TextView>(view2, ViewIds.okGotitBtn)
            val btnShowList = requireChild<TextView>(view2, ViewIds.showMySavedListBtn)
            val textView2 = requireChild<TextView>(view2, ViewIds.textView2)
            val textView7 = requireChild<TextView>(view2, ViewIds.textView7)
            val textView8 = requireChild<TextView>(view2, ViewIds.textView8)
            val tvDot = requireChild<TextView>(view2, ViewIds.tvDot)
            val tvDotTo = requireChild<TextView>(view2, ViewIds.tvDotTo)
            val bottomSheetDialog2 =
                BottomSheetDialog(appContext, StyleRes.AppBottomSheetDialogTheme3)
            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws ClassCastException.
            bottomSheetDialog2.setContentView(view2 as RelativeLayout)
            btnOkGotIt.setOnClickListener {
                bottomSheetDialog2.dismiss()
            }
            btnShowList.setOnClickListener {
                bottomSheetDialog2.dismiss()
            }
            // The sheet is shown only while the activity is alive; otherwise it is built and
            // simply discarded.
            if (!appContext.isDestroyed && !appContext.isFinishing) {
                bottomSheetDialog2.show()
            }

        }

        /**
         * Chooses the sheet's look from AppConstants.signupBackPressCount, reports the user's
         * choice through callback, and advances the counter on every call whether or not the sheet
         * is shown.
         */
        fun showSignupDialog(callback: BackPressCallback) {

            // Uses the default sheet theme, unlike the save-to-list sheet, which passes a custom
            // style.
            val dialog = BottomSheetDialog(appContext)


            val view =
                LayoutInflater.from(appContext).inflate(LayoutIds.signup_backpress_dialog, null)
            val cvBackground = requireChild<CardView>(view, ViewIds.cvBackground)
            val ivGiftIng = requireChild<ImageView>(view, ViewIds.ivGiftIng)
            val tvContinue = requireChild<TextView>(view, ViewIds.tvContinue)
            val tvHeading = requireChild<TextView>(view, ViewIds.tvHeading)
            val tvSubHeading = requireChild<MaterialTextView>(view, ViewIds.tvSubHeading)
            dialog.setContentView(view as LinearLayout)
            Log.e("signup", AppConstants.signupBackPressCount.toString() + "__" + (appContext).isDestroyed)
            // Only counts 2 and 3 restyle the card, image and texts; any other count keeps what
            // the layout defines.
            when (AppConstants.signupBackPressCount) {
                2 -> {
                    cvBackground.setCardBackgroundColor(
                        ContextCompat.getColor(
                            appContext,
                            ColorRes.light_purple_1
                        )
                    )
                    ivGiftIng.setImageResource(DrawableRes.ic_gift_signup_2)
                    tvHeading.text = appContext.getString(StringRes.dont_leave_empty_handed)
                    tvSubHeading.text = appContext.getString(StringRes.access_100_free_docs)
                    tvContinue.text = appContext.getString(StringRes.start_preparing_for_free)

                }

                3 -> {
                    cvBackground.setCardBackgroundColor(
                        ContextCompat.getColor(
                            appContext,
                            ColorRes.light_orange_1
                        )
                    )
                    ivGiftIng.setImageResource(DrawableRes.ic_gift_signup_3)
                    tvHeading.text = appContext.getString(StringRes.welcome_gift_on_signup)
                    tvSubHeading.text = appContext.getString(StringRes.signup_now_and_unlock)
                    tvContinue.text = appContext.getString(StringRes.claim_now)
                }
            }
            // Continue dismisses and then reports CURRENT_COURSE; dismiss does not fire the cancel
            // listener, so GO_BACK is not reported as well.
            tvContinue.setOnClickListener {
                dialog.dismiss()
                callback.onResult(BackPressResult.CURRENT_COURSE)
            }
            // A back press or a tap outside cancels the sheet, and the cancel reports GO_BACK.
            dialog.setOnCancelListener {
                callback.onResult(BackPressResult.GO_BACK)
            }
            Log.e("signup___", AppConstants.signupBackPressCount.toString() + "__" + (appContext).isDestroyed)

            // Trace: counts 1, 2 and 3 show the sheet; from 4 on nothing is shown, and the
            // callback is never invoked for that call, so a caller must not wait on it.
            if (AppConstants.signupBackPressCount <= 3 && !appContext.isFinishing && !appContext.isDestroyed) {
                dialog.show()
            }
            // The increment comes after the test, so the test above sees the count from before
            // this call; nothing here resets it.
            AppConstants.signupBackPressCount++

        }

        /**
         * Shows a custom saved-to-list banner inside a Snackbar anchored on view; a null view
         * throws at the !! before anything is inflated.
         */
        fun showSavedSnackbar(view: View?) {

            // Create the snackbar on the given view.
            val snackbar: Snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_LONG)
            // The banner layout is inflated without a parent and gets its layout params only once
            // it is added to the snackbar view below.
            val layout = LayoutInflater.from(appContext)
                .inflate(LayoutIds.toast_save_to_my_list, null)

            val snackbarLayout = snackbar.view
            // The default snackbar background is made transparent so that only the banner's own
            // drawable shows.
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            // The FrameLayout params are read, changed and set back so that the bottom gravity
            // takes effect.
            val snackBarLayout = snackbarLayout as Snackbar.SnackbarLayout
            val params = snackBarLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM // Set the gravity to bottom
            snackBarLayout.layoutParams = params
            // Replaces LENGTH_LONG with an explicit duration of 3000 milliseconds.
            snackbar.setDuration(3000)

            // findViewById returns null instead of throwing, so a missing id would surface as a
            // NullPointerException on the next line.
            val insideSnackbar = layout.findViewById<RelativeLayout>(ViewIds.rlToastPopUp)

            insideSnackbar.background = ContextCompat.getDrawable(
                appContext,
                DrawableRes.saved_popup_blue_border_with_white_new
            )
            // Padding is given in raw pixels, so the top gap changes with screen density.
            snackBarLayout.setPadding(0, 50, 0, 0)

            val tvMessage = layout.findViewById<TextView>(ViewIds.tvMessage)
            val tvViewAll = layout.findViewById<TextView>(ViewIds.tvViewList)
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                DrawableRes.ic_bookmark_filled_20dp,
                0,
                0,
                0
            )
            tvMessage.setText(StringRes.saved_to_my_list)
            tvViewAll.setText(StringRes.view_bold)

            tvViewAll.setOnClickListener {
            }
            // A tap anywhere on the banner dismisses the snackbar before its timeout.
            insideSnackbar.setOnClickListener {
                snackbar.dismiss()
            }

            // Add the inflated layout to the snackbar.
            snackBarLayout.addView(layout, 0)
            snackbar.show()

        }

        /**
         * Builds the practice-question sheet for one Question. It decides by type which input is
         * visible, renders the question and each option as WebView HTML when they contain an image
         * and as styled text otherwise, attaches listeners that share one WebFormBinding, then
         * shows the sheet and logs an analytics event; onDismiss is only passed on to
         * DismissListener.
         */
        fun showQuizDialog(mQuizItem: Question, onDismiss: K) {

            // Both fonts are loaded from assets on every call, and a missing asset file makes
            // createFromAsset throw.
            val fontLatoBold = Typeface.createFromAsset(appContext.assets, "fonts/lato_bold.ttf")
            // The resolved colors and the bold font reach the check listener later, wrapped in Ref
            // holders.
            val optionCorrectColor = ContextCompat.getColor(appContext, ColorRes.green)
            val optionWrongColor = ContextCompat.getColor(appContext, ColorRes.red)
            val fontRobotoBlack =
                Typeface.createFromAsset(appContext.assets, "fonts/roboto_black.ttf")
            val view =
                LayoutInflater.from(appContext).inflate(LayoutIds.dialog_attempt_test, null, false)

            val cvSkip = requireChild<CardView>(view, ViewIds.cvSkip)
            val etAnswer = requireChild<EditText>(view, ViewIds.etAnswer)
            val llAnswer = requireChild<LinearLayout>(view, ViewIds.llAnswer)
            val optionALayout = requireChild<TapAwareLinearLayout>(view, ViewIds.llOptionALayout)
            val optionBLayout = requireChild<TapAwareLinearLayout>(view, ViewIds.llOptionBLayout)
            val optionCLayout = requireChild<TapAwareLinearLayout>(view, ViewIds.llOptionCLayout)
            val optionDLayout = requireChild<TapAwareLinearLayout>(view, ViewIds.llOptionDLayout)
            val optionELayout = requireChild<TapAwareLinearLayout>(view, ViewIds.llOptionELayout)
            val optionContainerLayout = requireChild<LinearLayout>(view, ViewIds.llOptionLayout)
            // Only checked for presence in the layout.
            requireChild<LinearLayout>(view, ViewIds.llQuestionLayout)
            val llSolution = requireChild<LinearLayout>(view, ViewIds.llSolution)
            // The root must be a ScrollView; it serves both as the binding root and as the sheet's
            // content.
            val rootView = view as ScrollView
            val space = requireChild<View>(view, ViewIds.space)
            val tvCheck = requireChild<CardView>(view, ViewIds.tvCheck)
            val tvCorrectAnswer = requireChild<TextView>(view, ViewIds.tvCorrectAnswer)
            val tvDifficultyLevel = requireChild<TextView>(view, ViewIds.tvDifficultyLevel)
            // Only checked for presence in the layout.
            requireChild<TextView>(view, ViewIds.tvLabelCorrectAnswer)
            val tvMultipleMsg = requireChild<TextView>(view, ViewIds.tvMultipleMsg)
            val tvOkayGotIt = requireChild<CardView>(view, ViewIds.tvOkayGotIt)
            val optionA = requireChild<TextView>(view, ViewIds.tvOptionA)
            val tvOptionALabel = requireChild<TextView>(view, ViewIds.tvOptionALabel)
            val tvOptionAStatus = requireChild<TextView>(view, ViewIds.tvOptionAStatus)
            val optionB = requireChild<TextView>(view, ViewIds.tvOptionB)
            val tvOptionBLabel = requireChild<TextView>(view, ViewIds.tvOptionBLabel)
            val tvOptionBStatus = requireChild<TextView>(view, ViewIds.tvOptionBStatus)
            val optionC = requireChild<TextView>(view, ViewIds.tvOptionC)
            val tvOptionCLabel = requireChild<TextView>(view, ViewIds.tvOptionCLabel)
            val tvOptionCStatus = requireChild<TextView>(view, ViewIds.tvOptionCStatus)
            val optionD = requireChild<TextView>(view, ViewIds.tvOptionD)
            val tvOptionDLabel = requireChild<TextView>(view, ViewIds.tvOptionDLabel)
            val tvOptionDStatus = requireChild<TextView>(view, ViewIds.tvOptionDStatus)
            val optionE = requireChild<TextView>(view, ViewIds.tvOptionE)
            val tvOptionELabel = requireChild<TextView>(view, ViewIds.tvOptionELabel)
            val tvOptionEStatus = requireChild<TextView>(view, ViewIds.tvOptionEStatus)
            val tvQuestion = requireChild<TextView>(view, ViewIds.tvQuestion)
            val tvSeeMore = requireChild<TextView>(view, ViewIds.tvSeeMore)
            val tvSkip = requireChild<TextView>(view, ViewIds.tvSkip)
            val wvOptionA = requireChild<WebView>(view, ViewIds.wvOptionA)
            val wvOptionB = requireChild<WebView>(view, ViewIds.wvOptionB)
            val wvOptionC = requireChild<WebView>(view, ViewIds.wvOptionC)
            val wvOptionD = requireChild<WebView>(view, ViewIds.wvOptionD)
            val wvOptionE = requireChild<WebView>(view, ViewIds.wvOptionE)
            val wvQuestion = requireChild<WebView>(view, ViewIds.wvQuestion)
            val wvSolution = requireChild<WebView>(view, ViewIds.wvSolution)
            // All looked-up views are bundled once so that every listener works on the same
            // instances; the arguments are positional, so their order must match the
            // WebFormBinding constructor.
            val binding = WebFormBinding(
                rootView, cvSkip, etAnswer, llAnswer,
                optionALayout, optionBLayout, optionCLayout, optionDLayout, optionELayout,
                optionContainerLayout, llSolution, space, tvCheck, tvCorrectAnswer,
                tvDifficultyLevel, tvMultipleMsg, tvOkayGotIt,
                optionA, tvOptionALabel, tvOptionAStatus,
                optionB, tvOptionBLabel, tvOptionBStatus,
                optionC, tvOptionCLabel, tvOptionCStatus,
                optionD, tvOptionDLabel, tvOptionDStatus,
                optionE, tvOptionELabel, tvOptionEStatus,
                tvQuestion, tvSeeMore, tvSkip,
                wvOptionA, wvOptionB, wvOptionC, wvOptionD, wvOptionE,
                wvQuestion, wvSolution
            )

            // Type 2 hides the spacer, and every other type shows it.
            if (mQuizItem.type == 2) space.visibility = View.GONE else space.visibility =
                View.VISIBLE

            var isCorrectOption = false
            var enteredText: String
            val colorDrawable = DrawableRes.blue_bg_selector

            // Types 1 and 2 show the option list, type 2 also shows the multiple message, type 3
            // shows a text field, and types 4 and 5 show a numeric field; any other value leaves
            // the layout's defaults.
            when (mQuizItem.type) {
                1 -> {
                    tvMultipleMsg.visibility = View.GONE
                    optionContainerLayout.visibility = View.VISIBLE
                    etAnswer.visibility = View.GONE
                }

                2 -> {
                    tvMultipleMsg.visibility = View.VISIBLE
                    optionContainerLayout.visibility = View.VISIBLE
                    etAnswer.visibility = View.GONE
                }

                3 -> {
                    tvMultipleMsg.visibility = View.GONE
                    optionContainerLayout.visibility = View.GONE
                    etAnswer.visibility = View.VISIBLE
                    etAnswer.setInputType(InputType.TYPE_CLASS_TEXT)
                }

                4, 5 -> {
                    tvMultipleMsg.visibility = View.GONE
                    optionContainerLayout.visibility = View.GONE
                    etAnswer.visibility = View.VISIBLE
                    etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER)
                    etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // With sign and decimal enabled, the key listener accepts digits, a leading
                    // minus sign and a decimal point.
                    etAnswer.keyListener = DigitsKeyListener.getInstance(true, true)
                }
            }

            // True only for type 1; it sets whether the check button shows here, and the same
            // value goes to every option listener.
            isCorrectOption = mQuizItem.type == 1
            Log.e("ffff", "__" + isCorrectOption + "__" + mQuizItem.type)
            if (isCorrectOption) {
                tvCheck.visibility = View.VISIBLE
            } else {
                tvCheck.visibility = View.GONE
            }

            // A null or empty question leaves both question views as the layout defines them.
            if (!TextUtils.isEmpty(mQuizItem.question)) {
                // Questions containing an image go to the WebView; plain ones go to the TextView,
                // which also gets the layout listener and the see-more handler.
                if (mQuizItem.question!!.contains("<img")) {
                    // getDimension returns pixels, which are truncated to an int for the WebView's
                    // default font size, while the page CSS below sets the body size itself.
                    val defFontSize = appContext.resources.getDimension(DimenRes.five_dp)
                    wvQuestion.settings.defaultFontSize = defFontSize.toInt()
                    tvQuestion.visibility = View.GONE
                    wvQuestion.visibility = View.VISIBLE
                    // Each image is given a maximum width of 100% so it cannot overflow the
                    // WebView sideways.
                    val question = mQuizItem.question!!.replace(
                        "<img ", "<img style=\"max-width: 100%\" "
                    ).replace("\"".toRegex(), "\"")
                    // The page's CSS declares the bundled Lato font from the asset folder and sets
                    // body text to 15px, black on white.
                    wvQuestion.loadDataWithBaseURL(
                        "", "<b>" + "<html><head><style type=\"text/css\">" +
                                "@font-face {\n" +
                                "    font-family: MyFont;\n" +
                                "    src: url(\"file:///android_asset/fonts/lato_regular.ttf\")\n" +
                                "} body{color: #000; background-color: #fff; font-family:MyFont;font-size:15px}</style></head><body>" +
                                question +
                                "</body></html>" + "</b>", "text/html; charset=utf-8", "UTF-8", ""
                    )
                    // Returning true consumes long presses, so the WebView does not start text
                    // selection.
                    wvQuestion.setOnLongClickListener { true }
                } else {
                    val qtn = mQuizItem.question!!
                    // Questions with subscripts switch the TextView to the Roboto Black font.
                    if (qtn.contains("<sub>")) {
                        tvQuestion.typeface = fontRobotoBlack
                    }
                    tvQuestion.visibility = View.VISIBLE
                    wvQuestion.visibility = View.GONE
                    try {
                        // Each sub and sup gets two nested small tags, shrinking the script text
                        // twice; for example, H<sub>2</sub>O becomes
                        // H<sub><small><small>2</small></small></sub>O.
                        val strQuestion = mQuizItem.question!!
                            .replace("<sub>", "<sub><small><small>")
                            .replace(
                                "</sub>",
                                "</small></small></sub>"
                            ).replace("<sup>", "<sup><small><small>").replace(
                                "</sup>",
                                "</small></small></sup>"
                            )

                        val spanned = CommonUtil.fromHtml(strQuestion)
                        // The builder copies spanned from 0 up to the length of CommonUtil.clean's
                        // result, so a result longer than spanned throws IndexOutOfBoundsException
                        // and the catch below takes over.
                        tvQuestion.setText(
                            SpannableStringBuilder(
                                spanned, 0,
                                CommonUtil.clean(
                                    spanned.length,
                                    spanned.toString()
                                ).length
                            )
                        )
                    } catch (ignored: Exception) {
                        // The fallback renders the raw question through fromHtml without the
                        // script shrinking.
                        tvQuestion.setText(CommonUtil.fromHtml(mQuizItem.question))
                    }
                    val vto = tvQuestion.viewTreeObserver
                    // The TextView is measured later by QuizLayoutListener, which receives the
                    // shared binding.
                    vto.addOnGlobalLayoutListener(QuizLayoutListener(binding))
                    tvSeeMore.setOnClickListener(DismissClickListener2(binding, 20))
                }
            }
            var optionString: String
            // Each option follows the question's rule: HTML with an image goes to its WebView as a
            // wrapped page, and other HTML goes to its TextView.
            if (!TextUtils.isEmpty(mQuizItem.optionA)) {
                if (mQuizItem.optionA!!.contains("<img")) {
                    optionA.visibility = View.GONE
                    wvOptionA.visibility = View.VISIBLE
                    val option = wrapHtml(mQuizItem.optionA)
                    val uri = "<p>$option</p>"
                    wvOptionA.loadDataWithBaseURL(
                        "",
                        uri,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                    wvOptionA.setOnLongClickListener { true }
                } else {
                    optionA.visibility = View.VISIBLE
                    wvOptionA.visibility = View.GONE
                    // Newlines and p and br tags are stripped, opening and closing forms alike;
                    // for example, <p class=x>A</p> becomes A, so the option renders without block
                    // breaks.
                    optionString = mQuizItem.optionA!!
                        .replace("\n", "")
                        .replace("</*p.*?>".toRegex(), "")
                        .replace("</*br.*?>".toRegex(), "")
                    optionString = optionString
                        .replace("<sub>", "<sub><small><small>")
                        .replace("</sub>", "</small></small></sub>")
                    optionString = optionString
                        .replace("<sup>", "<sup><small><small>")
                        .replace("</sup>", "</small></small></sup>")
                    CommonUtil.fromHtml(optionString, optionA)
                }
            }
            if (!TextUtils.isEmpty(mQuizItem.optionB)) {
                if (mQuizItem.optionB!!.contains("<img")) {
                    optionB.visibility = View.GONE
                    wvOptionB.visibility = View.VISIBLE
                    val option = wrapHtml(mQuizItem.optionB)
                    val uri = "<p>$option</p>"
                    wvOptionB.loadDataWithBaseURL(
                        "",
                        uri,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                    wvOptionB.setOnLongClickListener { true }
                } else {
                    optionB.visibility = View.VISIBLE
                    wvOptionB.visibility = View.GONE
                    optionString = mQuizItem.optionB!!
                        .replace("\n", "")
                        .replace("</*p.*?>".toRegex(), "")
                        .replace("</*br.*?>".toRegex(), "")
                    optionString = optionString
                        .replace("<sub>", "<sub><small><small>")
                        .replace("</sub>", "</small></small></sub>")
                    optionString = optionString
                        .replace("<sup>", "<sup><small><small>")
                        .replace("</sup>", "</small></small></sup>")
                    CommonUtil.fromHtml(optionString, optionB)
                }
            }
            // Empty options C, D and E hide their whole row, while empty A and B leave their rows
            // as the layout defines them.
            if (!TextUtils.isEmpty(mQuizItem.optionC)) {
                if (mQuizItem.optionC != null && mQuizItem.optionC!!.contains("<img")) {
                    optionC.visibility = View.GONE
                    wvOptionC.visibility = View.VISIBLE
                    val option = wrapHtml(mQuizItem.optionC)
                    val uri = "<p>$option</p>"
                    wvOptionC.loadDataWithBaseURL(
                        "",
                        uri,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                    wvOptionC.setOnLongClickListener { true }
                } else {
                    optionC.visibility = View.VISIBLE
                    wvOptionC.visibility = View.GONE
                    optionString = mQuizItem.optionC!!
                        .replace("\n", "")
                        .replace("</*p.*?>".toRegex(), "")
                        .replace("</*br.*?>".toRegex(), "")
                    optionString = optionString
                        .replace("<sub>", "<sub><small><small>")
                        .replace("</sub>", "</small></small></sub>")
                    optionString = optionString
                        .replace("<sup>", "<sup><small><small>")
                        .replace("</sup>", "</small></small></sup>")
                    CommonUtil.fromHtml(optionString, optionC)
                }
            } else {
                optionCLayout.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mQuizItem.optionD)) {
                if (mQuizItem.optionD!!.contains("<img")) {
                    optionD.visibility = View.GONE
                    wvOptionD.visibility = View.VISIBLE
                    val option = wrapHtml(mQuizItem.optionD)
                    val uri = "<p>$option</p>"
                    wvOptionD.loadDataWithBaseURL(
                        "",
                        uri,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                    wvOptionD.setOnLongClickListener { true }
                } else {
                    optionD.visibility = View.VISIBLE
                    wvOptionD.visibility = View.GONE
                    optionString = mQuizItem.optionD!!
                        .replace("\n", "")
                        .replace("</*p.*?>".toRegex(), "")
                        .replace("</*br.*?>".toRegex(), "")
                    optionString = optionString
                        .replace("<sub>", "<sub><small><small>")
                        .replace("</sub>", "</small></small></sub>")
                    optionString = optionString
                        .replace("<sup>", "<sup><small><small>")
                        .replace("</sup>", "</small></small></sup>")
                    CommonUtil.fromHtml(optionString, optionD)
                }
            } else {
                optionDLayout.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mQuizItem.optionE)) {
                if (mQuizItem.optionE!!.contains("<img")) {
                    optionE.visibility = View.GONE
                    wvOptionE.visibility = View.VISIBLE
                    val option = wrapHtml(mQuizItem.optionE)
                    val uri = "<p>$option</p>"
                    wvOptionE.loadDataWithBaseURL(
                        "",
                        uri,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                    wvOptionE.setOnLongClickListener { true }
                } else {
                    optionE.visibility = View.VISIBLE
                    wvOptionE.visibility = View.GONE
                    optionString = mQuizItem.optionE!!
                        .replace("\n", "")
                        .replace("</*p.*?>".toRegex(), "")
                        .replace("</*br.*?>".toRegex(), "")
                    optionString = optionString
                        .replace("<sub>", "<sub><small><small>")
                        .replace("</sub>", "</small></small></sub>")
                    optionString = optionString
                        .replace("<sup>", "<sup><small><small>")
                        .replace("</sup>", "</small></small></sup>")
                    CommonUtil.fromHtml(optionString, optionE)
                }
            } else {
                optionELayout.visibility = View.GONE
            }

            // Every row gets its own listener built from the same flag, question, binding and
            // selector drawable, so all rows share one view state.
            val listener = OptionAListener(
                isCorrectOption,
                mQuizItem,
                binding,
                colorDrawable
            )
            optionALayout.setOnClickListener(listener)
            val clickView2 = OptionBListener(
                isCorrectOption,
                mQuizItem,
                binding,
                colorDrawable
            )
            optionBLayout.setOnClickListener(clickView2)
            val clickView3 = OptionCListener(
                isCorrectOption,
                mQuizItem,
                binding,
                colorDrawable
            )
            optionCLayout.setOnClickListener(clickView3)
            val clickView4 = OptionDListener(
                isCorrectOption,
                mQuizItem,
                binding,
                colorDrawable
            )
            optionDLayout.setOnClickListener(clickView4)
            val clickView5 = OptionEListener(
                isCorrectOption,
                mQuizItem,
                binding,
                colorDrawable
            )
            optionELayout.setOnClickListener(clickView5)

            // Invoking watcher with the editText
            etAnswer.addTextChangedListener(
                AnswerTextWatcher(mQuizItem, binding)
            )
            // The check button's listener receives both answer colors and the bold font in Ref
            // holders, together with the binding and the selector drawable.
            tvCheck.setOnClickListener(
                QuizOptionClickListener(
                    mQuizItem,
                    binding,
                    Ref.IntRef().apply { element = optionCorrectColor },
                    Ref.IntRef().apply { element = optionWrongColor },
                    Ref.ObjectRef<Typeface>().apply { element = fontLatoBold },
                    colorDrawable
                )
            )
            cvSkip.setOnClickListener(
                NavigationClickListener(binding, 12)
            )

            // A null answer becomes an empty string, and a single-character answer is lowercased
            // with the default locale, so B shows as b; longer answers are shown unchanged.
            enteredText = mQuizItem.answer ?: ""
            if (!TextUtils.isEmpty(enteredText) && enteredText.length == 1) {
                enteredText = enteredText.lowercase(Locale.getDefault())
                tvCorrectAnswer.text = enteredText
            } else {
                tvCorrectAnswer.text = enteredText
            }

            // Each call makes a new sheet and overwrites the earlier reference; the earlier sheet
            // is not dismissed here.
            currentDialog = BottomSheetDialog(appContext)

            currentDialog!!.setContentView(rootView)

            val clickView6 = OkGotItListener()
            tvOkayGotIt.setOnClickListener(clickView6)
            // Show, the dismiss listener and analytics run only while the activity is alive;
            // otherwise currentDialog holds a sheet that is never shown.
            if (!(appContext).isFinishing && !appContext.isDestroyed) {

                currentDialog!!.show()
                // The dismiss listener is attached right after show, before any dismissal can
                // occur, so it still sees every later dismissal.
                currentDialog!!.setOnDismissListener(DismissListener(onDismiss))

                // One event with no parameters is logged for each sheet that is actually shown.
                FirebaseAnalytics.getInstance(appContext)
                    .logEvent("VidScr_Practice_question_view", null)
            }
        }
    }
}
