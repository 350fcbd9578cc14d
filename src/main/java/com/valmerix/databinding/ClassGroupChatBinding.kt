/*
 * Holds the views of a class group's chat tab, all passed in already found. These are the chat
 * list, the share layout with its ask, content, question, test and upload rows, and two included
 * bindings for feedback and placeholder retry.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A class group's chat tab (fragment_class_group_chat); ClassGroupChatFragment looks its views up itself. */
class ClassGroupChatBinding(
    private val rootView: RelativeLayout,
    @JvmField val thankYou: PlaystoreThankyouFeedbackBinding,
    @JvmField val llAsk: LinearLayout,
    @JvmField val llContent: LinearLayout,
    @JvmField val llQuestion: LinearLayout,
    @JvmField val llShare: LinearLayout,
    @JvmField val llTest: LinearLayout,
    @JvmField val llUpload: LinearLayout,
    @JvmField val placeholder: PlaceholderRetryBinding,
    @JvmField val rlShareLayout: RelativeLayout,
    @JvmField val rvGroupChat: RecyclerView
) : ViewBinding {
    /**
     * Widens the RelativeLayout root to View.
     */
    override fun getRoot(): View = rootView
}
