/*
 * Inflates the options sheet and fetches its report and cancel views by id under the root when the
 * binding is built.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The video screen's options sheet (content_display_options): report a problem, or close. */
class ContentDisplayOptionsBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Both lookups run once, during construction, in the order declared.
     */
    val tvReport: TextView = rootView.findViewById(ViewIds.tvReport)
    val tvCancel: TextView = rootView.findViewById(ViewIds.tvCancel)

    override fun getRoot(): LinearLayout = rootView

    /**
     * inflate casts the unattached root to LinearLayout before the lookups in the initializers
     * run.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContentDisplayOptionsBinding =
            ContentDisplayOptionsBinding(inflater.inflate(LayoutIds.content_display_options, null, false) as LinearLayout)
    }
}
