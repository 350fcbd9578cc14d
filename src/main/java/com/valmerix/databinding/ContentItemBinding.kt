/*
 * Holds typed references to the child views of one content list row and builds them in one of two
 * ways: inflate creates the row from a layout resource for a RecyclerView, while bind looks up
 * children of a view that already exists. Both walk a fixed list of ids, stop at the first child
 * that is missing and report that id in a NullPointerException. The secondary constructor that a
 * path calls sets variant, and getRoot reads variant to choose between rootCard and layout as the
 * root.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * The primary constructor is private, so instances come only from the two secondary constructors;
 * iconImage is typed View so it can hold the RoundedImageView of one path or the TextView of the
 * other.
 */
class ContentItemBinding private constructor(
    val rootCard: CardView,
    val arrowImage: ImageView,
    val iconImage: View,
    val cardTime: CardView,
    val layout: RelativeLayout,
    val titleText: TextView,
    val typeText: TextView,
    val pageCountText: TextView,
    val totalTimeText: TextView,
    val unlockText: TextView,
    val variant: Int
) : ViewBinding {

    /**
     * Chosen by inflate, whose first argument is a CardView; fixes variant at 0 so the card is the
     * root.
     */
    constructor(
        rootCard: CardView, arrowImage: ImageView, iconImage: RoundedImageView,
        cardTime: CardView, layout: RelativeLayout, titleText: TextView,
        typeText: TextView, pageCountText: TextView, totalTimeText: TextView,
        unlockText: TextView
    ) : this(
        rootCard = rootCard, arrowImage = arrowImage,
        iconImage = iconImage, cardTime = cardTime, layout = layout,
        titleText = titleText, typeText = typeText, pageCountText = pageCountText,
        totalTimeText = totalTimeText, unlockText = unlockText, variant = 0
    )

    /**
     * Chosen by bind: Kotlin tells the two overloads apart by the leading RelativeLayout parameter
     * and the TextView iconImage, and this one fixes variant at 1 so layout is the root.
     */
    constructor(
        layout: RelativeLayout, rootCard: CardView, cardTime: CardView,
        arrowImage: ImageView, titleText: TextView, typeText: TextView,
        pageCountText: TextView, totalTimeText: TextView, unlockText: TextView,
        iconImage: TextView
    ) : this(
        rootCard = rootCard, arrowImage = arrowImage,
        iconImage = iconImage, cardTime = cardTime, layout = layout,
        titleText = titleText, typeText = typeText, pageCountText = pageCountText,
        totalTimeText = totalTimeText, unlockText = unlockText, variant = 1
    )

    override fun getRoot(): View {
        // Any variant other than 0 falls to layout; only 0 and 1 are ever set, since only the two
        // secondary constructors reach the private one.
        return when (variant) {
            0 -> rootCard
            else -> layout
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: RecyclerView): ContentItemBinding {
            // With attachToRoot false the inflated view is returned unattached, so the
            // RecyclerView can add it later; parent is used only for its layout params.
            val root = inflater.inflate(LayoutIds.item_view_new_content, parent, false)
            // Required children are looked up in order; the first missing one is reported by its id
            var id = ViewIds.ivArror
            // Each lookup that comes back null leaves the inline run lambda early, so id still
            // holds the failed id for the code after it; the return further down exits inflate
            // itself because run is inline.
            run {
                val arrowImage = ViewBindings.findChildViewById<View>(root, id) as ImageView? ?: return@run
                id = ViewIds.ivIconImage
                val iconImage = ViewBindings.findChildViewById<View>(root, id) as RoundedImageView? ?: return@run
                id = ViewIds.llContentStats
                // Checked only for presence; the view itself is not kept.
                ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                // This cast sits between lookups, so a root that is not a CardView throws
                // ClassCastException after the first three ids pass.
                val rootCard = root as CardView
                id = ViewIds.rlCourseItem
                ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.rlParent
                ViewBindings.findChildViewById<View>(root, id) as FrameLayout? ?: return@run
                id = ViewIds.rlVidIcon
                val rlVidIcon = ViewBindings.findChildViewById<View>(root, id) as RelativeLayout? ?: return@run
                id = ViewIds.tvContentTitle
                val titleText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvContentType
                val typeText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvPageCount
                val pageCountText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvPremium
                ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvTotalTime
                val totalTimeText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvUnlock
                val unlockText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                // rootCard is passed twice, so rootCard and cardTime name the same view, and
                // rlVidIcon fills layout.
                return ContentItemBinding(
                    rootCard, arrowImage, iconImage, rootCard, rlVidIcon,
                    titleText, typeText, pageCountText, totalTimeText, unlockText
                )
            }
            // For a missing tvPremium, for example, id is still ViewIds.tvPremium here, so its
            // full resource name appears in the message.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun bind(rootView: View): ContentItemBinding {
            // Required children are looked up in order; the first missing one is reported by its id
            var id = ViewIds.barrier
            run {
                // bind checks 22 ids, none shared with the 12 that inflate checks, and keeps 9 of
                // the views it finds.
                ViewBindings.findChildViewById<View>(rootView, id) as Barrier? ?: return@run
                id = ViewIds.cvPlanExpire
                val planExpireCard = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.cvplanTime
                val planTimeCard = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.glDayColon
                ViewBindings.findChildViewById<View>(rootView, id) as Guideline? ?: return@run
                id = ViewIds.glHourColon
                ViewBindings.findChildViewById<View>(rootView, id) as Guideline? ?: return@run
                id = ViewIds.glMinColon
                ViewBindings.findChildViewById<View>(rootView, id) as Guideline? ?: return@run
                id = ViewIds.glPlan
                ViewBindings.findChildViewById<View>(rootView, id) as Guideline? ?: return@run
                id = ViewIds.guideline
                ViewBindings.findChildViewById<View>(rootView, id) as Guideline? ?: return@run
                id = ViewIds.ivTimer
                val timerImage = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.tvDayColon
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvDayTitle
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvDays
                val daysText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvEpired
                val expiredText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvExpires
                val expiresText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvExtend
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvHourColon
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvHours
                val hoursText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvMinColon
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvMinutes
                val minutesText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvRenew
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvRenewDes
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvSeconds
                val secondsText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                // Arguments fill fields by position, not by name: layout gets rootView, rootCard
                // gets planExpireCard, cardTime gets planTimeCard, arrowImage gets timerImage,
                // titleText through unlockText get daysText, expiredText, expiresText, hoursText
                // and minutesText, and iconImage gets secondsText. The RelativeLayout cast runs
                // only after all 22 lookups pass.
                return ContentItemBinding(
                    rootView as RelativeLayout, planExpireCard, planTimeCard, timerImage, daysText,
                    expiredText, expiresText, hoursText, minutesText, secondsText
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
