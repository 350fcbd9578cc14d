package com.valmerix.ui.gifting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A gifting step whose binder also takes no container: otherwise a [ScreenBindingFragment]. */
abstract class BindingFragment<B : ViewBinding>(
    binder: (LayoutInflater, ViewGroup?, Boolean) -> B
) : ScreenBindingFragment<B>(binder)
