package com.valmerix.Course

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.model.MyPurchaseNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import kotlin.jvm.internal.Ref

// My purchases' click listeners (MyPurchasesActivityK); kind is the number its callers give each.

/** Shares the user's purchases (their total price, the user's name and phone) by option 0 (any app) or 1 (WhatsApp). */
private fun share(activity: MyPurchasesActivityK, option: Int, data: MyPurchaseNew) {
    val user = activity.userCacheManager?.userData
    val total = data.purchases?.sumOf { it.amount } ?: 0
    MyPurchasesActivityK.shareMyPurchase(activity, option, user?.name, user?.phoneNumber, total.toString())
}

class PurchaseShareClickListener(val kind: Int, private val activity: MyPurchasesActivityK, private val data: MyPurchaseNew) :
    View.OnClickListener {
    override fun onClick(v: View?) = share(activity, 0, data)
}

class PurchaseWhatsAppClickListener(val kind: Int, private val activity: MyPurchasesActivityK, private val data: MyPurchaseNew) :
    View.OnClickListener {
    override fun onClick(v: View?) = share(activity, 1, data)
}

class ShareValmeRixClickListener(val kind: Int, private val activity: MyPurchasesActivityK, private val data: MyPurchaseNew) :
    View.OnClickListener {
    override fun onClick(v: View?) = share(activity, 0, data)
}

class ShareWhatsAppClickListener(val kind: Int, private val activity: MyPurchasesActivityK, private val data: MyPurchaseNew) :
    View.OnClickListener {
    override fun onClick(v: View?) = share(activity, 1, data)
}

/** Copies the referral code the rewards card shows to the clipboard. */
class ReferralCodeClickListener(private val activity: MyPurchasesActivityK, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = activity.getBinding().llReward.secondText.text
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("referral code", code))
        Toast.makeText(activity, StringRes.code_copied, Toast.LENGTH_SHORT).show()
    }
}

/** Loads the next page of the picked category's courses; a click within a second of the last one is ignored. */
class ViewAllCoursesClickListener(private val activity: MyPurchasesActivityK, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val data = activity.myPurchaseData ?: return
        if (now - activity.lastRefreshTime > 1000L) {
            activity.lastRefreshTime = now
            activity.pageNumber++
            activity.onInterestCategoryClicked(activity.selectedPosition, data)
        }
    }
}

/** "View all" of the bundles bought together: all of them, then five again (isInfinity: five are shown). */
class ViewAllToggleClickListener(val kind: Int, private val isInfinity: Ref.BooleanRef, private val activity: MyPurchasesActivityK) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.enrolledCategoryAdapter ?: return
        adapter.maxItems = if (isInfinity.element) adapter.items.size else minOf(5, adapter.items.size)
        activity.getBinding().tvViewallBuyTogether.setText(if (isInfinity.element) StringRes.see_less else StringRes.view_all)
        isInfinity.element = !isInfinity.element
        adapter.refresh()
    }
}
