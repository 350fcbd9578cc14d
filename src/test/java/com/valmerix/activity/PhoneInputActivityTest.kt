/*
 * Checks the Done key on the phone entry screen. An invalid number sets an error on the field and
 * keeps the screen open. A valid number finishes the screen with RESULT_OK and a tel: URI that
 * includes the country code. The country picker is set to IN first, so the number is checked and
 * prefixed as an Indian one.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.signin_signup.ui.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PhoneInputActivityTest {

    @Test
    fun doneOnTheKeyboardGivesAValidNumberBack() {
        val app = RuntimeEnvironment.getApplication()
        val screen = open<PhoneInputActivity>(Intent(app, PhoneInputActivity::class.java))
        val binding = screen.binding!!
        binding.ccp.setCountryForNameCode("IN")
        binding.etPhoneNumber.setText("12345")
        binding.etPhoneNumber.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Five digits fail validation for India, so the field shows the invalid-number error.
        assertEquals(app.getString(StringRes.error_invalid_phone_number), binding.etPhoneNumber.error)
        assertFalse(screen.isFinishing)

        binding.etPhoneNumber.setText("9876543210")
        binding.etPhoneNumber.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The URI joins "+91" from the picker with the ten typed digits.
        assertEquals("tel:+919876543210", shadowOf(screen).resultIntent.data.toString())
    }
}
