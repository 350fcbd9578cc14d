/*
 * Holds the progress bar for the spinner row that the adapter shows for null entries.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

class ProgressHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    var progressBar: ProgressBar? = null
}
