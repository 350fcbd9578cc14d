package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.valmerix.R

/** The points sheet's learn-and-share row: offers the apps that can share an invitation to learn. */
class SecondaryActionClickListener(private val fragment: AnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, fragment.hostContext.getString(R.string.learn_share_text))
        fragment.startActivity(Intent.createChooser(share, null))
    }
}
