/*
 * Gives typed access to views from two different layouts through one binding shape: a leading
 * view, a middle item, a trailing view and a variant recording how the instance was built.
 * inflate() reads bottomsheet_reminder_confirmation and inflateForm() reads dialog_apply_invite.
 * Each looks up its required children one at a time and throws a NullPointerException naming the
 * first one not found. getRoot() uses variant to pick the cast applied to root.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * middleItem is typed Any, so callers must cast it back; every builder in this class stores a
 * TextView there.
 */
class BottomsheetReminderConfirmationBinding(rootParam: ViewGroup, @JvmField val leadingView: View, @JvmField val middleItem: Any, @JvmField val trailingView: View, @JvmField val variant: Int) : ViewBinding {
	@JvmField val root: ViewGroup = rootParam

    /**
     * The arguments are reordered on the way to the primary constructor: tvReminderMessage becomes
     * middleItem and the LinearLayout tvStudyReminder becomes trailingView, with variant 3.
     */
    constructor(rootView: LinearLayout, ivLetter: RoundedImageView, tvStudyReminder: LinearLayout, tvReminderMessage: TextView) : this(rootView, ivLetter, tvReminderMessage, tvStudyReminder, 3)

    /**
     * Each variant casts root to the type its builder stored: 0 from inflate() is a
     * ConstraintLayout, while 1 from inflateForm() and 3 from the secondary constructor are
     * LinearLayouts. Variant 2, or any other value, casts to RelativeLayout or CardView and throws
     * ClassCastException unless root really is that type.
     */
    override fun getRoot(): View {
        return when (variant) {
			0 -> root as ConstraintLayout
			1 -> root as LinearLayout
			2 -> root as RelativeLayout
			3 -> root as LinearLayout
			else -> root as CardView
		}
    }

	companion object {
		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout bottomsheet_reminder_confirmation.xml, inflate as `BottomsheetReminderConfirmationBinding.inflate(inflater)`
		 *
		 * @param inflater LayoutInflater instance
		 *
		 * @return BottomsheetReminderConfirmationBinding instance
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater): BottomsheetReminderConfirmationBinding {
			// Inflated with no parent and left unattached, so the caller decides where the view
			// goes.
			val view = inflater.inflate(LayoutIds.bottomsheet_reminder_confirmation, null, false)

			// i is set before each lookup and reused as the lookup argument, so on failure it
			// names exactly the absent view. For example, a missing tvStudyReminder reports that
			// ID even though ivLetter and tvReminderMessage were found.
			var i = ViewIds.ivLetter
            return (ViewBindings.findChildViewById<View>(view, i) as ImageView?)?.let { ivLetter ->
			    i = ViewIds.tvReminderMessage
				(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvReminderMessage ->
                    i = ViewIds.tvStudyReminder
					(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvStudyReminder ->
						BottomsheetReminderConfirmationBinding(view as ConstraintLayout, ivLetter, tvReminderMessage, tvStudyReminder, 0)
					} ?: view.resources.getResourceName(i).let {
						throw NullPointerException("Missing required view with ID: ".plus(it))
					}
				} ?: view.resources.getResourceName(i).let {
					throw NullPointerException("Missing required view with ID: ".plus(it))
				}
			} ?: view.resources.getResourceName(i).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
		}

		/**
		 * Inflate from a layout XML resource.
		 *
		 * Example:
		 *  - an inflater layout dialog_apply_invite.xml, inflate as `BottomsheetReminderConfirmationBinding.inflateForm(inflater)`
		 *
		 * @param inflater LayoutInflater instance
		 *
		 * @return BottomsheetReminderConfirmationBinding instance
		 */
		@JvmStatic
		fun inflateForm(inflater: LayoutInflater): BottomsheetReminderConfirmationBinding {
			// Inflates dialog_apply_invite, a different layout from the one inflate() uses, yet
			// returns the same binding type, marked with variant 1.
			val view = inflater.inflate(LayoutIds.dialog_apply_invite, null, false)
			var i = ViewIds.etApplyInviteCode
            // Three of the four views fill the slots in lookup order: the EditText becomes
            // leadingView, tvCancel becomes middleItem and tvSubmit becomes trailingView.
            // tvDialogTitle is only checked for presence.
            return (ViewBindings.findChildViewById<View>(view, i) as EditText?)?.let { editText ->
			    i = ViewIds.tvCancel
				(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvCancel ->
					i = ViewIds.tvDialogTitle
					(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvDialogTitle ->
						i = ViewIds.tvSubmit
						(ViewBindings.findChildViewById<View>(view, i) as TextView?)?.let { tvSubmit ->
							BottomsheetReminderConfirmationBinding(view as LinearLayout, editText, tvCancel, tvSubmit, 1)
						} ?: view.resources.getResourceName(i).let {
							throw NullPointerException("Missing required view with ID: ".plus(it))
						}
					} ?: view.resources.getResourceName(i).let {
						throw NullPointerException("Missing required view with ID: ".plus(it))
					}
				} ?: view.resources.getResourceName(i).let {
					throw NullPointerException("Missing required view with ID: ".plus(it))
				}
			} ?: view.resources.getResourceName(i).let {
				throw NullPointerException("Missing required view with ID: ".plus(it))
			}
        }
	}
}
