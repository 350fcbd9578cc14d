package com.valmerix.commondialog

import androidx.fragment.app.DialogFragment

/** The base of the app's dialogs shown as fragments. */
open class BaseDialogFragment : DialogFragment()
