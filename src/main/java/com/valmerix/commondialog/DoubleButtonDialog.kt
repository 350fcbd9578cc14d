/*
 * Shows a custom two-button dialog built from a layout that holds both a horizontal and a vertical
 * button row. show picks one row, fills the title, message and labels, and routes each tap to the
 * stored ClickListener after dismissing the dialog. A new AlertDialog is created on every call and
 * kept in dialog. The window is then sized to the screen width minus a 20dp margin on each side,
 * with a transparent background.
 */
package com.valmerix.commondialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

class DoubleButtonDialog(val activity: Activity) {

    /**
     * The font is loaded from assets when the object is built, so a missing asset fails at
     * construction, not at show.
     */
    val typeface: Typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
    var dialog: AlertDialog? = null
    /**
     * Replaced on each show. The click lambdas read this.listener when tapped, so they call the
     * latest listener.
     */
    var listener: ClickListener? = null

    fun show(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        isCancelable: Boolean,
        listener: ClickListener,
        vararg swapButtons: Boolean
    ) {
        // Returns before anything else runs, so the listener is left unchanged.
        if (activity.isFinishing) return
        this.listener = listener

        // Inflate dialog layout
        val inflater = activity.layoutInflater
        val dialogView: LinearLayout = inflater.inflate(LayoutIds.dialog_double_button, null, false) as LinearLayout

        // A missing child view fails the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T = dialogView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))

        // Initialize UI components
        val buttonsLayout: LinearLayout = requireChild(ViewIds.buttonsHorizontal)
        val buttonsLayout1: LinearLayout = requireChild(ViewIds.buttonsVertical)
        val tvTitle: TextView = requireChild(ViewIds.tvDialogTitle)
        val tvMessage: TextView = requireChild(ViewIds.tvMessage)
        val buttonNo: TextView = requireChild(ViewIds.tvNo)
        val buttonNo1: TextView = requireChild(ViewIds.tvNo1)
        val buttonYes: TextView = requireChild(ViewIds.tvYes)
        val buttonYes1: TextView = requireChild(ViewIds.tvYes1)

        // Setup title
        if (TextUtils.isEmpty(title)) {
            tvMessage.typeface = typeface
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }

        // Handle button visibility and text
        if (swapButtons.isNotEmpty() && swapButtons[0]) {
            buttonsLayout.visibility = View.GONE
            buttonsLayout1.visibility = View.VISIBLE

            tvMessage.text = message
            buttonYes1.text = positiveText
            // The dialog is dismissed before the callback, so the listener can safely open another
            // dialog.
            buttonYes1.setOnClickListener {
                dialog?.dismiss()
                this.listener?.onPositive()
            }

            buttonNo1.text = negativeText
            buttonNo1.setOnClickListener {
                dialog?.dismiss()
                this.listener?.onNegative()
            }
        } else {
            buttonsLayout.visibility = View.VISIBLE
            buttonsLayout1.visibility = View.GONE

            tvMessage.text = message
            buttonYes.text = positiveText
            buttonYes.setOnClickListener {
                dialog?.dismiss()
                this.listener?.onPositive()
            }

            buttonNo.text = negativeText
            buttonNo.setOnClickListener {
                dialog?.dismiss()
                this.listener?.onNegative()
            }
        }

        // Build and show the dialog
        val builder = AlertDialog.Builder(activity).apply {
            setView(dialogView)
            setCancelable(isCancelable)
        }
        dialog = builder.create()

        try {
            // Checked again because the activity may have finished while the dialog was being
            // built.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.show()

                dialog?.window?.let { window ->
                    val marginDp = 20
                    val marginPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, marginDp.toFloat(), activity.resources.displayMetrics
                    ).toInt()

                    val layoutParams = WindowManager.LayoutParams().apply {
                        copyFrom(dialog?.window?.attributes)
                        width = WindowManager.LayoutParams.MATCH_PARENT
                    }
                    dialog?.window?.setLayout(
                        activity.resources.displayMetrics.widthPixels - 2 * marginPx,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )

                    // The transparent background replaces the default dialog frame, so only the
                    // inflated layout's own background shows.
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    dialog?.window?.setBackgroundDrawable(InsetDrawable(colorDrawable, marginDp))
                }
            }
        } catch (e: Exception) {
            // Failures while showing or sizing are printed. The dialog field still refers to the
            // created dialog.
            e.printStackTrace()
        }
    }

    /**
     * The dialog calls back only after it has dismissed itself. onPositive maps to the yes button
     * and onNegative to the no button.
     */
    interface ClickListener {
        fun onPositive()
        fun onNegative()
    }
}
