package com.valmerix.fragment

import androidx.fragment.app.Fragment

/** The base of the app's plain fragments. */
open class BaseFragment2 : Fragment()
