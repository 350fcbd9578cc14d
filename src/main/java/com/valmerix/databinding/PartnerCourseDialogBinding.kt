/*
 * Binds three different layouts into one class with ten shared view slots, tagging each with a
 * variant number from the constructor used. inflate builds variant 1 from the partner-course
 * dialog, bind builds variant 2 from an existing flash-card card view, and variant 0 comes from a
 * constructor that also stores two nested bindings. Alias properties read the same slots under
 * layout-specific names, and getRoot uses the variant to decide which field is the real root and
 * how to cast it. An alias only means what its name says for the variant it was written for.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.CustomTabLayout
import androidx.viewbinding.ViewBindings

class PartnerCourseDialogBinding : ViewBinding {
    @JvmField
    val root: ViewGroup
    val variant: Int

    val primaryIcon: View
    val secondaryIcon: View
    /**
     * extraIcon and pageHolder are typed Any because variant 0 stores an IncludedLayoutBinding and
     * a PaymentCardBinding in them, while variants 1 and 2 store views.
     */
    val extraIcon: Any
    val pageHolder: Any
    val titleText: TextView
    val subtitleText: TextView
    /**
     * webContent holds a TextView in variant 1 and a WebView in variants 0 and 2, so readers must
     * cast according to the variant.
     */
    val webContent: View
    val lottieView: View
    val contentLayout: View
    val pagerView: View

    /**
     * Variant 1, built by inflate: four ImageViews and six TextViews, with TextViews even in the
     * slots named lottieView, contentLayout and pagerView.
     */
    constructor(
        root: LinearLayout,
        primaryIcon: ImageView,
        secondaryIcon: ImageView,
        extraIcon: ImageView,
        pageHolder: ImageView,
        titleText: TextView,
        subtitleText: TextView,
        webContent: TextView,
        lottieView: TextView,
        contentLayout: TextView,
        pagerView: TextView
    ) {
        this.variant = 1
        this.root = root
        this.primaryIcon = primaryIcon
        this.secondaryIcon = secondaryIcon
        this.extraIcon = extraIcon
        this.pageHolder = pageHolder
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.webContent = webContent
        this.lottieView = lottieView
        this.contentLayout = contentLayout
        this.pagerView = pagerView
    }

    constructor(
        root: CardView,
        primaryIcon: RelativeLayout,
        secondaryIcon: ConstraintLayout,
        extraIcon: CardView,
        pageHolder: ImageView,
        lottieView: LottieAnimationView,
        contentLayout: ConstraintLayout,
        titleText: TextView,
        subtitleText: TextView,
        pagerView: TextView,
        webContent: WebView
    ) {
        this.variant = 2
        this.root = root
        this.primaryIcon = primaryIcon
        this.secondaryIcon = secondaryIcon
        this.extraIcon = extraIcon
        this.pageHolder = pageHolder
        this.lottieView = lottieView
        this.contentLayout = contentLayout
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.pagerView = pagerView
        this.webContent = webContent
    }

    /**
     * Variant 0 stores both primaryIcon and root, and getRoot returns primaryIcon for this
     * variant, not root.
     */
    constructor(
        primaryIcon: RelativeLayout,
        root: LinearLayout,
        extraIcon: IncludedLayoutBinding,
        secondaryIcon: LinearLayout,
        pageHolder: PaymentCardBinding,
        webContent: WebView,
        lottieView: View,
        contentLayout: CustomTabLayout,
        titleText: TextView,
        subtitleText: TextView,
        pagerView: ViewPager2
    ) {
        this.variant = 0
        this.primaryIcon = primaryIcon
        this.root = root
        this.extraIcon = extraIcon
        this.secondaryIcon = secondaryIcon
        this.pageHolder = pageHolder
        this.webContent = webContent
        this.lottieView = lottieView
        this.contentLayout = contentLayout
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.pagerView = pagerView
    }

    /** Variant 2, the flash-card card (flash_card_image_text_item_layout), under its views' names. */
    val RLloader: View get() = primaryIcon
    /**
     * On variant 1 these same getters return the partner-course dialog's icons and texts.
     */
    val clCardWebViewClick: View get() = secondaryIcon
    val cardView: Any get() = extraIcon
    val ivFlashLogo: Any get() = pageHolder
    val laFlashCard: View get() = lottieView
    val llLastPageBtn: View get() = contentLayout
    val tvCompleted: TextView get() = titleText
    val tvKeep: TextView get() = subtitleText
    val unlockFlashCardTv: View get() = pagerView
    /**
     * The cast succeeds on variants 0 and 2, which store a WebView here; on variant 1 it throws
     * ClassCastException because tvSubheading sits in this slot.
     */
    val wvTextImageData: WebView get() = webContent as WebView

    /**
     * Only variant 0 returns a field other than `root`. Variants 1 and 2 differ only in the cast.
     */
    // The partner-course welcome (StoreFragment) names its message, content and Okay so.
    val tvMessage: TextView get() = webContent as TextView
    /**
     * Returns the root field, which for variant 0 is not what getRoot returns.
     */
    val llContent: View get() = root
    /**
     * For variant 1 this is the tvOkay view.
     */
    val tvOk: TextView get() = subtitleText

    /**
     * Any variant other than 0 and 1, including 2, takes the else branch, so only a CardView root
     * fits there.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> primaryIcon as RelativeLayout
            1 -> root as LinearLayout
            else -> root as CardView
        }
    }

    /**
     * bind works differently from inflate: it wraps an already inflated view through findViewById
     * and does not report a missing id by name. A root that is not a CardView fails at the first
     * argument's cast with ClassCastException.
     */
    companion object {
        /** Binds a flash-card card (variant 2). */
        @JvmStatic
        fun bind(view: View): PartnerCourseDialogBinding = PartnerCourseDialogBinding(
            root = view as CardView,
            primaryIcon = view.findViewById<RelativeLayout>(ViewIds.RLloader),
            secondaryIcon = view.findViewById<ConstraintLayout>(ViewIds.clCardWebViewClick),
            extraIcon = view.findViewById<CardView>(ViewIds.cardView),
            pageHolder = view.findViewById<ImageView>(ViewIds.ivFlashLogo),
            lottieView = view.findViewById<LottieAnimationView>(ViewIds.laFlashCard),
            contentLayout = view.findViewById<ConstraintLayout>(ViewIds.llLastPageBtn),
            titleText = view.findViewById<TextView>(ViewIds.tvCompleted),
            subtitleText = view.findViewById<TextView>(ViewIds.tvKeep),
            pagerView = view.findViewById<TextView>(ViewIds.unlockFlashCardTv),
            webContent = view.findViewById<WebView>(ViewIds.wvTextImageData)
        )

        /**
         * Inflates the partner-course dialog with no parent and builds variant 1, or throws
         * NullPointerException naming the first required view that is absent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PartnerCourseDialogBinding {
            val root = inflater.inflate(LayoutIds.dialog_partner_course, null, false)
            // id is reassigned before each lookup, so after an early return@run it still names the
            // view that failed; a missing tvOkay stops the block with id at tvOkay and skips the
            // four later lookups.
            var id = ViewIds.ivIM3
            // Required views are looked up in order; the first missing one is reported below.
            run {
                val primaryIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.ivIconImage
                val secondaryIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.ivIm1
                val extraIcon = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.ivIm2
                val pageHolder = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.tvDialogTitle
                val titleText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvOkay
                val subtitleText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvSubheading
                // tvSubheading goes into webContent, which is the slot tvMessage reads as a
                // TextView.
                val webContent = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvTitle1
                val lottieView = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvTitle3
                val contentLayout = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvtile2
                val pagerView = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                // The LinearLayout cast matches the variant 1 case in getRoot.
                return PartnerCourseDialogBinding(
                    root = root as LinearLayout,
                    primaryIcon = primaryIcon,
                    secondaryIcon = secondaryIcon,
                    extraIcon = extraIcon,
                    pageHolder = pageHolder,
                    titleText = titleText,
                    subtitleText = subtitleText,
                    webContent = webContent,
                    lottieView = lottieView,
                    contentLayout = contentLayout,
                    pagerView = pagerView
                )
            }
            // Reached only after a null lookup; getResourceName turns id into its full resource
            // name for the message.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
