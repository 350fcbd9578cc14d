package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Shared by several layouts; variant 1 is the website promo card with its image, variant 0 the
 * loading row of a paged list (item_view_progress_bar) with its progress bar.
 */
class ItemViewProgressBarBinding private constructor(
    val variant: Int,
    private val promo: ImageView?,
    val progressBar: ProgressBar?,
    private val rootView: View
) : ViewBinding {
    constructor(variant: Int, ivPromo: ImageView, rootView: RelativeLayout) : this(variant, ivPromo, null, rootView)

    constructor(variant: Int, progressBar: ProgressBar, rootView: LinearLayout) : this(variant, null, progressBar, rootView)

    val ivPromo: ImageView get() = promo!!

    override fun getRoot(): View = rootView
}
