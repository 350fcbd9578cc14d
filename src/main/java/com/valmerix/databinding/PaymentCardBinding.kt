/*
 * Binds two existing view trees, a card-payment form and a course success screen, into one class
 * with ten shared slots. bindPaymentCard checks twenty-five child views in a fixed order and keeps
 * ten of them as variant 0 under a RelativeLayout root. bindCourseSuccess checks sixteen and keeps
 * ten as variant 1 under a NestedScrollView root. Both throw NullPointerException naming the first
 * absent id, and getRoot casts root back using the variant. Slot names are shared by both layouts,
 * so what a slot holds depends on the variant.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBindings

class PaymentCardBinding : ViewBinding {
    val variant: Int
    @JvmField
    val root: ViewGroup

    /**
     * payButton holds btnContinue in variant 1 but the card-number TextInputEditText in variant 0;
     * the TextView type accepts both.
     */
    val payButton: TextView
    /**
     * cardContainer, headerLayout, footerLayout and listView are typed View because variant 0
     * fills them with text fields and an ImageView, while variant 1 fills them with layouts and a
     * RecyclerView.
     */
    val cardContainer: View
    val headerLayout: View
    val footerLayout: View
    val listView: View
    val titleText: TextView
    val subtitleText: TextView
    val amountText: TextView
    val statusText: TextView
    val detailText: TextView

    /**
     * Variant 1, used only by bindCourseSuccess.
     */
    constructor(
        root: NestedScrollView,
        payButton: Button,
        cardContainer: CardView,
        headerLayout: LinearLayout,
        footerLayout: LinearLayout,
        listView: RecyclerView,
        titleText: TextView,
        subtitleText: TextView,
        amountText: TextView,
        statusText: TextView,
        detailText: TextView
    ) {
        this.variant = 1
        this.root = root
        this.payButton = payButton
        this.cardContainer = cardContainer
        this.headerLayout = headerLayout
        this.footerLayout = footerLayout
        this.listView = listView
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.amountText = amountText
        this.statusText = statusText
        this.detailText = detailText
    }

    /**
     * Variant 0, used by bindPaymentCard; its parameter order differs from the variant 1
     * constructor, so the callers use named arguments to keep each view in its slot.
     */
    constructor(
        root: RelativeLayout,
        titleText: TextView,
        payButton: TextInputEditText,
        listView: ImageView,
        cardContainer: TextInputEditText,
        headerLayout: TextInputEditText,
        footerLayout: TextInputEditText,
        subtitleText: TextView,
        amountText: TextView,
        statusText: TextView,
        detailText: TextView
    ) {
        this.variant = 0
        this.root = root
        this.titleText = titleText
        this.payButton = payButton
        this.listView = listView
        this.cardContainer = cardContainer
        this.headerLayout = headerLayout
        this.footerLayout = footerLayout
        this.subtitleText = subtitleText
        this.amountText = amountText
        this.statusText = statusText
        this.detailText = detailText
    }

    /**
     * Any variant other than 0 is treated as 1; both constructors fix the variant together with a
     * matching root type, so this cast always succeeds.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> root as RelativeLayout
            else -> root as NestedScrollView
        }
    }

    companion object {
        /**
         * Binds an already inflated payment-card view; the view itself must be the RelativeLayout
         * root, and lookups search its descendants.
         */
        @JvmStatic
        fun bindPaymentCard(view: View): PaymentCardBinding {
            // id is updated before every lookup, so a missing view leaves id at that view's id; if
            // tvOrderTotal is absent, the block stops there, the four later lookups are skipped
            // and the message names tvOrderTotal.
            var id = ViewIds.button_pay_now
            // Required views are looked up in order; the first missing one is reported below.
            run {
                // button_pay_now is cast to TextView and later stored as titleText, not payButton.
                val payNow = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.check_box_enable_oneclick_payment
                // Presence-only checks like this one, for checkboxes, containers, labels and input
                // layouts, keep no reference in the binding.
                if (ViewBindings.findChildViewById<View>(view, id) as CheckBox? == null) return@run
                id = ViewIds.check_box_save_card
                if (ViewBindings.findChildViewById<View>(view, id) as CheckBox? == null) return@run
                id = ViewIds.clCard
                if (ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? == null) return@run
                id = ViewIds.edit_text_card_label
                if (ViewBindings.findChildViewById<View>(view, id) as EditText? == null) return@run
                id = ViewIds.edit_text_card_number
                val cardNumber = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@run
                id = ViewIds.header_container
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.image_card_type
                val cardType = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
                id = ViewIds.llLabel
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.llSaveCard
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.tILCvv
                if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? == null) return@run
                id = ViewIds.tILName
                if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? == null) return@run
                id = ViewIds.text_view_issuing_bank_down_error
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                id = ViewIds.tiECvv
                val cvv = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@run
                id = ViewIds.tiEName
                val name = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@run
                id = ViewIds.tieDateR
                val date = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@run
                id = ViewIds.tilDate
                if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? == null) return@run
                id = ViewIds.tvActualAmountLabel
                val actualAmountLabel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvCardNumberLabel
                if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? == null) return@run
                id = ViewIds.tvOrderSummary
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                id = ViewIds.tvOrderTotal
                val orderTotal = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvOrderTotalLabel
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                id = ViewIds.tvPromotion
                val promotion = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvPromotionLabel
                val promotionLabel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvTitle
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                // Variant 0 mapping: titleText is the pay-now view and payButton the card number.
                // listView is the card-type image, and cardContainer, headerLayout and
                // footerLayout are the CVV, name and date fields. The last four slots take the
                // amount and promotion texts. The RelativeLayout cast runs only after every lookup
                // has passed.
                return PaymentCardBinding(
                    root = view as RelativeLayout,
                    titleText = payNow,
                    payButton = cardNumber,
                    listView = cardType,
                    cardContainer = cvv,
                    headerLayout = name,
                    footerLayout = date,
                    subtitleText = actualAmountLabel,
                    amountText = orderTotal,
                    statusText = promotion,
                    detailText = promotionLabel
                )
            }
            // Reached only after a null lookup; a view that is present but of another type fails
            // earlier with ClassCastException instead.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * Binds an already inflated course success screen as variant 1; the view itself must be a
         * NestedScrollView.
         */
        @JvmStatic
        fun bindCourseSuccess(view: View): PaymentCardBinding {
            // As in bindPaymentCard, id names the last lookup tried; a missing llViewAll, for
            // example, ends the block with that id and skips the nine lookups after it.
            var id = ViewIds.btnContinue
            // Required views are looked up in order; the first missing one is reported below.
            run {
                val continueButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
                id = ViewIds.cvViewLesssCourses
                val coursesCard = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
                id = ViewIds.llCategoryCourses1
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.llGetWithPackage
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.llIncludeCourse
                val includeCourse = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                // The cast sits between lookups, so a wrong root type is only detected after the
                // first five views were found, and it throws ClassCastException rather than the
                // missing-view message.
                val scrollView = view as NestedScrollView
                id = ViewIds.llPackageView
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.llViewAll
                val viewAllLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
                id = ViewIds.llWhatYouGet
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
                id = ViewIds.rvCategoryCourses1
                // rvCategoryCourses1 is stored as listView, the only RecyclerView either variant
                // keeps.
                val categoryCourses = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
                id = ViewIds.tvCategoryTitle
                val categoryTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvContinueLearning
                val continueLearning = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvGetWithPackage
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                id = ViewIds.tvSuccessMessage
                val successMessage = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvSuccessStatement
                val successStatement = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvViewAll
                val viewAll = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = ViewIds.tvViewAllCourses
                if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
                // Here payButton is the continue button, amountText and statusText the success
                // message and statement, and detailText the view-all text.
                return PaymentCardBinding(
                    root = scrollView,
                    payButton = continueButton,
                    cardContainer = coursesCard,
                    headerLayout = includeCourse,
                    footerLayout = viewAllLayout,
                    listView = categoryCourses,
                    titleText = categoryTitle,
                    subtitleText = continueLearning,
                    amountText = successMessage,
                    statusText = successStatement,
                    detailText = viewAll
                )
            }
            // getResourceName returns the id's full package:type/entry name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
