package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Shared by several layouts; this form is the getting-started block: greeting, checklist with its
 * progress, and the card shown once every step is done.
 */
class TestItemBinding(
    private val rootView: LinearLayout,
    val ivConfetti: ImageView,
    val llGetStartedNew: LinearLayout,
    val pbGetStarted: CircularProgressIndicator,
    val rlActivationComplete: RelativeLayout,
    val rvGetStartedBlock: RecyclerView,
    val tvGetStartedRatio: TextView,
    val tvSubText: TextView,
    val tvSubTitle: TextView,
    val tvTitle: TextView,
    val tvUserName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
