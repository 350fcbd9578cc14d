package com.valmerix.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A screen with a view model of type VM and a view binding of type VB: onCreate makes both and
 * shows the binding's root; the screen says which classes they are.
 */
abstract class BaseActivityKot<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    var viewBinding: VB? = null

    abstract fun getViewModelClass(): Class<VM>

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[getViewModelClass()]
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding!!.root)
    }
}
