/*
 * Copies the text held by an AskValmerixAi activity to the clipboard when a popup menu's copy item
 * is picked. It then confirms the copy with a short toast.
 */
package com.valmerix.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.valmerix.ViewIds
import com.valmerix.util.CommonUtil

class AskAiMenuItemClickListener(val activity: AskValmerixAi) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_copy) {
            // Handle Copy Action
            val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The activity's tempText goes through CommonUtil.toClipboardText before it is placed
            // on the clipboard.
            val txt = CommonUtil.toClipboardText(activity.tempText)

            val clip = ClipData.newPlainText("copied text", txt)

            clipboard.setPrimaryClip(clip)

            Toast.makeText(activity, "Text copied to clipboard", Toast.LENGTH_SHORT).show()

            return true
        }
        // Returning false for any other item leaves that item to other click handling.
        return false
    }
}
