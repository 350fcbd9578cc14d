package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Shared by several layouts. The first form is the getting-started block: greeting, checklist with
 * its progress, and the card shown once every step is done. The second is a test row of a chapter
 * (item_unattempted_child: its title, question count, time and unlock label). Each form sets only
 * its own views; reading another form's view throws.
 */
class TestItemBinding : ViewBinding {
    private val rootView: LinearLayout
    lateinit var ivConfetti: ImageView
    lateinit var llGetStartedNew: LinearLayout
    lateinit var pbGetStarted: CircularProgressIndicator
    lateinit var rlActivationComplete: RelativeLayout
    lateinit var rvGetStartedBlock: RecyclerView
    lateinit var tvGetStartedRatio: TextView
    lateinit var tvSubText: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvTitle: TextView
    lateinit var tvUserName: TextView
    lateinit var ivTest: ImageView
    lateinit var mCardView: CardView
    lateinit var tvQuizTitle: TextView
    lateinit var tvTotalQuestion: TextView
    lateinit var tvTotalTime: TextView
    lateinit var tvUnlock: TextView

    constructor(
        rootView: LinearLayout,
        ivConfetti: ImageView,
        llGetStartedNew: LinearLayout,
        pbGetStarted: CircularProgressIndicator,
        rlActivationComplete: RelativeLayout,
        rvGetStartedBlock: RecyclerView,
        tvGetStartedRatio: TextView,
        tvSubText: TextView,
        tvSubTitle: TextView,
        tvTitle: TextView,
        tvUserName: TextView
    ) {
        this.rootView = rootView
        this.ivConfetti = ivConfetti
        this.llGetStartedNew = llGetStartedNew
        this.pbGetStarted = pbGetStarted
        this.rlActivationComplete = rlActivationComplete
        this.rvGetStartedBlock = rvGetStartedBlock
        this.tvGetStartedRatio = tvGetStartedRatio
        this.tvSubText = tvSubText
        this.tvSubTitle = tvSubTitle
        this.tvTitle = tvTitle
        this.tvUserName = tvUserName
    }

    constructor(
        rootView: LinearLayout,
        ivTest: ImageView,
        mCardView: CardView,
        tvQuizTitle: TextView,
        tvTotalQuestion: TextView,
        tvTotalTime: TextView,
        tvUnlock: TextView
    ) {
        this.rootView = rootView
        this.ivTest = ivTest
        this.mCardView = mCardView
        this.tvQuizTitle = tvQuizTitle
        this.tvTotalQuestion = tvTotalQuestion
        this.tvTotalTime = tvTotalTime
        this.tvUnlock = tvUnlock
    }

    override fun getRoot(): View = rootView
}
