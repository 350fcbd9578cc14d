package com.valmerix.ui.fragments

import android.os.Bundle
import com.valmerix.StringRes
import com.valmerix.activity.BaseActivity
import com.valmerix.ui.AnalysisFragNewKot

/**
 * The analysis screen the home drawer's "My Analysis" opens: it hosts the analysis
 * (ui.AnalysisFragNewKot, a Hilt fragment, so this is a Hilt activity through BaseActivity).
 */
class BaseFragActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes.my_analysis)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AnalysisFragNewKot()).commit()
        }
    }
}
