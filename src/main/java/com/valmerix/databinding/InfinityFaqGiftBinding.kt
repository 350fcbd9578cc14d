/*
 * Wraps the views of three unrelated layouts behind one binding class with a fixed set of generic
 * slots (icon, comment, title, subtitle, subtitle2, price, timer, separator, layout). Each
 * secondary constructor takes the concrete view types of one layout and forwards them to the
 * private primary constructor with a fixed layoutVariant from 0 to 3. getRoot uses that number to
 * pick which field to return and which cast to apply. The companion factories inflate a layout or
 * take an existing view, look up each required child by id, and pass the found views into the
 * matching constructor. A missing child throws NullPointerException naming its id. The same slot
 * holds different kinds of view in each variant, so callers must know which factory built the
 * binding before using a field.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.NonScrollExpandableListView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

/**
 * The primary constructor is private, so layoutVariant can only be 0 to 3, each value set by one
 * secondary constructor. Fields are typed as common supertypes (ViewGroup, View, TextView) so that
 * one class can hold any variant's views; a caller needing the concrete type must cast.
 */
class InfinityFaqGiftBinding private constructor(
    val layoutVariant: Int,
    val rootView: ViewGroup,
    val icon: ImageView,
    val comment: View,
    val title: TextView,
    val subtitle: TextView,
    val subtitle2: TextView,
    val price: TextView,
    val timer: TextView,
    val separator: View,
    val layout: View
) : ViewBinding {

    /**
     * Variant 0 has a RelativeLayout root, an EditText in the comment slot and a ListView in the
     * separator slot. Its parameter order differs from both the primary constructor and the other
     * variants, so positional calls must follow this list exactly.
     */
    constructor(
        rootView: RelativeLayout,
        comment: EditText,
        icon: ImageView,
        layout: LinearLayout,
        separator: ListView,
        title: TextView,
        subtitle: TextView,
        subtitle2: TextView,
        price: TextView,
        unusedText: TextView,
        timer: TextView
    ) : this(
        0,
        rootView,
        icon,
        comment,
        title,
        subtitle,
        subtitle2,
        price,
        timer,
        separator,
        layout
    )

    /**
     * Variant 1, built by inflateFaq, has a ScrollView root and a NonScrollExpandableListView as
     * separator. Both comment and timer hold EditText views.
     */
    constructor(
        rootView: ScrollView,
        separator: NonScrollExpandableListView,
        comment: EditText,
        timer: EditText,
        icon: ImageView,
        layout: LinearLayout,
        title: TextView,
        subtitle: TextView,
        subtitle2: TextView,
        price: TextView
    ) : this(
        1,
        rootView,
        icon,
        comment,
        title,
        subtitle,
        subtitle2,
        price,
        timer,
        separator,
        layout
    )

    /**
     * Variant 2, built by inflateGifting, has a ConstraintLayout root and an ImageView in the
     * comment slot, with MaterialTextView in layout, separator and the text slots. The secondary
     * constructors mostly share parameter names, so the factories' named-argument calls are
     * resolved by argument types, chiefly the root's type.
     */
    constructor(
        rootView: ConstraintLayout,
        icon: ImageView,
        comment: ImageView,
        title: TextView,
        layout: MaterialTextView,
        separator: MaterialTextView,
        subtitle: MaterialTextView,
        subtitle2: MaterialTextView,
        price: MaterialTextView,
        timer: MaterialTextView
    ) : this(
        2,
        rootView,
        icon,
        comment,
        title,
        subtitle,
        subtitle2,
        price,
        timer,
        separator,
        layout
    )

    /**
     * Variant 3, built by bind, stores the CardView found inside the passed view as rootView and
     * the passed LinearLayout itself as layout. Because getRoot returns layout for this variant,
     * the binding's root is still the view that was given to bind.
     */
    constructor(
        layout: LinearLayout,
        rootView: CardView,
        icon: ImageView,
        comment: ImageView,
        title: TextView,
        subtitle: TextView,
        subtitle2: TextView,
        price: TextView,
        timer: TextView,
        separator: View
    ) : this(
        3,
        rootView,
        icon,
        comment,
        title,
        subtitle,
        subtitle2,
        price,
        timer,
        separator,
        layout
    )

    /**
     * Casts the stored view back to the type its variant's constructor required. Variants 0, 1 and
     * 2 return rootView, while every other value falls to the else branch and returns layout. For
     * example, a binding from bind has layoutVariant 3, so getRoot returns the LinearLayout passed
     * to bind, not the CardView held in rootView.
     */
    override fun getRoot(): View {
        return when (layoutVariant) {
            0 -> rootView as RelativeLayout
            1 -> rootView as ScrollView
            2 -> rootView as ConstraintLayout
            else -> layout as LinearLayout
        }
    }

    /**
     * Each factory checks its children in a fixed order, so the exception message names the first
     * missing id in that order. A view that exists but has the wrong class fails with
     * ClassCastException from the nullable cast instead.
     */
    companion object {

        @JvmStatic
        fun inflateFaq(inflater: LayoutInflater): InfinityFaqGiftBinding {
            // A null parent with attachToRoot false returns the inflated tree detached. The caller
            // must add getRoot() to a parent itself, and the root's XML layout parameters are not
            // resolved without a parent.
            val root = inflater.inflate(LayoutIds.dialog_infinity_faq, null, false)
            // findChildViewById returns null when no view under root has the id. The cast to a
            // nullable type lets that null through, and the elvis operator then throws with the
            // id's resource name rather than its raw number.
            val separatorView =
                ViewBindings.findChildViewById<View>(root, ViewIds.elvFrequentQuestions) as NonScrollExpandableListView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.elvFrequentQuestions)
                        }"
                    )
            val commentView =
                ViewBindings.findChildViewById<View>(root, ViewIds.etComment) as EditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.etComment)
                        }"
                    )
            // The view with id etSearch goes into the timer slot, so in this variant timer is an
            // editable field.
            val timerView =
                ViewBindings.findChildViewById<View>(root, ViewIds.etSearch) as EditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(ViewIds.etSearch)}"
                    )

            val iconView = ViewBindings.findChildViewById<View>(root, ViewIds.ivIconImage) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivIconImage)}"
                )
            // llDifferentQuestion fills the layout slot; it is a LinearLayout here but a
            // MaterialTextView in variant 2.
            val layoutView = ViewBindings.findChildViewById<View>(root, ViewIds.llDifferentQuestion) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.llDifferentQuestion)
                    }"
                )

            // tvAskDifferent becomes title and tvCheckFaq becomes subtitle.
            val titleView =
                ViewBindings.findChildViewById<View>(root, ViewIds.tvAskDifferent) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAskDifferent)
                        }"
                    )
            val subtitleView =
                ViewBindings.findChildViewById<View>(root, ViewIds.tvCheckFaq) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvCheckFaq)
                        }"
                    )

            val subtitle2View = ViewBindings.findChildViewById<View>(root, ViewIds.tvFaqs) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvFaqs)}"
                )
            // The result is discarded. This lookup only enforces that tvHeader exists and is a
            // TextView, so a layout without it fails at inflation rather than later.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvHeader) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(ViewIds.tvHeader)
                }"
            )
            // tvSubmitProblem is stored in the price slot.
            val priceView =
                ViewBindings.findChildViewById<View>(root, ViewIds.tvSubmitProblem) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvSubmitProblem)
                        }"
                    )

            // If the layout's top view is not a ScrollView, this cast throws ClassCastException.
            // The ScrollView argument type is also what selects the variant-1 constructor.
            return InfinityFaqGiftBinding(
                rootView = root as ScrollView,
                separator = separatorView,
                comment = commentView,
                timer = timerView,
                icon = iconView,
                layout = layoutView,
                title = titleView,
                subtitle = subtitleView,
                subtitle2 = subtitle2View,
                price = priceView
            )
        }

        @JvmStatic
        fun inflateGifting(inflater: LayoutInflater): InfinityFaqGiftBinding {
            // This follows the same detached inflation as inflateFaq, using the layout
            // LayoutIds.gifting_cong_dg.
            val root = inflater.inflate(LayoutIds.gifting_cong_dg, null, false)
            // The lookups whose results are not kept (emailTv, gitCongTv, howToActProcessTv,
            // howToActTv, parentDetail, tvPhone, tvReferralCodeArea, tvUseCodeTitle) still make
            // this factory throw when that view is missing or has another class.
            ViewBindings.findChildViewById<View>(root, ViewIds.emailTv) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.emailTv)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.gitCongTv) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.gitCongTv)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.howToActProcessTv) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.howToActProcessTv)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.howToActTv) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.howToActTv)}")

            // imageView15 becomes icon and ivClose becomes comment, so both image slots hold
            // ImageView in this variant.
            val imageView15View = ViewBindings.findChildViewById<View>(root, ViewIds.imageView15) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.imageView15)}")

            val ivCloseView = ViewBindings.findChildViewById<View>(root, ViewIds.ivClose) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivClose)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.parentDetail) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.parentDetail)}")

            // shareLinkBtn is only required to be a TextView and fills the title slot.
            val shareLinkBtnView = ViewBindings.findChildViewById<View>(root, ViewIds.shareLinkBtn) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.shareLinkBtn)}")

            // tvGiftedToEmail and tvGiftedToPhone go into the layout and separator slots, so in
            // this variant both of those slots are text views.
            val tvGiftedToEmailView = ViewBindings.findChildViewById<View>(root, ViewIds.tvGiftedToEmail) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvGiftedToEmail)}")

            val tvGiftedToPhoneView = ViewBindings.findChildViewById<View>(root, ViewIds.tvGiftedToPhone) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvGiftedToPhone)}")

            val tvLoginWithEmailView = ViewBindings.findChildViewById<View>(root, ViewIds.tvLoginWithEmail) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvLoginWithEmail)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.tvPhone) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvPhone)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.tvReferralCodeArea) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvReferralCodeArea)}")

            val tvSubscriptionGiftedToView = ViewBindings.findChildViewById<View>(root, ViewIds.tvSubscriptionGiftedTo) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvSubscriptionGiftedTo)}")

            val tvUseCodeView = ViewBindings.findChildViewById<View>(root, ViewIds.tvUseCode) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvUseCode)}")

            ViewBindings.findChildViewById<View>(root, ViewIds.tvUseCodeTitle) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvUseCodeTitle)}")

            val tvVisitAppView = ViewBindings.findChildViewById<View>(root, ViewIds.tvVisitApp) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvVisitApp)}")

            // Passing a ConstraintLayout root selects variant 2. This cast throws if the inflated
            // top view is of another type.
            return InfinityFaqGiftBinding(
                rootView = root as ConstraintLayout,
                icon = imageView15View,
                comment = ivCloseView,
                title = shareLinkBtnView,
                layout = tvGiftedToEmailView,
                separator = tvGiftedToPhoneView,
                subtitle = tvLoginWithEmailView,
                subtitle2 = tvSubscriptionGiftedToView,
                price = tvUseCodeView,
                timer = tvVisitAppView
            )
        }

        /**
         * Unlike the other factories, bind does not inflate anything. It takes an existing view,
         * which must be a LinearLayout, and searches under it. The root's type is checked only by
         * the final cast, after every child has been found.
         */
        @JvmStatic
        fun bind(root: View): InfinityFaqGiftBinding {
            // The CardView cvInfinityBanner is a child of the passed view, yet it is stored as
            // rootView. getRoot never returns it, because variant 3 returns layout.
            val cardView =
                ViewBindings.findChildViewById<View>(root, ViewIds.cvInfinityBanner) as CardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.cvInfinityBanner)
                        }"
                    )
            val icon = ViewBindings.findChildViewById<View>(root, ViewIds.ivBannerAd) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivBannerAd)}"
                )

            // ivLogo fills the comment slot as an ImageView.
            val comment = ViewBindings.findChildViewById<View>(root, ViewIds.ivLogo) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivLogo)}"
                )

            // llInfinityBanner, llInfinityBannerMain, llText and tvPrice are checked for presence
            // and class only; they are not stored.
            ViewBindings.findChildViewById<View>(root, ViewIds.llInfinityBanner) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.llInfinityBanner
                        )
                    }"
                )

            ViewBindings.findChildViewById<View>(root, ViewIds.llInfinityBannerMain) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.llInfinityBannerMain)
                    }"
                )
            ViewBindings.findChildViewById<View>(root, ViewIds.llText) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.llText)}"
                )

            val title =
                ViewBindings.findChildViewById<View>(root, ViewIds.tvAdMainText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAdMainText)
                        }"
                    )
            val subtitle = ViewBindings.findChildViewById<View>(root, ViewIds.tvAdSubText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvAdSubText)
                    }"
                )
            val subtitle2 =
                ViewBindings.findChildViewById<View>(root, ViewIds.tvAdSubText2) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAdSubText2)
                        }"
                    )

            // Despite its id, tvPrice is not kept. The price slot receives tvStart below.
            ViewBindings.findChildViewById<View>(root, ViewIds.tvPrice) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvPrice)
                    }"
                )

            val price = ViewBindings.findChildViewById<View>(root, ViewIds.tvStart) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvStart)
                    }"
                )

            val timer = ViewBindings.findChildViewById<View>(root, ViewIds.tvTimer) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvTimer)
                    }"
                )
            // viewSeparator1 is read as a plain View with no cast, so a view of any class with
            // this id is accepted.
            val separator =
                ViewBindings.findChildViewById<View>(root, ViewIds.viewSeparator1) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.viewSeparator1)
                    }"
                )

            // The passed view becomes layout, and together with a CardView as rootView this
            // argument list selects variant 3. If root is not a LinearLayout, ClassCastException
            // is thrown here, after all child lookups have succeeded.
            return InfinityFaqGiftBinding(
                layout = root as LinearLayout,
                rootView = cardView,
                icon = icon,
                comment = comment,
                title = title,
                subtitle = subtitle,
                subtitle2 = subtitle2,
                price = price,
                timer = timer,
                separator = separator
            )
        }
    }

}
