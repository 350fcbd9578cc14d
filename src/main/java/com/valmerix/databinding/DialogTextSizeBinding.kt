/*
 * Binds dialog_text_size: inflate builds the view tree and the constructor finds the label, seek
 * bar and reset text by id once, so a missing view fails while the binding is made.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The document's text size dialog (dialog_text_size): the size picked and its label. */
class DialogTextSizeBinding(private val rootView: LinearLayout) : ViewBinding {
    val tvTextSizeLabel: TextView = rootView.findViewById(ViewIds.tvTextSizeLabel)
    val seekBarTextSize: SeekBar = rootView.findViewById(ViewIds.seekBarTextSize)
    val tvReset: TextView = rootView.findViewById(ViewIds.tvReset)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent is given, so the root's layout_ attributes become no layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogTextSizeBinding =
            DialogTextSizeBinding(inflater.inflate(LayoutIds.dialog_text_size, null, false) as LinearLayout)
    }
}
