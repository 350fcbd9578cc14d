/*
 * Holds the class invite screen's views: the invite link with its copy and share actions, the
 * invite button and a nested toolbar binding. It has no factory, so its creator must supply every
 * view, the toolbar's binding included.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The class invite screen (layout activity_invite_link), bound by the screen itself. */
class InviteLinkActivityBinding(
    private val rootView: RelativeLayout,
    val copyLink: TextView,
    val invite: Button,
    val ivUserImage: ImageView,
    val inviteLinkLayout: LinearLayout,
    val seperator: View,
    val shareLink: TextView,
    val toolbar: ToolbarBinding,
    val tvInviteLink: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
