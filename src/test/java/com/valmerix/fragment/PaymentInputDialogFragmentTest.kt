/*
 * Checks PaymentInputDialogFragment, which takes a UPI id and hands it to its callback once the
 * given Razorpay instance accepts it. The test also shows a second dialog under another tag,
 * recreates the activity, and checks that the FragmentManager brings that dialog back.
 */
package com.valmerix.fragment

import com.google.android.material.textfield.TextInputEditText
import com.razorpay.Razorpay
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class PaymentInputDialogFragmentTest {

    @Test
    fun aUpiIdRazorpayAcceptsIsHandedOnAndTheDialogOutlivesARotation() {
        val host = Robolectric.buildActivity(TabHost::class.java).setup()
        var paid: String? = null
        val dialog = PaymentInputDialogFragment(Razorpay(host.get(), "rzp_test")) { paid = it }
        dialog.show(host.get().supportFragmentManager, "upi")
        host.get().supportFragmentManager.executePendingTransactions()
        (dialog.binding.inputEditText as TextInputEditText).setText("asha@okbank")
        // Idling the main looper runs the work posted by setText before the submit click.
        ShadowLooper.idleMainLooper()
        dialog.binding.btnSubmit.performClick()
        assertEquals("asha@okbank", paid)

        PaymentInputDialogFragment(Razorpay(host.get(), "rzp_test")) {}.show(host.get().supportFragmentManager, "upi again")
        host.get().supportFragmentManager.executePendingTransactions()
        // The second dialog has its own tag, so the lookup after recreate finds that dialog and
        // not the first one.
        host.recreate()
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("upi again") is PaymentInputDialogFragment)
    }
}
