/*
 * Inflates dialog_related_question and keeps its question input, close and image views, a nested
 * binding for the button bar, and an overlay view. inflate checks each id in order and throws a
 * NullPointerException naming the first missing one. Otherwise it returns the binding rooted at
 * the RelativeLayout.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class RelatedQuestionDialogBinding(
    val rootView: RelativeLayout,
    val questionInput: EditText,
    val closeButton: ImageView,
    val questionImage: ImageView,
    val buttonsBar: FilterBottomSheetBinding2,
    val transparentOverlay: View
) : ViewBinding {
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RelatedQuestionDialogBinding {
            val rootView =
                inflater.inflate(LayoutIds.dialog_related_question, null, false)
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.etQuestion
            // id is updated before each search, so return@run on a null result leaves id naming
            // the missing view for the error below.
            run {
                val etQuestion = ViewBindings.findChildViewById<View>(rootView, id) as EditText? ?: return@run
                id = ViewIds.ivClose
                val ivClose = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivImage
                val ivImage = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.llButtons
                // llButtons is found as a plain View and passed to
                // FilterBottomSheetBinding2.bindCancelSubmit, and the result is kept as
                // buttonsBar.
                val llButtons = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val buttonsBar = FilterBottomSheetBinding2.bindCancelSubmit(llButtons)
                id = ViewIds.llTitle
                // llTitle, rvSuggestions and tvContentTitle must exist but are not stored.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?) == null) return@run
                // Casts the root in place. A different root class throws ClassCastException, and
                // later uses of rootView are smart-cast to RelativeLayout.
                rootView as RelativeLayout
                id = ViewIds.rvSuggestions
                if ((ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?) == null) return@run
                id = ViewIds.trans_overlay
                // There is no class cast here, so any view carrying trans_overlay satisfies the
                // lookup.
                val transparentOverlay = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = ViewIds.tvContentTitle
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                return RelatedQuestionDialogBinding(
                    rootView,
                    etQuestion,
                    ivClose,
                    ivImage,
                    buttonsBar,
                    transparentOverlay
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
