package com.valmerix.commondialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** A message with one button, shown over the activity the dialog is made for. */
class CommonDialog(val context: Context) {

    /** What the button does (onYesClicked gets the dialog to close it). */
    interface Callback {
        fun onYesClicked(dialog: DialogFragment)
        fun onNoClicked(v: View)
    }

    /** Shows the message (with a title when one is given); without a callback the button closes it. */
    fun show(title: String?, message: String, buttonText: String, cancelable: Boolean, callback: Callback?) {
        val activity = context as FragmentActivity
        if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isStateSaved) return
        val dialog = MessageDialog()
        dialog.arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putString("button", buttonText)
        }
        dialog.callback = callback
        dialog.isCancelable = cancelable
        dialog.show(activity.supportFragmentManager, TAG)
    }

    /** Told when the button of a [showDialog] message is pressed (the dialog then closes). */
    fun interface Callback2 {
        fun onOkClicked()
    }

    /** Told when the dialog is closed. */
    fun interface OnCloseListener {
        fun onClose()
    }

    /** Shows the message; the button closes it and then runs onOk. */
    fun show(title: String?, message: String, buttonText: String, cancelable: Boolean, onOk: () -> Unit) {
        show(title, message, buttonText, cancelable, object : Callback {
            override fun onYesClicked(dialog: DialogFragment) {
                dialog.dismiss()
                onOk()
            }

            override fun onNoClicked(v: View) {}
        })
    }

    /** Shows the message; the button closes it and tells callback. */
    fun showDialog(title: String?, message: String?, buttonText: String, cancelable: Boolean, callback: Callback2) =
        show(title, message ?: "", buttonText, cancelable) { callback.onOkClicked() }

    class MessageDialog : DialogFragment() {
        var callback: Callback? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(LayoutIds.dialog_common, container, false)
            val args = requireArguments()
            val title = view.findViewById<TextView>(ViewIds.tvDialogTitle)
            title.text = args.getString("title")
            title.visibility = if (args.getString("title").isNullOrEmpty()) View.GONE else View.VISIBLE
            view.findViewById<TextView>(ViewIds.tvMessage).text = args.getString("message")
            val button = view.findViewById<TextView>(ViewIds.tvOk)
            button.text = args.getString("button")
            button.setOnClickListener { callback?.onYesClicked(this) ?: dismiss() }
            return view
        }
    }

    companion object {
        const val TAG = "CommonDialog"
    }
}
