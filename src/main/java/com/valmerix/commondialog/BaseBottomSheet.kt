package com.valmerix.commondialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's bottom sheets. */
open class BaseBottomSheet : BottomSheetDialogFragment()
