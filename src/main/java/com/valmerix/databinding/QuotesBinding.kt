package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class QuotesBinding(rootParam: LinearLayout, @JvmField val tvQuotes: TextView, @JvmField val variant: Int) : ViewBinding {
	@JvmField val root: LinearLayout = rootParam

    /**
     * Both branches return root, so the variant does not affect the result.
     */
    override fun getRoot(): View {
        return when (variant) {
			0 -> root
			else -> root
		}
    }

    companion object {
		/**
		 * Bind from an already inflated view.
		 *
		 * @param view Root view of the layout that has been already inflated
		 *
		 * @return The instance of the binding
		*/
		@JvmStatic
		fun bind(view: View): QuotesBinding {
			// Only tvQuotes is required, so its id goes straight into the message with no tracking
			// variable. The root must be a LinearLayout.
			return (ViewBindings.findChildViewById<View>(view, ViewIds.tvQuotes) as TextView?)?.let { tvQuotes ->
				QuotesBinding((view as LinearLayout), tvQuotes, 1)
			} ?: view.resources.getResourceName(ViewIds.tvQuotes).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
        }
	}
}
