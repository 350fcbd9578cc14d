/*
 * Makes back on a two-list bottom sheet step back to the default list before closing: while the
 * default list is hidden, back hides the revise list, shows the default one and restores the
 * title; once the default list shows, back dismisses the dialog.
 */
package com.valmerix.activity

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogBackKeyListener(private val defaultList: RecyclerView, private val reviseList: RecyclerView, private val titleView: TextView,private val dialog:BottomSheetDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key's release acts; the press and all other keys return false and go to the
        // dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && defaultList.visibility!=View.VISIBLE) {
            reviseList.visibility = View.GONE
            defaultList.visibility = View.VISIBLE
            titleView.text = "Practice & Revise"
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && defaultList.visibility==View.VISIBLE) {
            dialog.dismiss()
            return true;
        }
        return false
    }
}
