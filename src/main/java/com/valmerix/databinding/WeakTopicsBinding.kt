package com.valmerix.databinding

/** The weak topics section (rvWeakTests, testWiseTV1) is what AttemptAgainDialogBinding.bind binds. */
typealias WeakTopicsBinding = AttemptAgainDialogBinding
