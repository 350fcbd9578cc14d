package com.valmerix.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.valmerix.activity.BaseActivity

/**
 * A screen on the app's Hilt activity with a binding of its own: made in onCreate from
 * inflateViewBinding(); the screen sets it as its content itself.
 */
abstract class AppBaseActivity<B : ViewBinding> : BaseActivity() {
    private lateinit var binding: B

    abstract fun inflateViewBinding(): B

    fun getBinding(): B = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateViewBinding()
    }
}
