/*
 * Answers a tap on a category's remove control by building a bottom sheet that asks the user to
 * confirm removing that category. It inflates the sheet layout, binds four text views by hand and
 * fills the title and message from the category name. It then hands confirmation to
 * RemoveConfirmClickListener and cancellation to DismissClickListener, both of which get the same
 * dialog. The sheet is shown only while the owning activity is neither destroyed nor finishing.
 */
package com.valmerix.activity

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.DismissClickListener
import com.valmerix.datamodels.CourseDictionary
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings

class RemoveCategoryClickListener(
    val owner: ChangeAddRemoveClassActivity.CategoryAdapter,
    val category: CourseDictionary.UserCategoriesOfInterest,
    val categoryId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = owner.activity
        val categoryName = category.categoryName
        // This string id comes from the category object, while the constructor's categoryId is a
        // separate value; both are passed on unchanged.
        val categoryIdStr = category.categoryId.toString()
        val rootView = activity.layoutInflater.inflate(LayoutIds.bottomsheet_remove_cat, null, false)
        // Bind the sheet's views by hand, failing on the first one that is missing
        val tvCancel = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCancel) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvCancel))
        val tvRemove = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvRemove) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvRemove))
        val tvRemoveCat = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvRemoveCat) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvRemoveCat))
        val tvRemoveMessage = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvRemoveMessage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.tvRemoveMessage))
        // The sheet layout's root must be a ConstraintLayout or this cast throws.
        val layout = rootView as ConstraintLayout
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(layout)
        // Cancelable, so the back key dismisses the sheet as well as the cancel control.
        dialog.setCancelable(true)
        androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.o(
            StringBuilder().append(activity.getString(StringRes.remove)).append(" ").append(categoryName),
            "?",
            tvRemoveCat
        )

        // Both branches build the same message text from the name, a space and the removal string;
        // they differ only in how the text is converted, with the single-argument Html.fromHtml
        // used below Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvRemoveMessage.setText(
                androidx.browser.trusted.c.c(
                    android.support.v4.media.session.h.e(categoryName, " ")
                        .append(activity.getString(StringRes.exam_will_removed)).toString()
                )
            )
        } else {
            tvRemoveMessage.setText(
                Html.fromHtml(
                    android.support.v4.media.session.h.e(categoryName, " ")
                        .append(activity.getString(StringRes.exam_will_removed)).toString()
                )
            )
        }

        // The confirm listener receives both ids and the dialog.
        tvRemove.setOnClickListener(
            RemoveConfirmClickListener(activity, categoryIdStr, categoryId, dialog)
        )

        tvCancel.setOnClickListener(DismissClickListener(dialog))
        // Showing a dialog on a finishing or destroyed activity can fail because its window is
        // gone, so in that state the tap builds the sheet but never shows it.
        if (!activity.isDestroyed && !activity.isFinishing)
            dialog.show()
    }
}
