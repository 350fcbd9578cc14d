package com.valmerix.ui.activities

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.valmerix.ActivityContextListener
import com.valmerix.activity.BaseActivity
import com.valmerix.databinding.NewCompProfileBinding

/**
 * Hilt's base of NewCompProfileActivity (it has nothing injected): its screen's binding, made in
 * onCreate from inflateBinding().
 */
abstract class Hilt_NewCompProfileActivity : BaseActivity() {
    lateinit var binding: ViewBinding

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 4))
    }

    abstract fun inflateBinding(): ViewBinding

    fun getBinding(): NewCompProfileBinding = binding as NewCompProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
    }
}
