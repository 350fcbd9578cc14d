package com.valmerix.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The refer-and-earn sheet, as far as this build goes: a sheet without a view that the study
 * group's share-and-earn icon shows. fragment/ReferEarnBottomSheet.kt, which the build leaves out
 * (README), takes its place when the referrals come in.
 */
class ReferEarnBottomSheet : BottomSheetDialogFragment()
