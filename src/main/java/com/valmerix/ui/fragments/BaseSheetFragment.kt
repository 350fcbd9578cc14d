/*
 * Filter and contact sheets are aliases of one open bottom-sheet base, not subclasses.
 */
package com.valmerix.ui.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets. */
open class BaseSheetFragment : BottomSheetDialogFragment()

typealias BaseFilterSheet = BaseSheetFragment
typealias BaseContactSheet = BaseSheetFragment
