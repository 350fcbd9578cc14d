/*
 * Inflates the profile dialog and looks up its container and its name, phone and e-mail fields by
 * id. inflate searches for them under the RelativeLayout root and passes them to the constructor.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The profile dialog (dialog.xml): its name, phone and e-mail fields in their container. */
class DialogBinding(
    private val rootView: RelativeLayout,
    @JvmField val rlContainer: RelativeLayout,
    @JvmField val tvName: EditText,
    @JvmField val tvPhoneNumber: EditText,
    @JvmField val tvEmail: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            // Cast once so the same reference serves both as rootView and as the base of every
            // lookup.
            val view = inflater.inflate(LayoutIds.dialog, null, false) as RelativeLayout
            // The found views are passed straight through without a null check, so the result
            // rests on what findViewById returns for these ids.
            return DialogBinding(view, view.findViewById(ViewIds.rlContainer), view.findViewById(ViewIds.tvName),
                view.findViewById(ViewIds.tvPhoneNumber), view.findViewById(ViewIds.tvEmail))
        }
    }
}
