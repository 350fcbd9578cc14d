package com.valmerix.ui.activities

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.valmerix.ActivityContextListener
import com.valmerix.activity.BaseActivity

/**
 * Hilt's base of CongratulationScreenActivity (it has nothing injected): its screen's binding,
 * made in onCreate from inflateBinding().
 */
abstract class Hilt_CongratulationScreenActivity : BaseActivity() {
    lateinit var binding: ViewBinding

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 3))
    }

    abstract fun inflateBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
    }
}
