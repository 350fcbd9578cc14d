package com.valmerix.ui.gifting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A gifting step: its view comes from the binder (handed the container, not attached to it), and
 * onViewBound runs once the view is made.
 */
abstract class ScreenBindingFragment<B : ViewBinding>(
    private val binder: (LayoutInflater, ViewGroup, Boolean) -> B
) : Fragment() {
    lateinit var binding: B

    abstract fun onViewBound(binding: B)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = binder(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound(binding)
    }
}
