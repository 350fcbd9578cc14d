package com.valmerix.ui.activities

import androidx.viewbinding.ViewBinding
import com.valmerix.ActivityContextListener
import com.valmerix.activity.BaseActivity

/**
 * Hilt's base of MyPurchasesActivityK (it has nothing injected): its screen's binding, made from
 * createBinding() when first asked for (getBinding(), or binding).
 */
abstract class Hilt_MyPurchasesActivityK<B : ViewBinding> : BaseActivity() {
    private var screenBinding: B? = null

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 3))
    }

    abstract fun createBinding(): B

    fun getBinding(): B = screenBinding ?: createBinding().also { screenBinding = it }

    @get:JvmName("binding")
    val binding: B
        get() = getBinding()
}
