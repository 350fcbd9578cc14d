/*
 * Inflates the toast layout and exposes its LinearLayout root both as rootLayout and through
 * getRoot.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds

/** The course page's toast (custom_toast): its message. */
class CustomToastBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The root itself rather than a child; it is the same object getRoot returns.
     */
    val rootLayout: LinearLayout = rootView

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomToastBinding =
            CustomToastBinding(inflater.inflate(LayoutIds.custom_toast, null, false) as LinearLayout)
    }
}
