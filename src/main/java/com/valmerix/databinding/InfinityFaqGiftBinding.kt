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

/**
 * One binding type serves four layouts. layoutVariant records which secondary constructor built it
 * (0 to 3), and getRoot relies on that tag to know which field holds the real root and what type
 * it has. Fields are typed broadly (View, TextView, ViewGroup) because the same slot holds
 * different widget types across variants. For example, `layout` is a LinearLayout in variants 0, 1
 * and 3 but a MaterialTextView in variant 2.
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
     * Variant 0 expects a RelativeLayout root, with `separator` held as a ListView and `comment`
     * as an EditText.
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
     * Variant 1 is the one inflateFaq builds. Here `separator` is a NonScrollExpandableListView
     * and `timer` is an EditText, not a plain label.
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
     * Variant 2 is the one inflateGifting builds. `comment` is an ImageView here, which is why the
     * field is typed View instead of EditText.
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
     * Variant 3 is built by bind. `rootView` receives the CardView child, and the actual root
     * LinearLayout goes into `layout`, so getRoot must read `layout` for this tag.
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
     * Each cast must match what the constructor for that tag stored. If a variant's constructor or
     * getRoot branch changes without the other, this throws ClassCastException. Any tag above 2
     * falls to the `layout` branch.
     */
    override fun getRoot(): View {
        return when (layoutVariant) {
            0 -> rootView as RelativeLayout
            1 -> rootView as ScrollView
            2 -> rootView as ConstraintLayout
            else -> layout as LinearLayout
        }
    }

    companion object {

        /**
         * Every listed id is required. The first one that yields null aborts with a
         * NullPointerException naming that resource, and no binding is returned.
         */
        @JvmStatic
        fun inflateFaq(inflater: LayoutInflater): InfinityFaqGiftBinding {
            // With a null parent and attachToRoot false, the returned view is the layout's own
            // root, detached from any hierarchy.
            val root = inflater.inflate(LayoutIds.dialog_infinity_faq, null, false)
            // The cast is nullable, so a null result reaches the elvis throw. A view of a
            // different type fails here with ClassCastException instead.
            val separatorView =
                kotlin.jvm.internal.l.e(ViewIds.elvFrequentQuestions, root) as NonScrollExpandableListView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.elvFrequentQuestions)
                        }"
                    )
            val commentView =
                kotlin.jvm.internal.l.e(ViewIds.etComment, root) as EditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.etComment)
                        }"
                    )
            // The etSearch field ends up in the `timer` slot. Field names do not follow the ids,
            // so the return statement below is the only map from slot to view.
            val timerView =
                kotlin.jvm.internal.l.e(ViewIds.etSearch, root) as EditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(ViewIds.etSearch)}"
                    )

            val iconView = kotlin.jvm.internal.l.e(ViewIds.ivIconImage, root) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivIconImage)}"
                )
            val layoutView = kotlin.jvm.internal.l.e(ViewIds.llDifferentQuestion, root) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.llDifferentQuestion)
                    }"
                )

            val titleView =
                kotlin.jvm.internal.l.e(ViewIds.tvAskDifferent, root) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAskDifferent)
                        }"
                    )
            val subtitleView =
                kotlin.jvm.internal.l.e(ViewIds.tvCheckFaq, root) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvCheckFaq)
                        }"
                    )

            val subtitle2View = kotlin.jvm.internal.l.e(ViewIds.tvFaqs, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvFaqs)}"
                )
            // The result is discarded, but the layout must still contain a TextView with this id
            // or inflation fails.
            kotlin.jvm.internal.l.e(ViewIds.tvHeader, root) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(ViewIds.tvHeader)
                }"
            )
            val priceView =
                kotlin.jvm.internal.l.e(ViewIds.tvSubmitProblem, root) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvSubmitProblem)
                        }"
                    )

            // The root is cast only after every child lookup succeeds, so a missing id is reported
            // before a wrong root type. The root must be a ScrollView.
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

        /**
         * This inflates the gifting layout into variant 2. Several ids are checked only for
         * presence and type, and their views are not kept.
         */
        @JvmStatic
        fun inflateGifting(inflater: LayoutInflater): InfinityFaqGiftBinding {
            // The layout root must end up as a ConstraintLayout, or the final cast fails.
            val root = inflater.inflate(LayoutIds.gifting_cong_dg, null, false)
            kotlin.jvm.internal.l.e(ViewIds.emailTv, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.emailTv)}")

            kotlin.jvm.internal.l.e(ViewIds.gitCongTv, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.gitCongTv)}")

            // This id is required to be a ConstraintLayout, not a text view, despite its name.
            kotlin.jvm.internal.l.e(ViewIds.howToActProcessTv, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.howToActProcessTv)}")

            kotlin.jvm.internal.l.e(ViewIds.howToActTv, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.howToActTv)}")

            val imageView15View = kotlin.jvm.internal.l.e(ViewIds.imageView15, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.imageView15)}")

            val ivCloseView = kotlin.jvm.internal.l.e(ViewIds.ivClose, root) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivClose)}")

            kotlin.jvm.internal.l.e(ViewIds.parentDetail, root) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.parentDetail)}")

            val shareLinkBtnView = kotlin.jvm.internal.l.e(ViewIds.shareLinkBtn, root) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.shareLinkBtn)}")

            val tvGiftedToEmailView = kotlin.jvm.internal.l.e(ViewIds.tvGiftedToEmail, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvGiftedToEmail)}")

            val tvGiftedToPhoneView = kotlin.jvm.internal.l.e(ViewIds.tvGiftedToPhone, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvGiftedToPhone)}")

            val tvLoginWithEmailView = kotlin.jvm.internal.l.e(ViewIds.tvLoginWithEmail, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvLoginWithEmail)}")

            kotlin.jvm.internal.l.e(ViewIds.tvPhone, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvPhone)}")

            kotlin.jvm.internal.l.e(ViewIds.tvReferralCodeArea, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvReferralCodeArea)}")

            val tvSubscriptionGiftedToView = kotlin.jvm.internal.l.e(ViewIds.tvSubscriptionGiftedTo, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvSubscriptionGiftedTo)}")

            val tvUseCodeView = kotlin.jvm.internal.l.e(ViewIds.tvUseCode, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvUseCode)}")

            kotlin.jvm.internal.l.e(ViewIds.tvUseCodeTitle, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvUseCodeTitle)}")

            val tvVisitAppView = kotlin.jvm.internal.l.e(ViewIds.tvVisitApp, root) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvVisitApp)}")

            // Slot mapping for this layout: ivClose becomes `comment`, shareLinkBtn becomes
            // `title`, and the gifted-to email and phone views go into `layout` and `separator`.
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
         * This binds an already-inflated view as variant 3. The passed root must be a LinearLayout
         * that contains all of the ids below.
         */
        @JvmStatic
        fun bind(root: View): InfinityFaqGiftBinding {
            // The CardView is stored as `rootView`, but it is not what getRoot returns for this
            // variant.
            val cardView =
                kotlin.jvm.internal.l.e(ViewIds.cvInfinityBanner, root) as CardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.cvInfinityBanner)
                        }"
                    )
            val icon = kotlin.jvm.internal.l.e(ViewIds.ivBannerAd, root) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivBannerAd)}"
                )

            val comment = kotlin.jvm.internal.l.e(ViewIds.ivLogo, root) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.ivLogo)}"
                )

            kotlin.jvm.internal.l.e(ViewIds.llInfinityBanner, root) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.llInfinityBanner
                        )
                    }"
                )

            kotlin.jvm.internal.l.e(ViewIds.llInfinityBannerMain, root) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.llInfinityBannerMain)
                    }"
                )
            kotlin.jvm.internal.l.e(ViewIds.llText, root) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.llText)}"
                )

            val title =
                kotlin.jvm.internal.l.e(ViewIds.tvAdMainText, root) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAdMainText)
                        }"
                    )
            val subtitle = kotlin.jvm.internal.l.e(ViewIds.tvAdSubText, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvAdSubText)
                    }"
                )
            val subtitle2 =
                kotlin.jvm.internal.l.e(ViewIds.tvAdSubText2, root) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(ViewIds.tvAdSubText2)
                        }"
                    )

            // tvPrice is only required here. The `price` slot is filled from tvStart on the next
            // lookup.
            kotlin.jvm.internal.l.e(ViewIds.tvPrice, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvPrice)
                    }"
                )

            val price = kotlin.jvm.internal.l.e(ViewIds.tvStart, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvStart)
                    }"
                )

            val timer = kotlin.jvm.internal.l.e(ViewIds.tvTimer, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.tvTimer)
                    }"
                )
            // There is no cast here, so any View type is accepted for this id.
            val separator =
                kotlin.jvm.internal.l.e(ViewIds.viewSeparator1, root) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(ViewIds.viewSeparator1)
                    }"
                )

            // The root LinearLayout is stored in `layout`, which is what getRoot returns for tag
            // 3.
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
