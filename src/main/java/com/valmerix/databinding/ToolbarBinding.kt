/*
 * Wraps the views of one inflated layout in a ViewBinding, built by one of two static factories
 * that look up a fixed list of child ids under a given root. bind resolves the toolbar ids and
 * calls the constructor that sets classId to 0, while bindReferral resolves the referral ids and
 * calls the one that sets it to 1. Each factory checks its ids one at a time in nested order and
 * keeps the last id tried in a local. The first absent id therefore stops the chain and is named
 * in the thrown NullPointerException. Once built, the binding only holds references, and getRoot
 * hands back the root LinearLayout.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by the toolbar layout and the referral layout; [classId] tells which of them built it.
 */
class ToolbarBinding : ViewBinding {

    /**
     * Set only by the constructors: 0 when bind built the object, 1 when bindReferral did. getRoot
     * reads it, but both of its branches yield the same value.
     */
    val classId: Int
    /**
     * The view the factory was given. Both factories cast their root to LinearLayout, so a root of
     * any other class fails with ClassCastException before construction.
     */
    val rootView: LinearLayout
    /**
     * In a bind result this is the view found under ivBackButton. In a bindReferral result it is
     * the view under iVGirl, which is then also what ivBackButton returns.
     */
    val backButton: ImageView
    val closeButton: ImageView
    val doneIcon: ImageView
    val infoIcon: ImageView
    val moreIcon: ImageView
    /**
     * Typed as View because the toolbar constructor passes an ImageView and the referral
     * constructor passes a LinearLayout (the view under llShareInviteCode). Callers must cast
     * before using members of either subtype.
     */
    val navIcon: View
    /**
     * View rather than ImageView because the referral constructor fills this field, the next three
     * fields and userImage with TextViews: those under tvReferralMessage, tvReferralMessage1,
     * tvReferralMessage2, tvReferralMessage3 and tvReferralMessageTitle, in that order.
     */
    val notificationIcon: View
    val rotateIcon: View
    val searchIcon: View
    val shareIcon: View
    val userImage: View
    /**
     * Holds the view under llUser in a bind result and the view under llRefer in a bindReferral
     * result.
     */
    val userLayout: LinearLayout
    /**
     * Holds a RelativeLayout in a bind result, namely the view found under rlNotification. In a
     * bindReferral result it holds the TextView under tvShareCode2.
     */
    val titleView: View
    /**
     * In a bind result this is the TextView found under tvTitle; in a bindReferral result it is
     * the one under tvInviteCode.
     */
    val notificationCount: TextView

    /** The back button under its view's id, as screens that name it so read it. */
    val ivBackButton: ImageView
        get() = backButton

    /**
     * Referral constructor, chosen by bindReferral's argument types. Its seventh and eighth
     * parameters are both LinearLayout, whereas the toolbar constructor expects an ImageView in
     * seventh place, so overload resolution keeps the two apart only while those types stay
     * distinct. Values are stored by parameter name, so the caller's argument order alone decides
     * which view lands in which field.
     */
    constructor(
        rootView: LinearLayout,
        backButton: ImageView,
        closeButton: ImageView,
        doneIcon: ImageView,
        infoIcon: ImageView,
        moreIcon: ImageView,
        userLayout: LinearLayout,
        navIcon: LinearLayout,
        notificationCount: TextView,
        notificationIcon: TextView,
        rotateIcon: TextView,
        searchIcon: TextView,
        shareIcon: TextView,
        userImage: TextView,
        titleView: TextView
    ) {
        // Marks the object as built from the referral layout. Every constructor must assign it,
        // since classId is a val without an initializer.
        classId = 1
        this.rootView = rootView
        this.backButton = backButton
        this.closeButton = closeButton
        this.doneIcon = doneIcon
        this.infoIcon = infoIcon
        this.moreIcon = moreIcon
        this.userLayout = userLayout
        this.navIcon = navIcon
        this.notificationCount = notificationCount
        this.notificationIcon = notificationIcon
        this.rotateIcon = rotateIcon
        this.searchIcon = searchIcon
        this.shareIcon = shareIcon
        this.userImage = userImage
        this.titleView = titleView
    }

    /**
     * Toolbar constructor used by bind. Every parameter after the root up to userImage is an
     * ImageView, and titleView takes a RelativeLayout, which is what makes bind's call resolve
     * here rather than to the referral constructor.
     */
    constructor(
        rootView: LinearLayout,
        backButton: ImageView,
        closeButton: ImageView,
        doneIcon: ImageView,
        infoIcon: ImageView,
        moreIcon: ImageView,
        navIcon: ImageView,
        notificationIcon: ImageView,
        rotateIcon: ImageView,
        searchIcon: ImageView,
        shareIcon: ImageView,
        userImage: ImageView,
        userLayout: LinearLayout,
        titleView: RelativeLayout,
        notificationCount: TextView
    ) {
        // Marks the object as built from the toolbar layout.
        classId = 0
        this.rootView = rootView
        this.backButton = backButton
        this.closeButton = closeButton
        this.doneIcon = doneIcon
        this.infoIcon = infoIcon
        this.moreIcon = moreIcon
        this.navIcon = navIcon
        this.notificationIcon = notificationIcon
        this.rotateIcon = rotateIcon
        this.searchIcon = searchIcon
        this.shareIcon = shareIcon
        this.userImage = userImage
        this.userLayout = userLayout
        this.titleView = titleView
        this.notificationCount = notificationCount
    }

    /**
     * Required by ViewBinding. Both branches return the stored LinearLayout, so callers get the
     * same root whichever factory built the binding.
     */
    override fun getRoot(): View {
        when (classId) {
            0 -> return rootView
            else -> return rootView
        }
    }

    companion object {
        @JvmStatic
        fun bindReferral(rootView: View): ToolbarBinding {
            // id is updated before every lookup and never after a failure. When a lookup yields
            // null, the chain falls straight through to the throw below with id still naming the
            // missing view. For example, if iVGirl and iv1 are found but iv2 is absent, the
            // message carries the resource name of ViewIds.iv2.
            var id: Int = ViewIds.iVGirl
            // A null result means no view with this id was found. A view that exists but is not an
            // ImageView fails the cast with ClassCastException instead of reaching the
            // missing-view message.
            val iVGirl = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
            if (iVGirl != null) {
                id = ViewIds.iv1
                val iv1 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                if (iv1 != null) {
                    id = ViewIds.iv2
                    val iv2 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                    if (iv2 != null) {
                        id = ViewIds.iv3
                        val iv3 = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                        if (iv3 != null) {
                            id = ViewIds.ivBulb
                            val ivBulb = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                            if (ivBulb != null) {
                                // Every id in this chain, through tvShareCode2, must be present
                                // under rootView for the factory to return a binding.
                                id = ViewIds.llFriendSignUp
                                val llFriendSignUp = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                if (llFriendSignUp != null) {
                                    id = ViewIds.llGetMoney
                                    val llGetMoney = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                    if (llGetMoney != null) {
                                        id = ViewIds.llInviteYourFriend
                                        val llInviteYourFriend = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                        if (llInviteYourFriend != null) {
                                            id = ViewIds.llRefer
                                            val llRefer = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                            if (llRefer != null) {
                                                id = ViewIds.llShareInviteCode
                                                val llShareInviteCode = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                                if (llShareInviteCode != null) {
                                                    id = ViewIds.llsubTitle
                                                    val llsubTitle = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                                    if (llsubTitle != null) {
                                                        id = ViewIds.tvHowItWork
                                                        val tvHowItWork = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                        if (tvHowItWork != null) {
                                                            id = ViewIds.tvInviteCode
                                                            val tvInviteCode = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                            if (tvInviteCode != null) {
                                                                id = ViewIds.tvReferralMessage
                                                                val tvReferralMessage = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                if (tvReferralMessage != null) {
                                                                    id = ViewIds.tvReferralMessage1
                                                                    val tvReferralMessage1 = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                    if (tvReferralMessage1 != null) {
                                                                        id = ViewIds.tvReferralMessage2
                                                                        val tvReferralMessage2 = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                        if (tvReferralMessage2 != null) {
                                                                            id = ViewIds.tvReferralMessage3
                                                                            val tvReferralMessage3 = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                            if (tvReferralMessage3 != null) {
                                                                                id = ViewIds.tvReferralMessageTitle
                                                                                val tvReferralMessageTitle = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                                if (tvReferralMessageTitle != null) {
                                                                                    id = ViewIds.tvShareCode
                                                                                    val tvShareCode = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                                    if (tvShareCode != null) {
                                                                                        id = ViewIds.tvShareCode2
                                                                                        val tvShareCode2 = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                                        if (tvShareCode2 != null) {
                                                                                            // Matches the referral constructor, so classId
                                                                                            // becomes 1. Arguments map by position: backButton
                                                                                            // gets the view under iVGirl, closeButton iv1,
                                                                                            // doneIcon iv2, infoIcon iv3, moreIcon ivBulb,
                                                                                            // userLayout llRefer and navIcon llShareInviteCode.
                                                                                            // The cast of rootView here throws
                                                                                            // ClassCastException for a non-LinearLayout root,
                                                                                            // even after all lookups have passed.
                                                                                            return ToolbarBinding(rootView as LinearLayout, iVGirl, iv1, iv2, iv3, ivBulb,
                                                                                                llRefer, llShareInviteCode, tvInviteCode, tvReferralMessage,
                                                                                                tvReferralMessage1, tvReferralMessage2, tvReferralMessage3,
                                                                                                tvReferralMessageTitle, tvShareCode2)
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since the fully resolved path returns
            // above. getResourceName turns the remembered id into its package:type/entry form for
            // the message.
            val resourceName = rootView.resources.getResourceName(id)
            // The message names only the first missing id, because the ids after it in the chain
            // are never checked.
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        /**
         * Returns a binding with classId 0 when the root contains every toolbar id below;
         * otherwise it throws.
         */
        @JvmStatic
        fun bind(rootView: View): ToolbarBinding {
            // Same scheme as bindReferral: id tracks the view about to be looked up, so the throw
            // after the chain names the first one absent. A root lacking ivDone, for instance,
            // fails with the resource name of ViewIds.ivDone after clRotate, ivBackButton and
            // ivClose have been found.
            var id: Int = ViewIds.clRotate
            val clRotate = ViewBindings.findChildViewById<View>(rootView, id) as ConstraintLayout?
            if (clRotate != null) {
                id = ViewIds.ivBackButton
                val ivBackButton = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                if (ivBackButton != null) {
                    id = ViewIds.ivClose
                    val ivClose = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                    if (ivClose != null) {
                        id = ViewIds.ivDone
                        val ivDone = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                        if (ivDone != null) {
                            id = ViewIds.ivInfo
                            val ivInfo = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                            if (ivInfo != null) {
                                id = ViewIds.ivMore
                                val ivMore = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                if (ivMore != null) {
                                    id = ViewIds.ivNavButton
                                    val ivNavButton = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                    if (ivNavButton != null) {
                                        id = ViewIds.ivNotification
                                        val ivNotification = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                        if (ivNotification != null) {
                                            id = ViewIds.ivRotate
                                            val ivRotate = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                            if (ivRotate != null) {
                                                id = ViewIds.ivSearch
                                                val ivSearch = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                                if (ivSearch != null) {
                                                    id = ViewIds.ivShare
                                                    val ivShare = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                                    if (ivShare != null) {
                                                        id = ViewIds.ivUsrImg
                                                        val ivUsrImg = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                                                        if (ivUsrImg != null) {
                                                            id = ViewIds.llUser
                                                            val llUser = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                                                            if (llUser != null) {
                                                                id = ViewIds.rlLeftSideIcon
                                                                val rlLeftSideIcon = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout?
                                                                if (rlLeftSideIcon != null) {
                                                                    id = ViewIds.rlNotification
                                                                    val rlNotification = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout?
                                                                    if (rlNotification != null) {
                                                                        id = ViewIds.rlRightSideIcon
                                                                        val rlRightSideIcon = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout?
                                                                        if (rlRightSideIcon != null) {
                                                                            // The root is cast here, in the middle of the chain.
                                                                            // A root that is not a LinearLayout therefore throws
                                                                            // ClassCastException only after every id above has
                                                                            // been found, and before tvDone is looked up.
                                                                            val rootLayout = rootView as LinearLayout
                                                                            id = ViewIds.tvDone
                                                                            val tvDone = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                            if (tvDone != null) {
                                                                                id = ViewIds.tvNotificationCount
                                                                                val tvNotificationCount = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                                if (tvNotificationCount != null) {
                                                                                    id = ViewIds.tvTitle
                                                                                    val tvTitle = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                                                    if (tvTitle != null) {
                                                                                        // Matches the toolbar constructor, so classId
                                                                                        // becomes 0. By position, llUser goes to userLayout,
                                                                                        // the RelativeLayout under rlNotification goes to
                                                                                        // titleView, and the TextView under tvTitle goes to
                                                                                        // notificationCount.
                                                                                        return ToolbarBinding(rootLayout, ivBackButton, ivClose, ivDone, ivInfo,
                                                                                            ivMore, ivNavButton, ivNotification, ivRotate, ivSearch, ivShare, ivUsrImg, llUser,
                                                                                            rlNotification, tvTitle)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup. If Resources cannot resolve the id,
            // getResourceName throws Resources.NotFoundException before the NullPointerException
            // below is built.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
