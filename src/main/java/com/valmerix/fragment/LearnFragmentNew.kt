package com.valmerix.fragment

import androidx.fragment.app.Fragment

/** The home's Learn tab, its first. */
class LearnFragmentNew : Fragment()
